/*
 * Handles the save button of the subscription edit dialog. It rebuilds helper.subscription from
 * the form and stops if the input is invalid. It stamps a new modification time on local entries,
 * then branches on adding versus editing and remote versus local. Local saves go straight to
 * SubscriptionRepository, report to helper.callback and close the dialog. Remote saves run an Rx
 * request tied to the lifecycle owner's ON_DESTROY; start consumers show a cancelable wait dialog
 * and the success or error consumers close it. The helper and dialog fields are public so those
 * consumers can reach them.
 */
package com.galderen.movie.ui.dialog;

import android.view.View;

import androidx.lifecycle.Lifecycle;

import com.kongzue.dialogx.dialogs.MessageDialog;
import com.galderen.movie.common.data.SubscriptionRepository;

import app.common.RxLifecycleUtils;

public class SaveSubscriptionClickListener implements View.OnClickListener {

    public final SubscriptionEditDialog.SubscriptionEditHelper helper;
    public final MessageDialog dialog;

    public SaveSubscriptionClickListener(SubscriptionEditDialog.SubscriptionEditHelper helper, MessageDialog dialog) {
        this.helper = helper;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Reassigned on every click, so validation and the saves below act on the Subscription
        // that getSubscription returns for the current form.
        helper.subscription = SubscriptionEditDialog.SubscriptionEditHelper.getSubscription(helper);
        // 校验输入是否有效
        if (helper.isInputValid()) {
            // 本地订阅更新修改时间
            boolean isRemoteSubscription = helper.subscription.getRemoteSource();
            if (!isRemoteSubscription) {
                helper.subscription.updateModTime();
            }
            // 如果是添加，则添加源
            if (!helper.isEditing) {
                // 如果是远程订阅，则更新远程订阅
                if (isRemoteSubscription) {
                    // Adding a remote entry calls updateRemoteSubscription. On success,
                    // SubscriptionFetchSuccessConsumer reports helper.subscription, not the
                    // emitted value.
                    SubscriptionRepository.updateRemoteSubscription(helper.subscription)
                            .doOnSubscribe(new UpdateStartConsumer(this))
                            .as(RxLifecycleUtils.bindLifecycleOwnerEvent(helper.lifecycleOwner,
                                    Lifecycle.Event.ON_DESTROY))
                            .subscribe(new SubscriptionFetchSuccessConsumer(this), new SubscriptionUpdateErrorConsumer(this));
                } else {
                    SubscriptionRepository.addSubscription(helper.subscription);
                    if (helper.callback != null) {
                        helper.callback.onSaved(helper.subscription, helper.isEditing, dialog);
                    }
                    dialog.dismiss();
                }
                // 如果是编辑，则更新源
            } else {
                // 如果是远程订阅，则从订阅地址获取订阅
                if (isRemoteSubscription) {
                    // Editing a remote entry parses its URL again. SubscriptionLoadConsumer saves
                    // the first parsed entry only if its UUID matches the edited one.
                    SubscriptionRepository.parseSubscriptions(helper.subscription.getUrl())
                            .doOnSubscribe(new FetchStartConsumer(this))
                            .as(RxLifecycleUtils.bindLifecycleOwnerEvent(helper.lifecycleOwner,
                                    Lifecycle.Event.ON_DESTROY))
                            .subscribe(new SubscriptionLoadConsumer(this), new SubscriptionFetchErrorConsumer(this));
                } else {
                    // A local edit passes both the old and the new entry, so the repository can
                    // relate the changed entry to the stored one.
                    SubscriptionRepository.saveSubscription(helper.oldSubscription, helper.subscription);
                    if (helper.callback != null) {
                        helper.callback.onSaved(helper.subscription, helper.isEditing, dialog);
                    }
                    dialog.dismiss();
                }
            }
        }
    }
}
