package app.model3;

import app.base.EventSubscriber;

/**
 * Event: show the parse results of the current episode (the detail page's parse button);
 * PlayerPresenter answers it with the results popup.
 */
public class OrientationThresholds extends EventSubscriber {
    public OrientationThresholds() {
        super(0);
    }
}
