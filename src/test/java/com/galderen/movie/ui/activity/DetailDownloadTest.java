package com.galderen.movie.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galderen.movie.App;
import com.galderen.movie.R;
import com.galderen.movie.common.data.AppDatabase;
import com.galderen.movie.common.data.AppDatabaseProvider;
import com.galderen.movie.common.rule.bean.SearchMovie;
import com.galderen.movie.common.rule.model.FindRuleRepository;
import com.k.library.videodownloader.view.DownloadPageFragment;
import com.kk.taurus.playerbase.player.BaseInternalPlayer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.movie.core.IdmLauncher;
import app.network.NetworkManager;
import download.DownloadTask;
import stubserver.StubServer;

/**
 * The detail page's download button: its menu hands the playing episode to 1DM or opens the
 * built-in download, whose episode sheet lists the play line's episodes, a tap on one
 * downloads its m3u8 from the stand-in site, and the download centre lists it as finished.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailDownloadTest {

    private static String base;

    @BeforeClass
    public static void startServer() {
        base = StubServer.start();
    }

    @Before
    public void newDatabase() {
        AppDatabase old = ReflectionHelpers.getStaticField(AppDatabaseProvider.class, "mAppDatabase");
        if (old != null) {
            old.close();
        }
        ReflectionHelpers.setStaticField(AppDatabaseProvider.class, "mAppDatabase", null);
        // The set-up the splash runs once the disclaimer is agreed to (download folder and manager).
        App.getInstance2().initComponents();
    }

    @Test
    public void anEpisodeChosenInTheSheetIsDownloadedAndListedAsFinished() throws Exception {
        FindRuleRepository.saveSources(
                NetworkManager.getApiService().getMovieSourceList().blockingFirst().getData().getResults());
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DetailActivity.startFromSmb(host, new SearchMovie(base + "site/",
                base + "site/detail/2002.html", null, "侦探事务所", null, null, null, null, null, null, null, null));
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        RecyclerView list = detail.binding.detailList;
        waitFor(() -> detail.items.size() >= 2 && list.findViewHolderForAdapterPosition(0) != null);
        // While an episode plays, the download button's menu hands its address to 1DM ...
        PackageInfo idm = new PackageInfo();
        idm.packageName = IdmLauncher.LITE_PACKAGE;
        idm.versionCode = 100;
        shadowOf(detail.getPackageManager()).installPackage(idm);
        detail.playEpisode(0);
        waitFor(() -> detail.player.getHost().getDataSource() != null);
        // On Robolectric's mobile network the player's prompt stops the engine: it is put in the
        // state that a loaded video leaves it in.
        Object engine = ReflectionHelpers.getField(ReflectionHelpers.getField(detail.player.getHost(), "mPlayer"), "mInternalPlayer");
        ReflectionHelpers.callInstanceMethod(BaseInternalPlayer.class, engine, "updateStatus",
                ReflectionHelpers.ClassParameter.from(int.class, BaseInternalPlayer.STATE_STARTED));
        View download = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.download_vod);
        download.performClick();
        ImportAndShareTest.clickPopMenu(0);
        Intent handOff = shadowOf(detail).getNextStartedActivity();
        assertEquals(IdmLauncher.LITE_PACKAGE, handOff.getComponent().getPackageName());
        assertEquals(base + "site/play/2002/1.m3u8", handOff.getDataString());

        // ... or opens the built-in download's episode sheet.
        download.performClick();
        ImportAndShareTest.clickPopMenu(1);

        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView episodes = sheet.findViewById(R.id.rv_episode_list);
        waitFor(() -> episodes.findViewHolderForAdapterPosition(1) != null);
        assertEquals(12, episodes.getAdapter().getItemCount());
        episodes.findViewHolderForAdapterPosition(1).itemView.performClick();

        sheet.findViewById(R.id.download_center).performClick();
        Intent center = shadowOf(detail).getNextStartedActivity();
        assertEquals(AllDownloadActivity.class.getName(), center.getComponent().getClassName());
        AllDownloadActivity activity = Robolectric.buildActivity(AllDownloadActivity.class, center).setup().get();
        DownloadPageFragment page = (DownloadPageFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
        page.viewPager.setCurrentItem(1);
        waitFor(() -> !page.downloadedFragment.adapter.getData().isEmpty());
        DownloadTask task = page.downloadedFragment.adapter.getData().get(0);
        assertEquals(base + "site/play/2002/2.m3u8", task.getUrl());
        assertEquals(DownloadTask.STATE_SUCCESS, task.getState());
        // The playlist's one segment, saved as a .ts file.
        assertEquals(159711, new File(task.getFilePath()).length());
    }

    /** Runs the main looper in 20 ms steps until the condition holds, for at most 300 rounds. */
    private static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
