package com.galderen.movie.view.customdialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.core.content.ContextCompat;

import com.galderen.movie.R;

/**
 * Offers to call the customer service number (the title): "call" tells the listener (enter), which
 * closes the dialog when it places the call; "cancel" closes it.
 */
public class CallCustomerPhoneAlertDialog {
    public interface OnClickListener {
        void enter();
    }

    private final AlertDialog dialog;
    private OnClickListener listener;

    public CallCustomerPhoneAlertDialog(Context context, int theme) {
        dialog = new AlertDialog.Builder(context, theme)
                .setPositiveButton(R.string.call_phone_enter, null)
                .setNegativeButton(R.string.cancel, null)
                .create();
        // The style leaves the window transparent: the dialog gets a white panel, and buttons that read on it.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.white);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(context, R.color.color_1c1c1c));
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(context, R.color.color_FE4284));
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
                    if (listener != null) {
                        listener.enter();
                    }
                });
            }
        });
    }

    public void setTitle(String title) {
        dialog.setTitle(title);
    }

    public void setOnclickListener(OnClickListener listener) {
        this.listener = listener;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
