package com.galderen.movie.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.galderen.movie.R;
import com.galderen.movie.config.AppSettings;
import com.galderen.movie.databinding.ActivityMainBinding;
import com.galderen.movie.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import stubserver.StubServer;

/** The mine tab's share row: the app's link, fetched from the remote config when none is kept, offered as text. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    @Test
    public void shareRowOffersTheConfiguredLinkAsText() throws Exception {
        String link = StubServer.start() + "downloads/app.apk";
        Context app = RuntimeEnvironment.getApplication();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        ((ActivityMainBinding) MainActivity.binding(main)).navView.setSelectedItemId(R.id.navigation_mine);
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        while (shadowOf(main).getNextStartedActivity() != null) {
            // Drops whatever the start-up opened.
        }
        // No link kept yet: the row asks the remote config for it.
        AppSettings.getInstance().setShareDownloadUrl("");
        main.fragments.get(4).getView().findViewById(R.id.sb_mine_share).performClick();

        Intent chooser = next(main, 100);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertEquals(app.getString(R.string.app_name) + "，APP下载地址：" + link, share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(link, AppSettings.getInstance().getShareDownloadUrl());
    }

    /** The next activity started within the given number of 50 ms steps, or null. */
    private static Intent next(MainActivity main, int steps) throws InterruptedException {
        Intent started = null;
        for (int i = 0; i < steps && started == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
            started = shadowOf(main).getNextStartedActivity();
        }
        return started;
    }
}
