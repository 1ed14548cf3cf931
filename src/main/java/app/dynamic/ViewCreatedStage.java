/*
 * Replays onCreateView into a container created earlier. dispatch empties the FrameLayout that
 * LifecycleDelegate.onCreateView already returned, removing any error view, and adds the view the
 * delegate inflates.
 */
package app.dynamic;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Stage 2. While no delegate exists, onDestroy drops this stage and every later-numbered one still
 * queued.
 */
public final class ViewCreatedStage implements LifecycleStage {
    public final LifecycleDelegate delegate;
    /**
     * The host already holds this frame, so the delegate's view must be placed inside it.
     */
    public final FrameLayout container;
    public final LayoutInflater inflater;
    /**
     * This is the parent handed to the delegate's onCreateView, and it may be null.
     */
    public final ViewGroup group;
    public final Bundle savedState;

    public ViewCreatedStage(LifecycleDelegate delegate, FrameLayout container, LayoutInflater inflater, ViewGroup group, Bundle savedState) {
        this.delegate = delegate;
        this.container = container;
        this.inflater = inflater;
        this.group = group;
        this.savedState = savedState;
    }

    @Override
    public final int getStage() {
        return 2;
    }

    @Override
    public final void dispatch(LifecycleDelegate2 impl) {
        container.removeAllViews();
        container.addView(LifecycleDelegate.getDelegateOf(delegate).onCreateView(inflater, group, savedState));
    }
}
