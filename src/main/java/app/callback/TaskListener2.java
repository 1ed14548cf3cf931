package app.callback;

/** Helper for tasks that subscribe to multiple listeners. */
public interface TaskListener2<T> extends SuccessListener<T>, FailureListener, CancelListener {

}
