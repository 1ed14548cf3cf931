/*
 * Publishes an impression payload to each registered ad session whose id is in the task's copy of
 * session ids. Unlike a click, it neither compares against nor updates the host's stored payload,
 * so every queued impression is dispatched.
 */
package app.task2;

import java.util.HashSet;

import adsession.AdSessionImpl;

import app.ads.manager.SessionRegistry;

import org.json.JSONObject;

public class ImpressionTask extends TrackedTask {
    public ImpressionTask(Host host, HashSet<String> sessionIds, JSONObject payload, long timestamp) {
        super(host, sessionIds, payload, timestamp);
    }

    @Override
    public String doInBackground(Object... params) {
        return payload.toString();
    }

    @Override
    public void onPostExecute(String json) {
        dispatchImpression(json);
        super.onPostExecute(json);
    }

    public final void dispatchImpression(String json) {
        SessionRegistry registry = SessionRegistry.getInstance();
        if (registry == null) {
            return;
        }
        // Sessions not named in sessionIds are skipped, and a missing registry drops the event.
        for (AdSessionImpl session : registry.getAllSessions()) {
            if (sessionIds.contains(session.getAdSessionId())) {
                session.getAdSessionStatePublisher()
                        .publishImpression(json, timestamp);
            }
        }
    }
}
