/*
 * Handles the list parsed from an edited remote subscription's URL. It closes the wait dialog and
 * takes only the first parsed entry, giving it the edited entry's UUID if it has none. The entry
 * is saved only when the UUIDs then match; otherwise a toast is shown and the edit dialog stays
 * open.
 */
package com.galderen.movie.ui.dialog;

import com.kongzue.dialogx.dialogs.WaitDialog;
import com.galderen.movie.common.data.SubscriptionRepository;
import com.galderen.movie.common.data.Subscription;
import com.galderen.movie.common.util.ToastUtils;

import java.util.Objects;

import java.util.List;

import io.reactivex.functions.Consumer;

public class SubscriptionLoadConsumer implements Consumer<List<Subscription>> {

    private final SaveSubscriptionClickListener saveListener;

    public SubscriptionLoadConsumer(SaveSubscriptionClickListener saveListener) {
        this.saveListener = saveListener;
    }

    @Override
    public void accept(List<Subscription> subscriptions) throws Exception {
        WaitDialog.dismiss();
        // Entries after the first are ignored, and an empty list throws IndexOutOfBoundsException
        // here.
        Subscription subscription = subscriptions.get(0);
        if (subscription != null) {
            if (subscription.isEmptyUUID()) {
                // Filling in a missing UUID makes the check below pass, so a parsed entry without
                // one is saved under the edited entry's identity.
                subscription.setUUID(saveListener.helper.subscription.getUUID());
            }
            // 如果源UUID与用户输入的源一致，则保存订阅
            if (Objects.equals(saveListener.helper.subscription.getUUID(), subscription.getUUID())) {
                // The parsed entry is stored with addSubscription, yet the callback still receives
                // helper.subscription rather than this entry.
                SubscriptionRepository.addSubscription(subscription);
                if (saveListener.helper.callback != null) {
                    saveListener.helper.callback.onSaved(saveListener.helper.subscription, saveListener.helper.isEditing, saveListener.dialog);
                }
                saveListener.dialog.dismiss();
            } else {
                ToastUtils.showToast("订阅UUID不一致，无法保存");
            }
        }
    }
}
