/*
 * Runs the "Update" step for a newer app version by configuring the update library's
 * DownloadManager from the UpdateInfo and calling download. MainActivity.showUpdateDialog hands it
 * the queued "Update" task. That task is completed only from the dialog's button callback, so
 * tasks queued after it wait until the user presses a button.
 */
package com.galderen.movie.ui.activity;

import com.galderen.movie.R;
import com.galderen.movie.update.UpdateManager;

import app.movie.core.TaskQueue;
import com.azhon.appupdate.listener.OnButtonClickListener;
import com.azhon.appupdate.manager.DownloadManager;
import app.remote.UpdateResponse;

/**
* @file : SourceUpdateCallback.java
* @brief : 软件直接更新的任务
*/
public class SourceUpdateCallback implements TaskQueue.Runner{
    
    public final MainActivity activity;
    public final UpdateResponse.UpdateInfo updateInfo;
    
    public SourceUpdateCallback(MainActivity activity, UpdateResponse.UpdateInfo updateInfo) {
        this.activity = activity;
        this.updateInfo = updateInfo;
    }
    
    @Override
    public void run(TaskQueue.Completable completable) {
        // The apk file name is built from the version string, and the server's update message
        // becomes the dialog description.
        DownloadManager.Builder builder = new DownloadManager.Builder(activity)
                .onDownloadListener(new UpdateManager()).apkName("StrawberryMovie_v" + updateInfo.getVersion() + ".apk")
                .apkDescription(updateInfo.getUpdateMsg());
        // Both the numeric version code, which UpdateCheckCallback compared against the installed
        // code, and the version name are passed on.
        builder.apkVersionCode(updateInfo.getVersionCode());
        DownloadManager.Builder versionBuilder = builder.apkVersionName(updateInfo.getVersion())
                .apkUrl(updateInfo.getDownloadUrl());
        // isForce from the server is passed through unchanged as the forced-upgrade setting.
        versionBuilder.forcedUpgrade(updateInfo.isForce());
        versionBuilder.smallIcon(R.mipmap.ic_launcher);
        versionBuilder.showNewerToast(true);
        versionBuilder.showNotification(true);
        // Any button press completes the task, whichever button it is.
        DownloadManager.Builder listenerBuilder = versionBuilder.onButtonClickListener(new OnButtonClickListener() {
            @Override
            public void onButtonClick(int i) {
                completable.complete();
            }
        });
        listenerBuilder.jumpInstallPage(true);
        listenerBuilder.showBgdToast(false);
        listenerBuilder.dialogImage(-1);
        listenerBuilder.enableLog(false).build().download();
    }
}
