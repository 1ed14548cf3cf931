/*
 * Pairs a required non-null ConnectionResult with an int error code. ErrorResolutionRunnable
 * passes this code on when it starts a resolution or reports a failure.
 */
package api.client;

import com.google.android.gms.common.ConnectionResult;
import common.internal.Preconditions2;

public final class ConnectionResultHolder {
    public final ConnectionResult connectionResult;
    public final int errorCode;

    public ConnectionResultHolder(ConnectionResult connectionResult, int i) {
        Preconditions2.checkNotNull(connectionResult);
        this.connectionResult = connectionResult;
        this.errorCode = i;
    }

    public final int getErrorCode() {
        return this.errorCode;
    }

    public final ConnectionResult getConnectionResult() {
        return this.connectionResult;
    }
}
