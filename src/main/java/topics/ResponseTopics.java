/*
 * Returns a response's topics as a raw List.
 */
package topics;

import android.adservices.topics.GetTopicsResponse;

import java.util.List;

public final class ResponseTopics {
    public static List getTopics(GetTopicsResponse v) {
        return v.getTopics();
    }
}
