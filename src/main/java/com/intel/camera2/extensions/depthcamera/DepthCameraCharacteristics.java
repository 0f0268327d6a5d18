/*
 * Defines the RealSense camera-characteristics keys and three static getters that report which
 * keys of this class, DepthCaptureRequest and DepthCaptureResult are named by the native layer.
 * Each getter first checks the SDK level, then checks that the given characteristics hold a module
 * ID. Only then does it lazily build and cache its list. The three builders share one list of tag
 * names, fetched once from the native library, and keep only reflected Key fields whose names
 * appear in it. The native library is loaded in the static initializer, before any native call can
 * run.
 */
package com.intel.camera2.extensions.depthcamera;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraCharacteristics.Key;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.impl.PublicKey;
import android.hardware.camera2.utils.TypeReference;
import android.util.Range;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class DepthCameraCharacteristics extends CameraMetadata<CameraCharacteristics.Key<?>> {

    /**
     * Always returns null. Values of these keys are read through a CameraCharacteristics object
     * instead, as isDepthCamera does.
     */
    @Override
    protected <T> T getProtected(CameraCharacteristics.Key<?> key) {
        return null;
    }

    @Override
    protected Class<CameraCharacteristics.Key<?>> getKeyClass() {
        // The cast goes through Object because Java generics do not allow Class<Key> to be cast
        // straight to Class<Key<?>>. The cast is unchecked but holds, since the type argument is
        // erased at runtime.
        Object thisClass = CameraCharacteristics.Key.class;
        return (Class<CameraCharacteristics.Key<?>>)thisClass;
    }

    // The config ID of the RealSense camera module
    //   0=R200, 1=SR300, 2=RS400, 3=RS410 ...
    @PublicKey
    public static final Key<Integer> REALSENSE_MODULE_ID =
        new Key<Integer> ("intel.realsense.moduleId", int.class);

    // The calibration data of the RealSense camera module
    @PublicKey
    public static final Key<byte[]> REALSENSE_CALIBRATION_DATA =
        new Key<byte[]> ("intel.realsense.calibrationData", byte[].class);

    // Discovered supported depth unit steps
    @PublicKey
    public static final Key<byte[]> REALSENSE_AVAILABLE_DEPTH_UNITS =
        new Key<byte[]> ("intel.realsense.availableDepthUnits", byte[].class);

    // The camera info of the platform color camera
    public static final Key<int[]> REALSENSE_PLATFORM_COLOR_CAMERA_INFO =
        new Key<int[]> ("intel.realsense.platformColorCameraInfo", int[].class);

    // Available realsense nodes the camera module currently supports
    @PublicKey
    public static final Key<int[]> REALSENSE_AVAILABLE_NODES =
        new Key<int[]> ("intel.realsense.availableNodes", int[].class);

    // The range of exposure time supported by this camera
    @PublicKey
    public static final Key<Range<Long>> REALSENSE_EXPOSURE_TIME_RANGE =
        new Key<Range<Long>> ("intel.realsense.exposureTimeRange",
        new TypeReference<Range<Long>>() {});

    // The range of gain supported by this camera
    @PublicKey
    public static final Key<Range<Integer>> REALSENSE_GAIN_RANGE =
        new Key<Range<Integer>> ("intel.realsense.gainRange",
        new TypeReference<Range<Integer>>() {});

    // The available stream configurations of the RealSense camera module
    /** @hide */
    public static final Key<int[]> REALSENSE_AVAILABLE_STREAM_CONFIGURATIONS =
        new Key<int[]> ("intel.realsense.availableStreamConfigurations", int[].class);

    // Available laser power modes the camera module currently supports
    //   0=Off, 1=Auto, 2=Maximum, 3=Power Level ...
    @PublicKey
    public static final Key<byte[]> REALSENSE_AVAILABLE_LASER_POWER_MODES =
        new Key<byte[]> ("intel.realsense.availableLaserPowerModes", byte[].class);

    // The range of laser power manual level, supported by this camera
    @PublicKey
    public static final Key<Range<Integer>> REALSENSE_LASER_POWER_LEVEL_RANGE =
        new Key<Range<Integer>> ("intel.realsense.laserPowerLevelRange",
        new TypeReference<Range<Integer>>() {});

    /**
     * True only when Version.SDK_INT is below SDK_6_0. Otherwise the three public key getters return
     * null for every camera.
     */
    private static boolean isCameraApiSupport(){
        if (Version.SDK_INT >= Version.VERSION_CODES.SDK_6_0)
        {
            return false;
        }
        return true;
    }

    /**
     * Whether the given CameraCharacteristics belong to a depth camera
     *
     * @hide
     */
    public static boolean isDepthCamera(CameraCharacteristics c) {
        try {
            // A camera that reports no module ID yields null here and counts as not a depth
            // camera.
            if (c.get(DepthCameraCharacteristics.REALSENSE_MODULE_ID) == null)
                return false;
        } catch (IllegalArgumentException e) {
            // An IllegalArgumentException from the lookup is treated the same as a missing module
            // ID.
            return false;
        }
        return true;
    }

    /**
     * Builds the request-key list only once, and later calls see a non-null list and do nothing.
     * For example, if the native names were intel.realsense.depthMin and intel.realsense.emitter,
     * the list would hold REALSENSE_DEPTH_MIN and REALSENSE_EMITTER, in the order reflection
     * returns the fields.
     */
    private static void initAvailableDepthRequestKeys(){
        if(mAvailableDepthRequestKeys == null){
            ArrayList<CaptureRequest.Key<?>> requestKeyList = new ArrayList<>();
            Field[] fields = DepthCaptureRequest.class.getDeclaredFields();
            Object crKey = CaptureRequest.Key.class;
            Class<CaptureRequest.Key<?>> cls = (Class<CaptureRequest.Key<?>>)crKey;
            // Fetches the shared names only if no builder has done so yet. If the native layer
            // gave none, this returns with the list still null, so the calling getter returns null
            // on that call.
            if(mFilterKeys == null){
                initFilterKeys();
                if(mFilterKeys.size() == 0)
                    return;
            }
            for (Field field : fields) {
                // Keeps only fields whose declared type can hold a CaptureRequest.Key, so fields
                // of other types are skipped before field.get is tried.
                if (field.getType().isAssignableFrom(cls)) {
                    try {
                        // Passing null as the instance works because the key fields are static.
                        CaptureRequest.Key<?> key = (CaptureRequest.Key<?>) field.get(null);
                        String keyName = key.getName();
                        if(mFilterKeys.contains(keyName))
                            requestKeyList.add(key);
                    } catch (IllegalAccessException e) {
                        // Reflection failures on these public static fields are turned into an
                        // AssertionError rather than being returned to the caller.
                        throw new AssertionError("Can't get IllegalAccessException", e);
                    } catch (IllegalArgumentException e) {
                        throw new AssertionError("Can't get IllegalArgumentException", e);
                    }
                }
            }
            // Stored unmodifiable because the same list object is handed to every caller.
            mAvailableDepthRequestKeys = Collections.unmodifiableList(requestKeyList);
        }
    }

    /**
     * Follows the same steps as the request builder, but over DepthCaptureResult's fields and
     * CaptureResult.Key.
     */
    private static void initAvailableDepthResultKeys(){
        if(mAvailableDepthResultKeys == null){
            ArrayList<CaptureResult.Key<?>> resultKeyList = new ArrayList<>();
            Field[] fields = DepthCaptureResult.class.getDeclaredFields();
            Object crKey = CaptureResult.Key.class;
            Class<CaptureResult.Key<?>> cls = (Class<CaptureResult.Key<?>>)crKey;
            if(mFilterKeys == null){
                initFilterKeys();
                if(mFilterKeys.size() == 0)
                    return;
            }
            for (Field field : fields) {
                if (field.getType().isAssignableFrom(cls)) {
                    try {
                        CaptureResult.Key<?> key = (CaptureResult.Key<?>) field.get(null);
                        String keyName = key.getName();
                        if(mFilterKeys.contains(keyName))
                            resultKeyList.add(key);
                    } catch (IllegalAccessException e) {
                        throw new AssertionError("Can't get IllegalAccessException", e);
                    } catch (IllegalArgumentException e) {
                        throw new AssertionError("Can't get IllegalArgumentException", e);
                    }
                }
            }
            mAvailableDepthResultKeys = Collections.unmodifiableList(resultKeyList);
        }
    }

    /**
     * Returns the metadata tag names the native layer supports, or null. It is called only from
     * initFilterKeys.
     */
    private native synchronized static String[] nativeGetTagNamesArray();

    /**
     * Fills mFilterKeys once. A null array from the native side leaves the list empty rather than
     * null, so the size checks in the builders can read it.
     */
    private static void initFilterKeys() {
        if (mFilterKeys == null) {
            mFilterKeys = new ArrayList<>();
            String[] tagNames = nativeGetTagNamesArray();
            if(tagNames != null)
                mFilterKeys.addAll(Arrays.asList(tagNames));
        }
    }

    private static void initAvailableDepthKeys(){
        if(mDepthKeys == null){
            ArrayList<CameraCharacteristics.Key<?>> list = new ArrayList<>();
            // Reflects over this class's own fields, so only the static Key constants declared
            // above can match. The cached list fields are of List and ArrayList types and fail the
            // type test.
            Field[]fields = DepthCameraCharacteristics.class.getDeclaredFields();
            Object cKey = CameraCharacteristics.Key.class;
            Class<CameraCharacteristics.Key<?>> cls = (Class<CameraCharacteristics.Key<?>>)cKey;

            if(mFilterKeys == null){
                initFilterKeys();
                if(mFilterKeys.size() == 0)
                    return;
            }
            for (Field field: fields) {
                if (field.getType().isAssignableFrom(cls)) {
                    try {
                        CameraCharacteristics.Key<?> key = (CameraCharacteristics.Key<?>) field.get(
                                null);
                        String keyName = key.getName();
                        if(mFilterKeys.contains(keyName))
                            list.add(key);
                    } catch (IllegalAccessException e) {
                        throw new AssertionError("Can't get IllegalAccessException", e);
                    } catch (IllegalArgumentException e) {
                        throw new AssertionError("Can't get IllegalArgumentException", e);
                    }
                }
            }
            mDepthKeys = Collections.unmodifiableList(list);
        }
    }

    /**
     * Get the available DepthCaptureRequest keys from DepthCameraCharacteristics
     *
     * @hide
     */
    @Deprecated
    public static List<CaptureRequest.Key<?>> getAvailableDepthCaptureRequestKeys(CameraCharacteristics c){
        // The version gate runs first and the module-ID check second. Only a camera passing both
        // triggers the reflection and native work.
        if(!isCameraApiSupport())
            return null;

        // A null result here means the characteristics lack a module ID or the lookup threw.
        if(!isDepthCamera(c))
            return null;

        // The list does not depend on c, so every depth camera gets the same cached list once it
        // is built.
        initAvailableDepthRequestKeys();
        return mAvailableDepthRequestKeys;
    }

    /**
     * Get the available DepthCaptureResult keys from DepthCameraCharacteristics
     *
     * @hide
     */
    @Deprecated
    public static List<CaptureResult.Key<?>> getAvailableDepthCaptureResultKeys(CameraCharacteristics c){
        if(!isCameraApiSupport())
            return null;

        // Same gating as the request getter, so both lists are only built for cameras that report
        // a module ID.
        if(!isDepthCamera(c))
            return null;

        initAvailableDepthResultKeys();
       return mAvailableDepthResultKeys;
    }

    /**
     * Get all of DepthCameraCharacteristics keys
     *
     * @hide
     */
    @Deprecated
    public static List<CameraCharacteristics.Key<?>> getDepthKeys(CameraCharacteristics c){
        if(!isCameraApiSupport())
            return null;

        if(!isDepthCamera(c))
            return null;

        // Returns the subset of this class's keys named by the native layer, for example
        // REALSENSE_MODULE_ID and REALSENSE_GAIN_RANGE if only intel.realsense.moduleId and
        // intel.realsense.gainRange were listed.
        initAvailableDepthKeys();
        return mDepthKeys;
    }

    /**
     * Caches for the three key lists, each null until its builder completes with a non-empty name
     * list.
     */
    private static List<CameraCharacteristics.Key<?>> mDepthKeys = null;

    private static List<CaptureRequest.Key<?>> mAvailableDepthRequestKeys = null;

    private static List<CaptureResult.Key<?>> mAvailableDepthResultKeys = null;

    /**
     * Tag names from the native layer, shared by all three builders. It is null until
     * initFilterKeys first runs.
     */
    private static ArrayList<String> mFilterKeys = null;

    static {
        // Loads the JNI library when the class is initialized. Without it, nativeGetTagNamesArray
        // would fail with UnsatisfiedLinkError.
        System.loadLibrary("inteldepthcamera_jni");
    }

}
