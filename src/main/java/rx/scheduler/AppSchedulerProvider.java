/*
 * Supplies RxJava schedulers: IO for blocking work, the Android main thread for delivering
 * results, computation for CPU work, and a transformer that combines IO and main.
 */
package rx.scheduler;

import androidx.annotation.NonNull;

import io.reactivex.Scheduler;
import io.reactivex.ObservableTransformer;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 应用默认的 SchedulerProvider 实现
 *
 * 在 io 调度器上执行，在主线程调度器上观察结果。
 */
public class AppSchedulerProvider implements SchedulerProvider {

    /**
     * Created lazily by getInstance on the first call.
     */
    public static AppSchedulerProvider instance;

    /**
     * 获取单例实例
     */
    public static AppSchedulerProvider getInstance() {
        // The outer check skips locking once the instance exists. The inner check stops a second
        // thread that was waiting on the lock from creating another instance.
        if (instance == null) {
            synchronized (AppSchedulerProvider.class) {
                if (instance == null) {
                    instance = new AppSchedulerProvider();
                }
            }
        }
        return instance;
    }

    @NonNull
    @Override
    public Scheduler mainScheduler() {
        return AndroidSchedulers.mainThread();
    }

    @NonNull
    @Override
    public Scheduler computationScheduler() {
        return io.reactivex.schedulers.Schedulers.computation();
    }

    @NonNull
    @Override
    public <T> ObservableTransformer<T, T> applySchedulers() {
        // subscribeOn moves subscription and upstream work onto IO. observeOn then delivers every
        // downstream callback on the main thread.
        return upstream -> upstream
                .subscribeOn(ioScheduler())
                .observeOn(mainScheduler());
    }

    @NonNull
    @Override
    public Scheduler ioScheduler() {
        return io.reactivex.schedulers.Schedulers.io();
    }

}
