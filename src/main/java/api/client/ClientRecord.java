/*
 * Immutable holder that pairs an ApiCallHandler with an integer id and a typed result object.
 */
package api.client;

import com.google.android.gms.common.api.OooOOOO_2;

public final class ClientRecord {
    public final ApiCallHandler client;
    public final int clientId;
    public final OooOOOO_2<?> result;

    public ClientRecord(ApiCallHandler client, int clientId, OooOOOO_2<?> result) {
        this.client = client;
        this.clientId = clientId;
        this.result = result;
    }
}
