/*
 * Prepares the app's download support once at startup and keeps the application context in a
 * static field for later lookup. init first makes sure the download directory exists and holds a
 * .nomedia marker, then builds a DownloadConfig pointing at that directory and hands it to the
 * VideoDownloadManager singleton. Finally it registers activity lifecycle callbacks that release
 * that manager when the last live activity is destroyed. getAppContext returns null until init has
 * run.
 */
package app.setup;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import download.DownloadConfig;
import download.VideoDownloadManager;

import files.FileUtils;

public class AppInitializer {

    @SuppressLint("StaticFieldLeak")
    public static Context appContext;

    public static final String ACTION_REFRESH = "action_refresh";

    public static Context getAppContext() {
        return appContext;
    }


    public static void init(Context mContext) {
        appContext = mContext;

        File directory = FileUtils.getDownloadDirectory(mContext);
        if (!directory.exists()) {
            // mkdir creates only the last path level, so if a parent is missing the directory
            // stays absent and the .nomedia step below is skipped.
            directory.mkdir();
        }

        // The .nomedia marker tells the Android media scanner not to index the downloaded files in
        // this directory.
        File noMedia = new File(directory.getPath() + File.separator + ".nomedia");
        if (directory.exists() && !noMedia.exists() ) {
            try {
                noMedia.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // configure settings
        VideoDownloadManager.Builder builder = new VideoDownloadManager.Builder(mContext);
        builder.downloadPath = directory.getAbsolutePath();
        // Connect and read timeouts share the same value, 120 * 1000 = 120000.
        builder.connectTimeout = 120 * 1000;
        builder.readTimeout = 120 * 1000;
        builder.retryCount = 3;
        builder.resumeEnabled = true;
        builder.useMobileNetworks = false;
        DownloadConfig settings = builder.build();

        VideoDownloadManager.getInstance().init(settings);
        registerLifecycle(mContext);
    }

    public static void registerLifecycle(Context mContext) {
        if (mContext == null) return;

        // Only an Application context registers callbacks; an Activity or other context returns
        // here and the manager is never released automatically.
        if (!(mContext instanceof Application)) return;

        Application application = (Application) mContext.getApplicationContext();
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            // Holds activities created and not yet destroyed; when it empties, the download
            // manager is released, unless the last activity is being recreated for a configuration change.
            private final List<Activity> activities = new ArrayList<>();

            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                activities.remove(activity);
                // A rotation destroys and recreates the activity, so the list empties briefly; the
                // configuration-change check keeps the manager alive across that gap.
                if (activities.isEmpty() && !activity.isChangingConfigurations()) {
                    VideoDownloadManager.getInstance().release();
                }
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {

            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {

            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {

            }
        });
    }

}
