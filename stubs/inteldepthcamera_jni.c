/*
 * Stand-in for libinteldepthcamera_jni, the native layer that bridges this library to the depth
 * camera module's driver (a device, not present here). It serves the three native methods of the
 * Java classes and nothing more:
 * - Version.isNewApi: false, the stand-in module speaks the older native API (SDK_3_1).
 * - DepthCameraCharacteristics.nativeGetTagNamesArray: the vendor tag names of a module that offers
 *   only the documented keys (those of the key fields not marked @hide in
 *   DepthCameraCharacteristics and DepthCaptureRequest).
 * - Maintenance.nativeEnable: one line on stderr naming the key and whether it was switched on or off.
 */
#include <jni.h>
#include <stdio.h>

static const char *const TAG_NAMES[] = {
    /* characteristics */
    "intel.realsense.moduleId",
    "intel.realsense.calibrationData",
    "intel.realsense.availableDepthUnits",
    "intel.realsense.platformColorCameraInfo",
    "intel.realsense.availableNodes",
    "intel.realsense.exposureTimeRange",
    "intel.realsense.gainRange",
    "intel.realsense.availableLaserPowerModes",
    "intel.realsense.laserPowerLevelRange",
    /* requests and results */
    "intel.realsense.medianThreshold",
    "intel.realsense.scoreMinThreshold",
    "intel.realsense.scoreMaxThreshold",
    "intel.realsense.neighborThreshold",
    "intel.realsense.lrAgreeThreshold",
    "intel.realsense.textureCountThreshold",
    "intel.realsense.textureDifferenceThreshold",
    "intel.realsense.secondPeakThreshold",
    "intel.realsense.colorRectificationMode",
    "intel.realsense.accuracyMode",
    "intel.realsense.confidence",
    "intel.realsense.laserPowerMode",
    "intel.realsense.filterMode",
    "intel.realsense.powerGearMode",
    "intel.realsense.depthUnits",
    "intel.realsense.disparityOutputMode",
    "intel.realsense.disparityMultiplier",
    "intel.realsense.depthMin",
    "intel.realsense.depthMax",
    "intel.realsense.emitter",
    "intel.realsense.exposureTime",
    "intel.realsense.aeMode",
    "intel.realsense.gainFactor",
    "intel.realsense.frameSyncMode",
    /* results only */
    "intel.realsense.nodeFrameCounters",
    "intel.realsense.sensorRealtimeTimestamp",
};

JNIEXPORT jboolean JNICALL
Java_com_intel_camera2_extensions_depthcamera_Version_isNewApi(JNIEnv *env, jclass cls)
{
    return JNI_FALSE;
}

JNIEXPORT void JNICALL
Java_com_intel_camera2_extensions_depthcamera_Maintenance_nativeEnable(JNIEnv *env, jclass cls,
        jint key, jboolean enable)
{
    char line[64];
    jclass systemClass = (*env)->FindClass(env, "java/lang/System");
    jobject err = (*env)->GetStaticObjectField(env, systemClass,
            (*env)->GetStaticFieldID(env, systemClass, "err", "Ljava/io/PrintStream;"));
    jmethodID println = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, err), "println",
            "(Ljava/lang/String;)V");

    snprintf(line, sizeof(line), "inteldepthcamera_jni: maintenance key %d switched %s", (int) key,
            enable ? "on" : "off");
    (*env)->CallVoidMethod(env, err, println, (*env)->NewStringUTF(env, line));
}

JNIEXPORT jobjectArray JNICALL
Java_com_intel_camera2_extensions_depthcamera_DepthCameraCharacteristics_nativeGetTagNamesArray(
        JNIEnv *env, jclass cls)
{
    jsize count = (jsize) (sizeof(TAG_NAMES) / sizeof(TAG_NAMES[0]));
    jclass stringClass = (*env)->FindClass(env, "java/lang/String");
    jobjectArray names;
    jsize i;

    if (stringClass == NULL)
        return NULL;
    names = (*env)->NewObjectArray(env, count, stringClass, NULL);
    if (names == NULL)
        return NULL;
    for (i = 0; i < count; i++) {
        jstring name = (*env)->NewStringUTF(env, TAG_NAMES[i]);
        if (name == NULL)
            return NULL;
        (*env)->SetObjectArrayElement(env, names, i, name);
        (*env)->DeleteLocalRef(env, name);
    }
    return names;
}
