// Stands in for LitePal's crud.async.SaveExecutor (org.litepal, not served): the running async save.
package org.litepal.crud.async;

import org.litepal.crud.callback.SaveCallback;

import java.util.concurrent.Callable;

public class SaveExecutor extends AsyncExecutor<Boolean, SaveCallback> {
    public SaveExecutor(Callable<Boolean> task) {
        super(task);
    }

    public void listen(SaveCallback callback) {
        setListener(callback);
    }

    @Override
    protected void onFinish(SaveCallback callback, Boolean success) {
        callback.onFinish(success != null && success);
    }
}
