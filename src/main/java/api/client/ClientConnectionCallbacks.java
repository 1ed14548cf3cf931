/*
 * Connection callbacks for one of the client's two sub-connections. Each one updates shared client
 * state under the client's lock and then re-runs the client's OooOoo step. Outcomes are stored in
 * OooOOOO. The sibling ResumingConnectionCallbacks writes OooOOOo, which the suspension handling
 * here reads.
 */
package api.client;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.api.internal.OooOo_2;

import app.accountpicker.ConnectionResult;

public final class ClientConnectionCallbacks implements ConnectionCallbacks2 {
    public final OooOo_2 client;

    public ClientConnectionCallbacks(OooOo_2 client, ClientCallbacksMarker marker) {
        this.client = client;
    }

    @Override // api.client.ConnectionCallbacks2
    public final void onConnected(@Nullable Bundle connectionHint) {
        OooOo_2 client = this.client;
        client.OooOOo.lock();
        try {
            OooOo_2.OooOoo0(client, connectionHint);
            // Success is recorded only after the connection hint has been handed to the client, so
            // the following OooOoo call sees both.
            client.OooOOOO = ConnectionResult.RESULT_SUCCESS;
            OooOo_2.OooOoo(client);
        } finally {
            client.OooOOo.unlock();
        }
    }

    @Override // api.client.ConnectionCallbacks2
    public final void onConnectionFailed(@NonNull ConnectionResult result) {
        OooOo_2 client = this.client;
        client.OooOOo.lock();
        try {
            // Failures are stored the same way as success, so OooOoo decides from the stored
            // result alone.
            client.OooOOOO = result;
            OooOo_2.OooOoo(client);
        } finally {
            client.OooOOo.unlock();
        }
    }

    @Override // api.client.ConnectionCallbacks2
    public final void onConnectionSuspended(int cause, boolean expected) {
        OooOo_2 client = this.client;
        client.OooOOo.lock();
        try {
            // If no suspension is already marked and the other connection's last result succeeded,
            // the flag is set and the cause is only forwarded through OooOO0. Otherwise the flag
            // is cleared and OooOoOO handles the suspension with the cause and the expected flag.
            if (!client.OooOOo0 && client.OooOOOo != null && client.OooOOOo.isSuccess()) {
                client.OooOOo0 = true;
                client.OooOO0.OooOOoo(cause);
                return;
            }
            client.OooOOo0 = false;
            OooOo_2.OooOoOO(client, cause, expected);
        } finally {
            client.OooOOo.unlock();
        }
    }
}
