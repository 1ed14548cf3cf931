/*
 * Forwards a failed task's exception to a FailureListener on a chosen executor by posting a
 * FailureRunnable, unless cancel has cleared the listener. The lock is shared with that runnable,
 * so cancel also takes effect for a post that is already queued.
 */
package app.callback;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

import javax.annotation.Nullable;
import javax.annotation.concurrent.GuardedBy;

/**
 * Runs FailureListener.
 */
public final class FailureListenerTask<TResult> implements TaskListener<TResult>
{
    public final Executor executor;
    public final Object lock = new Object();
    @GuardedBy("mLock")
    @Nullable
    public FailureListener listener;

    public FailureListenerTask(@NonNull Executor executor, @NonNull FailureListener listener)
    {
        this.executor = executor;
        this.listener = listener;
    }

    /** Returns the listener of the given task. */
    public static FailureListener getListener(FailureListenerTask task)
    {
        return task.listener;
    }

    /** Returns the lock of the given task. */
    public static Object getLock(FailureListenerTask task)
    {
        return task.lock;
    }

    @Override
    public final void onComplete(@NonNull Task<TResult> task)
    {
        // A canceled task does not count as a failure here: a FailureRunnable is posted only when
        // the task is neither successful nor canceled.
        if (task.isSuccessful() || task.isCanceled())
            return;

        synchronized (lock)
        {
            if (listener == null)
                return;
        }

        executor.execute(new FailureRunnable(this, task));
    }

    @Override
    public final void cancel()
    {
        synchronized (lock)
        {
            listener = null;
        }
    }
}
