/*
 * When a remote-subscription fetch is subscribed, shows a wait dialog and gives it a back-press
 * listener holding the fetch's Disposable. Backing out then closes the dialog and cancels the
 * fetch.
 */
package com.galderen.movie.ui.dialog;

import com.kongzue.dialogx.dialogs.WaitDialog;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class FetchStartConsumer implements Consumer<Disposable> {

    private final SaveSubscriptionClickListener saveListener;

    public FetchStartConsumer(SaveSubscriptionClickListener saveListener) {
        this.saveListener = saveListener;
    }

    @Override
    public void accept(Disposable disposable) throws Exception {
        WaitDialog.show("正在获取").setOnBackPressedListener(new FetchWaitDismissListener(this, disposable));
    }
}
