/*
 * Static wrapper that reads a Topic's taxonomy version as a long.
 */
package topics;

import android.adservices.topics.Topic;

public final class TopicTaxonomyVersion {
    public static long getTaxonomyVersion(Topic v) {
        return v.getTaxonomyVersion();
    }
}
