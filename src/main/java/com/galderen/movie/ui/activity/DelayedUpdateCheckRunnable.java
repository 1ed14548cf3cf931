package com.galderen.movie.ui.activity;

/**
 * Wraps the call to showDeferredLastWatch so it can be posted as a Runnable.
 */
public class DelayedUpdateCheckRunnable implements Runnable{
    
    public final MainActivity activity;
    
    public DelayedUpdateCheckRunnable(MainActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void run() {
        MainActivity.showDeferredLastWatch(activity);
    }
}
