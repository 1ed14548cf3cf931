package app.callback2;

import app.torrent.TorrentTask;
import app.torrent.model.VideoFrame;

/**
 * Callbacks of a torrent engine (TorrentSession) task: metadata, start, progress, stream URL, stop.
 */
public interface TaskListener {
    void onError(TorrentTask task, Exception e);

    void onStart(TorrentTask task);

    void onFinished(TorrentTask task, VideoFrame frame);

    /** The local stream URL of the selected file. */
    void onStatus(String url);

    /** Metadata of the torrent has been parsed. */
    void onPause(TorrentTask task);

    /** The task has been prepared. */
    void onCancel(TorrentTask task);

    /** The stream has stopped. */
    default void onAllDone() {
    }

    /** Engine-side name of onAllDone. */
    default void onStreamStopped() {
        onAllDone();
    }
}
