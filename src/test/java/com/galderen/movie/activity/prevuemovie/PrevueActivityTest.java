package com.galderen.movie.activity.prevuemovie;

import static com.galderen.movie.activity.OtherVersionSession.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.galderen.movie.R;
import com.galderen.movie.activity.OtherVersionSession;
import com.galderen.movie.activity.prevuemovie.adapter.PrevueViewPagerAdapter;
import com.galderen.movie.entity.prevuemovie.PrevueMovie;
import com.galderen.movie.entity.prevuemovie.PrevuePlayUrlEntity;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;

/**
 * The trailer pager as the home feed's upcoming row opens it (FROM_PAGE_CODE X3): after the
 * mobile-data prompt, every upcoming trailer is a page, the handed one first, and its address
 * goes to the page's player; opened without a trailer it closes with a message.
 */
@RunWith(RobolectricTestRunner.class)
public class PrevueActivityTest {

    @Before
    public void signIn() {
        OtherVersionSession.signIn("13800000001", "246810");
    }

    private static PrevueActivity open(String movieId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrevueActivity.class)
                .putExtra("MOVIE_ID", movieId).putExtra("MOVIE_TYPE", 1).putExtra("CATEGORY_ID", "12")
                .putExtra("MOVIE_POSITION", "1").putExtra("FROM_PAGE_CODE", "X3");
        return Robolectric.buildActivity(PrevueActivity.class, intent).setup().get();
    }

    /** Goes on past the mobile-data prompt, as the user does. */
    private static void goOn() {
        Dialog prompt = ShadowDialog.getLatestDialog();
        if (prompt != null && prompt.isShowing()) {
            prompt.findViewById(R.id.txt_continue).performClick();
        }
    }

    @Test
    public void upcomingTrailersPageByPageFromTheHandedOne() {
        PrevueActivity activity = open("t502");
        goOn();
        RecyclerView pages = activity.findViewById(R.id.prevue_recyclerview);
        await(() -> pages.getAdapter() != null && pages.getAdapter().getItemCount() == 6);
        await(() -> pages.getChildCount() > 0
                && shadowOf((VideoView) pages.getChildAt(0).findViewById(R.id.prevue_video_view)).getVideoURIString() != null);
        VideoView video = pages.getChildAt(0).findViewById(R.id.prevue_video_view);
        assertTrue(shadowOf(video).getVideoURIString().endsWith("/media/120.mp3"));
        assertEquals("星际邮差", ((TextView) pages.getChildAt(0).findViewById(R.id.prevue_name)).getText().toString());
    }

    @Test
    public void oneVolumeKeyPressChangesTheVolumeOneStep() {
        PrevueActivity activity = open("t502");
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_UP));
        assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    /** The trailer list that was asked for before closing arrives after it and is taken without an error. */
    @Test
    public void withoutATrailerThePageCloses() {
        List<Throwable> errors = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(errors::add);
        PrevueActivity activity = open(null);
        goOn();
        await(activity::isFinishing);
        assertEquals(activity.getString(R.string.movie_id_no_data), ShadowToast.getTextOfLatestToast());
        RecyclerView pages = activity.findViewById(R.id.prevue_recyclerview);
        await(() -> pages.getAdapter() != null);
        assertTrue(errors.toString(), errors.isEmpty());
    }

    /** On a dense screen a page's title is as large as its dimension says, not scaled a second time. */
    @Test
    @Config(qualifiers = "xxhdpi")
    public void aPageTitleIsAtItsSizeOnADenseScreen() {
        PrevueActivity activity = open("t502");
        goOn();
        RecyclerView pages = activity.findViewById(R.id.prevue_recyclerview);
        await(() -> pages.getChildCount() > 0);
        TextView title = pages.getChildAt(0).findViewById(R.id.prevue_information);
        assertEquals(activity.getResources().getDimension(R.dimen.text_13), title.getTextSize(), 0.01f);
    }

    /** A play-URL answer whose trailer has no address says so instead of failing. */
    @Test
    public void aTrailerWithoutAddressesSaysSo() {
        PrevueActivity activity = open("t502");
        goOn();
        activity.getPrevuePlayUrlSuccess(new Gson().fromJson(
                "{\"error_code\":\"0\",\"content\":[{\"prevue_id\":\"t502\",\"prevue_play_url\":[]}]}", PrevuePlayUrlEntity.class));
        assertEquals(activity.getString(R.string.pla_video_url_isnull), ShadowToast.getTextOfLatestToast());
    }

    /** A watched trailer longer than 100 shows its watched share: the bar's length is set before its progress. */
    @Test
    public void aTrailerPageShowsHowMuchWasWatched() {
        PrevueMovie movie = new PrevueMovie();
        movie.item_type = 1;
        movie.movie_duration = 600;
        movie.watchHistory = 300;
        FrameLayout container = new FrameLayout(RuntimeEnvironment.getApplication());
        new PrevueViewPagerAdapter(RuntimeEnvironment.getApplication(), Collections.singletonList(movie)).instantiateItem(container, 0);
        ProgressBar bar = container.getChildAt(0).findViewById(R.id.prevue_progressbar);
        assertEquals(300, bar.getProgress());
    }
}
