/*
 * Sets up process-wide state when the application starts. onCreate stores the instance, opens
 * LitePal, logging, night mode, the RxJava error handler, DialogX and a foreground watcher, and
 * then runs initComponents only when the legacy-mode setting is on. initComponents migrates old
 * preference keys before applying first-run defaults, so migrated values decide those defaults; it
 * then configures RxHttp and the player and clears the cache. The player keeps playback progress
 * through PlaybackStore and the record DAO, keyed by each DataSource's data value. Glide's memory
 * cache is released when the system reports low memory or asks for trimming.
 */
package com.galderen.movie;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;
import com.kongzue.dialogx.DialogX;
import com.k.base.BaseActivity;
import com.welnofen.PlayApp;
import com.galderen.movie.common.CommonApplication;
import com.galderen.movie.common.data.AppDatabaseProvider;
import com.galderen.movie.common.data.PlaybackStore;
import com.galderen.movie.common.data.fix.ClearLinesFixer;
import com.galderen.movie.common.help.source.SourceVerificationHelp;
import com.galderen.movie.common.util.ExitGuardHolder;
import com.galderen.movie.config.AppSettings;
import com.galderen.movie.ui.activity.HandleSchemeActivity;
import com.galderen.movie.ui.activity.SplashActivity;

import app.setup.AppInitializer;

import rxhttp.RxHttpManager;

import http.config.BaseHttpConfig;

import media.DataSource;

import player.PlayerConfig;
import player.ProgressCallback;

import app.playlist.MainTitlePlaylistProvider;
import app.playlist.PlaylistRegistry;

import app.prefs.PlayerPrefs;

import status.StatusKeys;

import app.movie.helper.AppExitGuard;
import app.movie.helper.VerificationDialogHandler;

import app.network.DomainConfig;

import startup.StartupTasks;

import bootstrap.AppBootstrap;

import app.movie.core.CacheCleaner;
import core.CoreSetup;
import core.ForegroundWatcher;
import app.movie.core.NightModeHelper;

import app.dialog.util.BottomMenuStyle;

import io.reactivex.plugins.RxJavaPlugins;

import io.reactivex.functions.Consumer;

import logging.Logger;

import org.litepal.LitePal;

import message.MessageCenter;

public class App extends CommonApplication {
    /**
     * Set in onCreate right after super.onCreate, so it is null until the application has been
     * created.
     */
    public static App instance2;

    public static App getInstance2() {
        return instance2;
    }

    /**
     * Each old key that is present is copied into its new setting and then removed, so a later
     * start does not copy it again over the user's choice. The web navigation keys are only
     * overwritten with false.
     */
    public final void migrateLegacyPrefs() {
        // Example: an old firstRun of false turns the announcement setting off, so isFirstRun
        // later returns false and initSettings skips its default block.
        if (CommonApplication.cache.contains("firstRun")) {
            AppSettings.InstanceHolder.getInstance().setAnnouncementEnabled(CommonApplication.cache.getBoolean("firstRun", true));
            CommonApplication.cache.remove("firstRun");
        }
        if (CommonApplication.cache.contains("pref_use_MobileData")) {
            AppSettings.InstanceHolder.getInstance().setDebugMode(CommonApplication.cache.getBoolean("pref_use_MobileData", false));
            CommonApplication.cache.remove("pref_use_MobileData");
        }
        if (CommonApplication.cache.contains("enable_al_hardware_decoder")) {
            PlayerPrefs.SingletonHolder.getInstance().setAlyHardwareDecoderEnabled(CommonApplication.cache.getBoolean("enable_al_hardware_decoder", true));
            CommonApplication.cache.remove("enable_al_hardware_decoder");
        }
        // A key that is absent stays absent, because each put is guarded by contains.
        if (CommonApplication.cache.contains("local_web_navigation_list")) {
            CommonApplication.cache.put("local_web_navigation_list", false);
        }
        if (CommonApplication.cache.contains("remote_web_navigation_list")) {
            CommonApplication.cache.put("remote_web_navigation_list", false);
        }
        if (CommonApplication.cache.contains("web_navigation_version")) {
            CommonApplication.cache.put("web_navigation_version", false);
        }
    }

    /**
     * Migration runs first so that a copied legacy firstRun value decides the check. The first-run
     * flag is the announcement setting, and the block sets it to false, so the defaults apply once
     * and not again until that setting is turned back on.
     */
    public final void initSettings() {
        migrateLegacyPrefs();
        if (isFirstRun()) {
            AppSettings.InstanceHolder.getInstance().setAnnouncementEnabled(false);
            AppSettings.InstanceHolder.getInstance().setDebugMode(false);
            PlayerPrefs.SingletonHolder.getInstance().setMediaCodec(StatusKeys.StatusKey.DEFAULT_MEDIA_CODEC);
        }
    }

    public final void initUtils() {
        AppBootstrap.initUtils(this);
    }

    public void initComponents() {
        initSettings();

        initUtils();

        // getBaseUrl reads DomainConfig on every call rather than holding a copy of the domain,
        // and failed requests are not retried.
        RxHttpManager.init(this);
        RxHttpManager.setSettings(new BaseHttpConfig() {
            @NonNull
            @Override
            public String getBaseUrl() {
                return DomainConfig.getInstance().getDefaultDomain();
            }

            @Override
            public boolean isRetryOnFailure() {
                return false;
            }

            @Override
            public int getLogLevel() {
                return 200;
            }
        });
        SourceVerificationHelp.setVerificationHelpImpl(new VerificationDialogHandler(0));
        PlayApp.init(this);
        PlaylistRegistry.setProvider(new MainTitlePlaylistProvider(0));

        PlayerConfig.PlayerOptions.Builder builder = new PlayerConfig.PlayerOptions.Builder(0);
        builder.bufferSize = 100;
        // Progress is stored per DataSource data value. Save writes through PlaybackStore and
        // returns the value it was given, get reads the recorded value, remove deletes the record,
        // reset writes 0 but keeps the record, and clearAll empties the record table.
        builder.progressCallback = new ProgressCallback() {
            @Override
            public int saveProgress(DataSource dataSource, int progress) {
                PlaybackStore.saveProgress(dataSource.getData(), progress);
                return progress;
            }

            @Override
            public int getProgress(DataSource dataSource) {
                return PlaybackStore.getRecordProgress(dataSource.getData());
            }

            @Override
            public int removeProgress(DataSource dataSource) {
                // The record is fetched by the same key and that object is passed to delete; the
                // method then reports 0.
                AppDatabaseProvider.getAppDatabase().getRecordDao().delete(AppDatabaseProvider.getAppDatabase().getRecordDao().get(dataSource.getData()));
                return 0;
            }

            @Override
            public void clearAll() {
                AppDatabaseProvider.getAppDatabase().getRecordDao().deleteAll();
            }

            @Override
            public int resetProgress(DataSource dataSource) {
                PlaybackStore.saveProgress(dataSource.getData(), 0);
                return 0;
            }
        };
        PlayerConfig.init(builder.build());
        MessageCenter.setEnabled(false);

        // These startup steps run after the HTTP and player settings above are in place, and the
        // cache is cleared last.
        StartupTasks.runAll();

        AppInitializer.init(this);
        CoreSetup.init(this);

        initCache();
    }

    /**
     * Gates initComponents in onCreate: when the legacy-mode setting is off, none of the settings,
     * HTTP or player setup in initComponents runs at startup.
     */
    public boolean isFullInitNeeded() {
        return AppSettings.InstanceHolder.getInstance().isLegacyMode();
    }

    /**
     * Reads the announcement setting, which initSettings turns off once it has applied its
     * defaults.
     */
    public boolean isFirstRun() {
        return AppSettings.InstanceHolder.getInstance().isAnnouncementEnabled();
    }

    public final void initLogging() {
        AppBootstrap.initLogging(this);
    }

    public final void initCache() {
        CacheCleaner.getInstance().clearCache();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance2 = this;
        // The older version's models (LitePal) keep their tables in the database litepal.xml names.
        LitePal.initialize(this);

        initLogging();

        NightModeHelper.register(this);

        // With a handler installed, RxJava errors that cannot reach a subscriber are only printed.
        // Without one they would go to the thread's uncaught-exception handler and end the
        // process.
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
            }
        });

        DialogX.init(this);
        DialogX.globalStyle = new BottomMenuStyle(0);

        ForegroundWatcher.getInstance().register(this, new ForegroundWatcher.Callbacks() {
            @Override
            public ForegroundWatcher.Listener createListener() {
                return new ForegroundWatcher.Listener() {
                    @Override
                    public void onForeground() {
                        // When the app returns to the foreground and the top activity is a
                        // BaseActivity, the app restarts at SplashActivity. NEW_TASK together with
                        // CLEAR_TASK removes every activity in the task first, so Back cannot
                        // return to the old screen. Any other top activity, null included, leaves
                        // the stack as it is.
                        Activity activity = ActivityUtils.getTopActivity();

                        if (!(activity instanceof BaseActivity)) {
                            return;
                        }
                        Logger.log("go to start splash activity!");
                        Intent intent = new Intent(App.this, SplashActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }
                };
            }

            @Override
            public Class<?>[] getExemptActivities() {
                // SplashActivity and HandleSchemeActivity are the two classes handed to the
                // watcher as exempt.
                return new Class[]{
                        SplashActivity.class,
                        HandleSchemeActivity.class,
                };
            }
        });
        // The exit guard and ClearLinesFixer run on every start, before the optional
        // initComponents call.
        ExitGuardHolder.guard = new AppExitGuard();
        ClearLinesFixer.fix();
        if (isFullInitNeeded()) {
            initComponents();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Glide.get(this).clearMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // When the UI is hidden, the whole Glide memory cache is cleared. Every level, that one
        // included, is then also passed to Glide's own trimMemory.
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            Glide.get(this).clearMemory();
        }
        Glide.get(this).trimMemory(level);
    }
}
