/*
 * Queue entry that, when the watched task completes, hands that task to a ContinuationRunnable2 on
 * the chosen executor. That runnable runs the continuation and settles taskSource with its
 * outcome, so the continuation runs wherever the executor puts it, not inside the completing call.
 */
package app.callback;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

public final class ContinuationCompletion<TResult, TContinuationResult> implements TaskListener<TResult> {

    public final TaskContinuation<TResult, TContinuationResult> continuation;
    public final Executor executor;
    /**
     * Task returned by continueWith, settled by the scheduled runnable.
     */
    public final TaskImpl<TContinuationResult> taskSource;


    @Override
    public final void onComplete(@NonNull Task<TResult> task) {
        executor.execute(new app.callback.ContinuationRunnable2<>(this, task));
    }

    public ContinuationCompletion(@NonNull Executor executor,
                                  @NonNull TaskContinuation<TResult, TContinuationResult> continuation,
                                  @NonNull TaskImpl<TContinuationResult> taskSource) {
        this.executor = executor;
        this.continuation = continuation;
        this.taskSource = taskSource;
    }

    @Override
    public final void cancel() {
        // Cancellation is not supported for this entry; any caller of cancel gets
        // UnsupportedOperationException.
        throw new UnsupportedOperationException();
    }

    public static TaskContinuation getContinuation(ContinuationCompletion instance) {
        return instance.continuation;
    }

    public static TaskImpl getTaskSource(ContinuationCompletion instance) {
        return instance.taskSource;
    }
}
