/*
 * Posted by showDisclaimer through the handler, it shows the activity's stored disclaimer dialog;
 * any exception thrown while showing is swallowed.
 */
package com.galderen.movie.ui.activity;

public class DelayedPresenterTask implements Runnable {
    public final SplashActivity activity;

    public DelayedPresenterTask(SplashActivity splashActivity) {
        activity = splashActivity;
    }

    @Override
    public void run() {
        try {
            SplashActivity.messageDialog(activity).show(activity);
        } catch (Exception ignore) {
        }
    }
}
