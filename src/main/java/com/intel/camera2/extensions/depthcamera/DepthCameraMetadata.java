package com.intel.camera2.extensions.depthcamera;

/**
 * This class provides definitions for the RealSense metadata values.
 */
public class DepthCameraMetadata {

    /**
     * <pre><code>int</code></pre>
     * @see DepthCaptureRequest
     * @see DepthCameraCharacteristics
     */
    // The RealSense unique module configuration code
    public static final int REALSENSE_MODULE_ID_R200 = 0;
    /**
     * Values reported by REALSENSE_MODULE_ID. There is no constant for 4, so do not assume the IDs
     * form a contiguous range.
     */
    public static final int REALSENSE_MODULE_ID_SR300 = 1;
    public static final int REALSENSE_MODULE_ID_RS400 = 2;
    public static final int REALSENSE_MODULE_ID_RS410 = 3;
    public static final int REALSENSE_MODULE_ID_RS430 = 5;

    /**
     * <pre><code>int</code></pre>
     * @see DepthCameraCharacteristics
     */
    // Available RealSense nodes the camera module currently supports.
    public static final int REALSENSE_AVAILABLE_NODES_COLOR = 0;
    /**
     * Entries of REALSENSE_AVAILABLE_NODES use these values. LEFT, RIGHT and CENTER are powers of
     * two, but COLOR is 0, so it cannot be tested as a set bit.
     */
    public static final int REALSENSE_AVAILABLE_NODES_DEPTH = 1;
    public static final int REALSENSE_AVAILABLE_NODES_LEFT = 2;
    public static final int REALSENSE_AVAILABLE_NODES_RIGHT = 4;
    public static final int REALSENSE_AVAILABLE_NODES_CENTER = 8;

    /**
     * <pre><code>int</code></pre>
     * @see DepthCaptureRequest
     */
    // The depth accuracy mode, low or high
    public static final int REALSENSE_ACCURACY_MODE_LOW = 0;
    public static final int REALSENSE_ACCURACY_MODE_HIGH = 1;

    /**
     * <pre><code>int</code></pre>
     * @see DepthCaptureRequest
     * @see DepthCameraCharacteristics
     */
    // The laser power mode of the RealSense camera
    public static final int REALSENSE_LASER_POWER_MODE_OFF = 0;

    /** @hide */
    public static final int REALSENSE_LASER_POWER_MODE_AUTO = 1;

    /** @hide */
    public static final int REALSENSE_LASER_POWER_MODE_MAX = 2;

    /** @hide */
    public static final int REALSENSE_LASER_POWER_MODE_MANUAL = 3;

    /** @hide */
    public static final int REALSENSE_FILTER_MODE_SKELETON = 0;

    /** @hide */
    public static final int REALSENSE_FILTER_MODE_RAW = 1;

    /** @hide */
    public static final int REALSENSE_FILTER_MODE_RAW_AND_GRADIENTS = 2;

    /** @hide */
    public static final int REALSENSE_FILTER_MODE_VERY_CLOSE_RANGE = 3;

    /** @hide */
    public static final int REALSENSE_FILTER_MODE_CLOSE_RANGE = 4;

    /** @hide */
    public static final int REALSENSE_FILTER_MODE_MID_RANGE = 5;

    /** @hide */
    public static final int REALSENSE_FILTER_MODE_FAR_RANGE = 6;

    /** @hide */
    public static final int REALSENSE_FILTER_MODE_VERY_FAR_RANGE = 7;

    /**
     * <pre><code>int</code></pre>
     * @see DepthCaptureRequest
     */
    // The depth unit steps definition
    public static final int REALSENSE_DEPTH_UNITS_MICRON = 0;
    /**
     * Chosen through REALSENSE_DEPTH_UNITS; REALSENSE_AVAILABLE_DEPTH_UNITS lists which of these a
     * module offers, as bytes.
     */
    public static final int REALSENSE_DEPTH_UNITS_MM = 1;
}
