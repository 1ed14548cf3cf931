/*
 * Calls OooO0oO on the client's OooO0oO callbacks with a message built from their runtime class
 * name, e.g. "a.b.MyClient disconnecting because it was signed out."
 */
package api.client;

import com.google.android.gms.common.api.OooO00o_2;

public final class SignOutDisconnectRunnable
        implements Runnable {
    public final ClientConnectionListener owner;

    public SignOutDisconnectRunnable(ClientConnectionListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        OooO00o_2.OooOO0_2 client = this.owner.client.OooO0oO;
        String className = client.getClass().getName();
        client.OooO0oO(className.concat(" disconnecting because it was signed out."));
    }
}
