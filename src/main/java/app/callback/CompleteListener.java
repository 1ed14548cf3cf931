package app.callback;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;

/** Base listener for completed tasks. */
public interface CompleteListener<TResult>
{
    /** Called when the [Task] completes. */
    void onComplete(@NonNull Task<TResult> task);
}
