// Stands in for LitePal's crud.async.FindMultiExecutor (org.litepal, not served): the running async find.
package org.litepal.crud.async;

import org.litepal.crud.callback.FindMultiCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class FindMultiExecutor<T> extends AsyncExecutor<List<T>, FindMultiCallback<T>> {
    public FindMultiExecutor(Callable<List<T>> task) {
        super(task);
    }

    public void listen(FindMultiCallback<T> callback) {
        setListener(callback);
    }

    @Override
    protected void onFinish(FindMultiCallback<T> callback, List<T> rows) {
        callback.onFinish(rows == null ? new ArrayList<T>() : rows);
    }
}
