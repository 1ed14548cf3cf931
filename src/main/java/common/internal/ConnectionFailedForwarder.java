/*
 * Adapts a ConnectionResultHandler to BaseClient.ConnectionFailedListener: each onConnectionFailed
 * hands the same ConnectionResult to the delegate's handleResult, with no handling of its own.
 */
package common.internal;

import androidx.annotation.NonNull;

import api.client.ConnectionResultHandler;
import app.accountpicker.ConnectionResult;

public final class ConnectionFailedForwarder implements BaseClient.ConnectionFailedListener {
    public final ConnectionResultHandler delegate;

    public ConnectionFailedForwarder(ConnectionResultHandler connectionResultHandler) {
        this.delegate = connectionResultHandler;
    }

    @Override
    public final void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        this.delegate.handleResult(connectionResult);
    }
}
