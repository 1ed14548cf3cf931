/*
 * Creates a new, empty GetTopicsRequest builder for the setter wrappers to fill.
 */
package topics;

import android.adservices.topics.GetTopicsRequest;

public final class TopicsRequestFactory {
    public static GetTopicsRequest.Builder newBuilder() {
        return new GetTopicsRequest.Builder();
    }
}
