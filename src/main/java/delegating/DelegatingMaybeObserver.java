package delegating;

import reactive.EmptyHolder;

import disposables.Disposable;

public interface DelegatingMaybeObserver<T> extends EmptyHolder<T>, Disposable {
    /**
     * Combines EmptyHolder with Disposable; the delegate may accept any supertype of T.
     */
    EmptyHolder<? super T> delegateObserver();
}
