package com.galderen.movie.activity.recommend;

import static com.galderen.movie.activity.OtherVersionSession.await;
import static com.galderen.movie.activity.OtherVersionSession.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galderen.movie.R;
import com.galderen.movie.activity.OtherVersionSession;
import com.galderen.movie.activity.videoplay.HorizontalActivity;
import com.galderen.movie.entity.videodetail.RecommendMovieList;
import com.galderen.movie.network.ObserverCallback;
import com.galderen.movie.network.RequestManager;
import com.galderen.movie.pumpkinplayer.entity.InitParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The recommendations the player shows when a movie has played to its end, with the list it
 * hands over: the first one is picked, a tap on another picks it, a tap on the picked one plays
 * it in the player.
 */
@RunWith(RobolectricTestRunner.class)
public class RecommendActivityTest {

    @Test
    public void aTapPicksASecondTapPlays() {
        OtherVersionSession.signIn("13800000001", "246810");
        final RecommendMovieList[] list = new RecommendMovieList[1];
        RequestManager.get_play_end_recommend_movies(502, new ObserverCallback<RecommendMovieList>() {
            @Override
            public void onSuccess(RecommendMovieList data) {
                list[0] = data;
            }

            @Override
            public void onFailed(String errorMessage) {
            }
        });
        await(() -> list[0] != null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecommendActivity.class).putExtra("RECOMMEND_MOVIE_DETAIL", list[0]);
        RecommendActivity activity = Robolectric.buildActivity(RecommendActivity.class, intent).setup().get();
        TextView name = activity.findViewById(R.id.txt_recommend_more_name);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_recommend_more).getVisibility());
        assertEquals("老街笑谈", name.getText().toString());

        RecyclerView movies = activity.findViewById(R.id.rv_recommend);
        assertEquals(2, movies.getAdapter().getItemCount());
        row(movies, 1).findViewById(R.id.poster_recommend).performClick();
        assertEquals("未来实验室", name.getText().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());

        row(movies, 1).findViewById(R.id.poster_recommend).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(HorizontalActivity.class.getName(), play.getComponent().getClassName());
        InitParams params = (InitParams) play.getBundleExtra("PLAYER_BUNDLE_PARAMS").getSerializable("PLAYER_PARAMS");
        assertEquals(506, params.getMovieId());
        // The series plays the season the recommendation shows.
        assertEquals(5061, params.getMovieSeasonId());
        assertTrue(activity.isFinishing());
    }
}
