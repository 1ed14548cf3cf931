/*
 * Names which way a camera faces, back or front.
 */
package app.camera;

/**** 相机方向*/
public enum CameraFacing {
    BACK,
    FRONT;
}
