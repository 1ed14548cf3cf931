package delegating;

import reactive.PlayerBridge;

import disposables.Disposable;

public interface DelegatingObservableObserver<T> extends PlayerBridge<T>, Disposable {
    /**
     * Combines PlayerBridge with Disposable; the delegate may accept any supertype of T.
     */
    PlayerBridge<? super T> delegateObserver();
}
