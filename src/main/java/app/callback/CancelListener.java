package app.callback;

/** Base listener for canceled tasks. */
public interface CancelListener
{
    /** Called when the [Task] is canceled. */
    void onCanceled();
}
