package app.task2;

import android.os.AsyncTask;

import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONObject;

/**
 * Base class for an async task. The host holds the payload shared between tasks.
 */
public abstract class BackgroundTask extends AsyncTask<Object, Void, String> {
    public interface Host {
        JSONObject getPayload();
        void setPayload(JSONObject json);
    }

    public interface Listener {
        void onTaskFinished(BackgroundTask task);
    }

    public final Host host;
    public Listener listener;

    public BackgroundTask(Host host) {
        this.host = host;
    }

    /** Notifies the listener that this task has finished. */
    @Override
    public void onPostExecute(String json) {
        // Subclasses that override this must call super, or TaskQueue never starts its next task.
        if (listener != null) {
            listener.onTaskFinished(this);
        }
    }

    public void execute(ThreadPoolExecutor executor) {
        // An AsyncTask runs only once, so a second call throws IllegalStateException.
        executeOnExecutor(executor);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }
}
