/*
 * Extends the connection callbacks with one more method that receives a connection result, the Api
 * it belongs to and a boolean flag.
 */
package api.client;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

import com.google.android.gms.common.ConnectionResult;

public interface ApiResultListener extends GoogleApiClient.ConnectionCallbacks {
    void onPendingResult(ConnectionResult connectionResult, Api<?> sourceBean, boolean z);
}
