/*
 * Event type with no state; both constructors pass 0 to the superclass.
 */
package app.model3;

import app.base.EventSubscriber;

public class EmptyConfig extends EventSubscriber {
    public EmptyConfig() {
        super(0);
    }

    /**
     * The int argument is never read.
     */
    public EmptyConfig(int ignored) {
        super(0);
    }
}
