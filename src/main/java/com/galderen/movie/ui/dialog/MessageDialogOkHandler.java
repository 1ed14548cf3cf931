/*
 * Lets ReplaceRuleDialogs decide how a back press on its message dialog is handled. The boolean
 * from hasInputText is passed back to DialogX as this listener's answer.
 */
package com.galderen.movie.ui.dialog;

import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.interfaces.BaseDialog;
import com.kongzue.dialogx.interfaces.OnBackPressedListener;

/**
 * Casts the dialog to MessageDialog and returns the result of
 * ReplaceRuleDialogs.hasInputText.
 */
public final class MessageDialogOkHandler implements OnBackPressedListener {

    public MessageDialogOkHandler() {
    }

    @Override
    public final boolean onBackPressed(BaseDialog baseDialog) {
        // The cast requires a MessageDialog; if the listener is attached to another dialog type, a
        // ClassCastException is thrown at this point.
        return ReplaceRuleDialogs.hasInputText((MessageDialog) baseDialog);
    }

    public MessageDialogOkHandler(int i) {
    }
}
