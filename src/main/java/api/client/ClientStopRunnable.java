/*
 * Captures a client and an error code, so that whichever thread runs it calls OooO0oo on that
 * client with that code.
 */
package api.client;

import com.google.android.gms.common.api.internal.o00oO0o_2;

public final class ClientStopRunnable implements Runnable {
    public final o00oO0o_2 client;
    public final int errorCode;

    public ClientStopRunnable(o00oO0o_2 client, int errorCode) {
        this.client = client;
        this.errorCode = errorCode;
    }

    @Override
    public final void run() {
        this.client.OooO0oo(this.errorCode);
    }
}
