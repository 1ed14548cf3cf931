// Stand-in for the torrent streaming engine (TorrentStream-Android, libtorrent native code; not served on Maven Central).
// It keeps the session state but streams nothing: starting a torrent reports a download error to the listeners.
package stream;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.callback2.TaskListener;
import app.torrent.TorrentConfig;
import app.torrent.TorrentSession;
import app.torrent.error.DownloadException;
import app.torrent.error.TorrentError;

public class TorrentStreamer implements TorrentSession {
    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<TaskListener> listeners = new CopyOnWriteArrayList<>();
    private TorrentConfig config = new TorrentConfig();
    private long downloadLimit = -1;
    private long uploadLimit = -1;
    private boolean paused;
    private boolean running;

    public TorrentStreamer(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    @Override
    public void release() {
        stop();
        listeners.clear();
    }

    @Override
    public void setConfig(TorrentConfig config) {
        this.config = config;
    }

    @Override
    public void setLimits(long downloadLimit, long uploadLimit) {
        this.downloadLimit = downloadLimit;
        this.uploadLimit = uploadLimit;
    }

    @Override
    public void pause() {
        paused = true;
    }

    @Override
    public void resume() {
        paused = false;
    }

    @Override
    public void stop() {
        if (running) {
            running = false;
            for (final TaskListener l : listeners) {
                mainHandler.post(l::onStreamStopped);
            }
        }
    }

    @Override
    public boolean isPaused() {
        return paused;
    }

    @Override
    public boolean addTorrent(TaskListener listener) {
        addOnTorrentListener(listener);
        return true;
    }

    /** Starts the given torrent/magnet URL; without an engine every start fails with a download error. */
    @Override
    public void removeTorrent(String torrentId) {
        final Exception error = new DownloadException(TorrentError.ERROR_TASK_ID);
        for (final TaskListener l : listeners) {
            mainHandler.post(() -> l.onError(null, error));
        }
    }

    @Override
    public String getProgress() {
        return "0%";
    }

    @Override
    public void setDownloadLimit(int kbSec) {
        downloadLimit = kbSec;
    }

    @Override
    public String getName() {
        return "TorrentStreamer";
    }

    @Override
    public boolean isSeeding() {
        return false;
    }

    @Override
    public void addOnTorrentListener(TaskListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }
}
