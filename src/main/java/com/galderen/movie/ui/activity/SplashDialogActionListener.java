package com.galderen.movie.ui.activity;

import com.galderen.movie.config.AppSettings;
import com.galderen.movie.ui.dialog.DisclaimerDialog;

public class SplashDialogActionListener implements DisclaimerDialog.DisclaimerListener {
    public final SplashActivity activity;

    public SplashDialogActionListener(SplashActivity splashActivity) {
        activity = splashActivity;
    }

    /**
     * Both choices first act on the dialog from messageDialog. Only agreeing sets legacy mode and
     * continues through afterInit, while disagreeing goes back.
     */
    @Override
    public void onDisagree() {
        SplashActivity.messageDialog(activity).dismiss();
        activity.onBackPressed();
    }

    @Override
    public void onAgree() {
        SplashActivity.messageDialog(activity).dismiss();
        AppSettings.InstanceHolder.getInstance().setLegacyMode(true);
        activity.afterInit();
    }
}
