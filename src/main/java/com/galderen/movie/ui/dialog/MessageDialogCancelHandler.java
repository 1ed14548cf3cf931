/*
 * Lets UrlEditDialog decide how a back press on its message dialog is handled. The boolean from
 * isDialogNotEmpty is passed back to DialogX as this listener's answer.
 */
package com.galderen.movie.ui.dialog;

import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.interfaces.BaseDialog;
import com.kongzue.dialogx.interfaces.OnBackPressedListener;

/**
 * Casts the dialog to MessageDialog and returns the result of
 * UrlEditDialog.isDialogNotEmpty.
 */
public final class MessageDialogCancelHandler implements OnBackPressedListener {

    public MessageDialogCancelHandler() {
    }

    @Override
    public final boolean onBackPressed(BaseDialog baseDialog) {
        // The cast requires the listener to be attached only to MessageDialog instances; any other
        // dialog type throws ClassCastException here.
        return UrlEditDialog.isDialogNotEmpty((MessageDialog) baseDialog);
    }

    public MessageDialogCancelHandler(int i) {
    }
}
