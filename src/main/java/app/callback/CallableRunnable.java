/*
 * Calls the stored Callable and completes the TaskImpl with its outcome: a returned value goes to
 * setResult and a thrown Exception goes to setException.
 */
package app.callback;

import java.util.concurrent.Callable;

/**
 * Runs a callable and completes the task with its outcome.
 */
public final class CallableRunnable implements Runnable
{
    public final TaskImpl source;
    public final Callable callable;

    public CallableRunnable(TaskImpl source, Callable callable)
    {
        this.source = source;
        this.callable = callable;
    }

    @Override
    public final void run()
    {
        try
        {
            this.source.setResult(this.callable.call());
        }
        catch (Exception e)
        {
            this.source.setException(e);
        }
        catch (Throwable t)
        {
            // Wrapping lets a Throwable that is not an Exception, such as an Error, reach the task
            // instead of escaping run.
            this.source.setException(new RuntimeException(t));
        }

    }
}
