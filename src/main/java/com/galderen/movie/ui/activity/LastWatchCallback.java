/*
 * Decides when the last-watch prompt built in afterInit appears. On the last page it only marks
 * the prompt deferred for showDeferredLastWatch and ends the task. On any other page it shows the
 * prompt after 100 ms, and the task then ends when the prompt is dismissed.
 */
package com.galderen.movie.ui.activity;

import com.galderen.movie.databinding.ActivityMainBinding;
import com.galderen.movie.ui.dialog.LastWatchDialog;

import app.movie.core.TaskQueue;

/**
* @file : LastWatchCallback.java
* @brief : 上次观看回调
*/
public class LastWatchCallback implements TaskQueue.Runner{

    public final MainActivity activity;

    public LastWatchCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run(TaskQueue.Completable completable) {
        // The last page is fragments.size() - 1, which is index 4 with the five pages from
        // initPages.
        if (((ActivityMainBinding) MainActivity.binding(activity)).viewPager.getCurrentItem()
                == activity.fragments.size() - 1) {
            if (LastWatchDialog.shouldShowDialog()) {
                activity.lastWatchDeferred = true;
            }
            completable.complete();
            return;
        }
        if (LastWatchDialog.shouldShowDialog()) {
            activity.handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // This re-check covers the prompt being cleared, as onDestroy does, or being
                    // shown already during the delay.
                    if (MainActivity.customDialog(LastWatchCallback.this.activity) != null
                            && !LastWatchCallback.this.activity.customDialog.isShow()) {
                        MainActivity activity = LastWatchCallback.this.activity;
                        activity.customDialog.show(activity);
                    }
                }
            }, 100L);
        } else {
            completable.complete();
        }
    }
}
