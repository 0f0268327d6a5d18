/*
 * Declares typed keys for reading depth-camera values from capture results, each pairing a name
 * under the "intel.realsense." prefix with the Java class of its value. The class extends
 * CameraMetadata keyed by CaptureResult.Key but stores no values: its getProtected always returns
 * null. Values are read by passing these static keys to a CaptureResult's get method, which
 * returns a value of the key's declared type.
 */
package com.intel.camera2.extensions.depthcamera;

import android.graphics.Rect;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.impl.PublicKey;

/**
 * Extension to camera results. Depth camera specific keys definition. For the general camera result
 * definition, see the SDK reference of {@link android.hardware.camera2.CaptureResult}.
 */
public class DepthCaptureResult extends CameraMetadata<CaptureResult.Key<?>> {

    /**
     * Returns null for every key, including these depth keys, because an instance has no backing
     * data. Real values come only from an actual CaptureResult.
     */
    @Override
    protected <T> T getProtected(CaptureResult.Key<?> key) {
        // This class only defines keys; it holds no values of its own.
        return null;
    }

    /**
     * Names CaptureResult.Key as this metadata's key type, so the CameraMetadata base can
     * recognize the static key fields declared below.
     */
    @Override
    protected Class<CaptureResult.Key<?>> getKeyClass() {
        // Widening to Object first lets the raw Class<CaptureResult.Key> be cast to
        // Class<CaptureResult.Key<?>>. A direct cast between these two types does not compile.
        Object thisClass = CaptureResult.Key.class;
        // The unchecked cast succeeds at runtime because generic type arguments are erased, so the
        // raw and parameterized forms share one Class object.
        return (Class<CaptureResult.Key<?>>) thisClass;
    }

    /**
     * Additional Intel Depth camera 'result' keys.
     */

    @PublicKey
    public static final CaptureResult.Key<Integer> REALSENSE_MEDIAN_THRESHOLD =
            new CaptureResult.Key("intel.realsense.medianThreshold", int.class);
    /**
     * Lookup matches on the name string, so each name must equal the one the camera stack
     * publishes, and renaming a key breaks reads of that value. The integer keys pass int.class,
     * and reads box the value to Integer.
     */
    @PublicKey
    public static final CaptureResult.Key<Integer> REALSENSE_SCORE_MIN_THRESHOLD =
            new CaptureResult.Key("intel.realsense.scoreMinThreshold", int.class);
    @PublicKey
    public static final CaptureResult.Key<Integer> REALSENSE_SCORE_MAX_THRESHOLD =
            new CaptureResult.Key("intel.realsense.scoreMaxThreshold", int.class);
    @PublicKey
    public static final CaptureResult.Key<Integer> REALSENSE_NEIGHBOR_THRESHOLD =
            new CaptureResult.Key("intel.realsense.neighborThreshold", int.class);
    @PublicKey
    public static final CaptureResult.Key<Integer> REALSENSE_LR_AGREE_THRESHOLD =
            new CaptureResult.Key("intel.realsense.lrAgreeThreshold", int.class);
    @PublicKey
    public static final CaptureResult.Key<Integer> REALSENSE_TEXTURE_COUNT_THRESHOLD =
            new CaptureResult.Key("intel.realsense.textureCountThreshold", int.class);
    @PublicKey
    public static final CaptureResult.Key<Integer> REALSENSE_TEXTURE_DIFFERENCE_THRESHOLD =
            new CaptureResult.Key("intel.realsense.textureDifferenceThreshold", int.class);
    @PublicKey
    public static final CaptureResult.Key<Integer> REALSENSE_SECOND_PEAK_THRESHOLD =
            new CaptureResult.Key("intel.realsense.secondPeakThreshold", int.class);
    /**
     * Boolean keys pass the primitive boolean.class, and reads return a boxed Boolean.
     */
    @PublicKey
    public static final CaptureResult.Key<Boolean> REALSENSE_COLOR_RECTIFICATION_MODE =
            new CaptureResult.Key("intel.realsense.colorRectificationMode", boolean.class);
    @PublicKey
    public static final CaptureResult.Key<Integer> REALSENSE_LASER_POWER_MODE =
            new CaptureResult.Key("intel.realsense.laserPowerMode", int.class);
    @PublicKey
    public static final CaptureResult.Key<Integer> REALSENSE_ACCURACY_MODE =
            new CaptureResult.Key("intel.realsense.accuracyMode", int.class);
    /**
     * Declared with byte.class, so the value arrives as a single Byte rather than an array.
     */
    @PublicKey
    public static final CaptureResult.Key<Byte> REALSENSE_CONFIDENCE =
            new CaptureResult.Key("intel.realsense.confidence", byte.class);
    @PublicKey
    public static final CaptureResult.Key<Integer> REALSENSE_MOTION_VS_RANGE =
            new CaptureResult.Key("intel.realsense.motionVsRange", int.class);
    @PublicKey
    public static final CaptureResult.Key<Integer> REALSENSE_FILTER_MODE =
            new CaptureResult.Key("intel.realsense.filterMode", int.class);
    @PublicKey
    public static final CaptureResult.Key<Boolean> REALSENSE_POWER_GEAR_MODE =
            new CaptureResult.Key("intel.realsense.powerGearMode", boolean.class);
    /**
     * The only key typed as double, read back as a boxed Double.
     */
    @PublicKey
    public static final CaptureResult.Key<Double> REALSENSE_DISPARITY_MULTIPLIER =
            new CaptureResult.Key("intel.realsense.disparityMultiplier", double.class);
    @PublicKey
    public static final CaptureResult.Key<Integer> REALSENSE_DEPTH_UNITS =
            new CaptureResult.Key("intel.realsense.depthUnits", int.class);
    @PublicKey
    public static final CaptureResult.Key<Integer> REALSENSE_DEPTH_MIN =
            new CaptureResult.Key("intel.realsense.depthMin", int.class);
    @PublicKey
    public static final CaptureResult.Key<Integer> REALSENSE_DEPTH_MAX =
            new CaptureResult.Key("intel.realsense.depthMax", int.class);
    @PublicKey
    public static final CaptureResult.Key<Boolean> REALSENSE_EMITTER =
            new CaptureResult.Key("intel.realsense.emitter", boolean.class);
    /**
     * Uses long.class, so the value keeps 64-bit width and is not narrowed to int.
     */
    @PublicKey
    public static final CaptureResult.Key<Long> REALSENSE_EXPOSURE_TIME =
            new CaptureResult.Key("intel.realsense.exposureTime", long.class);
    @PublicKey
    public static final CaptureResult.Key<Integer> REALSENSE_GAIN_FACTOR =
            new CaptureResult.Key("intel.realsense.gainFactor", int.class);
    @PublicKey
    public static final CaptureResult.Key<Boolean> REALSENSE_AE_MODE =
            new CaptureResult.Key("intel.realsense.aeMode", boolean.class);
    @PublicKey
    public static final CaptureResult.Key<Boolean> REALSENSE_FRAME_SYNC_MODE =
            new CaptureResult.Key("intel.realsense.frameSyncMode", boolean.class);
    @PublicKey
    public static final CaptureResult.Key<Integer> REALSENSE_UVMAP_COLOR_CAMERA_ID =
            new CaptureResult.Key("intel.realsense.uvmapColorCameraId", int.class);
    /**
     * Like the other boolean keys, this reads as Boolean, and its name is distinct from
     * REALSENSE_DISPARITY_MULTIPLIER despite the shared prefix.
     */
    @PublicKey
    public static final CaptureResult.Key<Boolean> REALSENSE_DISPARITY_OUTPUT_MODE =
            new CaptureResult.Key("intel.realsense.disparityOutputMode", boolean.class);
    /**
     * Rect is a reference type, so its own class is passed rather than a primitive class.
     */
    @PublicKey
    public static final CaptureResult.Key<Rect> REALSENSE_AE_ROI =
            new CaptureResult.Key("intel.realsense.aeRoi", Rect.class);
    /**
     * Declared with float.class, unlike the double-typed disparity multiplier, so reads return a
     * boxed Float.
     */
    @PublicKey
    public static final CaptureResult.Key<Float> REALSENSE_AE_MEAN_INTENSITY =
            new CaptureResult.Key("intel.realsense.aeMeanIntensity", float.class);
    /**
     * An array key: int[].class is passed, and reads return a whole int array whose length the
     * declaration does not fix.
     */
    @PublicKey
    public static final CaptureResult.Key<int[]> REALSENSE_NODE_FRAME_COUNTERS =
            new CaptureResult.Key("intel.realsense.nodeFrameCounters", int[].class);
    /**
     * Another long-typed key, so the full 64-bit value is preserved.
     */
    @PublicKey
    public static final CaptureResult.Key<Long> REALSENSE_SENSOR_REALTIME_TIMESTAMP =
            new CaptureResult.Key("intel.realsense.sensorRealtimeTimestamp", long.class);
    /**
     * A plain integer key. Its name differs from REALSENSE_LASER_POWER_MODE, so the two are
     * separate entries.
     */
    @PublicKey
    public static final CaptureResult.Key<Integer> REALSENSE_LASER_POWER_LEVEL =
            new CaptureResult.Key("intel.realsense.laserPowerLevel", int.class);
}
