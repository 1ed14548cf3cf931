/*
 * Shows the activity's last-watch prompt if one has been created and is not already showing.
 * showDeferredLastWatch runs it directly after clearing the deferred flag.
 */
package com.galderen.movie.ui.activity;

/**
* @file : ShowDialogRunnable.java
* @brief : 展示弹窗的任务
*/
public class ShowDialogRunnable implements Runnable{

    public final MainActivity activity;

    public ShowDialogRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (MainActivity.customDialog(this.activity) != null && !this.activity.customDialog.isShow()) {
            MainActivity activity = this.activity;
            activity.customDialog.show(activity);
        }
    }
}
