/*
 * Wraps a call to the client's OooO0oO in a Runnable, so that call can be queued or posted
 * anywhere a Runnable is accepted.
 */
package api.client;

import com.google.android.gms.common.api.internal.o00oO0o_2;

public final class ClientRunnable
        implements Runnable {
    public final o00oO0o_2 client;

    public ClientRunnable(o00oO0o_2 client) {
        this.client = client;
    }

    @Override
    public final void run() {
        this.client.OooO0oO();
    }
}
