/*
 * Checks the two classes that answer through the native layer: Version must report SDK_3_1 both as
 * its number and inside its descriptive string, and Maintenance.nativeEnable must print exactly
 * one line to standard error per call, in call order.
 */
package com.intel.camera2.extensions.depthcamera;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Version and Maintenance, as they answer through the native layer. */
@RunWith(RobolectricTestRunner.class)
public class NativeLayerTest {

    @Test
    public void versionIsChosenFromTheNativeAnswer() {
        assertEquals(Version.VERSION_CODES.SDK_3_1, Version.SDK_INT);
        assertEquals("Intel(R) RealSense(TM) Camera SDK Add-on API " + Version.VERSION_CODES.SDK_3_1,
                Version.SDK);
    }

    @Test
    public void nativeEnableSwitchesAKeyOnAndOff() {
        PrintStream err = System.err;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Standard error is swapped for an autoflushing buffer and restored in finally, so a
        // throwing call cannot leave later tests writing into the buffer; %n matches the platform
        // line separator the printed lines end with.
        System.setErr(new PrintStream(printed, true));
        try {
            Maintenance.nativeEnable(3, true);
            Maintenance.nativeEnable(3, false);
        } finally {
            System.setErr(err);
        }
        assertEquals(String.format("inteldepthcamera_jni: maintenance key 3 switched on%n"
                + "inteldepthcamera_jni: maintenance key 3 switched off%n"), printed.toString());
    }
}
