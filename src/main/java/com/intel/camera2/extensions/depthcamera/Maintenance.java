package com.intel.camera2.extensions.depthcamera;

/**
 * Intel RealSense Depth Camera specific APIs.
 * For now, the only features are for maintenance purpose.
 */
public class Maintenance {
    static {
        // Loaded on first use of the class so nativeEnable is bound before it can be called.
        System.loadLibrary("inteldepthcamera_jni");
    }

    /**
     * Enable functionality for maintenance developer(s).
     *
     * @param key maintenance functionality enabling flag
     * @param enable enable or disable
     */
    public static native void nativeEnable(int key, boolean enable);
}
