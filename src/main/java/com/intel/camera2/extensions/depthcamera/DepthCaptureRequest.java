package com.intel.camera2.extensions.depthcamera;

import android.graphics.Rect;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureRequest.Key;
import android.hardware.camera2.impl.PublicKey;
import android.util.Size;

/**
 * Holds RealSense capture request key definitions only; instances carry no values.
 * DepthCameraCharacteristics scans this class's declared fields by reflection. A key added here
 * appears in getAvailableDepthCaptureRequestKeys only if it is a public static Key field and the
 * native tag list reports its exact name. Values are set and read through CaptureRequest with
 * these keys.
 */
public final class DepthCaptureRequest extends CameraMetadata<CaptureRequest.Key<?>> {

    @Override
    protected <T> T getProtected(CaptureRequest.Key<?> key) {
        // Always null: nothing is stored here, so a lookup through this class never yields a
        // value, even for the keys defined below.
        return null;
    }

    @Override
    protected Class<CaptureRequest.Key<?>> getKeyClass() {
        // A class literal cannot be cast straight to a parameterized Class type, so it passes
        // through Object. The unchecked cast holds because at runtime the literal is the
        // CaptureRequest.Key class itself.
        Object thisClass = CaptureRequest.Key.class;
        return (Class<CaptureRequest.Key<?>>)thisClass;
    }

    // Set depth median threshold to noise reduction result
    @PublicKey
    public static final Key<Integer> REALSENSE_MEDIAN_THRESHOLD =
        new Key<Integer>("intel.realsense.medianThreshold", int.class);

    // Set depth score min threshold to noise reduction result
    @PublicKey
    public static final Key<Integer> REALSENSE_SCORE_MIN_THRESHOLD =
        new Key<Integer>("intel.realsense.scoreMinThreshold", int.class);

    // Set depth score max threshold to noise reduction result
    @PublicKey
    public static final Key<Integer> REALSENSE_SCORE_MAX_THRESHOLD =
        new Key<Integer>("intel.realsense.scoreMaxThreshold", int.class);

    // Set depth neighbor threshold to noise reduction result
    @PublicKey
    public static final Key<Integer> REALSENSE_NEIGHBOR_THRESHOLD =
        new Key<Integer>("intel.realsense.neighborThreshold", int.class);

    // Set left and right agree threshold to depth noise reduction result
    @PublicKey
    public static final Key<Integer> REALSENSE_LR_AGREE_THRESHOLD =
        new Key<Integer>("intel.realsense.lrAgreeThreshold", int.class);

    // Set texture count threshold to depth noise reduction result
    @PublicKey
    public static final Key<Integer> REALSENSE_TEXTURE_COUNT_THRESHOLD =
        new Key<Integer>("intel.realsense.textureCountThreshold", int.class);

    // Set texture difference threshold to depth noise reduction result
    @PublicKey
    public static final Key<Integer> REALSENSE_TEXTURE_DIFFERENCE_THRESHOLD =
        new Key<Integer>("intel.realsense.textureDifferenceThreshold", int.class);

    // Set second peak threshold to depth noise reduction result
    @PublicKey
    public static final Key<Integer> REALSENSE_SECOND_PEAK_THRESHOLD =
        new Key<Integer>("intel.realsense.secondPeakThreshold", int.class);

    // Enable the color stream rectification
    @PublicKey
    public static final Key<Boolean> REALSENSE_COLOR_RECTIFICATION_MODE =
        new Key<Boolean>("intel.realsense.colorRectificationMode", boolean.class);

    // Set the depth accuracy mode, low or high
    @PublicKey
    public static final Key<Integer> REALSENSE_ACCURACY_MODE =
        new Key<Integer>("intel.realsense.accuracyMode", int.class);

    // Trade off motion range and depth range
    /** @hide */
    @PublicKey
    public static final Key<Integer> REALSENSE_MOTION_VS_RANGE =
        new Key<Integer>("intel.realsense.motionVsRange", int.class);

    // Set depth confidence level
    @PublicKey
    public static final Key<Byte> REALSENSE_CONFIDENCE =
        new Key<Byte>("intel.realsense.confidence", byte.class);

    // Set the laser power mode:
    //   0=Off, 1=Auto, 2=Maximum, 3=Power Level
    @PublicKey
    public static final Key<Integer> REALSENSE_LASER_POWER_MODE =
        new Key<Integer>("intel.realsense.laserPowerMode", int.class);

    // Set one of the filter modes
    @PublicKey
    public static final Key<Integer> REALSENSE_FILTER_MODE =
        new Key<Integer>("intel.realsense.filterMode", int.class);

    // Disable or enable the depth power gear:
    //   0=disable, 1=enable
    @PublicKey
    public static final Key<Boolean> REALSENSE_POWER_GEAR_MODE =
        new Key<Boolean>("intel.realsense.powerGearMode", boolean.class);

    // Set depth unit steps
    @PublicKey
    public static final Key<Integer> REALSENSE_DEPTH_UNITS =
        new Key<Integer>("intel.realsense.depthUnits", int.class);

    // Enable or disable depth output disparity mode
    @PublicKey
    public static final Key<Boolean> REALSENSE_DISPARITY_OUTPUT_MODE =
        new Key<Boolean>("intel.realsense.disparityOutputMode", boolean.class);

    // Set depth disparity multiplier
    @PublicKey
    public static final Key<Double> REALSENSE_DISPARITY_MULTIPLIER =
        new Key<Double>("intel.realsense.disparityMultiplier", double.class);

    // Set the minimum depth
    @PublicKey
    public static final Key<Integer> REALSENSE_DEPTH_MIN =
        new Key<Integer>("intel.realsense.depthMin", int.class);

    // Set the maximum depth
    @PublicKey
    public static final Key<Integer> REALSENSE_DEPTH_MAX =
        new Key<Integer>("intel.realsense.depthMax", int.class);

    // Set whether to enable the emitter mode:
    //   0=disable, 1=enable
    @PublicKey
    public static final Key<Boolean> REALSENSE_EMITTER =
        new Key<Boolean>("intel.realsense.emitter", boolean.class);

    // Set the exposure time for manual exposure mode.
    @PublicKey
    public static final Key<Long> REALSENSE_EXPOSURE_TIME =
        new Key<Long>("intel.realsense.exposureTime", long.class);

    // Enable or disable the auto exposure mode
    @PublicKey
    public static final Key<Boolean> REALSENSE_AE_MODE =
        new Key<Boolean>("intel.realsense.aeMode", boolean.class);

    // Set the gain factor to manual exposure mode
    @PublicKey
    public static final Key<Integer> REALSENSE_GAIN_FACTOR =
        new Key<Integer>("intel.realsense.gainFactor", int.class);

    // Enable frame counters
    /** @hide */
    @PublicKey
    public static final Key<Boolean> REALSENSE_FRAME_COUNTERS_MODE =
        new Key<Boolean>("intel.realsense.frameCountersMode", boolean.class);

    // Enable frame sync mode
    @PublicKey
    public static final Key<Boolean> REALSENSE_FRAME_SYNC_MODE =
        new Key<Boolean>("intel.realsense.frameSyncMode", boolean.class);

    // Set the uvmap color node camera ID
    /** @hide */
    @PublicKey
    public static final Key<Integer> REALSENSE_UVMAP_COLOR_CAMERA_ID =
        new Key<Integer>("intel.realsense.uvmapColorCameraId", int.class);

    // Set the uvmap color node camera capture size
    /** @hide */
    @PublicKey
    public static final Key<Size> REALSENSE_UVMAP_COLOR_SIZE =
        new Key<Size>("intel.realsense.uvmapColorSize", Size.class);

    // Set the auto exposure region of interest of a node camera
    // specified as Rect value
    /** @hide */
    @PublicKey
    public static final Key<Rect> REALSENSE_AE_ROI =
            new Key<Rect>("intel.realsense.aeRoi", Rect.class);

    // Set the expected mean intensity
    /** @hide */
    @PublicKey
    public static final Key<Float> REALSENSE_AE_MEAN_INTENSITY =
            new Key<Float>("intel.realsense.aeMeanIntensity", float.class);

    // Set the laser power manual level
    /** @hide */
    @PublicKey
    public static final Key<Integer> REALSENSE_LASER_POWER_LEVEL =
            new Key<Integer>("intel.realsense.laserPowerLevel", int.class);

}
