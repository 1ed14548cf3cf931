/*
 * Turns any throwable into a new Throwable whose message is the text to show, testing exception
 * types in order and then the message contents.
 */
package app.error;

import java.net.SocketTimeoutException;

import app.movie.MovieUrlException;

import app.exception.VerificationRequiredException;
import app.exception.NoSourceConfigException;

public class ErrorMapper {
    public static Throwable toUserError(Throwable e) {
        if (e instanceof NoSourceConfigException) {
            return new Throwable(e.getMessage());
        }

        if (e instanceof VerificationRequiredException) {
            return new Throwable("当前影源需要验证");
        }
        if (e instanceof MovieUrlException) {
            return new Throwable(e.getMessage());
        }
        if (e instanceof SocketTimeoutException) {
            return new Throwable("网络请求超时");
        }

        // Reached only when no type above matched, so a SocketTimeoutException mentioning 线路 still
        // gets the timeout text; a null argument throws NullPointerException here.
        if (e.getMessage() != null && e.getMessage().contains("线路")) {
            return new Throwable(e.getMessage());
        }

        if (e.getLocalizedMessage() != null) {
            return new Throwable(e.getLocalizedMessage());
        }

        return new Throwable("加载失败了");
    }
}
