package api.client;

import com.google.android.gms.common.api.internal.o00Oo0_2;
import com.google.android.gms.common.api.internal.o00Ooo_2;

/**
 * Work that is bound to one owner state of a client.
 */
public abstract class LockedTask {
    public final o00Oo0_2 owner;

    public LockedTask(o00Oo0_2 owner) {
        this.owner = owner;
    }

    // Runs the task under the client's lock, only while the client is still in the owning state
    public final void runLocked(o00Ooo_2 client) {
        client.OooO0o.lock();
        try {
            // This is an identity check. If the state changed since scheduling, the task is a
            // silent no-op.
            if (client.OooOOOo != this.owner) {
                return;
            }
            execute();
            return;
        } finally {
            client.OooO0o.unlock();
        }
    }

    public abstract void execute();
}
