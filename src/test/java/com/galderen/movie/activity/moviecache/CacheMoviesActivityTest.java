package com.galderen.movie.activity.moviecache;

import static com.galderen.movie.activity.OtherVersionSession.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.storage.StorageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galderen.movie.R;
import com.galderen.movie.activity.OtherVersionSession;
import com.galderen.movie.activity.moviedetail.MovieDetailAndCommentActivity;
import com.galderen.movie.activity.setting.MovieCachePathActivity;
import com.galderen.movie.activity.setting.SettingActivity;
import com.galderen.movie.activity.videoplay.HorizontalActivity;
import com.galderen.movie.moviedownload.entity.VideoDownloadInfo;
import com.galderen.movie.pumpkinplayer.entity.InitParams;
import com.galderen.movie.utils.singleton.LoginUserManager;
import com.galderen.movie.utils.singleton.PumpkinGlobal;
import com.galderen.movie.view.customdialog.TeleplayEpisodeDialog;
import com.galderen.vcinemalibrary.utils.SPUtils;
import com.welrafen.vd.BaseVideoView;
import com.welrafen.vd.PumpkinMediaManager;
import com.welrafen.view.PumpkinVideoView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.StorageVolumeBuilder;

import java.io.File;
import java.util.List;

/**
 * Films cached by their detail pages' cache button (the download address from the stand-in, the
 * bytes downloaded from it) show in the cache list that the self page opens, and open in the player
 * from there; the cache path picked in the settings is the one the settings screen and the downloads
 * then read.
 */
@RunWith(RobolectricTestRunner.class)
public class CacheMoviesActivityTest {

    @Test
    public void filmsCachedFromTheirDetailPagesShowInTheCacheListAndOpen() {
        CacheMoviesActivity cache = cacheBothFreeFilmsAndOpenTheList();
        RecyclerView list = cache.findViewById(R.id.movieListview);
        View row = OtherVersionSession.row(list, 0);
        assertEquals("老街笑谈", ((TextView) row.findViewById(R.id.txt_cache_movie_name)).getText().toString());
        // Newest first; the cached film opens in the player, which plays its downloaded file.
        row.findViewById(R.id.ll_movie_cache).performClick();
        Intent play = shadowOf(cache).getNextStartedActivity();
        assertEquals(503, ((InitParams) play.getBundleExtra("PLAYER_BUNDLE_PARAMS").getSerializable("PLAYER_PARAMS")).getMovieId());
        PumpkinVideoView video = Robolectric.buildActivity(HorizontalActivity.class, play).setup().get().findViewById(R.id.video_view);
        await(() -> video.currentState == BaseVideoView.CURRENT_STATE_PLAYING);
        assertEquals(PumpkinGlobal.getInstance().mloadOperator.getFinishedList(503).get(0).saveFile.getPath(),
                PumpkinMediaManager.instance().pumpkinMediaInterface.getDataSource());
    }

    /** After "select all", dropping one film from the choice and deleting removes the other film only. */
    @Test
    public void selectingAllThenDroppingOneDeletesTheRest() {
        CacheMoviesActivity cache = cacheBothFreeFilmsAndOpenTheList();
        RecyclerView list = cache.findViewById(R.id.movieListview);

        cache.findViewById(R.id.txt_right).performClick();
        cache.findViewById(R.id.txt_allchoice).performClick();
        // Row 0 is the newest, 503: it leaves the choice.
        OtherVersionSession.row(list, 0).findViewById(R.id.ll_movie_cache).performClick();
        cache.findViewById(R.id.txt_delete).performClick();
        assertTrue(PumpkinGlobal.getInstance().mloadOperator.getFinishedList(501).isEmpty());
        assertEquals(1, PumpkinGlobal.getInstance().mloadOperator.getFinishedList(503).size());
    }

    /**
     * Signed in on Wi-Fi, the two free films, each cached by its detail page's cache button (one
     * resolution: queued at once); then the cache list, showing both.
     */
    private static CacheMoviesActivity cacheBothFreeFilmsAndOpenTheList() {
        signInOnWifiWithRoom();
        for (int id : new int[]{501, 503}) {
            Intent detail = new Intent(RuntimeEnvironment.getApplication(), MovieDetailAndCommentActivity.class)
                    .putExtra("MOVIE_ID", id).putExtra("MOVIE_TYPE", 1).putExtra("CATEGORY_ID", "0").putExtra("FROM_PAGE_CODE", "X8");
            MovieDetailAndCommentActivity page = Robolectric.buildActivity(MovieDetailAndCommentActivity.class, detail).setup().get();
            await(() -> ((TextView) page.findViewById(R.id.txt_title)).getText().length() > 0);
            page.findViewById(R.id.ll_download).performClick();
            await(() -> {
                List<VideoDownloadInfo> done = PumpkinGlobal.getInstance().mloadOperator.getFinishedList(id);
                return done != null && !done.isEmpty();
            });
            assertTrue(PumpkinGlobal.getInstance().mloadOperator.getFinishedList(id).get(0).saveFile.length() > 0);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CacheMoviesActivity.class).putExtra("FROM_PAGE_CODE", "X11");
        CacheMoviesActivity cache = Robolectric.buildActivity(CacheMoviesActivity.class, intent).setup().get();
        RecyclerView list = cache.findViewById(R.id.movieListview);
        await(() -> list.getAdapter().getItemCount() == 2);
        return cache;
    }

    /** Signed in, on Wi-Fi (on mobile data a task is only queued, state 8), with room on the phone for two films (some 86 and 81 MB in 4 KB blocks). */
    private static void signInOnWifiWithRoom() {
        File phone = RuntimeEnvironment.getApplication().getFilesDir();
        shadowOf((StorageManager) RuntimeEnvironment.getApplication().getSystemService(Context.STORAGE_SERVICE))
                .addStorageVolume(new StorageVolumeBuilder("phone", phone, "phone", android.os.UserHandle.CURRENT, "mounted").build());
        ShadowStatFs.registerStats(phone, 100000, 50000, 50000);
        OtherVersionSession.signIn("13800000001", "246810");
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** Two episodes of one series, each tapped in the detail page's episode cache dialog, are both cached. */
    @Test
    public void twoEpisodesOfOneSeriesAreBothCached() {
        signInOnWifiWithRoom();
        Intent detail = new Intent(RuntimeEnvironment.getApplication(), MovieDetailAndCommentActivity.class)
                .putExtra("MOVIE_ID", 505).putExtra("MOVIE_TYPE", 2).putExtra("CATEGORY_ID", "0").putExtra("FROM_PAGE_CODE", "X8");
        MovieDetailAndCommentActivity page = Robolectric.buildActivity(MovieDetailAndCommentActivity.class, detail).setup().get();
        await(() -> ((TextView) page.findViewById(R.id.txt_title)).getText().length() > 0);
        page.findViewById(R.id.ll_download).performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof TeleplayEpisodeDialog);
        // The dialog's title, resolutions, then its episode grid.
        RecyclerView episodes = (RecyclerView) ((ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0)).getChildAt(2);
        OtherVersionSession.row(episodes, 0).performClick();
        OtherVersionSession.row(episodes, 1).performClick();
        await(() -> PumpkinGlobal.getInstance().mloadOperator.getFinishedTeleplayList(5051).size() == 2);
    }

    /** A film cached on mobile data is only queued (state 8); one cached after moving to Wi-Fi is downloaded. */
    @Test
    public void aFilmCachedOnWifiAfterOneQueuedOnMobileDataIsDownloaded() {
        signInOnWifiWithRoom();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        for (int id : new int[]{501, 503}) {
            shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                    id == 501 ? ConnectivityManager.TYPE_MOBILE : ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
            Intent detail = new Intent(RuntimeEnvironment.getApplication(), MovieDetailAndCommentActivity.class)
                    .putExtra("MOVIE_ID", id).putExtra("MOVIE_TYPE", 1).putExtra("CATEGORY_ID", "0").putExtra("FROM_PAGE_CODE", "X8");
            MovieDetailAndCommentActivity page = Robolectric.buildActivity(MovieDetailAndCommentActivity.class, detail).setup().get();
            await(() -> ((TextView) page.findViewById(R.id.txt_title)).getText().length() > 0);
            page.findViewById(R.id.ll_download).performClick();
            await(() -> !PumpkinGlobal.getInstance().mloadOperator.getNoFinishedTaskList().isEmpty());
        }
        assertEquals(8, PumpkinGlobal.getInstance().mloadOperator.getNoFinishedTaskList().get(0).getState());
        await(() -> {
            List<VideoDownloadInfo> done = PumpkinGlobal.getInstance().mloadOperator.getFinishedList(503);
            return done != null && !done.isEmpty();
        });
    }

    /** On a dense screen the delete tip is as large as its dimension says, not scaled a second time. */
    @Test
    @Config(qualifiers = "xxhdpi")
    public void theDeleteTipIsAtItsSizeOnADenseScreen() {
        OtherVersionSession.signIn("13800000001", "246810");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CacheMoviesActivity.class).putExtra("FROM_PAGE_CODE", "X11");
        CacheMoviesActivity cache = Robolectric.buildActivity(CacheMoviesActivity.class, intent).setup().get();
        TextView tip = cache.findViewById(R.id.delete_cache_tip);
        assertEquals(cache.getResources().getDimension(R.dimen.text_12), tip.getTextSize(), 0.01f);
    }

    @After
    public void stop() {
        BaseVideoView.releaseAllVideos();
    }

    @Test
    public void theCachePathPickedIsTheOneTheSettingsRead() {
        OtherVersionSession.signIn("13800000001", "246810");
        StorageManager storage = (StorageManager) RuntimeEnvironment.getApplication().getSystemService(Context.STORAGE_SERVICE);
        File phone = RuntimeEnvironment.getApplication().getFilesDir();
        File card = new File(RuntimeEnvironment.getApplication().getCacheDir(), "sdcard");
        card.mkdirs();
        shadowOf(storage).addStorageVolume(new StorageVolumeBuilder("phone", phone, "phone", android.os.UserHandle.CURRENT, "mounted").build());
        shadowOf(storage).addStorageVolume(new StorageVolumeBuilder("card", card, "card", android.os.UserHandle.CURRENT, "mounted")
                .setIsRemovable(true).build());
        ShadowStatFs.registerStats(phone, 1000, 500, 500);
        ShadowStatFs.registerStats(card, 2000, 1500, 1500);

        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.rl_moviecache).performClick();
        Intent pathIntent = shadowOf(setting).getNextStartedActivity();
        MovieCachePathActivity path = Robolectric.buildActivity(MovieCachePathActivity.class, pathIntent).setup().get();
        RecyclerView volumes = path.findViewById(R.id.storage_recyclerView);
        OtherVersionSession.row(volumes, 1).findViewById(R.id.ll_cache_path).performClick();
        assertEquals(1, SPUtils.getInstance().getInt("MOVIE_CACHE_PATH"));
        assertEquals(1, LoginUserManager.getInstance().moviePathType);

        TextView label = Robolectric.buildActivity(SettingActivity.class).setup().get().findViewById(R.id.txt_cache_type);
        assertEquals(setting.getString(R.string.movie_cache_sdcard), label.getText().toString());
    }
}
