/*
 * Keeps one runnable queue per activity, registered with that activity's lifecycle fragment under
 * the key LifecycleObserverOnStop and found or created by getInstance. Callers may add runnables
 * from any thread. onStop swaps the list out under the instance lock and then runs the old list on
 * the main thread.
 */
package api.client;

import android.app.Activity;

import androidx.annotation.MainThread;
import androidx.annotation.VisibleForTesting;

import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.gms.common.api.internal.LifecycleFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Queued runnables run once, on the lifecycle fragment's next onStop.
 */
@VisibleForTesting(otherwise = 2)
public final class StopCallbackQueue extends LifecycleCallback {
    /**
     * Replaced with a fresh list on each onStop rather than cleared, so the list being run never
     * sees new additions.
     */
    public List<Runnable> pendingRunnables = new ArrayList();

    public StopCallbackQueue(LifecycleFragment lifecycleFragment) {
        super(lifecycleFragment);
        // Because registration happens in the constructor, creating an instance is enough for it
        // to receive onStop.
        this.mLifecycleFragment.addCallback("LifecycleObserverOnStop", this);
    }

    public static void enqueue(StopCallbackQueue lifecycleCallback, Runnable runnable) {
        lifecycleCallback.addRunnable(runnable);
    }

    public static StopCallbackQueue getInstance(Activity activity) {
        StopCallbackQueue lifecycleCallback;
        LifecycleFragment lifecycleFragment;
        // Locking on the activity makes the lookup and any creation one step, so two threads
        // cannot both create and register a queue.
        synchronized (activity) {
            lifecycleFragment = LifecycleCallback.getFragment(activity);
            StopCallbackQueue callbackOrNull = lifecycleFragment.getCallbackOrNull("LifecycleObserverOnStop", StopCallbackQueue.class);
            if (callbackOrNull == null) {
                callbackOrNull = new StopCallbackQueue(lifecycleFragment);
            }
            lifecycleCallback = callbackOrNull;
        }
        return lifecycleCallback;
    }

    public final synchronized void addRunnable(Runnable runnable) {
        this.pendingRunnables.add(runnable);
    }

    @Override // com.google.android.gms.common.api.internal.LifecycleCallback
    @MainThread
    public final void onStop() {
        List<Runnable> list;
        synchronized (this) {
            // After the swap, runnables added while the loop runs wait for the next onStop, and
            // the queued runnables run without holding the lock.
            list = this.pendingRunnables;
            this.pendingRunnables = new ArrayList();
        }
        for (Runnable runnable : list) {
            runnable.run();
        }
    }
}
