/*
 * Adapts a ConnectionCallbacks3 to BaseClient.ConnectionCallbacks by passing onConnected and
 * onConnectionSuspended straight to the wrapped delegate, with the Bundle and the cause code
 * unchanged.
 */
package common.internal;

import android.os.Bundle;

import androidx.annotation.Nullable;

import api.client.ConnectionCallbacks3;

public final class ConnectionCallbacksForwarder implements BaseClient.ConnectionCallbacks {
    public final ConnectionCallbacks3 delegate;

    public ConnectionCallbacksForwarder(ConnectionCallbacks3 connectionCallbacks3) {
        this.delegate = connectionCallbacks3;
    }

    @Override
    public final void onConnected(@Nullable Bundle bundle) {
        this.delegate.onConnected(bundle);
    }

    @Override
    public final void onConnectionSuspended(int i) {
        this.delegate.onConnectionSuspended(i);
    }
}
