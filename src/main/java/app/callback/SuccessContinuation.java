package app.callback;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;

/**
 * Continuation that is invoked with the result of a successful task.
 */
public interface SuccessContinuation<TResult, TContinuationResult>
{
    /**
     * Must not return null. ContinuationRunnable reports a null result as a failure.
     */
    @NonNull
    Task<TContinuationResult> then(TResult input) throws Exception;
}
