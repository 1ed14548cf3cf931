/*
 * Handles the result of an app update check started through presenter.loadParsers. At start-up it
 * runs as the queued "Update" task without a loading dialog; a check from onCheckUpdateEvent runs
 * with one. It ends the "Update" task when there is nothing to offer. Otherwise it registers
 * backup download entries from the update info and passes the info to
 * MainActivity.showUpdateDialog, whose dialog then ends the task.
 */
package com.galderen.movie.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ClipboardUtils;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.galderen.movie.R;
import com.galderen.movie.common.util.ToastUtils;
import com.galderen.movie.update.BackupDownloadManager;
import com.galderen.movie.update.UpdateUtils;

import java.util.List;

import app.contract.Loadable;
import app.remote.DownloadUrl;
import app.remote.UpdateResponse;

/**
* @file : UpdateCheckCallback.java
* @brief : 更新检查回调任务
*/
public class UpdateCheckCallback implements Loadable {
    
    public final MainActivity activity;
    public final boolean showLoading;
    
    public UpdateCheckCallback(MainActivity activity, boolean showLoading) {
        this.activity = activity;
        this.showLoading = showLoading;
    }

    @Override
    public void onStart() {
        // The queued "Update" task is marked complete as soon as the check starts, before any
        // result arrives.
        MainActivity.taskQueue(activity).find("Update").complete();
        if (showLoading) {
            WaitDialog.dismiss(300L);
        }
    }
    
    @Override
    public void onFinish(UpdateResponse.UpdateInfo updateInfo) {
        if (showLoading) {
            WaitDialog.dismiss();
        }
        // No update info means nothing to offer: the task is ended and no dialog or toast is
        // shown.
        if (updateInfo == null) {
            MainActivity.taskQueue(activity).find("Update").complete();
            return;
        }
        // An equal or lower version code counts as no update. For example, remote 120 against
        // installed 120 shows the no-update toast only for a check with loading.
        if (updateInfo.getVersionCode() <= AppUtils.getAppVersionCode()) {
            if (showLoading) {
                ToastUtils.showShort(activity.getString(R.string.update_no_update));
            }
            MainActivity.taskQueue(activity).find("Update").complete();
            return;
        }
        // A start-up check skips a version the user chose to ignore, unless the update is forced.
        // A check with loading does not consult the ignored versions at all.
        if (!showLoading && !updateInfo.isForce() && UpdateUtils.isVersionIgnored(activity, updateInfo.getVersion())) {
            MainActivity.taskQueue(activity).find("Update").complete();
            return;
        }
        // The earlier return already handled equal or lower codes, so this condition holds on
        // every path that reaches it.
        if (updateInfo.getVersionCode() > AppUtils.getAppVersionCode()) {
            String extraDownloadUrl = updateInfo.getExtraDownloadUrl();
            if (!TextUtils.isEmpty(extraDownloadUrl)) {
                // Each line adds one entry. The title is numbered from the entries already
                // registered: with none, it is the base title; with one, it is the base title plus
                // "2". Blank lines are skipped.
                String[] ss = extraDownloadUrl.split("\n");
                for (int i = 0; i < ss.length; i++) {
                    if (TextUtils.isEmpty(ss[i].trim())) {
                        continue;
                    }
                    int size = BackupDownloadManager.getEntries().size();
                    String s = size == 0 ? "\u5907\u7528\u4e0b\u8f7d" : "\u5907\u7528\u4e0b\u8f7d" + (size + 1);
                    String url = ss[i];
                    BackupDownloadManager.add(new BackupDownloadManager.Entry(s, new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                            intent.setFlags(268435456);
                            UpdateCheckCallback.this.activity.startActivity(intent);
                        }
                    }));
                }
            }
            // Each entry with a non-empty url becomes one backup entry. Opening it starts a VIEW
            // intent for the url. When an extraction code is present, it also copies the code to
            // the clipboard and shows it in a long toast.
            List<DownloadUrl> downloadUrls = updateInfo.getDownloadUrls();
            if (downloadUrls != null && !downloadUrls.isEmpty()) {
                for (int i = 0; i < downloadUrls.size(); i++) {
                    DownloadUrl downloadUrl = downloadUrls.get(i);
                    String title = downloadUrl.getTitle();
                    String url = downloadUrl.getUrl();
                    String extractCode = downloadUrl.getExtractCode();
                    int size = BackupDownloadManager.getEntries().size();
                    // A missing title is numbered from the entries already registered, including
                    // those just added from extraDownloadUrl. For example, with two entries
                    // already present the title gets the suffix 3.
                    if (TextUtils.isEmpty(title)) {
                        if (size == 0) {
                            title = "\u5907\u7528\u4e0b\u8f7d";
                        } else {
                            title = "\u5907\u7528\u4e0b\u8f7d" + (size + 1);
                        }
                    }
                    if (!TextUtils.isEmpty(url)) {
                        BackupDownloadManager.add(new BackupDownloadManager.Entry(title, new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                                intent.setFlags(268435456);
                                UpdateCheckCallback.this.activity.startActivity(intent);
                                if (!TextUtils.isEmpty(extractCode)) {
                                    ClipboardUtils.copyText(extractCode);
                                    ToastUtils.showLong("\u63d0\u53d6\u7801\u5df2\u590d\u5236: " + extractCode);
                                }
                            }
                        }));
                    }
                }
            }
            // The backup list is shown only when at least one entry exists, and it is shown before
            // the update dialog.
            if (!BackupDownloadManager.getEntries().isEmpty()) {
                BackupDownloadManager.show(activity);
            }
            // From here the update dialog ends the "Update" task through its button callback.
            MainActivity.showUpdateDialog(activity, updateInfo);
        }
    }
}
