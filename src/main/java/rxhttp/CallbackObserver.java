package rxhttp;

import androidx.annotation.NonNull;

import com.uber.autodispose.AutoDisposeConverter;

import exception.ApiException;
import exception.ExceptionHandler;

import io.reactivex.observers.DisposableObserver;

public abstract class CallbackObserver<T> extends DisposableObserver<T> {

    /**
     * 作用域
     *
     * 需要进行泛型转换，当 scoped 为 true 生效
     */
    public AutoDisposeConverter<?> scope = null;
    /**
     * 是否使用作用域自动绑定销毁
     */
    public boolean scoped = true;


    public CallbackObserver() {

    }

    public CallbackObserver(AutoDisposeConverter<?> scope) {
        this.scope = scope;
    }

    public CallbackObserver(AutoDisposeConverter<?> mScope, boolean mScoped) {
        scope = mScope;
        scoped = mScoped;
    }


    /**
     * Unchecked cast: the caller's R must match the stored converter's type. Returns null when no
     * scope is set or scoped is false.
     */
    @SuppressWarnings("unchecked")
    public <R> AutoDisposeConverter<R> getScope() {
        if (scope != null && scoped) {
            return (AutoDisposeConverter<R>) scope;
        }
        return null;
    }


    /**
     * Disposes the upstream, so no result arrives after the cancel, and reports the cancellation
     * once through onError: subclasses see it as onFailure with a converted "disposed" error. An
     * observer that is already disposed is left as it is.
     */
    public void cancel() {
        if (!isDisposed()) {
            dispose();
            onError(new Throwable("disposed"));
        }
    }

    @Override
    public void onComplete() {

    }

    /**
     * An ApiException passes through unchanged; any other throwable is converted by
     * ExceptionHandler first.
     */
    @Override
    public void onError(@NonNull Throwable t) {
        if (t instanceof ApiException) {
            onFailure((ApiException) t);
        } else {
            onFailure(ExceptionHandler.handleException(t));
        }
    }

    @Override
    public void onNext(@NonNull T t) {
        onSuccess(t);
    }

    public abstract void onSuccess(T t);

    public abstract void onFailure(ApiException e);

}
