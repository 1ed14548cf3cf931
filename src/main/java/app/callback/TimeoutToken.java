/*
 * Token backed by its own TaskImpl<Void>: cancel completes that task, which marks the token
 * complete and runs callbacks added through addCallback, forwarded by SuccessForwarder on the
 * main-thread executor.
 */
package app.callback;

import androidx.annotation.NonNull;

/**
 * A class for timeout token
 */

public final class TimeoutToken extends ChainableAction {
    public final TaskImpl<Void> task = new TaskImpl<>();

    public TimeoutToken() {
        super(0);
    }

    @Override
    public final boolean isComplete(){
        return task.isComplete();
    }

    @Override
    public final ChainableAction addCallback(@NonNull TaskCallback callback) {
        TaskImpl<Void> source = task;
        SuccessForwarder listener = new SuccessForwarder(this, callback);
        source.addOnSuccessListener(TaskExecutors.mainThreadExecutor,listener);
        return this;
    }

    public final void cancel(){
        // trySetResult lets repeated cancel calls return quietly instead of throwing.
        task.trySetResult(null);
    }


}
