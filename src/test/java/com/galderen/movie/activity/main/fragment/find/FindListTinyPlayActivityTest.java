package com.galderen.movie.activity.main.fragment.find;

import static com.galderen.movie.activity.OtherVersionSession.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.galderen.movie.R;
import com.galderen.movie.activity.OtherVersionSession;
import com.galderen.movie.activity.moviedetail.MovieDetailAndCommentActivity;
import com.galderen.movie.entity.renew.RenewCategoryDetail;
import com.welrafen.vd.BaseVideoView;
import com.welrafen.view.PumpkinSmallVideoView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * A trailer's page as the find list's comment button opens it with nothing playing yet: the
 * trailer plays in the small player, the movie's similar movies and comments come in tabs, and
 * the movie button opens its detail; without a movie id the page keeps the trailer but the buttons
 * that need the movie say the data is wrong; handed a playing trailer without its row, the page
 * comes back from the movie's detail.
 */
@RunWith(RobolectricTestRunner.class)
public class FindListTinyPlayActivityTest {

    @Before
    public void signIn() {
        OtherVersionSession.signIn("13800000001", "246810");
    }

    @After
    public void stop() {
        BaseVideoView.releaseAllVideos();
    }

    private static FindListTinyPlayActivity open(int movieId) {
        RenewCategoryDetail row = new RenewCategoryDetail();
        row.movie_id = 502;
        row.trailler_id = "t502";
        row.movie_name = "星际邮差";
        row.movie_title = "送信穿越星海";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FindListTinyPlayActivity.class)
                .putExtra("MOVIE_ID", movieId).putExtra("TRAILLER_ID", "t502").putExtra("object", row)
                .putExtra("progress", 0).putExtra("state", 0);
        return Robolectric.buildActivity(FindListTinyPlayActivity.class, intent).setup().get();
    }

    private static void play(PumpkinSmallVideoView video) {
        await(() -> (video.getDefaultMobileWarningView() != null && video.getDefaultMobileWarningView().getVisibility() == View.VISIBLE)
                || video.currentState == BaseVideoView.CURRENT_STATE_PLAYING);
        if (video.currentState != BaseVideoView.CURRENT_STATE_PLAYING) {
            video.getDefaultMobileWarningView().getGoOnPlayView().performClick();
        }
        await(() -> video.currentState == BaseVideoView.CURRENT_STATE_PLAYING);
    }

    @Test
    public void trailerPlaysWithSimilarMoviesAndCommentsThenTheMovie() {
        FindListTinyPlayActivity activity = open(502);
        assertEquals("星际邮差", ((TextView) activity.findViewById(R.id.tv_movie_name)).getText().toString());
        play(activity.findViewById(R.id.pumpkinSmallVideoView));

        TabLayout tabs = activity.findViewById(R.id.detail_tablayout);
        await(() -> tabs.getTabCount() == 2);
        ViewPager pager = activity.findViewById(R.id.viewPager);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(2, ((androidx.recyclerview.widget.RecyclerView) pager.findViewById(R.id.similar_recyclerview)).getAdapter().getItemCount());

        activity.findViewById(R.id.tv_play_video).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(MovieDetailAndCommentActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(502, detail.getIntExtra("MOVIE_ID", 0));
    }

    @Test
    public void withoutAMovieIdTheTrailerPlaysAndTheMovieButtonsSayTheDataIsWrong() {
        FindListTinyPlayActivity activity = open(0);
        play(activity.findViewById(R.id.pumpkinSmallVideoView));
        activity.findViewById(R.id.tv_collect).performClick();
        assertEquals(activity.getString(R.string.text_wrong_data), ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.tv_play_video).performClick();
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void handedOverWithoutTheRowTheMovieDetailCanBeOpenedAndLeft() {
        // A trailer playing elsewhere is handed over, as the find list hands its row's, but
        // without the row.
        PumpkinSmallVideoView playing = open(502).findViewById(R.id.pumpkinSmallVideoView);
        play(playing);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FindListTinyPlayActivity.class)
                .putExtra("MOVIE_ID", 502).putExtra("TRAILLER_ID", "t502").putExtra("progress", 0)
                .putExtra("state", playing.currentState).putExtra("datasource", playing.pumpkinDataSource);
        ActivityController<FindListTinyPlayActivity> page = Robolectric.buildActivity(FindListTinyPlayActivity.class, intent).setup();
        TabLayout tabs = page.get().findViewById(R.id.detail_tablayout);
        await(() -> tabs.getTabCount() == 2);
        page.get().findViewById(R.id.tv_play_video).performClick();
        assertEquals(MovieDetailAndCommentActivity.class.getName(), shadowOf(page.get()).getNextStartedActivity().getComponent().getClassName());
        // Back from the detail, the page resumes with the trailer it was handed.
        page.pause().stop().restart().start().resume();
        assertSame(playing.pumpkinDataSource, ((PumpkinSmallVideoView) page.get().findViewById(R.id.pumpkinSmallVideoView)).pumpkinDataSource);
    }
}
