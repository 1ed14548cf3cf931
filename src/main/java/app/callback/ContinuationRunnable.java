/*
 * Applies the owner's continuation to the value returned by task.OooOOo and sends the outcome to
 * the owner. A WrappedTaskException is unwrapped to its cause when that cause is an Exception, a
 * CancellationException goes to onCanceled, and any other exception goes to onFailure. A non-null
 * returned task is passed, with the direct executor and the owner, to OooOO0O, OooO0oo and OooO0O0
 * in that order.
 */
package app.callback;

import com.google.android.gms.tasks.Task;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

/**
 * Runs a success continuation and forwards the resulting task to its owner.
 */
public final class ContinuationRunnable implements Runnable
{
    public final MovieItem owner;
    public final Task task;

    public ContinuationRunnable(MovieItem owner, Task task)
    {
        this.owner = owner;
        this.task = task;
    }

    @Override
    public final void run()
    {
        Task next;
        try
        {
            next = this.owner.continuation.then(this.task.OooOOo());
        }
        catch (WrappedTaskException wrappedExc)
        {
            if (wrappedExc.getCause() instanceof Exception)
            {
                Throwable cause = wrappedExc.getCause();
                this.owner.onFailure((Exception) cause);
            }
            else
            {
                // The cause is not an Exception here (for example an Error), so the wrapper itself
                // is reported.
                this.owner.onFailure(wrappedExc);
            }

            return;
        }
        catch (CancellationException canceled)
        {
            this.owner.onCanceled();
            return;
        }
        catch (Exception e)
        {
            this.owner.onFailure(e);
            return;
        }

        // A null result from the continuation becomes a failure, so the owner still receives an
        // outcome.
        if (next == null)
        {
            this.owner.onFailure(new NullPointerException("Continuation returned null"));
        }
        else
        {
            Executor executors = TaskExecutors.directExecutor;
            next.OooOO0O(executors, this.owner);
            next.OooO0oo(executors, this.owner);
            next.OooO0O0(executors, this.owner);
        }
    }
}
