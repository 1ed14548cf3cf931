/*
 * Handles back presses on the fetch wait dialog: it dismisses the dialog and disposes the
 * subscription captured by FetchStartConsumer.
 */
package com.galderen.movie.ui.dialog;

import com.kongzue.dialogx.dialogs.WaitDialog;
import com.kongzue.dialogx.interfaces.OnBackPressedListener;

import io.reactivex.disposables.Disposable;

public class FetchWaitDismissListener implements OnBackPressedListener<WaitDialog> {

    private final FetchStartConsumer consumer;
    private final Disposable disposable;

    public FetchWaitDismissListener(FetchStartConsumer consumer, Disposable disposable) {
        this.consumer = consumer;
        this.disposable = disposable;
    }

    @Override
    public boolean onBackPressed(WaitDialog dialog) {
        dialog.doDismiss();
        // After dispose, RxJava delivers neither success nor error, so SubscriptionLoadConsumer
        // and SubscriptionFetchErrorConsumer do not run for this request.
        disposable.dispose();
        return false;
    }
}
