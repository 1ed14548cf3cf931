package com.galderen.movie.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;

import com.galderen.movie.utils.singleton.LoginUserManager;
import com.galderen.movie.utils.singleton.PumpkinGlobal;
import com.galderen.vcinemalibrary.base.BaseApplication;

/**
 * Follows the SD card between init() and release(): a removable card that is mounted becomes the
 * movie path of the SD choice, and when that card goes away the path is cleared and downloads go
 * back to the internal storage (path type 0), as at start.
 */
public class SDCardMonitorUtil {
    private static BroadcastReceiver receiver;

    public static synchronized void init() {
        if (receiver != null) {
            return;
        }
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getData() == null || intent.getData().getPath() == null) {
                    return;
                }
                String path = intent.getData().getPath();
                PumpkinGlobal global = PumpkinGlobal.getInstance();
                if (Intent.ACTION_MEDIA_MOUNTED.equals(intent.getAction())) {
                    if (Environment.isExternalStorageRemovable(new java.io.File(path))) {
                        global.movieSDSavePath = path;
                        global.cacheSDSavePath = path;
                    }
                } else if (path.equals(global.movieSDSavePath)) {
                    global.movieSDSavePath = "";
                    LoginUserManager.getInstance().moviePathType = 0;
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_MEDIA_MOUNTED);
        filter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
        filter.addAction(Intent.ACTION_MEDIA_REMOVED);
        filter.addAction(Intent.ACTION_MEDIA_BAD_REMOVAL);
        filter.addAction(Intent.ACTION_MEDIA_EJECT);
        filter.addDataScheme("file");
        BaseApplication.getContext().registerReceiver(receiver, filter);
    }

    public static synchronized void release() {
        if (receiver != null) {
            BaseApplication.getContext().unregisterReceiver(receiver);
            receiver = null;
        }
    }
}
