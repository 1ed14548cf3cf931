package app.base;

import org.greenrobot.eventbus.EventBus;

/**
 * Both constructors keep no state. The three methods hand this to the same instance returned by
 * getDefault().
 */
public class EventSubscriber {
    public EventSubscriber() {
    }

    public void register() {
        EventBus.getDefault().register(this);
    }

    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    public void post() {
        EventBus.getDefault().post(this);
    }

    public EventSubscriber(int i) {
    }
}
