/*
 * Pairs a test on a NanoHTTPD session and URL with a method returning a non-null response for
 * them.
 */
package app.server3;

import androidx.annotation.NonNull;

import fi.iki.elonen.NanoHTTPD;

public interface ParseRule {
    //解析规则重写这两个方法
    boolean canHandle(@NonNull NanoHTTPD.IHTTPSession session, @NonNull String url);

    @NonNull
    NanoHTTPD.Response serve(@NonNull NanoHTTPD.IHTTPSession session, @NonNull String url);
}
