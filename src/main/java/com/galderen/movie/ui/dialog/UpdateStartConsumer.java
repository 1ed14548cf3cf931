/*
 * When a remote-subscription update is subscribed, shows a wait dialog whose back-press listener
 * holds the Disposable. Backing out then closes the dialog and cancels the update.
 */
package com.galderen.movie.ui.dialog;

import com.kongzue.dialogx.dialogs.WaitDialog;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class UpdateStartConsumer implements Consumer<Disposable> {

    private final SaveSubscriptionClickListener saveListener;

    public UpdateStartConsumer(SaveSubscriptionClickListener saveListener) {
        this.saveListener = saveListener;
    }

    @Override
    public void accept(Disposable disposable) throws Exception {
        WaitDialog.show("正在更新").setOnBackPressedListener(new UpdateWaitDismissListener(this, disposable));
    }
}
