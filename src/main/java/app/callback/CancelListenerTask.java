/*
 * Forwards task cancellation to a CancelListener on a chosen executor. onComplete ignores tasks
 * that are not canceled. While the listener is still set, onComplete posts a CancelRunnable, which
 * reads the listener again under the same lock before calling it. cancel clears the listener, and
 * later completions then deliver nothing.
 */
package app.callback;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

import javax.annotation.Nullable;
import javax.annotation.concurrent.GuardedBy;

/**
 * Runs CancelListener.
 */
public final class CancelListenerTask<TResult> implements TaskListener<TResult>
{
    public final Executor executor;
    public final Object lock = new Object();
    @GuardedBy("mLock")
    @Nullable
    public CancelListener listener;

    public CancelListenerTask(@NonNull Executor executor, @NonNull CancelListener listener)
    {
        this.executor = executor;
        this.listener = listener;
    }

    /** Returns the listener of the given task. */
    public static CancelListener getListener(CancelListenerTask task)
    {
        return task.listener;
    }

    /** Returns the lock of the given task. */
    public static Object getLock(CancelListenerTask task)
    {
        return task.lock;
    }

    @Override
    public final void onComplete(@NonNull Task<TResult> task)
    {
        if (!task.isCanceled())
            return;

        synchronized (lock)
        {
            if (listener == null)
                return;
        }

        // The check above only avoids a needless post. cancel can still run before the runnable
        // executes, which is why CancelRunnable checks again.
        executor.execute(new CancelRunnable(this));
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
