/*
 * Checks the depth camera library's key queries and key access against two cameras registered with
 * Robolectric before each test: "0" holds a module id, two nodes and a gain range, and "1" holds
 * no keys at all. The first four tests ask the library which cameras are depth cameras and which
 * characteristic, request and result keys apply, expecting null for the plain camera. The last
 * three store values through the depth keys on characteristics, a built request and a hand-made
 * result, and read them back unchanged.
 */
package com.intel.camera2.extensions.depthcamera;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.os.Handler;
import android.os.Looper;
import android.util.Range;
import org.robolectric.RuntimeEnvironment;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowCaptureResult;

/** The keys of the depth camera module on cameras that Robolectric's camera classes stand in for. */
@RunWith(RobolectricTestRunner.class)
public class DepthCameraTest {
    /**
     * Set afresh by addCameras before every test, so each test starts from the same two cameras.
     */
    private CameraManager cameraManager;
    /**
     * These hold what the manager returns for "0" and "1", not the objects built in addCameras, so
     * tests go through the same lookup an app would.
     */
    private CameraCharacteristics depth;
    private CameraCharacteristics plain;

    @Before
    public void addCameras() throws Exception {
        cameraManager = RuntimeEnvironment.getApplication().getSystemService(CameraManager.class);
        CameraCharacteristics depthCharacteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics shadow = shadowOf(depthCharacteristics);
        shadow.set(DepthCameraCharacteristics.REALSENSE_MODULE_ID, DepthCameraMetadata.REALSENSE_MODULE_ID_RS410);
        shadow.set(DepthCameraCharacteristics.REALSENSE_AVAILABLE_NODES, new int[] {
                DepthCameraMetadata.REALSENSE_AVAILABLE_NODES_DEPTH, DepthCameraMetadata.REALSENSE_AVAILABLE_NODES_LEFT});
        shadow.set(DepthCameraCharacteristics.REALSENSE_GAIN_RANGE, new Range<>(100, 1600));
        shadowOf(cameraManager).addCamera("0", depthCharacteristics);
        shadowOf(cameraManager).addCamera("1", ShadowCameraCharacteristics.newCameraCharacteristics());
        depth = cameraManager.getCameraCharacteristics("0");
        plain = cameraManager.getCameraCharacteristics("1");
    }

    @Test
    public void isDepthCameraTellsWhetherTheModuleIdIsThere() {
        // Camera "0" is the only one holding keys, so it must count as a depth camera and "1" must
        // not.
        assertTrue(DepthCameraCharacteristics.isDepthCamera(depth));
        assertFalse(DepthCameraCharacteristics.isDepthCamera(plain));
    }

    @Test
    public void depthKeysAreThoseTheModuleReports() {
        // GAIN_RANGE was set in addCameras and AVAILABLE_STREAM_CONFIGURATIONS was not, so the
        // check expects the set to follow what the camera holds rather than list every key the
        // library declares.
        assertTrue(DepthCameraCharacteristics.getDepthKeys(depth)
                .contains(DepthCameraCharacteristics.REALSENSE_GAIN_RANGE));
        assertFalse(DepthCameraCharacteristics.getDepthKeys(depth)
                .contains(DepthCameraCharacteristics.REALSENSE_AVAILABLE_STREAM_CONFIGURATIONS));
        // A camera without the module keys gives null, not an empty set, so callers must check for
        // null before calling contains.
        assertNull(DepthCameraCharacteristics.getDepthKeys(plain));
    }

    @Test
    public void requestKeysAreThoseTheModuleReports() {
        // Nothing in addCameras names request keys, so which ones appear depends on how the
        // library derives them from the stored characteristics; the test pins DEPTH_UNITS as
        // present and LASER_POWER_LEVEL as absent for this setup.
        assertTrue(DepthCameraCharacteristics.getAvailableDepthCaptureRequestKeys(depth)
                .contains(DepthCaptureRequest.REALSENSE_DEPTH_UNITS));
        assertFalse(DepthCameraCharacteristics.getAvailableDepthCaptureRequestKeys(depth)
                .contains(DepthCaptureRequest.REALSENSE_LASER_POWER_LEVEL));
        assertNull(DepthCameraCharacteristics.getAvailableDepthCaptureRequestKeys(plain));
    }

    @Test
    public void resultKeysAreThoseTheModuleReports() {
        // Likewise for results: NODE_FRAME_COUNTERS must be offered and LASER_POWER_LEVEL must
        // not, with null again for the plain camera.
        assertTrue(DepthCameraCharacteristics.getAvailableDepthCaptureResultKeys(depth)
                .contains(DepthCaptureResult.REALSENSE_NODE_FRAME_COUNTERS));
        assertFalse(DepthCameraCharacteristics.getAvailableDepthCaptureResultKeys(depth)
                .contains(DepthCaptureResult.REALSENSE_LASER_POWER_LEVEL));
        assertNull(DepthCameraCharacteristics.getAvailableDepthCaptureResultKeys(plain));
    }

    @Test
    public void characteristicsAreReadThroughDepthKeys() {
        // The cast unboxes the Integer so assertEquals(long, long) is chosen; with a boxed second
        // argument the call would be ambiguous between the primitive and Object overloads.
        assertEquals(DepthCameraMetadata.REALSENSE_MODULE_ID_RS410,
                (int) depth.get(DepthCameraCharacteristics.REALSENSE_MODULE_ID));
        // The literal {1, 2} must equal the two node constants stored in addCameras, in that
        // order; changing either constant or their order breaks this check.
        assertArrayEquals(new int[] {1, 2}, depth.get(DepthCameraCharacteristics.REALSENSE_AVAILABLE_NODES));
        // Range equality compares both bounds, so a new Range of 100 and 1600 matches the stored
        // one.
        assertEquals(new Range<>(100, 1600), depth.get(DepthCameraCharacteristics.REALSENSE_GAIN_RANGE));
    }

    @Test
    public void requestControlsAreSetThroughDepthKeys() throws Exception {
        // Same open sequence as the example: the callback runs only when the main looper is idled,
        // and opened[0] stays null until then.
        CameraDevice[] opened = new CameraDevice[1];
        cameraManager.openCamera("0", new CameraDevice.StateCallback() {
            @Override public void onOpened(CameraDevice camera) { opened[0] = camera; }
            @Override public void onDisconnected(CameraDevice camera) {}
            @Override public void onError(CameraDevice camera, int error) {}
        }, new Handler(Looper.getMainLooper()));
        shadowOf(Looper.getMainLooper()).idle();
        CaptureRequest.Builder builder = opened[0].createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
        // Only two request keys are set, so only those two are read back and checked.
        builder.set(DepthCaptureRequest.REALSENSE_DEPTH_UNITS, DepthCameraMetadata.REALSENSE_DEPTH_UNITS_MM);
        builder.set(DepthCaptureRequest.REALSENSE_DEPTH_MAX, 4000);
        CaptureRequest request = builder.build();
        assertEquals(DepthCameraMetadata.REALSENSE_DEPTH_UNITS_MM, (int) request.get(DepthCaptureRequest.REALSENSE_DEPTH_UNITS));
        assertEquals(4000, (int) request.get(DepthCaptureRequest.REALSENSE_DEPTH_MAX));
    }

    @Test
    public void resultValuesAreReadThroughDepthKeys() {
        // Built by hand through the shadow, so no camera or session is involved; the test checks
        // only that the result keys store and return values.
        CaptureResult result = ShadowCaptureResult.newCaptureResult();
        // The long literal matches the key's Long type; an int literal would not box to it.
        shadowOf(result).set(DepthCaptureResult.REALSENSE_EXPOSURE_TIME, 33_000_000L);
        shadowOf(result).set(DepthCaptureResult.REALSENSE_NODE_FRAME_COUNTERS, new int[] {7, 8});
        assertEquals(33_000_000L, (long) result.get(DepthCaptureResult.REALSENSE_EXPOSURE_TIME));
        assertArrayEquals(new int[] {7, 8}, result.get(DepthCaptureResult.REALSENSE_NODE_FRAME_COUNTERS));
    }
}
