/*
 * Fails a Google Play services TaskCompletionSource with a TimeoutException when run.
 * trySetException leaves a source that has already completed unchanged.
 */
package app.callback;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.TimeoutException;

public final class TimeoutRunnable implements Runnable
{
    public final TaskCompletionSource<?> source;

    public TimeoutRunnable(TaskCompletionSource<?> source)
    {
        this.source = source;
    }

    @Override
    public final void run()
    {
        source.trySetException(new TimeoutException());
    }
}
