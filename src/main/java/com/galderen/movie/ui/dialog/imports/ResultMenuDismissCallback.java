/*
 * Lifecycle callback installed on the selection menu just before ConfirmImportMenuCallback
 * dismisses it; it keeps that callback and overrides no lifecycle method.
 */
package com.galderen.movie.ui.dialog.imports;

import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback;

class ResultMenuDismissCallback extends DialogLifecycleCallback<MessageDialog> {
    private final ConfirmImportMenuCallback confirmImportMenuCallback;
    ResultMenuDismissCallback(ConfirmImportMenuCallback confirmImportMenuCallback) {
        this.confirmImportMenuCallback = confirmImportMenuCallback;
    }
}
