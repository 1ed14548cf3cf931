/*
 * Stateless subscribe hook: each subscription hands its emitter to the static
 * MovieSourceScript.emit, so both constructors give the same behaviour.
 */
package app.movie.source2;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/* Hands the emitter to MovieSourceScript.emit on subscribe. */
public final class SubscribeAction implements ObservableOnSubscribe {

    public SubscribeAction() {
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) throws Exception {
        MovieSourceScript.emit(emitter);
    }

    /**
     * The int argument is ignored; the instance behaves exactly like one made with the no-argument
     * constructor.
     */
    public SubscribeAction(int unused) {
    }
}
