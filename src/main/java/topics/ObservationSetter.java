/*
 * Static wrapper that sets the record-observation flag on a GetTopicsRequest builder and returns
 * it.
 */
package topics;

import android.adservices.topics.GetTopicsRequest;

public final class ObservationSetter {
    public static GetTopicsRequest.Builder setShouldRecordObservation(GetTopicsRequest.Builder b, boolean v) {
        return b.setShouldRecordObservation(v);
    }
}
