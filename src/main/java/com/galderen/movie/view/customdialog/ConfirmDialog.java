package com.galderen.movie.view.customdialog;

import android.content.Context;

import com.galderen.movie.view.CacheConfirmDialog;

/**
 * A message with a confirm and a cancel button, from string resource ids: the CacheConfirmDialog.
 */
public class ConfirmDialog extends CacheConfirmDialog {
    public interface ClickListenerInterface {
        void onBack();

        void doConfirm();

        void doCancel();
    }

    public ConfirmDialog(Context context, int contentResId, int confirmResId, int cancelResId) {
        super(context, contentResId, confirmResId, cancelResId);
    }

    public void setClicklistener(final ClickListenerInterface listener) {
        super.setClicklistener(new CacheConfirmDialog.ClickListenerInterface() {
            @Override
            public void doCancel() {
                listener.doCancel();
            }

            @Override
            public void onBack() {
                listener.onBack();
            }

            @Override
            public void doConfirm() {
                listener.doConfirm();
            }
        });
    }
}
