/*
 * Callback that reports download progress as a percentage and then signals completion.
 */
package app.torrent;

public interface TorrentProgressListener {
    void onProgress(int percent);

    void onComplete();
}
