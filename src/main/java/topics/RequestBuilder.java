/*
 * Static wrapper that builds a GetTopicsRequest from its builder.
 */
package topics;

import android.adservices.topics.GetTopicsRequest;

public final class RequestBuilder {
    public static GetTopicsRequest buildRequest(GetTopicsRequest.Builder b) {
        return b.build();
    }
}
