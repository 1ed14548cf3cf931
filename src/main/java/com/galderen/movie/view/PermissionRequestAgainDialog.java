package com.galderen.movie.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.galderen.movie.R;
import com.galderen.vcinemalibrary.utils.PermissionManagerUtils;

/**
 * Asked when a permission the page needs was turned down for good: it sends the user to the app's
 * settings page to allow it.
 */
public class PermissionRequestAgainDialog {
    private final AlertDialog dialog;

    public PermissionRequestAgainDialog(final Context context) {
        dialog = new AlertDialog.Builder(context)
                .setMessage(R.string.permission_again_message)
                .setPositiveButton(R.string.permission_again_settings, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        PermissionManagerUtils.jumpPermissionManagerPage(context);
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .create();
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
