/*
 * Runs a continuation for a completed task and copies the outcome into the owner's taskSource:
 * cancellation stays cancellation, a thrown exception becomes the failure, and a returned value
 * becomes the result.
 */
package app.callback;

import com.google.android.gms.tasks.Task;

public final class ContinuationRunnable2<TResult,TContinuationResult> implements Runnable {

    public final Task task;
    public final ContinuationCompletion<TResult,TContinuationResult> owner;


    @Override
    public final void run() {
        if(this.task.isCanceled()){
            owner.taskSource.trySetCanceled();
        }
        else{
            TContinuationResult result;
            try{
                result = owner.continuation.then(task);
            }
            catch (WrappedTaskException wrapped) {
                // TaskImpl.getResult wraps a stored failure in WrappedTaskException, so a
                // continuation that reads a failed task's result throws that wrapper; unwrapping
                // here makes the derived task fail with the original exception, and the wrapper
                // itself is kept only when its cause isn't an Exception.
                if(wrapped.getCause() instanceof Exception){
                    Throwable cause = wrapped.getCause();
                    Exception exception = cause instanceof Exception ? (Exception) cause : null;
                    this.owner.taskSource.setException(exception);
                    return;
                }

                this.owner.taskSource.setException(wrapped);
                return;
            }
            catch (Exception e) {
                this.owner.taskSource.setException(e);
                return;
            }
            this.owner.taskSource.setResult(result);
        }
    }

    public ContinuationRunnable2(ContinuationCompletion<TResult, TContinuationResult> owner, Task task) {
        this.owner = owner;
        this.task = task;
    }
}
