package app.callback;

/**
 * Cancels the task of a completion source when invoked.
 */
public final class SourceCompletionCallback implements TaskCallback
{
    public final TaskCompletionSource<?> owner;

    public SourceCompletionCallback(TaskCompletionSource<?> owner)
    {
        this.owner = owner;
    }

    @Override
    public final void invoke()
    {
        // Reaches owner.taskImpl directly because TaskCompletionSource itself offers no cancel
        // method.
        owner.taskImpl.trySetCanceled();
    }
}
