package delegating;

import io.reactivex.MaybeObserver;

import io.reactivex.disposables.Disposable;

public interface DelegatingMaybeObserver<T> extends MaybeObserver<T>, Disposable {
    /**
     * Combines MaybeObserver with Disposable; the delegate may accept any supertype of T.
     */
    MaybeObserver<? super T> delegateObserver();
}
