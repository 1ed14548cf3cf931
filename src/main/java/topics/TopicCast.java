/*
 * Casts to Topic, throwing ClassCastException for other types.
 */
package topics;

import android.adservices.topics.Topic;

public final class TopicCast {
    public static Topic asTopic(Object o) {
        return (Topic) o;
    }
}
