/*
 * Forwards a successful task to a SuccessListener on a chosen executor by posting a
 * SuccessRunnable, unless cancel has cleared the listener. cancel and the runnable use the same
 * lock, so clearing wins over any post that is still queued.
 */
package app.callback;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

import javax.annotation.Nullable;
import javax.annotation.concurrent.GuardedBy;

/**
 * Runs SuccessListener.
 */
public final class SuccessListenerTask<TResult> implements TaskListener<TResult>
{
    public final Executor executor;
    public final Object lock = new Object();
    @GuardedBy("mLock")
    @Nullable
    public SuccessListener<? super TResult> listener;

    /**
     * The listener accepts any supertype of TResult, so a listener written for a wider type can
     * consume this task's result.
     */
    public SuccessListenerTask(@NonNull Executor executor, @NonNull SuccessListener<? super TResult> listener)
    {
        this.executor = executor;
        this.listener = listener;
    }

    /** Returns the listener of the given task. */
    public static SuccessListener getListener(SuccessListenerTask task)
    {
        return task.listener;
    }

    /** Returns the lock of the given task. */
    public static Object getLock(SuccessListenerTask task)
    {
        return task.lock;
    }

    @Override
    public final void onComplete(@NonNull Task<TResult> task)
    {
        // Failed and canceled tasks are dropped, since only a successful task has a result to pass
        // to onSuccess.
        if (!task.isSuccessful())
            return;

        synchronized (lock)
        {
            if (listener == null)
                return;
        }

        executor.execute(new SuccessRunnable(this, task));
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
