package com.galderen.movie.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import com.kongzue.dialogx.dialogs.WaitDialog;
import com.galderen.movie.R;
import com.galderen.movie.config.AppSettings;
import com.galderen.movie.databinding.ActivityMainBinding;
import com.galderen.movie.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import stubserver.StubServer;

/** The mine tab's share row: the app's link, fetched from the remote config when none is kept, offered as text. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    @Test
    public void shareRowOffersTheConfiguredLinkAsText() throws Exception {
        String link = StubServer.start() + "downloads/app.apk";
        Context app = RuntimeEnvironment.getApplication();
        MainActivity main = openMine().get();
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

    @Test
    public void aConfigAnswerWithoutALinkClosesTheLoadingDialog() throws Exception {
        String base = StubServer.start();
        MainActivity main = openMine().get();
        // The config host answers, but with a code other than 200 and no data.
        HttpServer config = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        config.createContext("/", exchange -> {
            byte[] body = "{\"code\":500,\"msg\":\"busy\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        config.start();
        RetrofitUrlManager.getInstance().putDomain("DynamicHost", "http://127.0.0.1:" + config.getAddress().getPort() + "/");
        try {
            AppSettings.getInstance().setShareDownloadUrl("");
            main.fragments.get(4).getView().findViewById(R.id.sb_mine_share).performClick();
            assertTrue(WaitDialog.getInstance().isShow());
            assertNull("no link, no share sheet", next(main, 40));
            assertFalse("the loading dialog is closed", WaitDialog.getInstance().isShow());
        } finally {
            RetrofitUrlManager.getInstance().putDomain("DynamicHost", base);
            config.stop(0);
        }
    }

    @Test
    public void leavingRightAfterTheLinkArrivesOpensNoShareSheet() throws Exception {
        StubServer.start();
        ActivityController<MainActivity> screen = openMine();
        AppSettings.getInstance().setShareDownloadUrl("https://example.org/app.apk");
        screen.get().fragments.get(4).getView().findViewById(R.id.sb_mine_share).performClick();
        // The kept link arrives at once; a tenth of a second on, before the sheet's 300 ms are up,
        // the user leaves.
        Thread.sleep(200);
        long clicked = SystemClock.uptimeMillis();
        while (SystemClock.uptimeMillis() < clicked + 100) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        screen.pause().stop().destroy();
        assertNull(next(screen.get(), 20));
    }

    /** The main screen on its mine tab, once the start-up has settled. */
    private static ActivityController<MainActivity> openMine() throws InterruptedException {
        Context app = RuntimeEnvironment.getApplication();
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
        MainActivity main = screen.get();
        ((ActivityMainBinding) MainActivity.binding(main)).navView.setSelectedItemId(R.id.navigation_mine);
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        while (shadowOf(main).getNextStartedActivity() != null) {
            // Drops whatever the start-up opened.
        }
        return screen;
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
