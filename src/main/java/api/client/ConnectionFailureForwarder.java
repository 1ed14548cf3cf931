/*
 * Connection-failure listener that ignores the reported ConnectionResult and completes the given
 * StatusPendingResult as failed with a Status of code 8; the internal client argument is not kept.
 */
package api.client;

import androidx.annotation.NonNull;

import app.accountpicker.ConnectionResult;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.o00O0O_2;

public final class ConnectionFailureForwarder implements GoogleApiClient.OnConnectionFailedListener {
    public final StatusPendingResult result;

    public ConnectionFailureForwarder(o00O0O_2 internalClient, StatusPendingResult result) {
        this.result = result;
    }

    @Override
    public final void OooOo00(@NonNull ConnectionResult result) {
        this.result.setFailedResult(new Status(8, null));
    }
}
