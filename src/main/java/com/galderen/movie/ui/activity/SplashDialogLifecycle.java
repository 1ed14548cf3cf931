/*
 * Dialog lifecycle callback attached to the splash disclaimer; on dismissal it writes false to the
 * legacy mode setting whenever that setting is not already true.
 */
package com.galderen.movie.ui.activity;

import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback;
import com.galderen.movie.config.AppSettings;

public class SplashDialogLifecycle extends DialogLifecycleCallback<MessageDialog> {
    public final SplashActivity activity;

    public SplashDialogLifecycle(SplashActivity splashActivity) {
        activity = splashActivity;
    }

    @Override
    public void onDismiss(MessageDialog dialog) {
        super.onDismiss(dialog);
        if (!AppSettings.InstanceHolder.getInstance().isLegacyMode()) {
            AppSettings.InstanceHolder.getInstance().setLegacyMode(false);
        }
    }
}
