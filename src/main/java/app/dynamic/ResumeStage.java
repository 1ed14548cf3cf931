package app.dynamic;

/**
 * Stage 5, the highest. It is the only stage that onPause discards.
 */
public final class ResumeStage implements LifecycleStage {
    public final LifecycleDelegate delegate;

    public ResumeStage(LifecycleDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final int getStage() {
        return 5;
    }

    @Override
    public final void dispatch(LifecycleDelegate2 impl) {
        LifecycleDelegate.getDelegateOf(delegate).onResume();
    }
}
