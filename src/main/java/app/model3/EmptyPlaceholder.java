/*
 * Carries no data; both constructors behave identically, calling super with 0.
 */
package app.model3;

import app.base.EventSubscriber;

public class EmptyPlaceholder extends EventSubscriber {
    public EmptyPlaceholder() {
        super(0);
    }

    public EmptyPlaceholder(int ignored) {
        super(0);
    }
}
