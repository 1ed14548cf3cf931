/*
 * Receives the ready delegate, installs it on the shared LifecycleDelegate state, and replays
 * every lifecycle stage that was queued before the delegate existed.
 */
package app.dynamic;

import java.util.Iterator;

public final class LifecycleDispatcher implements DelegateCallback {
    public final LifecycleDelegate state;

    public LifecycleDispatcher(LifecycleDelegate delegate) {
        this.state = delegate;
    }

    @Override
    public final void onDelegateReady(LifecycleDelegate2 delegate) {
        // Set first, because each replayed stage reads this delegate.
        this.state.delegate = delegate;
        Iterator it = this.state.pendingStages.iterator();
        while (it.hasNext()) {
            ((LifecycleStage) it.next()).dispatch(this.state.delegate);
        }
        this.state.pendingStages.clear();
        this.state.savedState = null;
    }
}
