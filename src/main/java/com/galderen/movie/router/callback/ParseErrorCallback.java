/*
 * No-argument notification invoked when protocol parsing yields an error key.
 */
package com.galderen.movie.router.callback;

public interface ParseErrorCallback {

    void onErrorCallback();
}
