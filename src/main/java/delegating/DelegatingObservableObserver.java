package delegating;

import io.reactivex.Observer;

import io.reactivex.disposables.Disposable;

public interface DelegatingObservableObserver<T> extends Observer<T>, Disposable {
    /**
     * Combines Observer with Disposable; the delegate may accept any supertype of T.
     */
    Observer<? super T> delegateObserver();
}
