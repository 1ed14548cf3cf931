// Stands in for LitePal's crud.async executors (org.litepal, not served): runs one database task off the main thread, in order with the others, and hands its result to the listener on the main thread.
package org.litepal.crud.async;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The task runs whether or not a listener is set; tasks run one after another in the order they
 * were started, so a delete started before a save ends before it.
 */
public abstract class AsyncExecutor<R, L> {
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "litepal-async");
        t.setDaemon(true);
        return t;
    });
    private static Handler main;

    private L listener;
    private boolean done;
    private R result;

    protected AsyncExecutor(final Callable<R> task) {
        WORKER.execute(new Runnable() {
            @Override
            public void run() {
                R value = null;
                try {
                    value = task.call();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                finish(value);
            }
        });
    }

    private synchronized void finish(R value) {
        result = value;
        done = true;
        deliver();
    }

    protected synchronized void setListener(L listener) {
        this.listener = listener;
        deliver();
    }

    private void deliver() {
        if (!done || listener == null) {
            return;
        }
        final L l = listener;
        final R r = result;
        listener = null;
        synchronized (AsyncExecutor.class) {
            if (main == null) {
                main = new Handler(Looper.getMainLooper());
            }
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                onFinish(l, r);
            }
        });
    }

    protected abstract void onFinish(L listener, R result);
}
