/*
 * Calls onCanceled on the owner's listener. The listener is read and called under the owner's
 * lock, so once cancel has cleared it, the callback is skipped.
 */
package app.callback;

/**
 * Notifies the cancel listener.
 */
public final class CancelRunnable implements Runnable
{
    public final CancelListenerTask<?> owner;

    public CancelRunnable(CancelListenerTask<?> owner)
    {
        this.owner = owner;
    }

    @Override
    public final void run()
    {
        synchronized (owner.lock)
        {
            CancelListener listener = owner.listener;
            if (listener != null)
                listener.onCanceled();
        }
    }
}
