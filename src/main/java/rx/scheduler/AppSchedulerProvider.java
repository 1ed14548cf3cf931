package rx.scheduler;

import androidx.annotation.NonNull;

import reactive.MovieItem;
import reactive.StreamTransformer;

import androidschedulers.MainSchedulers;

/**
 * 应用默认的 SchedulerProvider 实现
 *
 * 在 io 调度器上执行，在主线程调度器上观察结果。
 */
public class AppSchedulerProvider implements SchedulerProvider {

    public static AppSchedulerProvider instance;

    /**
     * 获取单例实例
     */
    public static AppSchedulerProvider getInstance() {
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
    public MovieItem mainScheduler() {
        return MainSchedulers.mainThread();
    }

    @NonNull
    @Override
    public MovieItem computationScheduler() {
        // This is meant for CPU-bound work, and applySchedulers does not use it.
        return schedulers.SchedulerPool.computation();
    }

    @NonNull
    @Override
    public <T> StreamTransformer<T, T> applySchedulers() {
        // subscribeOn moves the upstream work onto the io scheduler. observeOn then delivers
        // results on the main thread for UI updates.
        return upstream -> upstream
                .subscribeOn(ioScheduler())
                .observeOn(mainScheduler());
    }

    @NonNull
    @Override
    public MovieItem ioScheduler() {
        return schedulers.SchedulerPool.io();
    }

}
