package app.callback;

import androidx.annotation.NonNull;

/**
 * Holds a token that can be cancelled.
 */
@SuppressWarnings("WeakerAccess")
public class TaskHolder
{
    /** The held token */
    public final @NonNull TimeoutToken state = new TimeoutToken();

    /**
     * Cancel the held token.
     */
    public void reset()
    {
        state.cancel();
    }

    /**
     * Get the held token.
     */
    public @NonNull ChainableAction getState()
    {
        // Returns the same token each time. reset() cancels that very token, not a fresh one.
        return state;
    }

}
