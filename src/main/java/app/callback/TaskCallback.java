package app.callback;

/** Callback run when a [ChainableAction] completes. */
public interface TaskCallback
{
    /** Called when the action completes. */
    void invoke();
}
