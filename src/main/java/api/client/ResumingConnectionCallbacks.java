/*
 * Counterpart of ClientConnectionCallbacks for the client's other sub-connection. It stores
 * outcomes in OooOOOo and re-runs the client's OooOoo step, always under the client's lock.
 */
package api.client;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.api.internal.OooOo_2;

import app.accountpicker.ConnectionResult;

public final class ResumingConnectionCallbacks implements ConnectionCallbacks2 {
    public final OooOo_2 client;

    public ResumingConnectionCallbacks(OooOo_2 client, ResumingCallbacksMarker marker) {
        this.client = client;
    }

    @Override // api.client.ConnectionCallbacks2
    public final void onConnected(@Nullable Bundle connectionHint) {
        OooOo_2 client = this.client;
        client.OooOOo.lock();
        try {
            // Unlike the sibling, success here does not pass the connection hint on to the client.
            client.OooOOOo = ConnectionResult.RESULT_SUCCESS;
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
            // The stored failure is what the sibling's suspension check reads through isSuccess.
            client.OooOOOo = result;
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
            // The flag alternates. If a suspension is already marked, the flag is cleared and
            // OooOoOO handles the cause. Otherwise the flag is set and the cause goes to OooO.
            // Unlike the sibling, this does not check the other connection's result.
            if (client.OooOOo0) {
                client.OooOOo0 = false;
                OooOo_2.OooOoOO(client, cause, expected);
            } else {
                client.OooOOo0 = true;
                client.OooO.OooOOoo(cause);
            }
        } finally {
            client.OooOOo.unlock();
        }
    }
}
