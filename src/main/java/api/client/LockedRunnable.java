/*
 * Base for worker-thread jobs whose execute runs only while the owner's OooO0O0 lock is held.
 */
package api.client;

import androidx.annotation.WorkerThread;

import com.google.android.gms.common.api.internal.o000oOoO_2;

public abstract class LockedRunnable
        implements Runnable {
    public final o000oOoO_2 owner;

    public LockedRunnable(o000oOoO_2 owner, AccessTag tag) {
        this.owner = owner;
    }

    @Override
    @WorkerThread
    public final void run() {
        // Takes the lock before the interrupt check and releases it in finally, so it is freed on
        // the early return, on normal return and on any throw.
        this.owner.OooO0O0.lock();
        try {
            // Thread.interrupted clears the flag as it tests it, so an interrupted job is skipped
            // without running execute.
            if (Thread.interrupted()) {
                return;
            }
            execute();
            return;
        } catch (RuntimeException e) {
            // RuntimeExceptions are passed to owner.OooO00o.OooOo0O instead of propagating; Errors
            // still propagate after the unlock.
            this.owner.OooO00o.OooOo0O(e);
            return;
        } finally {
            this.owner.OooO0O0.unlock();
        }
    }

    @WorkerThread
    public abstract void execute();
}
