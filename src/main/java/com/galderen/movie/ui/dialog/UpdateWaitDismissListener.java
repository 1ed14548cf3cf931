/*
 * Handles back presses on the update wait dialog: it dismisses the dialog and disposes the update
 * subscription captured by UpdateStartConsumer.
 */
package com.galderen.movie.ui.dialog;

import com.kongzue.dialogx.dialogs.WaitDialog;
import com.kongzue.dialogx.interfaces.OnBackPressedListener;

import io.reactivex.disposables.Disposable;

public class UpdateWaitDismissListener implements OnBackPressedListener<WaitDialog> {

    private final UpdateStartConsumer consumer;
    private final Disposable disposable;

    public UpdateWaitDismissListener(UpdateStartConsumer consumer, Disposable disposable) {
        this.consumer = consumer;
        this.disposable = disposable;
    }

    @Override
    public boolean onBackPressed(WaitDialog dialog) {
        dialog.doDismiss();
        // After dispose, RxJava delivers neither success nor error, so
        // SubscriptionFetchSuccessConsumer and SubscriptionUpdateErrorConsumer do not run for this
        // request.
        disposable.dispose();
        return false;
    }
}
