package app.callback;

import androidx.annotation.NonNull;

/**
 * Runtime exception to wrap thrown exception from task continuation.
 */
public class WrappedTaskException extends RuntimeException
{
    /**
     * ContinuationRunnable unwraps this and reports the cause when it is an Exception.
     */
    public WrappedTaskException(@NonNull Throwable cause)
    {
        super(cause);
    }
}
