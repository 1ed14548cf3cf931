/*
 * Helpers that run an Observable request and hand its outcome to a callback. subscribeWith2
 * applies the app's scheduler transformer and subscribes a CallbackObserver, returning that same
 * observer as the Disposable. requestWithRetry first checks connectivity. It then runs the call on
 * the io scheduler, delivers results on the Android main thread, and retries through
 * RetryWithDelay before reporting an error.
 */
package app.network;

import com.blankj.utilcode.util.NetworkUtils;
import com.galderen.movie.common.util.ToastUtils;

import retry.RetryWithDelay;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.Disposable;

import io.reactivex.schedulers.Schedulers;

import rx.scheduler.AppSchedulerProvider;

import rxhttp.CallbackObserver;

import io.reactivex.Observable;
import io.reactivex.Observer;

public class RxUtils {
    public interface RequestCallback<T> {
        void onFailure(Throwable error);

        void onSuccess(T data);
    }

    public RxUtils() {
        super();
    }

    public static <T> Disposable subscribeWith2(Observable<T> apiCall, CallbackObserver<T> callback) {
        return apiCall.compose(AppSchedulerProvider.getInstance().applySchedulers()).subscribeWith(callback);
    }

    public static <T> void requestWithRetry(Observable<T> apiCall, RequestCallback<T> callback) {
        // When NetworkUtils.isConnected() returns false, no request is made and the callback fails
        // synchronously on the caller's thread.
        if(!NetworkUtils.isConnected()) {
            ToastUtils.showToast("网络不可用，请检查网络");
            if(callback != null) {
                callback.onFailure(new Throwable("网络不可用，请检查网络"));
            }

            return;
        }

        // Errors reach onError only once RetryWithDelay stops resubscribing, and each retry
        // repeats the whole request.
        apiCall.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).retryWhen(new RetryWithDelay(3, 2)).subscribe(new Observer<T>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // With a null callback, results are dropped and errors are only printed.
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
            public void onSubscribe(Disposable handle) {
            }
        });
    }
}
