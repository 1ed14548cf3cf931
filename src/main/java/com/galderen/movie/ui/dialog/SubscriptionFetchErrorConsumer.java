/*
 * Handles errors when an edited remote subscription is fetched again. It prints the stack trace,
 * closes the wait dialog that FetchStartConsumer showed and toasts the error message. The edit
 * dialog stays open.
 */
package com.galderen.movie.ui.dialog;

import com.kongzue.dialogx.dialogs.WaitDialog;
import com.galderen.movie.common.util.ToastUtils;

import io.reactivex.functions.Consumer;

public class SubscriptionFetchErrorConsumer implements Consumer<Throwable> {

    private final SaveSubscriptionClickListener saveListener;

    public SubscriptionFetchErrorConsumer(SaveSubscriptionClickListener saveListener) {
        this.saveListener = saveListener;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        WaitDialog.dismiss();
        ToastUtils.showToast("获取订阅失败：" + throwable.getMessage());
    }
}
