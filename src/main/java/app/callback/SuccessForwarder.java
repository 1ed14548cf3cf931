/*
 * Turns a success notification into a no-argument TaskCallback call; the delivered value is only
 * cast to Void and dropped.
 */
package app.callback;

public final class SuccessForwarder implements SuccessListener {
    public final TaskCallback listener;

    @Override
    public final void onSuccess(Object t) {
        t = (Void) t;
        listener.invoke();
    }

    public SuccessForwarder(TimeoutToken token, TaskCallback listener) {
        this.listener = listener;
    }
}
