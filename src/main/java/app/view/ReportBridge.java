/*
 * Acts as the host that all queued tasks share: each queue method wraps its arguments in a task
 * bound to this object and hands it to the task queue. A click is compared against the stored
 * payload. queueReset clears the payload, so the following click is compared against null.
 */
package app.view;

import androidx.annotation.VisibleForTesting;

import java.util.HashSet;

import app.task2.BackgroundTask;
import app.task2.ClickTask;
import app.task2.ImpressionTask;
import app.task2.ResetTask;
import app.task2.TaskQueue;

import org.json.JSONObject;

/**
 * Builds {@link BackgroundTask} instances, enqueues them and holds the latest payload they share.
 */
public class ReportBridge implements BackgroundTask.Host {
    public final TaskQueue queue;
    public JSONObject payload;

    public ReportBridge(TaskQueue queue) {
        this.queue = queue;
    }

    public void queueImpression(JSONObject json, HashSet<String> sessionIds, long timestamp) {
        queue.enqueue(new ImpressionTask(this, sessionIds, json, timestamp));
    }

    public void queueReset() {
        queue.enqueue(new ResetTask(this));
    }

    public void queueClick(JSONObject json, HashSet<String> sessionIds, long timestamp) {
        queue.enqueue(new ClickTask(this, sessionIds, json, timestamp));
    }

    @VisibleForTesting
    @Override
    public JSONObject getPayload() {
        return payload;
    }

    @VisibleForTesting
    @Override
    public void setPayload(JSONObject json) {
        // Called from the tasks' doInBackground, on the executor thread.
        payload = json;
    }
}
