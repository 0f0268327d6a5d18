/*
 * Walks through every public entry point of the depth camera library as an app would, printing
 * each answer instead of asserting it. The host half registers two cameras with Robolectric's
 * CameraManager shadow: "0" holds a module id, two depth units, two nodes and a gain range, while
 * "1" holds nothing. The app half then reads the version, toggles a maintenance key, queries each
 * camera's characteristics through the library, opens camera "0" to build a request with depth
 * controls, and reads depth values from a hand-built capture result. Everything runs in one test
 * method, so the printout follows that order.
 */
package com.intel.camera2.extensions.depthcamera;

import static org.robolectric.Shadows.shadowOf;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.os.Handler;
import android.os.Looper;
import android.util.Range;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowCaptureResult;

/**
 * The README's example: an app's run of every job of the library, on a depth camera and an
 * ordinary one that Robolectric's camera classes stand in for. Run it with
 * {@code mvn -q test -Dtest=DepthCameraExample}; it prints what each call gave.
 */
@RunWith(RobolectricTestRunner.class)
public class DepthCameraExample {

    @Test
    public void run() throws Exception {
        // The host's part: a depth camera "0" and an ordinary camera "1".
        CameraManager manager = RuntimeEnvironment.getApplication().getSystemService(CameraManager.class);
        // Only the keys set through the shadow exist on this object; camera "1" below gets a
        // fresh, empty one, which is what makes it the ordinary camera.
        CameraCharacteristics depthCamera = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(depthCamera).set(DepthCameraCharacteristics.REALSENSE_MODULE_ID,
                DepthCameraMetadata.REALSENSE_MODULE_ID_RS410);
        // Each value's type must match its key's type parameter exactly: byte[] for depth units,
        // int[] for nodes, Range<Integer> for the gain range.
        shadowOf(depthCamera).set(DepthCameraCharacteristics.REALSENSE_AVAILABLE_DEPTH_UNITS, new byte[] {
                DepthCameraMetadata.REALSENSE_DEPTH_UNITS_MICRON, DepthCameraMetadata.REALSENSE_DEPTH_UNITS_MM});
        shadowOf(depthCamera).set(DepthCameraCharacteristics.REALSENSE_AVAILABLE_NODES, new int[] {
                DepthCameraMetadata.REALSENSE_AVAILABLE_NODES_COLOR, DepthCameraMetadata.REALSENSE_AVAILABLE_NODES_DEPTH});
        shadowOf(depthCamera).set(DepthCameraCharacteristics.REALSENSE_GAIN_RANGE, new Range<>(100, 1600));
        // Both cameras are registered before the app half starts, so the loop below sees each of
        // them.
        shadowOf(manager).addCamera("0", depthCamera);
        shadowOf(manager).addCamera("1", ShadowCameraCharacteristics.newCameraCharacteristics());

        // The app's part.
        System.out.println("Version.SDK: " + Version.SDK);
        System.out.println("Version.SDK_INT: " + Version.SDK_INT);
        // Each nativeEnable call prints one line to standard error, as NativeLayerTest checks, so
        // key 1 shows up there as switched on and then off.
        System.out.println("Maintenance.nativeEnable(1, true), then (1, false):");
        Maintenance.nativeEnable(1, true);
        Maintenance.nativeEnable(1, false);

        // Every query runs on both cameras, so the ordinary camera's answers, null for the key
        // lists, appear next to the depth camera's.
        for (String id : manager.getCameraIdList()) {
            CameraCharacteristics c = manager.getCameraCharacteristics(id);
            System.out.println("camera " + id + ": isDepthCamera " + DepthCameraCharacteristics.isDepthCamera(c));
            System.out.println("  getDepthKeys: " + DepthCameraCharacteristics.getDepthKeys(c));
            System.out.println("  getAvailableDepthCaptureRequestKeys: "
                    + DepthCameraCharacteristics.getAvailableDepthCaptureRequestKeys(c));
            System.out.println("  getAvailableDepthCaptureResultKeys: "
                    + DepthCameraCharacteristics.getAvailableDepthCaptureResultKeys(c));
            // The raw characteristic reads are limited to the depth camera, the only one whose
            // shadow holds a value for each of these keys.
            if (DepthCameraCharacteristics.isDepthCamera(c)) {
                System.out.println("  module id: " + c.get(DepthCameraCharacteristics.REALSENSE_MODULE_ID));
                System.out.println("  available depth units: "
                        + Arrays.toString(c.get(DepthCameraCharacteristics.REALSENSE_AVAILABLE_DEPTH_UNITS)));
                System.out.println("  available nodes: "
                        + Arrays.toString(c.get(DepthCameraCharacteristics.REALSENSE_AVAILABLE_NODES)));
                System.out.println("  gain range: " + c.get(DepthCameraCharacteristics.REALSENSE_GAIN_RANGE));
            }
        }

        // A one-element array lets the anonymous callback hand the device out, since a local
        // variable captured by it must be effectively final.
        CameraDevice[] opened = new CameraDevice[1];
        manager.openCamera("0", new CameraDevice.StateCallback() {
            @Override public void onOpened(CameraDevice camera) { opened[0] = camera; }
            @Override public void onDisconnected(CameraDevice camera) {}
            @Override public void onError(CameraDevice camera, int error) {}
        }, new Handler(Looper.getMainLooper()));
        // openCamera posts onOpened to the main looper rather than calling it at once; idling the
        // looper runs it, and without this opened[0] would still be null on the next line.
        shadowOf(Looper.getMainLooper()).idle();
        CaptureRequest.Builder builder = opened[0].createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
        // Keys are set on the builder and read back from the built request, which shows the values
        // survive build(); depth min and max go in as plain ints, 200 and 4000.
        builder.set(DepthCaptureRequest.REALSENSE_DEPTH_UNITS, DepthCameraMetadata.REALSENSE_DEPTH_UNITS_MM);
        builder.set(DepthCaptureRequest.REALSENSE_LASER_POWER_MODE, DepthCameraMetadata.REALSENSE_LASER_POWER_MODE_OFF);
        builder.set(DepthCaptureRequest.REALSENSE_DEPTH_MIN, 200);
        builder.set(DepthCaptureRequest.REALSENSE_DEPTH_MAX, 4000);
        CaptureRequest request = builder.build();
        System.out.println("request of camera 0: depth units " + request.get(DepthCaptureRequest.REALSENSE_DEPTH_UNITS)
                + ", laser power mode " + request.get(DepthCaptureRequest.REALSENSE_LASER_POWER_MODE)
                + ", depth min " + request.get(DepthCaptureRequest.REALSENSE_DEPTH_MIN)
                + ", depth max " + request.get(DepthCaptureRequest.REALSENSE_DEPTH_MAX));

        // The result is made directly through the shadow and filled by hand, not produced by a
        // capture session, so it shows only that the result keys store and return values.
        CaptureResult result = ShadowCaptureResult.newCaptureResult();
        shadowOf(result).set(DepthCaptureResult.REALSENSE_DEPTH_UNITS, DepthCameraMetadata.REALSENSE_DEPTH_UNITS_MM);
        // The long literal is needed because the exposure key holds a Long, and an int literal
        // would not box to it.
        shadowOf(result).set(DepthCaptureResult.REALSENSE_EXPOSURE_TIME, 33_000_000L);
        // Two counters are stored, both 41, and printed back with Arrays.toString.
        shadowOf(result).set(DepthCaptureResult.REALSENSE_NODE_FRAME_COUNTERS, new int[] {41, 41});
        System.out.println("result of camera 0: depth units " + result.get(DepthCaptureResult.REALSENSE_DEPTH_UNITS)
                + ", exposure time " + result.get(DepthCaptureResult.REALSENSE_EXPOSURE_TIME)
                + ", node frame counters "
                + Arrays.toString(result.get(DepthCaptureResult.REALSENSE_NODE_FRAME_COUNTERS)));
    }
}
