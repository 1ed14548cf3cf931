/*
 * Show listener that passes the shown dialog to VideoDownloadStrategy.onDialogDismiss.
 */
package app.cast2;

import android.content.DialogInterface;

import com.galderen.movie.provider.VideoDownloadStrategy;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    @Override
    public final void onShow(DialogInterface dialog) {
        VideoDownloadStrategy.onDialogDismiss(dialog);
    }
}
