package app.network;

import com.blankj.utilcode.util.NetworkUtils;
import com.galderen.movie.common.util.ToastUtils;

import retry.RetryWithDelay;

import app.android.MainScheduler;

import app.disposable.StreamHandle;

import app.scheduler.SchedulerProvider;

import rx.scheduler.AppSchedulerProvider;

import rxhttp.CallbackObserver;

import app.call.ApiCall;
import app.call.EmptyHolder;

public class RxUtils {
    public interface RequestCallback<T> {
        void onFailure(Throwable error);

        void onSuccess(T data);
    }

    public RxUtils() {
        super();
    }

    /**
     * Applies the shared schedulers before subscribing and returns the handle for disposal.
     */
    public static <T> StreamHandle subscribeWith2(ApiCall<T> apiCall, CallbackObserver<T> callback) {
        return apiCall.compose(AppSchedulerProvider.getInstance().applySchedulers()).subscribeWith(callback);
    }

    /**
     * The callback may be null, in which case results are simply dropped.
     */
    public static <T> void requestWithRetry(ApiCall<T> apiCall, RequestCallback<T> callback) {
        // When NetworkUtils.Oooo0o0() returns false, no request is made and the callback fails
        // synchronously on the caller's thread.
        if(!NetworkUtils.Oooo0o0()) {
            ToastUtils.showToast("网络不可用，请检查网络");
            if(callback != null) {
                callback.onFailure(new Throwable("网络不可用，请检查网络"));
            }

            return;
        }

        // Because of observeOn, onSuccess and onFailure run on the main thread after
        // RetryWithDelay(3, 2) gives up or succeeds.
        apiCall.subscribeOn(SchedulerProvider.ioScheduler()).observeOn(MainScheduler.mainThread()).retryWhen(new RetryWithDelay(3, 2)).subscribe(new EmptyHolder<T>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                if(callback != null) {
                    callback.onFailure(e);
                }
            }

            @Override
            public void onNext(T data) {
                if(callback != null) {
                    callback.onSuccess(data);
                }
            }

            @Override
            public void onSubscribe(StreamHandle handle) {
            }
        });
    }
}
