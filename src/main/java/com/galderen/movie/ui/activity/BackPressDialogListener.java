/*
 * Routes the back key pressed while the disclaimer dialog is open to the splash screen's own
 * onBackPressed, which stops the countdown and finishes the activity.
 */
package com.galderen.movie.ui.activity;

import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.interfaces.OnBackPressedListener;

public class BackPressDialogListener implements OnBackPressedListener<MessageDialog> {
    public final SplashActivity activity;

    public BackPressDialogListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public boolean onBackPressed(MessageDialog v) {
        activity.onBackPressed();
        return false;
    }
}
