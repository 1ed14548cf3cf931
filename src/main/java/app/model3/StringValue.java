/*
 * Event carrying one string, which may be null; the getter and setter read and replace it
 * directly.
 */
package app.model3;

import app.base.EventSubscriber;

public class StringValue extends EventSubscriber {
    public String value;

    public StringValue(String value) {
        super(0);
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
