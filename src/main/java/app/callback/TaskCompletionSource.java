package app.callback;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;

/**
 * Source object for a [Task].
 */
public class TaskCompletionSource<TResult>
{
    /** The backing task that this source completes. */
    public final TaskImpl<TResult> taskImpl;
    /**
     * Creates source object for an async [Task] operation.
     */
    public TaskCompletionSource()
    {
        this.taskImpl = new TaskImpl<>();
    }

    /**
     * Ties the task to an action. When the action completes, SourceCompletionCallback tries to
     * cancel this source's task.
     */
    public TaskCompletionSource(@NonNull ChainableAction action)
    {
        // this() must run first so taskImpl is assigned before the callback that reads it is
        // registered.
        this();
        action.addCallback(new SourceCompletionCallback(this));
    }

    /** Returns the backing task of the given source. */
    public static TaskImpl getTaskImpl(TaskCompletionSource source)
    {
        // Same object as the public taskImpl field, reachable without the generic type.
        return source.taskImpl;
    }

    /**
     * The related Task object.
     *
     * Completing the source object will complete the Task.
     */
    @NonNull
    public Task<TResult> getTask()
    {
        return taskImpl;
    }

    /**
     * Sets the exception value, rethrowing it from the related Task.
     */
    public void setException(@NonNull Exception exception)
    {
        // The plain setters return nothing. The try- forms below report through their boolean
        // whether the attempt succeeded.
        taskImpl.setException(exception);
    }

    /**
     * Sets the success value, returning it from the related Task.
     */
    public void setResult(@Nullable TResult result)
    {
        taskImpl.setResult(result);
    }

    /**
     * Attempts completion of the exception value, rethrowing it from the related Task if successful.
     * @return true if attempt is successful, false otherwise
     */
    public boolean trySetException(@NonNull Exception exception)
    {
        return taskImpl.trySetException(exception);
    }

    /**
     * Attempts completion of the success value, returning it from the related Task if successful.
     */
    public boolean trySetResult(@Nullable TResult result)
    {
        return taskImpl.trySetResult(result);
    }
}
