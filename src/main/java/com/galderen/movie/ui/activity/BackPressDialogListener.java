package com.galderen.movie.ui.activity;

import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.interfaces.o000oOoO_2;

public class BackPressDialogListener implements o000oOoO_2<MessageDialog> {
    public final SplashActivity activity;

    public BackPressDialogListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    /**
     * Passes this dialog event on to the activity's onBackPressed. The return value is always
     * false.
     */
    @Override
    public boolean OooO00o(MessageDialog v) {
        activity.onBackPressed();
        return false;
    }
}
