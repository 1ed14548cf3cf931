/*
 * Publishes a click payload to the listed ad sessions, but only when it differs from the payload
 * last stored in the host. The comparison and the store happen in doInBackground on the executor
 * thread. onPostExecute then dispatches on the main thread and calls the base class, which tells
 * the queue to start its next task.
 */
package app.task2;

import android.text.TextUtils;

import java.util.HashSet;

import adsession.AdSessionImpl;

import app.ads.manager.SessionRegistry;

import app.device.JsonUtils;

import org.json.JSONObject;

public class ClickTask extends TrackedTask {
    public ClickTask(Host host, HashSet<String> sessionIds, JSONObject payload, long timestamp) {
        super(host, sessionIds, payload, timestamp);
    }

    @Override
    public String doInBackground(Object... params) {
        JSONObject last = host.getPayload();
        // When the view state matches, null is returned, so onPostExecute skips dispatch and the
        // stored payload is unchanged.
        if(! JsonUtils.viewStateEqual(payload, last)){
            JSONObject json = payload;
            host.setPayload(json);
            return json.toString();
        }
        return null;
    }

    @Override
    public void onPostExecute(String json) {
        if (!TextUtils.isEmpty(json)) {
            dispatchClick(json);
        }
        super.onPostExecute(json);
    }

    private void dispatchClick(String json) {
        SessionRegistry registry = SessionRegistry.getInstance();
        if (registry == null) {
            return;
        }
        for (AdSessionImpl session : registry.getAllSessions()) {
            if (sessionIds.contains(session.getAdSessionId())) {
                session.getAdSessionStatePublisher()
                        .publishClick(json, timestamp);
            }
        }
    }
}
