/*
 * Callback that, when run, posts a SignOutDisconnectRunnable through OooO0o_2.OooOOoo applied to
 * the client's OooOOo, so the disconnect is deferred rather than run inline.
 */
package api.client;

import com.google.android.gms.common.api.internal.OooO0o_2;
import com.google.android.gms.common.api.internal.o00oO0o_2;

import common.internal.BaseServiceClient;

public final class ClientConnectionListener
        implements BaseServiceClient.Task2 {
    public final o00oO0o_2 client;

    public ClientConnectionListener(o00oO0o_2 client) {
        this.client = client;
    }

    @Override
    public final void run() {
        OooO0o_2.OooOOoo(this.client.OooOOo).post(new SignOutDisconnectRunnable(this));
    }
}
