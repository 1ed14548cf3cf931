/*
 * Casts to TopicsManager, throwing ClassCastException for other types.
 */
package topics;

import android.adservices.topics.TopicsManager;

public final class TopicsManagerCast {
    public static TopicsManager asTopicsManager(Object o) {
        return (TopicsManager) o;
    }
}
