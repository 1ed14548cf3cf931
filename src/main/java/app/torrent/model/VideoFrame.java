package app.torrent.model;

/**
 * Immutable description of a video frame's size and rotation.
 */
public class VideoFrame {
    //宽高比
    public final float ratio;
    public final int width, height;
    public final int rotation;

    public VideoFrame(float ratio, int width, int height, int rotation) {
        // The ratio is stored as given and not derived from width and height, so the caller keeps
        // the three values consistent.
        this.ratio = ratio;
        this.width = width;
        this.height = height;
        this.rotation = rotation;
    }
}
