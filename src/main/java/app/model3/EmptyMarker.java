/*
 * Stateless event type whose constructors both call the superclass with 0.
 */
package app.model3;

import app.base.EventSubscriber;

public class EmptyMarker extends EventSubscriber {
    public EmptyMarker() {
        super(0);
    }

    /**
     * The argument goes unused.
     */
    public EmptyMarker(int ignored) {
        super(0);
    }
}
