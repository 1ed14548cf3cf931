/*
 * Shared callback executors: one posts commands to the main thread, and the other runs them inline
 * on the calling thread.
 */
package app.callback;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

/**
 * Executors used for task callbacks.
 */
public final class TaskExecutors
{
    @NonNull
    public static final Executor mainThreadExecutor = new MainThreadExecutor();
    public static final Executor directExecutor = new DirectExecutor(0);
}
