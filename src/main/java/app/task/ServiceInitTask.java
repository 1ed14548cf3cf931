/*
 * Runnable that initializes the service for a context and then completes a TaskCompletionSource.
 * It sets a null result on success, or the caught exception on failure, so a failure reaches the
 * task instead of escaping run().
 */
package app.task;

import android.content.Context;

import app.callback.TaskCompletionSource;

public final class ServiceInitTask implements Runnable {
    public final Context context;
    public final TaskCompletionSource callback;

    public ServiceInitTask(Context context, TaskCompletionSource callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public final void run() {
        Context context = this.context;
        TaskCompletionSource callback = this.callback;
        String str = ServiceUtil.TAG;
        try {
            ServiceUtil.initService(context);
            callback.setResult(null);
        } catch (Exception e) {
            callback.setException(e);
        }
    }
}
