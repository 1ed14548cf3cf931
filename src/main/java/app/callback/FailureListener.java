package app.callback;

import androidx.annotation.NonNull;

/** Base listener for failed tasks. */
public interface FailureListener
{
    /**
     * Called when the [Task] fails.
     *
     * The listener is called with the [Exception] used to unsuccessfully complete the [Task].
     */
    void onFailure(@NonNull Exception exception);
}
