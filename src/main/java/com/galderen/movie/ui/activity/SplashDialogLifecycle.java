package com.galderen.movie.ui.activity;

import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback;
import com.galderen.movie.config.AppSettings;

/**
 * Lifecycle callback for the splash MessageDialog. OooO00o always runs the base callback before it
 * reads AppSettings.
 */
public class SplashDialogLifecycle extends DialogLifecycleCallback<MessageDialog> {
    public final SplashActivity activity;

    public SplashDialogLifecycle(SplashActivity splashActivity) {
        activity = splashActivity;
    }

    @Override
    public void OooO00o(MessageDialog dialog) {
        super.OooO00o(dialog);
        if (!AppSettings.InstanceHolder.getInstance().isLegacyMode()) {
            AppSettings.InstanceHolder.getInstance().setLegacyMode(false);
        }
    }
}
