/*
 * Bundles one opened camera's id, its Camera handle, its facing and its orientation into a fixed
 * record that callers read through public fields or getters. Every field is set once in the
 * constructor and never changes.
 */
package app.camera;

import android.hardware.Camera;

public final class CameraInfo {
    /**
     * Exposed only as a public field, since no getter returns it.
     */
    public final int cameraId;
    public final Camera camera;
    public final CameraFacing facing;
    public final int orientation;

    public CameraInfo(int cameraId, Camera camera, CameraFacing facing, int orientation) {
        this.cameraId = cameraId;
        this.camera = camera;
        this.facing = facing;
        this.orientation = orientation;
    }

    public Camera getCamera() {
        return camera;
    }
    public CameraFacing getFacing() {
        return facing;
    }
    public int getOrientation() {
        return orientation;
    }

    @Override
    public String toString() {
        // For example, id 1 facing FRONT at 270 prints "Camera #1 : FRONT,270".
        return "Camera #" + cameraId + " : " + facing + "," + orientation;
    }

}
