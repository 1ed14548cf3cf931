/*
 * Contract a client implements to hear that its connection came up, was suspended with a cause
 * code and flag, or failed; only the connected event may have a null Bundle.
 */
package api.client;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.google.android.gms.common.ConnectionResult;

public abstract interface ConnectionCallbacks2 {
    public abstract void onConnected(@Nullable Bundle bundle);

    public abstract void onConnectionSuspended(int cause, boolean flag);

    public abstract void onConnectionFailed(ConnectionResult result);
}
