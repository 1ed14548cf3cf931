/*
 * Casts to GetTopicsResponse, throwing ClassCastException for other types.
 */
package topics;

import android.adservices.topics.GetTopicsResponse;

public final class ResponseCast {
    public static GetTopicsResponse asTopicsResponse(Object v) {
        return (GetTopicsResponse) v;
    }
}
