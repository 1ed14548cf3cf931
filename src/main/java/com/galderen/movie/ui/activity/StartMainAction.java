/*
 * Completion action of the splash countdown: when the count reaches zero it opens MainActivity and
 * finishes the splash.
 */
package com.galderen.movie.ui.activity;

import android.content.Intent;

import io.reactivex.functions.Action;

public class StartMainAction implements Action {
    public final SplashActivity activity;

    public StartMainAction(SplashActivity splashActivity) {
        activity = splashActivity;
    }

    @Override
    public void run() throws Exception {
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }
}
