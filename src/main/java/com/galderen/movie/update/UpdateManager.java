package com.galderen.movie.update;

import android.os.Handler;
import android.os.Looper;

import com.azhon.appupdate.listener.OnDownloadListener;

import java.io.File;

/**
 * Follows the APK download of an app update: its start and end are posted to the main thread as
 * UpdateStartRunnable and UpdateStopRunnable, which switch the static updating state.
 */
public class UpdateManager implements OnDownloadListener {
    public static volatile boolean updating;
    public static volatile int progress;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public UpdateManager() {
    }

    public static void startUpdate() {
        updating = true;
        progress = 0;
    }

    public static void stopUpdate() {
        updating = false;
    }

    public static boolean isUpdating() {
        return updating;
    }

    @Override
    public void start() {
        handler.post(new UpdateStartRunnable());
    }

    @Override
    public void downloading(int max, int progress) {
        UpdateManager.progress = max > 0 ? (int) (progress * 100L / max) : 0;
    }

    @Override
    public void done(File apk) {
        handler.post(new UpdateStopRunnable());
    }

    @Override
    public void cancel() {
        handler.post(new UpdateStopRunnable());
    }

    @Override
    public void error(Throwable e) {
        handler.post(new UpdateStopRunnable());
    }
}
