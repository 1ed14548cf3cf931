package com.galderen.movie.ui.dialog;

import com.kongzue.dialogx.dialogs.WaitDialog;
import com.kongzue.dialogx.interfaces.o000oOoO_2;

import disposables.Disposable;

/**
 * Disposing stops the pending fetch, so neither SubscriptionLoadConsumer nor
 * SubscriptionFetchErrorConsumer runs afterwards.
 */
public class FetchWaitDismissListener implements o000oOoO_2<WaitDialog> {

    private final FetchStartConsumer consumer;
    private final Disposable disposable;

    public FetchWaitDismissListener(FetchStartConsumer consumer, Disposable disposable) {
        this.consumer = consumer;
        this.disposable = disposable;
    }

    @Override
    public boolean OooO00o(WaitDialog dialog) {
        dialog.o000oo0O();
        disposable.dispose();
        return false;
    }
}
