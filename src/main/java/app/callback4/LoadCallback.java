/*
 * Receives ParseResult values through onResult, plus a separate onComplete notification.
 */
package app.callback4;

import result.ParseResult;

public interface LoadCallback {
    void onResult(ParseResult result);

    void onComplete();
}
