package observers;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer whose subclasses implement only onNext, onError and onComplete; the subscription is
 * left to the stream's lifecycle binding.
 */
public abstract class BaseObserver<T> implements Observer<T> {

    public BaseObserver(int i) {
    }

    @Override
    public void onSubscribe(Disposable d) {
    }
}
