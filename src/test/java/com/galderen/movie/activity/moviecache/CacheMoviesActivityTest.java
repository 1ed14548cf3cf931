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
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galderen.movie.R;
import com.galderen.movie.activity.OtherVersionSession;
import com.galderen.movie.activity.setting.MovieCachePathActivity;
import com.galderen.movie.activity.setting.SettingActivity;
import com.galderen.movie.entity.videodetail.MovieDetailEntity;
import com.galderen.movie.entity.videodetail.MovieDetailResult;
import com.galderen.movie.moviedownload.DownloadManager;
import com.galderen.movie.moviedownload.entity.VideoDownloadInfo;
import com.galderen.movie.network.ObserverCallback;
import com.galderen.movie.network.RequestManager;
import com.galderen.movie.utils.DataUtils;
import com.galderen.movie.utils.singleton.LoginUserManager;
import com.galderen.movie.utils.singleton.PumpkinGlobal;
import com.galderen.vcinemalibrary.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.StorageVolumeBuilder;

import java.io.File;
import java.util.List;

/**
 * A movie cached as its detail page queues it (the download address from the stand-in, the bytes
 * downloaded from it) shows in the cache list that the self page opens; the cache path picked in the
 * settings is the one the settings screen and the downloads then read.
 */
@RunWith(RobolectricTestRunner.class)
public class CacheMoviesActivityTest {

    @Test
    public void aCachedMovieShowsInTheCacheList() {
        File phone = RuntimeEnvironment.getApplication().getFilesDir();
        shadowOf((StorageManager) RuntimeEnvironment.getApplication().getSystemService(Context.STORAGE_SERVICE))
                .addStorageVolume(new StorageVolumeBuilder("phone", phone, "phone", android.os.UserHandle.CURRENT, "mounted").build());
        ShadowStatFs.registerStats(phone, 1000, 500, 500);
        OtherVersionSession.signIn("13800000001", "246810");
        // On Wi-Fi: on mobile data the task is only queued (state 8).
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        MovieDetailResult[] detail = new MovieDetailResult[1];
        RequestManager.get_movie(501, 0, new ObserverCallback<MovieDetailResult>() {
            @Override
            public void onSuccess(MovieDetailResult data) {
                detail[0] = data;
            }

            @Override
            public void onFailed(String errorMessage) {
            }
        });
        await(() -> detail[0] != null);
        MovieDetailEntity movie = detail[0].content;
        VideoDownloadInfo info = DataUtils.getVideoDownloadInfo(movie, null, null, movie.movie_download_url_list.get(0), null);
        DownloadManager.getInstance().addDownloadTask(info);
        await(() -> {
            List<VideoDownloadInfo> done = PumpkinGlobal.getInstance().mloadOperator.getFinishedList(501);
            return done != null && !done.isEmpty();
        });
        File file = PumpkinGlobal.getInstance().mloadOperator.getFinishedList(501).get(0).saveFile;
        assertTrue(file.length() > 0);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CacheMoviesActivity.class).putExtra("FROM_PAGE_CODE", "X11");
        CacheMoviesActivity cache = Robolectric.buildActivity(CacheMoviesActivity.class, intent).setup().get();
        RecyclerView list = cache.findViewById(R.id.movieListview);
        await(() -> list.getAdapter().getItemCount() == 1);
        TextView name = OtherVersionSession.row(list, 0).findViewById(R.id.txt_cache_movie_name);
        assertEquals(movie.movie_name, name.getText().toString());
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
