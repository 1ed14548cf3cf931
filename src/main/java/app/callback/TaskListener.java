package app.callback;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;

/**
 * Listener notified when a task completes.
 */
public interface TaskListener<TResult>
{
    /**
     * Clears the listener. After that, onComplete delivers nothing in any implementation.
     */
    void cancel();
    void onComplete(@NonNull Task<TResult> task);
}
