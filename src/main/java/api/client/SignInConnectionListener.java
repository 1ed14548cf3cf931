/*
 * Connection callback that, once the client connects, reads the GoogleApiClient from the shared
 * AtomicReference. It then calls o00O0O_2.Oooo0o with the manager, that client, the
 * StatusPendingResult and true. The reference is read only at connect time, so it may be filled
 * after this listener is created, but it must be non-null by then or checkNotNull fails.
 */
package api.client;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.internal.o00O0O_2;
import common.internal.Preconditions2;

import java.util.concurrent.atomic.AtomicReference;

public final class SignInConnectionListener implements GoogleApiClient.ConnectionCallbacks {
    public final o00O0O_2 manager;
    public final AtomicReference reference;
    public final StatusPendingResult holder;

    public SignInConnectionListener(o00O0O_2 manager, AtomicReference atomicReference, StatusPendingResult statusPendingResult) {
        this.manager = manager;
        this.reference = atomicReference;
        this.holder = statusPendingResult;
    }

    @Override
    public final void onConnected(@Nullable Bundle bundle) {
        o00O0O_2.Oooo0o(this.manager, Preconditions2.checkNotNull((GoogleApiClient) this.reference.get()), this.holder, true);
    }

    /**
     * Suspension is ignored; only the connect event triggers work.
     */
    @Override
    public final void onConnectionSuspended(int i) {
    }
}
