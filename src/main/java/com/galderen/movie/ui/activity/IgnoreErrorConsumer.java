/*
 * Error handler for the splash countdown stream; it does nothing, so an error ends the countdown
 * without running StartMainAction.
 */
package com.galderen.movie.ui.activity;

import io.reactivex.functions.Consumer;

public class IgnoreErrorConsumer implements Consumer<Throwable> {
    public final SplashActivity activity;

    public IgnoreErrorConsumer(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        // 忽略错误
    }
}
