/*
 * Runnable that takes the client's lock, runs the client's static OooOoo step on it, and releases
 * the lock in finally so an exception cannot leave it held.
 */
package api.client;

import com.google.android.gms.common.api.internal.OooOo_2;

public final class ClientCleanupTask implements Runnable {
    public final OooOo_2 client;

    public ClientCleanupTask(OooOo_2 client) {
        this.client = client;
    }

    @Override // java.lang.Runnable
    public final void run() {
        OooOo_2 client = this.client;
        client.OooOOo.lock();
        try {
            OooOo_2.OooOoo(client);
        } finally {
            client.OooOOo.unlock();
        }
    }
}
