/*
 * Returns the TopicsManager class object for callers that need a Class value.
 */
package topics;

import android.adservices.topics.TopicsManager;

public final class TopicsManagerClass {
    public static Class managerClass() {
        return TopicsManager.class;
    }
}
