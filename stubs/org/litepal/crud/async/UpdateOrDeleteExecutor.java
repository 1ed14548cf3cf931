// Stands in for LitePal's crud.async.UpdateOrDeleteExecutor (org.litepal, not served): the running async delete.
package org.litepal.crud.async;

import org.litepal.crud.callback.UpdateOrDeleteCallback;

import java.util.concurrent.Callable;

public class UpdateOrDeleteExecutor extends AsyncExecutor<Integer, UpdateOrDeleteCallback> {
    public UpdateOrDeleteExecutor(Callable<Integer> task) {
        super(task);
    }

    public void listen(UpdateOrDeleteCallback callback) {
        setListener(callback);
    }

    @Override
    protected void onFinish(UpdateOrDeleteCallback callback, Integer rows) {
        callback.onFinish(rows == null ? 0 : rows);
    }
}
