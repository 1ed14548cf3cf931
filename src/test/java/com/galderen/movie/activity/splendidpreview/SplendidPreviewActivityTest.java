package com.galderen.movie.activity.splendidpreview;

import static com.galderen.movie.activity.OtherVersionSession.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.galderen.movie.R;
import com.galderen.movie.activity.OtherVersionSession;
import com.welrafen.vd.BaseVideoView;
import com.welrafen.vd.PumpkinMediaManager;
import com.welrafen.view.PumpkinSmallVideoView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The trailer preview as the category error page hands it a movie and its category: the
 * category's trailers in the pager, the movie's trailer playing, another one playing when its page
 * is tapped; a category without trailers closes the page with a message.
 */
@RunWith(RobolectricTestRunner.class)
public class SplendidPreviewActivityTest {

    @Before
    public void signIn() {
        OtherVersionSession.signIn("13800000001", "246810");
    }

    @After
    public void stop() {
        BaseVideoView.releaseAllVideos();
    }

    private static SplendidPreviewActivity open(String movieId, String categoryId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SplendidPreviewActivity.class)
                .putExtra("MOVIE_ID", movieId).putExtra("CATEGORY_ID", categoryId);
        return Robolectric.buildActivity(SplendidPreviewActivity.class, intent).setup().get();
    }

    private static void playing(PumpkinSmallVideoView video, String media) {
        await(() -> (video.getDefaultMobileWarningView() != null && video.getDefaultMobileWarningView().getVisibility() == View.VISIBLE)
                || video.currentState == BaseVideoView.CURRENT_STATE_PLAYING);
        if (video.currentState != BaseVideoView.CURRENT_STATE_PLAYING) {
            video.getDefaultMobileWarningView().getGoOnPlayView().performClick();
        }
        await(() -> video.currentState == BaseVideoView.CURRENT_STATE_PLAYING
                && PumpkinMediaManager.instance().pumpkinMediaInterface.getDataSource().endsWith(media));
    }

    @Test
    public void theCategorysTrailersWithTheMoviesOnePlaying() {
        SplendidPreviewActivity activity = open("506", "12");
        ViewPager pager = activity.findViewById(R.id.splendid_viewpager);
        await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        assertEquals(1, pager.getCurrentItem());
        PumpkinSmallVideoView video = activity.findViewById(R.id.splendid_video_view);
        playing(video, "/media/70.mp3");
        assertEquals("未来实验室", ((TextView) activity.findViewById(R.id.splendid_movie_name)).getText().toString());

        pager.findViewById(0).performClick();
        playing(video, "/media/120.mp3");
        assertEquals("星际邮差", ((TextView) activity.findViewById(R.id.splendid_movie_name)).getText().toString());
    }

    @Test
    public void aCategoryWithoutTrailersClosesThePage() {
        SplendidPreviewActivity activity = open("501", "99");
        await(activity::isFinishing);
        assertEquals(activity.getString(R.string.text_wrong_data), ShadowToast.getTextOfLatestToast());
    }
}
