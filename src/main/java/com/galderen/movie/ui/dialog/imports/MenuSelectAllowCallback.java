package com.galderen.movie.ui.dialog.imports;

import com.kongzue.dialogx.dialogs.MessageMenu;
import com.kongzue.dialogx.interfaces.o0OOO0o_2;

/**
 * Returns true for every item, whatever its text or index.
 */
class MenuSelectAllowCallback implements o0OOO0o_2<MessageMenu> {
    final ConfirmImportMenuCallback confirmImportMenuCallback;
    MenuSelectAllowCallback(ConfirmImportMenuCallback confirmImportMenuCallback) {
        this.confirmImportMenuCallback = confirmImportMenuCallback;
    }

    @Override
    public boolean OooO00o(MessageMenu dialog, CharSequence text, int index) {
        return true;
    }
}
