/*
 * Static wrapper that reads a Topic's model version as a long.
 */
package topics;

import android.adservices.topics.Topic;

public final class TopicModelVersion {
    public static long getModelVersion(Topic v) {
        return v.getModelVersion();
    }
}
