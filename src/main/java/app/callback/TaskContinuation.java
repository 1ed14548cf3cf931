package app.callback;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;

/**
 * The continuation class to be invoked once an async task is complete.
 */
public interface TaskContinuation<TResult, TContinuationResult>
{
    /**
     * Return result for this continuation task.
     */
    TContinuationResult then(@NonNull Task<TResult> task) throws Exception;
}
