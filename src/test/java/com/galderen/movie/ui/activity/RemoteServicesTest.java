package com.galderen.movie.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.galderen.movie.R;
import com.galderen.movie.config.AppSettings;
import com.galderen.movie.databinding.ActivityMainBinding;
import com.galderen.movie.mvp.presenter.SplashPresenter;
import item.SectionItem;
import footer.FooterItem;
import item.VideoItem;
import com.galderen.movie.ui.fragment.DouBanSubjectsFragment;
import com.galderen.movie.ui.fragment.RecommendFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.config2.AppConfig;
import app.movie.core.TaskQueue;
import app.network.DomainConfig;
import fi.iki.elonen.NanoHTTPD;
import stubserver.StubServer;

/** The remote services as the start-up screens use them: config, home and rank lists, the update check. */
@RunWith(RobolectricTestRunner.class)
public class RemoteServicesTest {
    private static String base;

    @BeforeClass
    public static void startServer() {
        base = StubServer.start();
    }

    @Test
    public void splashAppliesTheRemoteConfig() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.getWindow().getDecorView().findViewById(R.id.btn_disclaimer_agree).performClick();
        for (int i = 0; i < 100 && !splash.presenter.configLoaded.get(); i++) {
            idle(100);
        }
        assertTrue(splash.presenter.configLoaded.get());
        assertEquals(base + "downloads/app.apk", AppSettings.getInstance().getShareDownloadUrl());
        assertEquals(2, AppConfig.primarySources.size());
    }

    @Test
    public void homeAndRankListsAreFilledFromTheServer() throws Exception {
        MainActivity main = startMain();
        RecommendFragment home = find(main.getSupportFragmentManager(), RecommendFragment.class);
        assertNotNull(home);
        int sections = 0, videos = 0;
        for (Object item : home.adapter.getItems()) {
            if (item instanceof SectionItem) sections++;
            if (item instanceof VideoItem) videos++;
        }
        assertTrue("sections " + sections, sections > 0);
        assertTrue(videos >= sections);
        // A category with fewer videos than a full section still lets the whole list through.
        List<?> items = home.adapter.getItems();
        assertTrue(items.get(items.size() - 1) instanceof FooterItem);

        ((ActivityMainBinding) MainActivity.binding(main)).navView.setSelectedItemId(R.id.navigation_rank);
        DouBanSubjectsFragment rank = null;
        for (int i = 0; i < 50 && (rank == null || rank.adapter == null || rank.adapter.getData().isEmpty()); i++) {
            idle(100);
            rank = find(main.getSupportFragmentManager(), DouBanSubjectsFragment.class);
        }
        assertFalse("rank list filled", rank.adapter.getData().isEmpty());
    }

    @Test
    public void updateCheckShowsANewerVersionAndAFailedCheckEndsTheTask() throws Exception {
        // A mirror that offers version 9.9 (code 999) and knows no other file.
        NanoHTTPD mirror = new NanoHTTPD("127.0.0.1", 0) {
            @Override
            public Response serve(IHTTPSession session) {
                return session.getUri().endsWith("update_data.json")
                        ? newFixedLengthResponse(Response.Status.OK, "application/json", "{\"code\":200,\"data\":"
                        + "{\"version\":\"9.9\",\"versionCode\":999,\"updateMsg\":\"new\"}}")
                        : newFixedLengthResponse(Response.Status.NOT_FOUND, "application/json", "{}");
            }
        };
        mirror.start();
        SplashPresenter hosts = new SplashPresenter();
        try {
            hosts.applyHost("http://127.0.0.1:" + mirror.getListeningPort() + "/");
            MainActivity main = startMain();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertNotNull("the newer version is offered", dialog);
            assertEquals("v9.9", shadowOf(dialog).getTitle().toString());
            assertFalse("waits for the dialog", ((TaskQueue.Task) MainActivity.taskQueue(main).find("Update")).completed);

            // The mirror is gone: the request fails and the start-up task ends all the same.
            mirror.stop();
            MainActivity second = startMain();
            assertTrue(((TaskQueue.Task) MainActivity.taskQueue(second).find("Update")).completed);
        } finally {
            mirror.stop();
            hosts.applyHost(DomainConfig.getInstance().getDefaultDomain());
        }
    }

    @Test
    public void theStartUpCheckWithoutANewerVersionStaysSilent() throws Exception {
        // The server offers version code 1, older than the installed app.
        MainActivity main = startMain();
        assertTrue(((TaskQueue.Task) MainActivity.taskQueue(main).find("Update")).completed);
        assertFalse("no-update toast on a start", ShadowToast.showedToast(main.getString(R.string.update_no_update)));
    }

    private static MainActivity startMain() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        idle(3000);
        return main;
    }

    private static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && f.getView() != null) {
                return type.cast(f);
            }
            T child = f.isAdded() ? find(f.getChildFragmentManager(), type) : null;
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    private static void idle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
