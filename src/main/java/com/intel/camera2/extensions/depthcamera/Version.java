package com.intel.camera2.extensions.depthcamera;

/**
 * Codes follow release order, not version names: SDK_3_1 is 0x0006, above SDK_5_0, so a larger
 * code is not a higher version number.
 */
public class Version {
    /**
     * Version codes of the SDK add-on.
     */
    static public class VERSION_CODES {
        /**
         * SDK version 1.0.
         */
        public static final int SDK_1_0 = 0x0001;

        /**
         * SDK version 2.0.
         */
        public static final int SDK_2_0 = 0x0002;

        /**
         * SDK version 3.0.
         */
        public static final int SDK_3_0 = 0x0003;

        /**
         * SDK version 4.0.
         */
        public static final int SDK_4_0 = 0x0004;

        /**
         * SDK version 5.0.
         */
        public static final int SDK_5_0 = 0x0005;

        /**
         * SDK version 3.1.
         */
        public static final int SDK_3_1 = 0x0006;

        /**
         * SDK version 6.0.
         */
        public static final int SDK_6_0 = 0x0007;
    }

    // The native library must be loaded before isNewApi() is called below.
    static {
         // Loading again after Maintenance has loaded it is a no-op within the same class loader.
         System.loadLibrary("inteldepthcamera_jni");
    }

    /**
     * The version of this camera SDK add-on: SDK_6_0 when the native layer reports the new API,
     * otherwise SDK_3_1.
     */
    public static final int SDK_INT = Version.isNewApi() ? VERSION_CODES.SDK_6_0 : VERSION_CODES.SDK_3_1;

    /**
     * The version of this camera SDK release.
     */
    public static final String SDK = "Intel(R) RealSense(TM) Camera SDK Add-on API " + SDK_INT;

    /**
     * Runs during class initialization to pick SDK_INT; being synchronized and static, it locks on
     * Version.class.
     */
    private static synchronized native boolean isNewApi();
}
