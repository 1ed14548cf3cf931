/*
 * Forwards every dialog click, with the dialog and the index of the pressed button, to
 * SourceEditActivity.ignoreDialogClick; neither constructor keeps any state.
 */
package com.galderen.movie.ui.activity;

import android.content.DialogInterface;

public final class SourceEditClickListener implements DialogInterface.OnClickListener {

    public SourceEditClickListener() {
    }

    public SourceEditClickListener(int ignored) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        SourceEditActivity.ignoreDialogClick(dialog, which);
    }

}
