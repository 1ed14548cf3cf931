/*
 * Stage 0, the lowest number, carries the attach arguments and forwards them to the delegate's
 * onInflate. Every discard threshold is 1 or higher, so onDestroy, onStop and onPause never remove
 * it from the queue.
 */
package app.dynamic;

import android.app.Activity;
import android.os.Bundle;

public final class CreateStage implements LifecycleStage {
    public final LifecycleDelegate delegate;
    public final Activity activity;
    public final Bundle savedState;
    /**
     * Only a reference is kept here; LifecycleDelegate merges this same bundle into its
     * savedState.
     */
    public final Bundle extras;

    public CreateStage(LifecycleDelegate delegate, Activity activity, Bundle savedState, Bundle extras) {
        this.delegate = delegate;
        this.activity = activity;
        this.savedState = savedState;
        this.extras = extras;
    }

    @Override
    public final int getStage() {
        return 0;
    }

    @Override
    public final void dispatch(LifecycleDelegate2 impl) {
        LifecycleDelegate.getDelegateOf(delegate).onInflate(activity, savedState, extras);
    }
}
