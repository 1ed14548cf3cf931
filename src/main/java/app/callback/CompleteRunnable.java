/*
 * Passes the task to the owner's CompleteListener on the executor's thread. It holds the owner's
 * lock throughout, so cancel waits until the callback returns and a listener that was already
 * cleared is skipped.
 */
package app.callback;

import com.google.android.gms.tasks.Task;

/**
 * Delivers a completed task to the complete listener.
 */
public final class CompleteRunnable implements Runnable
{
    public final CompleteListenerTask<?> owner;
    public final Task task;

    public CompleteRunnable(CompleteListenerTask<?> owner, Task task)
    {
        this.owner = owner;
        this.task = task;
    }

    @Override
    public final void run()
    {
        synchronized (owner.lock)
        {
            CompleteListener<?> listener = owner.listener;
            if (listener != null)
                listener.onComplete(task);
        }
    }
}
