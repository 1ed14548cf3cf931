/*
 * Contract for a cast controller: it has an event listener with getter and setter, a release hook,
 * an identifier, and a check of whether it can handle a list of items at a given int setting.
 */
package com.welnofen.dlna;

import java.util.List;
import java.util.UUID;

import app.cast.control.CastRequest;

import app.movie.source.DlnaItem;

public interface DlnaController {
    public interface DlnaEventListener {
        /**
         * Receives the request the event concerns and an int code naming the event.
         */
        void onEvent(CastRequest data, int code);
    }

    /**
     * 这是一个默认的id,或者说你可以返回你自定义的内容传入,
     */
    final static String defaultId = UUID.randomUUID().toString();

    void release();


    DlnaEventListener getListener();

    void setListener(DlnaEventListener listener);

    /**
     * 唯一表示
     *
     * @return 返回唯一表示
     */
    String getId();

    boolean canHandle(List<? extends DlnaItem> selectResources, int resolution350);
}
