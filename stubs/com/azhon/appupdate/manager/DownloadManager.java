// Stands in for com.azhon.appupdate.manager.DownloadManager (io.github.azhon:appupdate, not served): the update dialog; "update" opens the APK address in the browser instead of downloading it in the app.
package com.azhon.appupdate.manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.azhon.appupdate.listener.OnButtonClickListener;
import com.azhon.appupdate.listener.OnDownloadListener;

public class DownloadManager {

    private final Builder builder;

    private DownloadManager(Builder builder) {
        this.builder = builder;
    }

    /**
     * Shows the update dialog: the version, its description, "update" (and "cancel" unless the
     * upgrade is forced). Each button reports its id to the button listener.
     */
    public void download() {
        final Activity activity = builder.activity;
        if (activity == null || activity.isFinishing()) {
            return;
        }
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity)
                .setTitle(TextUtils.isEmpty(builder.apkVersionName) ? builder.apkName : "v" + builder.apkVersionName)
                .setMessage(builder.apkDescription)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    if (!TextUtils.isEmpty(builder.apkUrl)) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(builder.apkUrl));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        try {
                            activity.startActivity(intent);
                        } catch (Exception e) {
                            if (builder.onDownloadListener != null) {
                                builder.onDownloadListener.error(e);
                            }
                        }
                    }
                    if (builder.onButtonClickListener != null) {
                        builder.onButtonClickListener.onButtonClick(OnButtonClickListener.UPDATE);
                    }
                });
        if (!builder.forcedUpgrade) {
            dialog.setNegativeButton(android.R.string.cancel, (d, which) -> {
                if (builder.onButtonClickListener != null) {
                    builder.onButtonClickListener.onButtonClick(OnButtonClickListener.CANCEL);
                }
            });
        }
        dialog.show();
    }

    public static class Builder {
        final Activity activity;
        String apkUrl;
        String apkName;
        int apkVersionCode = Integer.MIN_VALUE;
        String apkVersionName;
        boolean showNewerToast;
        int smallIcon = -1;
        String apkDescription;
        OnDownloadListener onDownloadListener;
        OnButtonClickListener onButtonClickListener;
        boolean showNotification = true;
        boolean jumpInstallPage = true;
        boolean showBgdToast = true;
        boolean forcedUpgrade;
        int dialogImage = -1;
        boolean enableLog = true;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder apkUrl(String apkUrl) {
            this.apkUrl = apkUrl;
            return this;
        }

        public Builder apkName(String apkName) {
            this.apkName = apkName;
            return this;
        }

        public Builder apkVersionCode(int apkVersionCode) {
            this.apkVersionCode = apkVersionCode;
            return this;
        }

        public Builder apkVersionName(String apkVersionName) {
            this.apkVersionName = apkVersionName;
            return this;
        }

        public Builder apkDescription(String apkDescription) {
            this.apkDescription = apkDescription;
            return this;
        }

        public Builder showNewerToast(boolean showNewerToast) {
            this.showNewerToast = showNewerToast;
            return this;
        }

        public Builder smallIcon(int smallIcon) {
            this.smallIcon = smallIcon;
            return this;
        }

        public Builder onDownloadListener(OnDownloadListener onDownloadListener) {
            this.onDownloadListener = onDownloadListener;
            return this;
        }

        public Builder onButtonClickListener(OnButtonClickListener onButtonClickListener) {
            this.onButtonClickListener = onButtonClickListener;
            return this;
        }

        public Builder showNotification(boolean showNotification) {
            this.showNotification = showNotification;
            return this;
        }

        public Builder jumpInstallPage(boolean jumpInstallPage) {
            this.jumpInstallPage = jumpInstallPage;
            return this;
        }

        public Builder showBgdToast(boolean showBgdToast) {
            this.showBgdToast = showBgdToast;
            return this;
        }

        public Builder forcedUpgrade(boolean forcedUpgrade) {
            this.forcedUpgrade = forcedUpgrade;
            return this;
        }

        public Builder dialogImage(int dialogImage) {
            this.dialogImage = dialogImage;
            return this;
        }

        public Builder enableLog(boolean enableLog) {
            this.enableLog = enableLog;
            return this;
        }

        public DownloadManager build() {
            return new DownloadManager(this);
        }
    }
}
