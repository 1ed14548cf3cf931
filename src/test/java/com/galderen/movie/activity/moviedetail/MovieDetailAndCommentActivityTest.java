package com.galderen.movie.activity.moviedetail;

import static com.galderen.movie.activity.OtherVersionSession.await;
import static com.galderen.movie.activity.OtherVersionSession.row;
import static com.galderen.movie.activity.OtherVersionSession.showsText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.galderen.movie.R;
import com.galderen.movie.activity.OtherVersionSession;
import com.galderen.movie.activity.classify.ClassifyErrorActivity;
import com.galderen.movie.activity.videoplay.HorizontalActivity;
import com.galderen.movie.entity.user.UserInfo;
import com.galderen.movie.entity.videodetail.AddOrDelCommentResult;
import com.galderen.movie.entity.videodetail.GetAddOrDelCommentBody;
import com.galderen.movie.network.ObserverCallback;
import com.galderen.movie.network.RequestManager;
import com.galderen.movie.pumpkinplayer.entity.InitParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * A movie's detail page as a search result opens it: the header from the stand-in's movie, its
 * similar movies and its comments in tabs, the play button handing the movie to the player, a
 * comment answered from its text, and a movie the server doesn't know sending the user to the
 * error page.
 */
@RunWith(RobolectricTestRunner.class)
public class MovieDetailAndCommentActivityTest {

    private static MovieDetailAndCommentActivity open(int movieId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MovieDetailAndCommentActivity.class)
                .putExtra("MOVIE_ID", movieId).putExtra("MOVIE_TYPE", 1).putExtra("CATEGORY_ID", "0")
                .putExtra("MOVIE_POSITION", "1").putExtra("FROM_PAGE_CODE", "X8");
        return Robolectric.buildActivity(MovieDetailAndCommentActivity.class, intent).setup().get();
    }

    /** A second comment on the movie, as the review screen posts it. */
    private static void comment(UserInfo user, int movieId) {
        GetAddOrDelCommentBody body = new GetAddOrDelCommentBody();
        body.movie_id = String.valueOf(movieId);
        body.user_id = String.valueOf(user.user_id);
        body.comment_content = "配乐和节奏都不错。";
        final AddOrDelCommentResult[] posted = new AddOrDelCommentResult[1];
        RequestManager.add_or_del_content(body, new ObserverCallback<AddOrDelCommentResult>() {
            @Override
            public void onSuccess(AddOrDelCommentResult data) {
                posted[0] = data;
            }

            @Override
            public void onFailed(String errorMessage) {
            }
        });
        await(() -> posted[0] != null);
    }

    @Test
    public void detailWithSimilarMoviesAndCommentsThenPlay() {
        UserInfo user = OtherVersionSession.signIn("13800000001", "246810");
        comment(user, 502);
        MovieDetailAndCommentActivity activity = open(502);
        TabLayout tabs = activity.findViewById(R.id.detail_tablayout);
        await(() -> tabs.getTabCount() == 2);
        assertEquals("星际邮差", ((TextView) activity.findViewById(R.id.txt_title)).getText().toString());

        ViewPager pager = activity.findViewById(R.id.detail_viewpager);
        RecyclerView similar = pager.findViewById(R.id.similar_recyclerview);
        assertEquals(2, similar.getAdapter().getItemCount());
        pager.setCurrentItem(1);
        await(() -> pager.findViewById(R.id.comment_recyclerview) != null);
        RecyclerView comments = pager.findViewById(R.id.comment_recyclerview);
        await(() -> comments.getAdapter().getItemCount() == 2);
        assertTrue(((TextView) tabs.getTabAt(1).getCustomView().findViewById(R.id.detail_tab_text)).getText().toString().endsWith("2"));

        row(similar, 0).findViewById(R.id.imageView).performClick();
        Intent other = shadowOf(activity).getNextStartedActivity();
        assertEquals(MovieDetailAndCommentActivity.class.getName(), other.getComponent().getClassName());
        assertEquals(503, other.getIntExtra("MOVIE_ID", 0));

        activity.findViewById(R.id.layout_play_video).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(HorizontalActivity.class.getName(), play.getComponent().getClassName());
        Bundle bundle = play.getBundleExtra("PLAYER_BUNDLE_PARAMS");
        assertEquals(502, ((InitParams) bundle.getSerializable("PLAYER_PARAMS")).getMovieId());
    }

    @Test
    public void aCommentIsAnsweredFromItsText() {
        OtherVersionSession.signIn("13800000001", "246810");
        MovieDetailAndCommentActivity activity = open(502);
        TabLayout tabs = activity.findViewById(R.id.detail_tablayout);
        await(() -> tabs.getTabCount() == 2);
        ViewPager pager = activity.findViewById(R.id.detail_viewpager);
        pager.setCurrentItem(1);
        await(() -> pager.findViewById(R.id.comment_recyclerview) != null);
        RecyclerView comments = pager.findViewById(R.id.comment_recyclerview);
        await(() -> comments.getAdapter().getItemCount() > 0);

        // The splendid comment c9003 comes first; a tap on its text opens the reply box.
        ((ViewGroup) row(comments, 0).findViewById(R.id.text_comment_content)).getChildAt(0).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText edit = dialog.findViewById(R.id.edit_comment_content);
        assertEquals("@影迷小王", edit.getHint().toString());
        edit.setText("我也觉得配乐很棒。");
        OtherVersionSession.settle(600); // the Send tap must not follow the first within half a second
        dialog.findViewById(R.id.send_comment).performClick();
        assertFalse(dialog.isShowing());
        // The row reloads the comment and its replies from the stand-in, which kept the reply.
        await(() -> showsText(row(comments, 0), "南方观众:我也觉得配乐很棒。"));
        assertEquals("1", ((TextView) row(comments, 0).findViewById(R.id.text_comment_message_num)).getText().toString());
        assertEquals(activity.getString(R.string.comment_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aMovieTheServerDoesNotKnowOpensTheErrorPage() {
        OtherVersionSession.signIn("13800000001", "246810");
        MovieDetailAndCommentActivity activity = open(999);
        await(activity::isFinishing);
        Intent error = shadowOf(activity).getNextStartedActivity();
        assertEquals(ClassifyErrorActivity.class.getName(), error.getComponent().getClassName());
    }
}
