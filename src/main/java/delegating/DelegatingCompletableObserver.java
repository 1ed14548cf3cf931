package delegating;

import reactive.CompletableObserver;

import disposables.Disposable;

public interface DelegatingCompletableObserver extends CompletableObserver, Disposable {
    /**
     * Combines CompletableObserver with Disposable; delegateObserver exposes the wrapped observer.
     */
    CompletableObserver delegateObserver();
}
