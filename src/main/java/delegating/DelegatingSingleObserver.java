package delegating;

import reactive.DoubanApi;

import disposables.Disposable;

public interface DelegatingSingleObserver<T> extends DoubanApi<T>, Disposable {
    /**
     * The delegate is typed ? super T, so any observer accepting a supertype of T fits.
     */
    DoubanApi<? super T> delegateObserver();
}
