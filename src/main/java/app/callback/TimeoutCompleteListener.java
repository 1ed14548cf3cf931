/*
 * When the watched task completes, clears every pending callback and message on the handler, then
 * forwards the outcome. If OooOo0O() is true, the value of OooOOo goes to trySetResult. Otherwise,
 * if OooOo00() is true, the token is cancelled. In any other case the exception from OooOOo0 goes
 * to trySetException.
 */
package app.callback;

import com.google.android.gms.tasks.Task;

import handler.TaskHandler;

/**
 * Clears pending handler callbacks and forwards a task's outcome to a completion source.
 */
public final class TimeoutCompleteListener implements CompleteListener
{
    public final TaskHandler handler;
    public final TaskCompletionSource source;
    public final TimeoutToken timeoutHolder;

    public TimeoutCompleteListener(TaskHandler handler, TaskCompletionSource source, TimeoutToken timeoutHolder)
    {
        this.handler = handler;
        this.source = source;
        this.timeoutHolder = timeoutHolder;
    }

    @Override
    public final void onComplete(Task task)
    {
        // drop the pending timeout
        handler.removeCallbacksAndMessages(null);

        // The try variants report through their return value whether this attempt completed the
        // source.
        if (task.OooOo0O())
            source.trySetResult(task.OooOOo());
        else if (task.OooOo00())
            timeoutHolder.cancel();
        else
        {
            Exception e = task.OooOOo0();
            source.trySetException(e);
        }
    }
}
