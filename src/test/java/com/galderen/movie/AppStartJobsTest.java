package com.galderen.movie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.os.Process;

import com.galderen.movie.common.data.AppDatabase;
import com.galderen.movie.common.data.AppDatabaseProvider;
import com.galderen.movie.common.data.fix.LinesFieldCleaner;
import com.galderen.movie.config.AppSettings;
import com.galderen.movie.ui.activity.AboutActivity;
import com.galderen.movie.ui.activity.SettingsActivity;
import com.galderen.movie.ui.activity.SplashActivity;
import com.kk.taurus.playerbase.receiver.ReceiverGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.security.Permission;
import java.util.concurrent.atomic.AtomicBoolean;

import app.config2.AppConfig;
import app.cover.SkipHeadTailCover;
import app.sleep.timer.SleepTimerMode;

/** The jobs App.onCreate sets up: the return through the splash, the exit guard, the start's clean-ups. */
@RunWith(RobolectricTestRunner.class)
public class AppStartJobsTest {

    @Test
    public void returningFromTheBackgroundRestartsAtTheSplashButMovingBetweenScreensDoesNot() {
        App app = (App) RuntimeEnvironment.getApplication();
        ActivityController<AboutActivity> about = Robolectric.buildActivity(AboutActivity.class).setup();
        // Settings opened over About: About stops, but the app stays in front.
        about.pause();
        ActivityController<SettingsActivity> settings = Robolectric.buildActivity(SettingsActivity.class).setup();
        about.stop();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());

        // Home pressed, then the app is brought back.
        settings.pause().stop();
        settings.restart().resume();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void sleepTimerEndsTheProcessOnlyAfterEveryScreenIsGone() {
        ActivityController<AboutActivity> about = Robolectric.buildActivity(AboutActivity.class).setup();
        ActivityController<SettingsActivity> settings = Robolectric.buildActivity(SettingsActivity.class).setup();
        // System.exit is turned into an exception here, so the end of the process can be seen.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            // The player's cover with the sleep timer set to "after this episode", then the episode ends.
            SkipHeadTailCover cover = new SkipHeadTailCover(RuntimeEnvironment.getApplication());
            ReceiverGroup group = new ReceiverGroup();
            group.addReceiver("functionality", cover);
            group.getGroupValue().putObject("current_timed_close_mode", SleepTimerMode.PLAYBACK_COMPLETE, true);
            cover.onPlayerEvent(-99016, null);
            assertTrue(about.get().isFinishing());
            assertTrue(settings.get().isFinishing());

            about.pause().stop().destroy();
            assertFalse("a screen is still there", ShadowProcess.wasKilled(Process.myPid()));
            try {
                settings.pause().stop().destroy();
            } catch (SecurityException expected) {
            }
            assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        } finally {
            System.setSecurityManager(null);
        }
    }

    @Test
    public void startRemovesTheOldDownloadCachesAndTheLinesStoredInHistory() throws Exception {
        // The start's own run (App.onCreate before this test) ends first, on an empty database.
        AtomicBoolean cleared = ReflectionHelpers.getStaticField(LinesFieldCleaner.class, "isCleared");
        waitFor(cleared::get);
        AppDatabase old = ReflectionHelpers.getStaticField(AppDatabaseProvider.class, "mAppDatabase");
        if (old != null) {
            old.close();
        }
        ReflectionHelpers.setStaticField(AppDatabaseProvider.class, "mAppDatabase", null);
        AppDatabaseProvider.getAppDatabase().getOpenHelper().getWritableDatabase().execSQL(
                "INSERT INTO histories (movie_url, movie_json, vod_start_position) VALUES (?, ?, 0)",
                new Object[]{"http://127.0.0.1/site/detail/2001.html",
                        "{\"movieUrl\":\"http://127.0.0.1/site/detail/2001.html\",\"lines\":[]}"});
        App app = (App) RuntimeEnvironment.getApplication();
        File thunder = new File(AppConfig.thunderCacheDir, "task.tmp");
        File jpali = new File(app.getExternalCacheDir(), "jpali/a.ts");
        thunder.getParentFile().mkdirs();
        jpali.getParentFile().mkdirs();
        assertTrue(thunder.createNewFile() && jpali.createNewFile());

        // The next start of a user who agreed to the disclaimer; the fix runs once per process.
        cleared.set(false);
        AppSettings.getInstance().setLegacyMode(true);
        app.onCreate();
        waitFor(() -> !thunder.getParentFile().exists() && !jpali.getParentFile().exists() && !storedJson().contains("lines"));
        assertTrue(storedJson().contains("2001.html"));
    }

    private static String storedJson() {
        try (Cursor cursor = AppDatabaseProvider.getAppDatabase().getOpenHelper().getReadableDatabase()
                .query("SELECT movie_json FROM histories")) {
            cursor.moveToFirst();
            return cursor.getString(0);
        }
    }

    /** Runs the main looper until the condition holds, for at most 10 s. */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }
}
