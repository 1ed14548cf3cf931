/*
 * Dialog action that starts parsing. It requests the rules for the dialog's sourceUrl from
 * ReplaceRuleManager, delivers results on the Android main thread, and binds the subscription to
 * the loading callback's lifecycle before handing it to RuleListSubscriber.
 */
package com.galderen.movie.ui.dialog.imports;

import android.annotation.SuppressLint;

import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.interfaces.DialogXRunnable;
import com.galderen.movie.common.data.ReplaceRuleManager;

import app.common.RxLifecycleUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;

class ParseRulesShowCallback implements DialogXRunnable<MessageDialog> {
    final ImportLoadingCallback loadingCallback;
    ParseRulesShowCallback(ImportLoadingCallback callback) {
        this.loadingCallback = callback;
    }
    @SuppressLint("CheckResult")
    @Override
    public void run(MessageDialog messageDialog) {
        // observeOn comes before subscribe because the subscriber changes view visibility and
        // text.
        ReplaceRuleManager
                .parseReplaceRules(loadingCallback.importDialog.sourceUrl)
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLifecycleUtils.bindLifecycle(loadingCallback.getLifecycle()))
                .subscribe(new RuleListSubscriber(this, messageDialog));
    }
}
