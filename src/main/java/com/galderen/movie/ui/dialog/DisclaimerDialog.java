/*
 * Builds a message dialog that cannot be cancelled, with a body inflated from a disclaimer layout
 * whose agree and disagree buttons report to a listener the caller supplies. create hands a
 * DisclaimerDialogBinder to the dialog. When the dialog binds, the binder hides the dialog's own
 * button row and attaches click handlers to the two buttons in the layout.
 */
package com.galderen.movie.ui.dialog;

import android.view.View;
import android.widget.Button;

import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.galderen.movie.R;

public class DisclaimerDialog {

    public static MessageDialog create(DisclaimerListener listener) {
        return MessageDialog.build()
                .setTitle(R.string.disclaimer_title)
                .setCancelable(false)
                .setCustomView(new DisclaimerDialogBinder(listener));
    }

    public interface DisclaimerListener {
        void onAgree();
        void onDisagree();
    }

    public static class DisclaimerDialogBinder extends OnBindView<MessageDialog> {

        private DisclaimerListener listener;

        public DisclaimerDialogBinder() {
            super(R.layout.dialog_disclaimer);
        }

        public DisclaimerDialogBinder(DisclaimerDialog.DisclaimerListener listener) {
            this();
            this.listener = listener;
        }

        @Override
        public void onBind(MessageDialog dialog, View v) {
            // Hides the built-in button row so only the layout's own two buttons remain.
            dialog.getDialogImpl().boxButton.setVisibility(View.GONE);
            Button btnDisagree = v.findViewById(R.id.btn_disclaimer_disagree);
            Button btnAgree = v.findViewById(R.id.btn_disclaimer_agree);
            btnDisagree.setOnClickListener(view -> {
                // A binder made with the no-argument constructor has a null listener, so its
                // buttons do nothing when clicked.
                if (listener != null) {
                    listener.onDisagree();
                }
            });
            btnAgree.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onAgree();
                }
            });
        }

    }

}
