package app.callback4;

import app.result.ParseResult;

public interface LoadCallback {
    void onResult(ParseResult result);

    void onComplete();
}
