/*
 * Callback interface for connection events: onConnected receives an optional Bundle, and
 * onConnectionSuspended receives an integer cause.
 */
package api.client;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.internal.ShowFirstParty;

@KeepForSdk
public interface ConnectionCallbacks3 {
    @KeepForSdk
    @ShowFirstParty
    void onConnected(@Nullable Bundle bundle);

    @KeepForSdk
    @ShowFirstParty
    void onConnectionSuspended(int cause);
}
