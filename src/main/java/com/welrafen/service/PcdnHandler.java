/*
 * Contract that processes a url and reports a resulting url or a failure message.
 */
package com.welrafen.service;

public interface PcdnHandler {
    interface OnHandleListener {
        void success(String url);
        void fail(String msg);
    }

    void handle(String url, OnHandleListener listener);
}
