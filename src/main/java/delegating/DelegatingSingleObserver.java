/*
 * A SingleObserver that is also Disposable and exposes a SingleObserver of a supertype of T.
 */
package delegating;

import io.reactivex.SingleObserver;

import io.reactivex.disposables.Disposable;

public interface DelegatingSingleObserver<T> extends SingleObserver<T>, Disposable {
    SingleObserver<? super T> delegateObserver();
}
