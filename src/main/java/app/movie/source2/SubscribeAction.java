package app.movie.source2;

import observable.MovieEmitter;
import observable.SubscribeHandler;

/* Hands the emitter to MovieSourceScript.emit on subscribe. */
public final class SubscribeAction implements SubscribeHandler {

    public SubscribeAction() {
    }

    @Override
    public final void subscribe(MovieEmitter emitter) throws Exception {
        MovieSourceScript.emit(emitter);
    }

    /**
     * The int is ignored. Both constructors build the same handler with no state.
     */
    public SubscribeAction(int unused) {
    }
}
