package app.callback;

import androidx.annotation.NonNull;

/**
 * Completion signal with callbacks. TaskCompletionSource uses one to cancel its task once the
 * action completes.
 */
@SuppressWarnings("WeakerAccess")
public abstract class ChainableAction
{
    /**
     * Both constructors do nothing, so subclasses may call either.
     */
    public ChainableAction()
    {
    }

    /** The int parameter is ignored. */
    public ChainableAction(int i)
    {
    }

    /**
     * Check if this action is complete
     */
    public abstract boolean isComplete();

    /**
     * Add callback that should be invoked when action will be completed.
     * @param callback notify action complete callback operation
     * @return current action instance
     */
    @NonNull
    public abstract ChainableAction addCallback(@NonNull TaskCallback callback);

}
