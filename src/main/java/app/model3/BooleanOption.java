/*
 * Event object holding a single mutable boolean; the field is public, so callers may bypass the
 * getter and setter.
 */
package app.model3;

import app.base.EventSubscriber;

public class BooleanOption extends EventSubscriber {
    public boolean enabled;

    public BooleanOption(boolean enabled) {
        super(0);
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
