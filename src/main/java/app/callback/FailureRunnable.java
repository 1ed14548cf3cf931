/*
 * Delivers task.getException() to the owner's FailureListener under the owner's lock. The
 * exception passes through Preconditions2.checkNotNull because onFailure declares a non-null
 * parameter.
 */
package app.callback;

import com.google.android.gms.tasks.Task;

import common.internal.Preconditions2;

/**
 * Delivers a task's exception to the failure listener.
 */
public final class FailureRunnable implements Runnable
{
    public final FailureListenerTask<?> owner;
    public final Task task;

    public FailureRunnable(FailureListenerTask<?> owner, Task task)
    {
        this.owner = owner;
        this.task = task;
    }

    @Override
    public final void run()
    {
        synchronized (owner.lock)
        {
            FailureListener listener = owner.listener;
            if (listener != null)
                listener.onFailure(Preconditions2.checkNotNull(task.getException()));
        }
    }
}
