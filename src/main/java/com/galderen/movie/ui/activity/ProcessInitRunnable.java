/*
 * Runnable that, when run, passes its held activity to Observable.observe.
 */
package com.galderen.movie.ui.activity;

import helper.Observable;

public class ProcessInitRunnable implements Runnable {

    public final MainActivity activity;

    public ProcessInitRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Observable.observe(activity);
    }
}
