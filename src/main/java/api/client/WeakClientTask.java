/*
 * BaseTask that holds its client only through a WeakReference, so a queued task does not keep the
 * client alive. execute calls o00O0O_2.Oooo0oO, the same call ClientHandler makes for message 2,
 * only if the client has not been collected, and otherwise does nothing.
 */
package api.client;

import com.google.android.gms.common.api.internal.o00O0O_2;

import java.lang.ref.WeakReference;

public final class WeakClientTask
        extends BaseTask {
    public final WeakReference<o00O0O_2> clientRef;

    public WeakClientTask(o00O0O_2 client) {
        super(0);
        this.clientRef = new WeakReference<>(client);
    }

    @Override
    public final void execute() {
        o00O0O_2 client = this.clientRef.get();
        if (client == null) {
            return;
        }
        o00O0O_2.Oooo0oO(client);
    }
}
