package app.dynamic;

import android.os.Bundle;

/**
 * Stage 1. While no delegate exists, onDestroy drops this stage and all later-numbered ones.
 */
public final class BundleCreatedStage implements LifecycleStage {
    public final LifecycleDelegate delegate;
    public final Bundle savedState;

    public BundleCreatedStage(LifecycleDelegate delegate, Bundle savedState) {
        this.delegate = delegate;
        this.savedState = savedState;
    }

    @Override
    public final int getStage() {
        return 1;
    }

    @Override
    public final void dispatch(LifecycleDelegate2 impl) {
        LifecycleDelegate.getDelegateOf(delegate).onCreate(savedState);
    }
}
