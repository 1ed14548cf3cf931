/*
 * Passes task.getResult() to the owner's SuccessListener under the owner's lock.
 * SuccessListenerTask posts this runnable only for successful tasks, so a result is available
 * there.
 */
package app.callback;

import com.google.android.gms.tasks.Task;

/**
 * Delivers a task's result to the success listener.
 */
public final class SuccessRunnable implements Runnable
{
    public final SuccessListenerTask<?> owner;
    public final Task task;

    public SuccessRunnable(SuccessListenerTask<?> owner, Task task)
    {
        this.owner = owner;
        this.task = task;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void run()
    {
        synchronized (owner.lock)
        {
            SuccessListener listener = owner.listener;
            if (listener != null)
                listener.onSuccess(task.getResult());
        }
    }
}
