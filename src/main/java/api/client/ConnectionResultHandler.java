/*
 * Single-method callback that receives a non-null ConnectionResult; the annotations keep it
 * visible to the SDK.
 */
package api.client;

import androidx.annotation.NonNull;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.internal.ShowFirstParty;

import com.google.android.gms.common.ConnectionResult;

@KeepForSdk
public interface ConnectionResultHandler {
    @KeepForSdk
    @ShowFirstParty
    void handleResult(@NonNull ConnectionResult connectionResult);
}
