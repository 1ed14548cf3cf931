package rx.scheduler;

import androidx.annotation.NonNull;

import io.reactivex.Scheduler;
import io.reactivex.ObservableTransformer;

/**
 * 应用的调度器提供者接口
 *
 * 为调用方提供统一的调度器获取方式。
 */
public interface SchedulerProvider {

    /**
     * 获取主线程调度器
     * 用于 UI 更新操作
     *
     * @return Scheduler 对象，可用于 ApiCall.observeOn(...)
     */
    @NonNull
    Scheduler mainScheduler();

    /**
     * 获取计算调度器
     * 用于 CPU 密集型计算操作
     *
     * @return Scheduler 对象，可用于 ApiCall.observeOn(...)
     */
    @NonNull
    Scheduler computationScheduler();

    /**
     * 应用调度器转换到流上
     * 在 IO 调度器上订阅，在主线程调度器上观察。
     *
     * @param <T> 流数据类型
     * @return 一个 ObservableTransformer，用于进行调度器变换
     */
    @NonNull
    <T> ObservableTransformer<T, T> applySchedulers();

    /**
     * 获取 IO 线程调度器（用于网络请求和 IO 操作）
     *
     * @return Scheduler 对象，可用于 ApiCall.subscribeOn(...)
     */
    @NonNull
    Scheduler ioScheduler();

}
