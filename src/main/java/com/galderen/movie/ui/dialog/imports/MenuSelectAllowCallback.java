/*
 * Item-click listener for the result menu; it ignores the clicked text and index and returns true
 * for every click.
 */
package com.galderen.movie.ui.dialog.imports;

import com.kongzue.dialogx.dialogs.MessageMenu;
import com.kongzue.dialogx.interfaces.OnMenuItemClickListener;

class MenuSelectAllowCallback implements OnMenuItemClickListener<MessageMenu> {
    final ConfirmImportMenuCallback confirmImportMenuCallback;
    MenuSelectAllowCallback(ConfirmImportMenuCallback confirmImportMenuCallback) {
        this.confirmImportMenuCallback = confirmImportMenuCallback;
    }

    @Override
    public boolean onClick(MessageMenu dialog, CharSequence text, int index) {
        return true;
    }
}
