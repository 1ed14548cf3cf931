package com.galderen.movie.ui.activity;

import com.galderen.movie.R;
import com.galderen.movie.update.UpdateManager;

import app.movie.core.TaskQueue;
import listener.ButtonClickListener;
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
    
    /**
     * Starts the APK download through the appupdate builder. For example, version "2.1" gives
     * "StrawberryMovie_v2.1.apk".
     */
    @Override
    public void run(TaskQueue.Completable completable) {
        com.azhon.appupdate.manager.OooO00o_2.OooO0O0_2 builder = new com.azhon.appupdate.manager.OooO00o_2.OooO0O0_2(activity)
                .Oooo0oO(new UpdateManager()).OooO0OO("StrawberryMovie_v" + updateInfo.getVersion() + ".apk")
                .OooO00o(updateInfo.getUpdateMsg());
        builder.OooO0o0 = updateInfo.getVersionCode();
        com.azhon.appupdate.manager.OooO00o_2.OooO0O0_2 versionBuilder = builder.OooO0oO(updateInfo.getVersion())
                .OooO0o0(updateInfo.getDownloadUrl());
        versionBuilder.OooOo00 = updateInfo.isForce();
        versionBuilder.OooO = R.mipmap.ic_launcher;
        versionBuilder.OooO0oo = true;
        versionBuilder.OooOOo0 = true;
        // The task completes only from this button listener, so the queue waits on the update
        // dialog.
        com.azhon.appupdate.manager.OooO00o_2.OooO0O0_2 listenerBuilder = versionBuilder.OoooO0(new ButtonClickListener() {
            @Override
            public void onButtonClick(int i) {
                completable.complete();
            }
        });
        listenerBuilder.OooOOo = true;
        listenerBuilder.OooOOoo = false;
        listenerBuilder.OooOo = -1;
        listenerBuilder.OooOOO0(false).OooO0oo().download();
    }
}
