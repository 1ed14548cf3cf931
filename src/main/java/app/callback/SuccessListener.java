package app.callback;

/** Base listener for successful tasks. */
public interface SuccessListener<TResult>
{
    /**
     * Called when the [Task] completes successfully with the specified [result].
     */
    void onSuccess(TResult result);
}
