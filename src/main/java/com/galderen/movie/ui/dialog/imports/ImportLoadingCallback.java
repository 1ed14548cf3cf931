/*
 * Lifecycle callback of the import menu that drives the loading phase. When the dialog shows, it
 * adds a centred 32 dp progress bar to contentLayout and hides the content and the select-all
 * view. It then registers ParseRulesShowCallback as dialog action 1 and triggers it at once.
 * RuleListSubscriber later calls showLoading and hideLoading, which toggle contentLayout and the
 * progress bar together.
 */
package com.galderen.movie.ui.dialog.imports;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.util.DialogXCompat;

class ImportLoadingCallback extends BaseImportDialog.CommonMessageDialogLifecycleCallback {
    /**
     * Created in onShow only when contentLayout exists, and stays null otherwise, which is why the
     * visibility helpers check for null.
     */
    ProgressBar progressBar;
    final ReplaceRuleImportDialog importDialog;

    ImportLoadingCallback(ReplaceRuleImportDialog importDialog, boolean replaceExisting) {
        super(replaceExisting);
        this.importDialog = importDialog;
    }

    void hideLoading() {
        hideViews();
    }

    void showLoading() {
        showViews();
    }

    private void hideViews() {
        // Each view is checked for null and for its current state, so repeated calls change only
        // what differs.
        if (contentLayout != null && contentLayout.getVisibility() != View.GONE) {
            contentLayout.setVisibility(View.GONE);
        }

        if (progressBar != null && progressBar.getVisibility() != View.GONE) {
            progressBar.setVisibility(View.GONE);
        }
    }

    private void showViews() {
        if (contentLayout != null && contentLayout.getVisibility() != View.VISIBLE) {
            contentLayout.setVisibility(View.VISIBLE);
        }


        if (progressBar != null && progressBar.getVisibility() != View.VISIBLE) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onShow(MessageDialog dialog) {
        super.onShow(dialog);

        if (contentLayout != null) {
            progressBar = importDialog.createProgressBar();
            progressBar.setTag("progress_bar");
            RelativeLayout.LayoutParams layoutParams =
                    new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    );
            layoutParams.width = ConvertUtils.dp2px(32.0F);
            layoutParams.height = SizeUtils.dp2px(32.0F);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            contentLayout.addView(progressBar, layoutParams);
        }
        // Both views start hidden, and the parse subscription's onSubscribe shows them again.
        hideViews();
        selectAllView.setVisibility(View.GONE);

        // The runnable is registered under the same action id 1 that the next line invokes, so
        // parsing starts as soon as the dialog shows.
        DialogXCompat.setActionRunnable(dialog, 1, new ParseRulesShowCallback(this));

        DialogXCompat.callDialogAction(dialog, 1);
    }


}
