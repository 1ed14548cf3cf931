/*
 * Sends work to the Android main thread by comparing the current thread with the main Looper's
 * thread.
 */
package app.util2;

import android.os.Handler;
import android.os.Looper;

/**
 * 线程工具类：在 UI 线程执行任务
 *
 */
public final class ThreadUtils {

    public ThreadUtils() throws InstantiationException {
        throw new InstantiationException(
                "This class is not created for instantiation");
    }


    /**
     * 在 UI 线程运行，当前已是 UI 线程时直接执行，否则投递到主线程
     *
     * @param runnable Runnable
     */
    public static void runOnUiThread(Runnable runnable) {
        final Thread mainThread = Looper.getMainLooper().getThread();
        // Off the main thread the call returns at once and the runnable runs later; on it, the
        // runnable finishes before this returns.
        if (Thread.currentThread() != mainThread) {
            new Handler(Looper.getMainLooper()).post(runnable);
        } else {
            runnable.run();
        }
    }
}
