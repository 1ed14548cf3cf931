package app.dynamic;

/**
 * Stage 4. While no delegate exists, onStop and onStartAsync drop it together with ResumeStage.
 */
public final class StartStage implements LifecycleStage {
    public final LifecycleDelegate delegate;

    public StartStage(LifecycleDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final int getStage() {
        return 4;
    }

    @Override
    public final void dispatch(LifecycleDelegate2 impl) {
        LifecycleDelegate.getDelegateOf(delegate).onStart();
    }
}
