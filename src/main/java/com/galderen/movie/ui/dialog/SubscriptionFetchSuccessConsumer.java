/*
 * Handles success when a remote subscription is added through updateRemoteSubscription. It closes
 * the wait dialog from UpdateStartConsumer before reporting, so the callback runs after the wait
 * dialog has been dismissed.
 */
package com.galderen.movie.ui.dialog;

import com.kongzue.dialogx.dialogs.WaitDialog;
import com.galderen.movie.common.data.Subscription;

import io.reactivex.functions.Consumer;

/**
 * The emitted Subscription is ignored. The callback receives helper.subscription, then dismiss is
 * called on the edit dialog.
 */
public class SubscriptionFetchSuccessConsumer implements Consumer<Subscription> {

    private final SaveSubscriptionClickListener saveListener;

    public SubscriptionFetchSuccessConsumer(SaveSubscriptionClickListener saveListener) {
        this.saveListener = saveListener;
    }

    @Override
    public void accept(Subscription movieSource) throws Exception {
        WaitDialog.dismiss();
        // The callback is optional; the edit dialog is closed whether or not one is set.
        if (saveListener.helper.callback != null) {
            saveListener.helper.callback.onSaved(saveListener.helper.subscription, saveListener.helper.isEditing, saveListener.dialog);
        }
        saveListener.dialog.dismiss();
    }
}
