package app.base;

import o0OOO0o0.OooOOOO_2;

/**
 * Both constructors keep no state. The three methods hand this to the same instance returned by
 * OooO0o().
 */
public class EventSubscriber {
    public EventSubscriber() {
    }

    public void register() {
        OooOOOO_2.OooO0o().OooOOo0(this);
    }

    public void unregister() {
        OooOOOO_2.OooO0o().OooOo00(this);
    }

    public void post() {
        OooOOOO_2.OooO0o().OooOoO0(this);
    }

    public EventSubscriber(int i) {
    }
}
