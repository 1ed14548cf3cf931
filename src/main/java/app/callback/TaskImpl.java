/*
 * A settable task: a setter records a result, a failure or cancellation under lock, then drains
 * the listener queue. Every add and continue method enqueues its entry and then calls
 * notifyIfDone, so entries added after completion are still drained. Continuation methods return a
 * new TaskImpl that the enqueued entry settles. Among these setters only the first completing call
 * takes effect: the set methods throw on a second attempt, the try methods return false.
 */
package app.callback;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

import javax.annotation.concurrent.GuardedBy;

import common.internal.Preconditions2;

/**
 * {@link com.google.android.gms.tasks.Task} whose outcome is set through its
 * setters; queued listeners are notified once it completes.
 */
public final class TaskImpl<TResult> extends Task<TResult> {
    /** Lock for internal state. */
    public final Object lock = new Object();
    /**
     * Failure stored by setException or trySetException; non-null marks a failed task, and it
     * stays null on success or cancellation.
     */
    @GuardedBy("mLock")
    public Exception exception;

    /**
     * May legitimately be null after setResult(null), so a null value alone doesn't mean the task
     * is unfinished.
     */
    @Nullable
    @GuardedBy("mLock")
    public TResult result;

    /**
     * Set once by whichever completing method runs first; the setters check it under lock to
     * refuse a second completion.
     */
    @GuardedBy("mLock")
    public boolean completed;

    /**
     * Volatile so isCanceled can read it without the lock; it is still written inside the lock
     * together with completed.
     */
    public volatile boolean canceled;
    /**
     * Pending listeners and continuation entries; drained when completion happens and again
     * whenever an entry is added to an already-completed task.
     */
    public final TaskListenerQueue<TResult> listeners = new TaskListenerQueue<>();

    public TaskImpl() {
    }

    @Override
    @NonNull
    public final Task<TResult> addOnFailureListener(@NonNull FailureListener listener) {
        // Overloads without an executor dispatch on the main-thread executor.
        return this.addOnFailureListener(app.callback.TaskExecutors.mainThreadExecutor, listener);
    }

    @Override
    @NonNull
    public final Task<TResult> addOnCanceledListener(@NonNull Activity activity, @NonNull CancelListener listener) {
        CancelListenerTask<TResult> cancelListenerTask = new CancelListenerTask<>(app.callback.TaskExecutors.mainThreadExecutor, listener);
        listeners.enqueue(cancelListenerTask);
        // Besides the queue, the entry is also handed to the TaskStopCallback instance for this
        // activity.
        TaskStopCallback.getInstance(activity).addListener(cancelListenerTask);
        // Enqueue comes before this check: once the task is complete no setter drains again, so
        // for a finished task this call is what delivers the new entry.
        notifyIfDone();

        return this;
    }

    @Override
    @NonNull
    public final Task<TResult> addOnCanceledListener(@NonNull Executor executor,
                                                     @NonNull CancelListener listener) {
        this.listeners.enqueue(new CancelListenerTask<>(executor, listener));
        notifyIfDone();
        return this;
    }

    @Override
    @NonNull
    public final Task<TResult> addOnCanceledListener(@NonNull CancelListener listener) {
        return this.addOnCanceledListener(app.callback.TaskExecutors.mainThreadExecutor, listener);
    }

    @Override
    @NonNull
    public final Task<TResult> addOnCompleteListener(@NonNull Activity activity,
                                            @NonNull CompleteListener<TResult> listener) {
        CompleteListenerTask<TResult> task = new CompleteListenerTask<>(TaskExecutors.mainThreadExecutor, listener);
        listeners.enqueue(task);
        TaskStopCallback.getInstance(activity).addListener(task);
        notifyIfDone();
        return this;

    }

    @Override
    @NonNull
    public final Task<TResult> addOnCompleteListener(@NonNull CompleteListener<TResult> listener) {
        Executor executor = TaskExecutors.mainThreadExecutor;
        CompleteListenerTask<TResult> task = new CompleteListenerTask<>(executor,listener);
        listeners.enqueue(task);
        notifyIfDone();
        return this;
    }

    @Override
    @NonNull
    public final Task<TResult> addOnCompleteListener(@NonNull Executor executor,
                                            @NonNull CompleteListener<TResult> listener) {
        CompleteListenerTask<TResult> task = new CompleteListenerTask<>(executor, listener);
        listeners.enqueue(task);
        notifyIfDone();
        return this;
    }

    @Override
    @NonNull
    public final Task<TResult> addOnFailureListener(@NonNull Activity activity,
                                            @NonNull FailureListener listener) {
        FailureListenerTask<TResult> failureListenerTask = new FailureListenerTask<>(TaskExecutors.mainThreadExecutor, listener);
        listeners.enqueue(failureListenerTask);
        TaskStopCallback.getInstance(activity).addListener(failureListenerTask);
        notifyIfDone();
        return this;
    }

    @Override
    @NonNull
    public final Task<TResult> addOnFailureListener(@NonNull Executor executor,
                                            @NonNull FailureListener listener) {
        FailureListenerTask<TResult> failureListenerTask = new FailureListenerTask<>(executor, listener);
        listeners.enqueue(failureListenerTask);
        notifyIfDone();
        return this;
    }

    @Override
    @NonNull
    public final Task<TResult> addOnSuccessListener(@NonNull Activity activity, @NonNull SuccessListener<? super TResult> listener) {
        SuccessListenerTask<TResult> successListenerTask = new SuccessListenerTask<>(app.callback.TaskExecutors.mainThreadExecutor, listener);
        listeners.enqueue(successListenerTask);
        TaskStopCallback.getInstance(activity).addListener(successListenerTask);
        notifyIfDone();
        return this;
    }


    @Override
    @NonNull
    public final Task<TResult> addOnSuccessListener(@NonNull Executor executor,
                                                      @NonNull SuccessListener<? super TResult> listener) {
        SuccessListenerTask<TResult> successListenerTask = new SuccessListenerTask<>(executor, listener);
        listeners.enqueue(successListenerTask);
        notifyIfDone();
        return this;
    }

    @Override
    @NonNull
    public final Task<TResult> addOnSuccessListener(@NonNull SuccessListener<? super TResult> listener) {
        return this.addOnSuccessListener(TaskExecutors.mainThreadExecutor, listener);
    }

    @NonNull
    @Override
    public final <TContinuationResult> Task<TContinuationResult> continueWith(@NonNull TaskContinuation<TResult, TContinuationResult> continuation) {
        return continueWith(TaskExecutors.mainThreadExecutor, continuation);
    }

    @NonNull
    @Override
    public final <TContinuationResult> Task<TContinuationResult> continueWith(@NonNull Executor executor, @NonNull TaskContinuation<TResult, TContinuationResult> continuation) {
        // The new task starts incomplete; the enqueued ContinuationCompletion settles it after
        // this task completes, running the continuation on the given executor.
        TaskImpl<TContinuationResult> source = new TaskImpl<>();
        listeners.enqueue(new ContinuationCompletion<TResult, TContinuationResult>(executor, continuation,source));
        this.notifyIfDone();
        return source;
    }

    @NonNull
    @Override
    public final <TContinuationResult> Task<TContinuationResult> continueWithTask(@NonNull Executor executor, @NonNull TaskContinuation<TResult, Task<TContinuationResult>> continuation) {
        TaskImpl<TContinuationResult> source = new TaskImpl<>();
        // VideoListResponse receives the same executor, continuation and result task as the entry
        // built in continueWith.
        listeners.enqueue(new VideoListResponse<>(executor,continuation,source));
        this.notifyIfDone();
        return source;
    }

    @NonNull
    @Override
    public final <TContinuationResult> Task<TContinuationResult> continueWithTask(@NonNull TaskContinuation<TResult, Task<TContinuationResult>> continuation) {
        return continueWithTask(TaskExecutors.mainThreadExecutor, continuation);
    }
    @Override
    public final TResult getResult() {
        Object lock = this.lock;
        synchronized (lock) {
            // Checks run in a fixed order: an unfinished task fails the state check, then
            // cancellation throws CancellationException, then a stored failure is thrown wrapped
            // in WrappedTaskException, which ContinuationRunnable2 unwraps again.
            checkComplete();
            throwIfCanceled();
            if (exception != null) {
                throw new WrappedTaskException(exception);
            }

            return result;
        }
    }

    @Override
    @Nullable
    public final Exception getException() {
        Object lock = this.lock;
        synchronized (lock) {
            return exception;
        }
    }



    @Override
    public final <X extends Throwable> TResult getResult(@NonNull Class<X> errorType) throws X {
        Object lock = this.lock;
        synchronized (lock) {
            checkComplete();
            throwIfCanceled();

            // isInstance is false for a null exception, so a successful task skips both branches.
            // Example: with errorType IOException a stored IOException is thrown as is, while a
            // stored IllegalStateException comes out wrapped.
            if (errorType.isInstance(exception)) {
                throw errorType.cast(exception);
            } else if (exception != null) {
                throw new WrappedTaskException(exception);
            }

            return result;
        }
    }
    @NonNull
    @Override
    public final <TContinuationResult> Task<TContinuationResult> onSuccessTask(@NonNull SuccessContinuation<TResult, TContinuationResult> continuation) {
        Executor executor = TaskExecutors.mainThreadExecutor;
        TaskImpl<TContinuationResult> source = new TaskImpl<>();
        // MovieItem gets the main-thread executor, the continuation and the new result task.
        listeners.enqueue(new app.callback.MovieItem<TResult,TContinuationResult>(executor,continuation,source));
        notifyIfDone();
        return source;
    }

    @Override
    public final boolean isComplete() {
        Object lock = this.lock;
        synchronized (lock) {
            return completed;
        }
    }

    @Override
    public final boolean isCanceled() {
        // Lock-free read of the volatile flag; trySetCanceled sets it together with completed, so
        // a canceled task reads as complete as well.
        return canceled;
    }

    @Override
    public final boolean isSuccessful() {
        Object lock = this.lock;
        synchronized (lock) {
            // A task completed by setResult(null) still counts as successful, since only canceled
            // and exception decide failure.
            return completed && !canceled && exception == null;
        }
    }
    @NonNull
    @Override
    public final <TContinuationResult> Task<TContinuationResult> onSuccessTask(Executor executor, SuccessContinuation<TResult, TContinuationResult> continuation) {
        TaskImpl<TContinuationResult> source = new TaskImpl<>();
        listeners.enqueue(new app.callback.MovieItem<TResult,TContinuationResult>(executor,continuation,source));
        notifyIfDone();
        return source;
    }



    public final void setResult(@Nullable TResult result) {
        Object lock = this.lock;
        synchronized (lock) {
            // A second completion attempt throws from throwIfComplete before any field changes, so
            // the first outcome is not overwritten.
            throwIfComplete();
            completed = true;
            this.result = result;
        }
        // Listeners are drained after the lock is released, so their dispatch doesn't run while
        // this task's lock is held.
        listeners.drain(this);
    }

    public final void setException(@NonNull Exception exception) {
        // Null is rejected before completion, since a completed task with a null exception would
        // read as successful with a null result.
        Preconditions2.checkNotNull(exception, "Exception must not be null");
        Object lock = this.lock;
        synchronized (lock) {
            throwIfComplete();
            completed = true;
            this.exception = exception;
        }
        listeners.drain(this);
    }

    /**
     * Returns false instead of throwing when already complete; forCanceled and
     * ContinuationRunnable2 use it to propagate cancellation.
     */
    public final boolean trySetCanceled() {
        Object lock = this.lock;
        synchronized (lock) {
            if (completed) {
                return false;
            }
            completed = true;
            canceled = true;
        }
        listeners.drain(this);
        return true;
    }

    /**
     * Like setResult, but reports an already-completed task with false instead of throwing.
     */
    public final boolean trySetResult(@Nullable TResult result) {
        Object lock = this.lock;
        synchronized (lock) {
            if (completed) {
                return false;
            }
            completed = true;
            this.result = result;
        }
        listeners.drain(this);
        return true;
    }

    public final boolean trySetException(@NonNull Exception exception) {
        Preconditions2.checkNotNull(exception, "Exception must not be null");
        Object lock = this.lock;
        synchronized (lock) {
            if (completed) {
                return false;
            }
            completed = true;
            this.exception = exception;
        }
        listeners.drain(this);
        return true;
    }

    /** Throws if not complete. */
    @GuardedBy("mLock")
    public final void checkComplete() {
        // Preconditions2.checkState fails while completed is false, so reading before completion
        // is rejected rather than returning null.
        Preconditions2.checkState(completed, "Task is not yet complete");
    }

    /** Throws if canceled. */
    @GuardedBy("mLock")
    public final void throwIfCanceled() {
        if (canceled) {
            throw new CancellationException("Task is already canceled.");
        }
    }

    /** Throws if complete. */
    @GuardedBy("mLock")
    public final void throwIfComplete() {
        if (completed) {
            // CompletionErrors.of builds the exception thrown for a second completion of this
            // task.
            throw CompletionErrors.of(this);
        }
    }

    /** Notifies listeners if complete. */
    public final void notifyIfDone() {
        Object lock = this.lock;
        synchronized (lock) {
            // Only the flag check needs the lock; an incomplete task's queue is left alone because
            // the completing setter will drain it.
            if (!completed) {
                return;
            }
        }
        listeners.drain(this);
    }
}
