/*
 * Builds a bottom sheet from the share layout, shows it at once, and hands back the visible
 * dialog. createShareDialog passes the title, URL and text into ShareDialogCallback, which stores
 * them. When the dialog binds its view, the callback keeps the dialog reference and attaches
 * itself as the click listener of all four buttons. Each button only dismisses the dialog through
 * that stored reference.
 */
package com.galderen.movie.ui.dialog;

import android.view.View;

import com.kongzue.dialogx.dialogs.BottomDialog;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.galderen.movie.R;
import com.galderen.movie.ui.dialog.dialogx.BaseDialogLifecycleCallback;

public class ShareDialogs {
    /**
     * show() is chained before return, so callers get a dialog that is already on screen; the
     * plain lifecycle callback is built with adjustForNavBar false, so only its pre-Android-8
     * navigation bar styling applies.
     */
    public static BottomDialog createShareDialog(String shareTitle, String shareUrl, String shareText) {
        return BottomDialog.build()
                .setCustomView(new ShareDialogCallback(shareTitle, shareUrl, shareText))
                .setDialogLifecycleCallback(new BaseDialogLifecycleCallback<BottomDialog>())
                .show();
    }

    public static class ShareDialogCallback extends OnBindView<BottomDialog> implements View.OnClickListener {
        public String shareTitle;
        public String shareUrl;
        public String shareText;
        public BottomDialog dialog;

        public ShareDialogCallback() {
            super(R.layout.dialog_share_bottom);
        }

        public ShareDialogCallback(String shareTitle, String shareUrl, String shareText) {
            this();
            this.shareTitle = shareTitle;
            this.shareUrl = shareUrl;
            this.shareText = shareText;
        }

        @Override
        public void onBind(BottomDialog dialog, View rootView) {
            // The reference is saved before any listener is attached, so onClick always finds a
            // non-null dialog to dismiss.
            this.dialog = dialog;
            rootView.findViewById(R.id.share_wechat).setOnClickListener(this);
            rootView.findViewById(R.id.share_wechat_moments).setOnClickListener(this);
            rootView.findViewById(R.id.share_qq).setOnClickListener(this);
            rootView.findViewById(R.id.share_cancel).setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.share_wechat) {
                dialog.dismiss();
            } else if (id == R.id.share_wechat_moments) {
                dialog.dismiss();
            } else if (id == R.id.share_qq) {
                dialog.dismiss();
            } else if (id == R.id.share_cancel) {
                dialog.dismiss();
            }
        }
    }
}
