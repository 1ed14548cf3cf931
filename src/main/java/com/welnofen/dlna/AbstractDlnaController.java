/*
 * Base for cast controllers: it holds a single event listener, forwards events to it and returns
 * the interface's shared random id unless a subclass overrides getId.
 */
package com.welnofen.dlna;

import app.cast.control.CastRequest;

public abstract class AbstractDlnaController implements DlnaController {
    public DlnaEventListener listener;

    public AbstractDlnaController() {
    }

    @Override
    public DlnaEventListener getListener() {
        return this.listener;
    }

    @Override
    public void setListener(DlnaEventListener listener) {
        this.listener = listener;
    }

    /**
     * Drops the event silently when no listener is set.
     */
    public void notifyEvent(CastRequest request, int event) {
        if (getListener() != null) {
            getListener().onEvent(request, event);
        }
    }


    @Override
    public String getId() {
        // Every subclass that does not override this returns the same id for the life of the
        // process.
        return defaultId;
    }

    public AbstractDlnaController(int i) {
    }
}
