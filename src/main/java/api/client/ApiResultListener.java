package api.client;

import com.google.android.gms.common.api.OooO00o_2;
import com.google.android.gms.common.api.OooOo00_2;

import app.accountpicker.ConnectionResult;

/**
 * Receives a connection result together with the source it belongs to and a flag.
 */
public interface ApiResultListener extends OooOo00_2.OooO0O0_2 {
    void onPendingResult(ConnectionResult connectionResult, OooO00o_2<?> sourceBean, boolean z);
}
