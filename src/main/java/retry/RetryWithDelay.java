/*
 * Maps each error from an RxJava retryWhen stream either to a delay after which the source is
 * resubscribed, or to the error itself once the allowed retries are used up.
 */
package retry;

import android.util.Log;

import io.reactivex.annotations.NonNull;

import java.util.concurrent.TimeUnit;

import io.reactivex.ObservableSource;
import io.reactivex.Observable;

import io.reactivex.functions.Function;

public class RetryWithDelay implements Function<Observable<Throwable>, ObservableSource<?>> {
    public final int maxRetries;
    public final int delaySeconds;
    public final String tag = getClass().getSimpleName();
    /**
     * Counts errors seen by this instance across every stream it is applied to.
     */
    public int retryCount;

    public RetryWithDelay(int maxRetries, int delaySeconds) {
        this.maxRetries = maxRetries;
        this.delaySeconds = delaySeconds;
    }

    @Override
    public ObservableSource<?> apply(@NonNull Observable<Throwable> throwable) throws Exception {
        return throwable.flatMap(new Function<Throwable, ObservableSource<?>>() {
            @Override
            public ObservableSource<?> apply(@NonNull Throwable throwable) throws Exception {
                // With maxRetries 3, errors one to three each wait delaySeconds and retry; the
                // fourth error passes through and ends the stream.
                if (++retryCount <= maxRetries) {
                    // 当发生错误时,等待一段时间进行重试
                    Log.d(tag, "Observable get error, it will try after " + delaySeconds + " second, retry count " + retryCount);
                    return Observable.timer(delaySeconds, TimeUnit.SECONDS);
                }
                // 重试次数已超过设置次数,不再重试
                return Observable.error(throwable);
            }
        });
    }

}
