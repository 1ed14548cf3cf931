/*
 * Static wrapper that reads a Topic's integer topic id.
 */
package topics;

import android.adservices.topics.Topic;

public final class TopicIdReader {
    public static int getTopicId(Topic v) {
        return v.getTopicId();
    }
}
