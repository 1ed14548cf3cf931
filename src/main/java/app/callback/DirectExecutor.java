package app.callback;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

/**
 * Executor that invokes on the current thread.
 */
public final class DirectExecutor implements Executor
{
    public DirectExecutor()
    {
    }

    /** The int parameter is ignored. */
    public DirectExecutor(int i)
    {
    }

    @Override
    public final void execute(@NonNull Runnable command)
    {
        // Runs synchronously on the caller's thread. Any exception from the command propagates to
        // the caller.
        command.run();
    }
}
