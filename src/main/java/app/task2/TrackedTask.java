package app.task2;

import java.util.HashSet;

import org.json.JSONObject;

/**
 * Base for tasks that carry a payload for a set of ad sessions.
 */
public abstract class TrackedTask extends BackgroundTask {
    public final HashSet<String> sessionIds;
    public final JSONObject payload;
    public final long timestamp;

    public TrackedTask(Host host, HashSet<String> sessionIds, JSONObject payload, long timestamp) {
        super(host);
        // Copied so later edits to the caller's set do not change which sessions receive this
        // event.
        this.sessionIds = new HashSet<>(sessionIds);
        // Held by reference, not copied.
        this.payload = payload;
        this.timestamp = timestamp;
    }
}
