/*
 * Brings a callback added after the fragment's onCreate up to the fragment's current state. It
 * replays the create call with the callback's saved sub-bundle, then start, resume, stop and
 * destroy for each state reached.
 */
package api.client;

import android.os.Bundle;

import com.google.android.gms.common.api.internal.LifecycleCallback;

public final class CallbackStartTask implements Runnable {
    public final LifecycleFragment2 fragment;
    public final LifecycleCallback callback;
    public final String key;

    public CallbackStartTask(LifecycleFragment2 fragment, LifecycleCallback callback, String key) {
        this.fragment = fragment;
        this.callback = callback;
        this.key = key;
    }

    @Override // java.lang.Runnable
    public final void run() {
        LifecycleFragment2 fragment = this.fragment;
        if (LifecycleFragment2.getState(fragment) > 0) {
            LifecycleCallback lifecycleCallback = this.callback;
            Bundle bundle = fragment.savedBundle;
            lifecycleCallback.OooO0oO(bundle != null ? bundle.getBundle(this.key) : null);
        }
        // States follow LifecycleFragment2: 2 started, 3 resumed, 4 stopped, 5 destroyed. For
        // example, state 3 gives create, start and resume, and nothing after.
        if (this.fragment.state >= 2) {
            this.callback.OooOO0O();
        }
        if (this.fragment.state >= 3) {
            this.callback.OooO();
        }
        if (this.fragment.state >= 4) {
            this.callback.OooOO0o();
        }
        if (this.fragment.state >= 5) {
            this.callback.OooO0oo();
        }
    }
}
