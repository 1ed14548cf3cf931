/*
 * Brings a callback that was added late up to date with its owner. It replays the callback's
 * methods in order, stopping at the stage the owner has reached.
 */
package api.client;

import android.os.Bundle;

import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.gms.common.api.internal.zzd;

public final class CallbackReplayTask implements Runnable {
    public final zzd owner;
    public final LifecycleCallback callback;
    public final String key;

    public CallbackReplayTask(zzd owner, LifecycleCallback callback, String key) {
        this.owner = owner;
        this.callback = callback;
        this.key = key;
    }

    @Override // java.lang.Runnable
    public final void run() {
        zzd owner = this.owner;
        // A count above zero means creation has happened. The callback then gets its own
        // sub-bundle from the saved state, keyed by its tag, or null when nothing was saved.
        if (zzd.o00oO0o(owner) > 0) {
            LifecycleCallback lifecycleCallback = this.callback;
            Bundle bundle = owner.o0ooOoO;
            lifecycleCallback.OooO0oO(bundle != null ? bundle.getBundle(this.key) : null);
        }
        // Each later stage is checked on its own, so an owner at stage 4 produces the stage 2, 3
        // and 4 calls, in that order.
        if (this.owner.o0ooOOo >= 2) {
            this.callback.OooOO0O();
        }
        if (this.owner.o0ooOOo >= 3) {
            this.callback.OooO();
        }
        if (this.owner.o0ooOOo >= 4) {
            this.callback.OooOO0o();
        }
        if (this.owner.o0ooOOo >= 5) {
            this.callback.OooO0oo();
        }
    }
}
