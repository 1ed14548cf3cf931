/*
 * Keeps one process-wide listener in a static field and passes each dispatch call to it unchanged.
 * Setting a listener replaces the previous one. With no listener set, dispatch drops the request
 * silently and the error callback is never called.
 */
package app.cast.browse;

import java.util.List;

import app.common.BaseController;

import app.movie.source.DlnaItem;

/**
 * 浏览请求分发器，将请求转发给已注册的监听器
 */
public class BrowseDispatcher {
    public interface BrowseListener {
        void onBrowse(BaseController animator, List<? extends DlnaItem> videoList, int startIndex, ErrorCallback callback);
    }

    public static BrowseListener listener;

    public static void setListener(BrowseListener browseListener) {
        listener = browseListener;
    }

    public static void dispatch(BaseController animator, List<? extends DlnaItem> videoList, int startIndex, ErrorCallback callback) {
        if (listener != null) {
            listener.onBrowse(animator, videoList, startIndex, callback);
        }
    }

    public interface ErrorCallback {
        void onError(int errorCode, String message);
    }
}
