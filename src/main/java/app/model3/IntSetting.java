/*
 * Event pairing an on or off flag with an int value, each of which can be read and set
 * independently.
 */
package app.model3;

import app.base.EventSubscriber;

public class IntSetting extends EventSubscriber {
    public boolean enabled;
    public int value;

    /**
     * Leaves value at the int default of 0; use the two-argument constructor to give a starting
     * value.
     */
    public IntSetting(boolean enabled) {
        super(0);
        this.enabled = enabled;
    }

    public int getValue() {
        return value;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public IntSetting(boolean enabled, int value) {
        super(0);
        this.enabled = enabled;
        this.value = value;
    }
}
