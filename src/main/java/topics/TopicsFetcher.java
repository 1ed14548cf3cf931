/*
 * Starts an asynchronous Topics request on the manager; the outcome is delivered to cb through the
 * executor ex.
 */
package topics;

import android.adservices.topics.GetTopicsRequest;
import android.adservices.topics.TopicsManager;
import android.os.OutcomeReceiver;

import java.util.concurrent.Executor;

public final class TopicsFetcher {
    public static void getTopics(TopicsManager m, GetTopicsRequest req, Executor ex,
            OutcomeReceiver cb) {
        m.getTopics(req, ex, cb);
    }
}
