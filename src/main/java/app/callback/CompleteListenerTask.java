/*
 * Forwards every completion, whatever its outcome, to a CompleteListener on a chosen executor by
 * posting a CompleteRunnable, unless cancel has already cleared the listener. The lock guards the
 * listener across cancel, this check and the runnable's own recheck.
 */
package app.callback;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

import javax.annotation.Nullable;
import javax.annotation.concurrent.GuardedBy;

/**
 * Runs CompleteListener.
 */
public final class CompleteListenerTask<TResult> implements TaskListener<TResult>
{
    public final Executor executor;
    public final Object lock = new Object();
    @GuardedBy("mLock")
    @Nullable
    public CompleteListener<TResult> listener;

    public CompleteListenerTask(@NonNull Executor executor, @NonNull CompleteListener<TResult> listener)
    {
        this.executor = executor;
        this.listener = listener;
    }

    /** Returns the listener of the given task. */
    public static CompleteListener getListener(CompleteListenerTask task)
    {
        return task.listener;
    }

    /** Returns the lock of the given task. */
    public static Object getLock(CompleteListenerTask task)
    {
        return task.lock;
    }

    @Override
    public final void onComplete(@NonNull Task<TResult> task)
    {
        // No state filter applies here: successful, failed and canceled tasks all pass, and only a
        // null listener stops the post.
        synchronized (lock)
        {
            if (listener == null)
                return;
        }

        executor.execute(new CompleteRunnable(this, task));
    }

    @Override
    public final void cancel()
    {
        synchronized (lock)
        {
            // Runnables posted before this point are not removed; they find null under the lock
            // and return without calling anything.
            listener = null;
        }
    }
}
