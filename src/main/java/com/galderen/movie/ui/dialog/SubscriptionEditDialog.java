package com.galderen.movie.ui.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.lifecycle.LifecycleOwner;

import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.galderen.movie.R;
import com.galderen.movie.common.data.Subscription;
import com.galderen.movie.databinding.DialogSubscriptionEditBinding;

/**
 * Adds (subscription null) or edits a subscription in dialog_subscription_edit. A remote
 * subscription is fetched from its URL on save, a local one is stored as typed; the save itself is
 * SaveSubscriptionClickListener's.
 */
public final class SubscriptionEditDialog {

    /** Told once the subscription is stored, before the dialog closes. */
    public interface OnSaveCallback {
        void onSaved(Subscription subscription, boolean isEditing, MessageDialog dialog);
    }

    private SubscriptionEditDialog() {
    }

    public static MessageDialog show(LifecycleOwner lifecycleOwner, Subscription subscription, OnSaveCallback callback) {
        final SubscriptionEditHelper helper = new SubscriptionEditHelper();
        helper.lifecycleOwner = lifecycleOwner;
        helper.callback = callback;
        helper.isEditing = subscription != null;
        helper.oldSubscription = subscription;
        return MessageDialog.build()
                .setTitle(helper.isEditing ? "编辑订阅" : "添加订阅")
                .setCustomView(new OnBindView<MessageDialog>(R.layout.dialog_subscription_edit) {
                    @Override
                    public void onBind(MessageDialog dialog, View v) {
                        helper.binding = DialogSubscriptionEditBinding.bind(v);
                        helper.fill();
                        helper.binding.cancelButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                        helper.binding.saveButton.setOnClickListener(new SaveSubscriptionClickListener(helper, dialog));
                    }
                })
                .show();
    }

    /** The form, the subscription being edited and what the save listener needs. */
    public static class SubscriptionEditHelper {
        public DialogSubscriptionEditBinding binding;
        public LifecycleOwner lifecycleOwner;
        public OnSaveCallback callback;
        public boolean isEditing;
        /** The stored subscription being edited; null when adding. */
        public Subscription oldSubscription;
        /** The subscription as read from the form by getSubscription. */
        public Subscription subscription;

        void fill() {
            Subscription s = oldSubscription;
            if (s == null) {
                binding.localSourceRadio.setChecked(true);
                return;
            }
            binding.nameEditText.setText(s.getName());
            binding.subnameEditText.setText(s.getSubName());
            binding.urlEditText.setText(s.getUrl());
            binding.iconEditText.setText(s.getIcon());
            binding.uuidEditText.setText(s.getUUID());
            binding.versionEditText.setText(s.getVersion() == null ? "" : String.valueOf(s.getVersion()));
            if (s.getRemoteSource()) {
                binding.remoteSourceRadio.setChecked(true);
            } else {
                binding.localSourceRadio.setChecked(true);
            }
        }

        /**
         * A remote subscription needs an http(s) URL; a local one a name and, when given, a whole
         * number as version. Errors are shown on the fields.
         */
        public boolean isInputValid() {
            binding.nameLayout.setError(null);
            binding.urlLayout.setError(null);
            binding.versionLayout.setError(null);
            if (subscription.getRemoteSource()) {
                String url = subscription.getUrl();
                if (TextUtils.isEmpty(url) || !url.startsWith("http")) {
                    binding.urlLayout.setError("请输入以 http 开头的订阅地址");
                    return false;
                }
                return true;
            }
            if (TextUtils.isEmpty(subscription.getName())) {
                binding.nameLayout.setError("请输入名称");
                return false;
            }
            String version = text(binding.versionEditText);
            if (!TextUtils.isEmpty(version) && !isWholeNumber(version)) {
                binding.versionLayout.setError("版本号必须是数字");
                return false;
            }
            return true;
        }

        /**
         * The form as a subscription: a copy of the edited one (keeping its id and data), or a new
         * one with a fresh UUID.
         */
        public static Subscription getSubscription(SubscriptionEditHelper helper) {
            Subscription s = helper.oldSubscription != null
                    ? (Subscription) helper.oldSubscription.clone()
                    : new Subscription();
            DialogSubscriptionEditBinding b = helper.binding;
            s.setName(text(b.nameEditText));
            s.setSubName(text(b.subnameEditText));
            s.setUrl(text(b.urlEditText));
            s.setIcon(text(b.iconEditText));
            s.setRemoteSource(b.remoteSourceRadio.isChecked());
            String uuid = text(b.uuidEditText);
            if (!TextUtils.isEmpty(uuid)) {
                s.setUUID(uuid);
            }
            String version = text(b.versionEditText);
            if (isWholeNumber(version)) {
                s.setVersion(Integer.valueOf(version));
            }
            if (helper.oldSubscription == null) {
                s.setEnable(true);
                s.giveUUID();
            }
            return s;
        }

        private static boolean isWholeNumber(String value) {
            if (!value.matches("\\d+")) {
                return false;
            }
            try {
                Integer.parseInt(value);
                return true;
            } catch (NumberFormatException e) {
                return false;
            }
        }

        private static String text(EditText editText) {
            return editText.getText() == null ? "" : editText.getText().toString().trim();
        }
    }
}
