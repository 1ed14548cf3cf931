/*
 * Runs an API call: results move through the app schedulers, then ResponseTransformer turns each
 * ApiResponse into its payload T, and the callback receives it.
 */
package rxhttp;

import com.uber.autodispose.AutoDisposeConverter;

import api.response.ApiResponse;
import api.response.ResponseTransformer;

import rx.scheduler.AppSchedulerProvider;

import io.reactivex.Observable;

import io.reactivex.functions.Action;

import io.reactivex.disposables.Disposable;

public class RequestExecutor {


    public static <T> Disposable execute(Observable<? extends ApiResponse<T>> observable, CallbackObserver<? super T> callback) {
        final Observable<T> responseObservable =
                observable
                        .compose(AppSchedulerProvider.getInstance().applySchedulers())
                        .compose(new ResponseTransformer<T>())
                        .doOnDispose(new Action() {
                            @Override
                            public void run() throws Exception {
                                callback.cancel();
                            }
                        });

        // A non-null scope binds the subscription to its lifecycle through AutoDispose; otherwise
        // the caller must dispose.
        AutoDisposeConverter<T> scope = callback.getScope();
        if (scope != null) {
            return responseObservable.as(scope).subscribeWith(callback);
        }
        return responseObservable.subscribeWith(callback);
    }
}
