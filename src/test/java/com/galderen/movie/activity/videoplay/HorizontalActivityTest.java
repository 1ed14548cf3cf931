package com.galderen.movie.activity.videoplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.galderen.movie.activity.OtherVersionSession.row;
import static com.welrafen.vd.VideoViewPlayTest.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.vcinema.terminal.net.MQTT;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alibaba.fastjson.JSONObject;

import com.galderen.movie.R;
import com.galderen.movie.activity.commentchoosemovie.CommentChooseMovieActivity;
import com.galderen.movie.activity.moviedetail.MovieDetailAndCommentActivity;
import com.galderen.movie.activity.renew.view.GetPumpkinSeedTypeDialog;
import com.galderen.movie.pumpkinplayer.entity.InitParams;
import com.galderen.movie.pumpkinplayer.service.DataTransferStation;
import com.galderen.movie.pumpkinplayer.view.CopyrightVodTipLayout;
import com.galderen.movie.utils.singleton.PumpkinGlobal;
import com.galderen.movie.view.customdialog.RecommendDialog;
import com.galderen.movie.view.popup_window.ProjectScreenActionPopupWindow;
import com.galderen.vcinemalibrary.utils.UserInfoGlobal;
import com.welrafen.utils.PumpkinStaticManager;
import com.welrafen.vd.BaseVideoView;
import com.welrafen.vd.PumpkinDataSource;
import com.welrafen.vd.PumpkinMediaManager;
import com.welrafen.view.PumpkinVideoView;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import stubserver.MqttBroker;
import stubserver.StubServer;

/**
 * The other version's player, started as the detail page starts it, for user 1001 of the stand-in's
 * data set (signed in, VIP expired, 30 seeds).
 */
@RunWith(RobolectricTestRunner.class)
public class HorizontalActivityTest {
    private String base;

    @Before
    public void signIn() throws Exception {
        base = StubServer.start();
        MqttBroker.start();
        // As the sign-in screen leaves it.
        UserInfoGlobal.getInstance().setUserId(1001);
        UserInfoGlobal.getInstance().setPumpkinSeedNum(30);
        PumpkinGlobal.getInstance().vipStatus = 3;
        PumpkinStaticManager.isShowMobileTip = true;
    }

    @After
    public void stop() {
        BaseVideoView.releaseAllVideos();
        // The process ends: the MQTT connection that its start made goes, and the next start makes its own.
        waitFor(() -> PumpkinGlobal.mMQTT != null);
        PumpkinGlobal.mMQTT.disConnectMqtt();
        PumpkinGlobal.mMQTT = null;
    }

    /** The intent the detail page builds for its play button (a series: its season and episode). */
    private static Intent playIntent(String trailerId, String needSeed, int seedStatus, int movieId, int seasonId, int seriesId) {
        InitParams params = new InitParams(trailerId, needSeed, seedStatus, movieId, seasonId, seriesId, seasonId == 0 ? 1 : 2, 0, 0);
        Bundle bundle = new Bundle();
        bundle.putString("CATEGORY_ID", "1");
        bundle.putString("FROM_PAGE_CODE", "X25");
        bundle.putSerializable("PLAYER_PARAMS", params);
        return new Intent().setClassName("com.galderen.movie", HorizontalActivity.class.getName())
                .putExtra("PLAYER_BUNDLE_PARAMS", bundle);
    }

    @Test
    public void aFreeSeriesPlaysTheChosenEpisodeThenTheNext() {
        HorizontalActivity activity = Robolectric.buildActivity(HorizontalActivity.class, playIntent("t505", "", 0, 505, 5051, 50512)).setup().get();
        PumpkinVideoView videoView = activity.findViewById(R.id.video_view);
        waitFor(() -> videoView.currentState == BaseVideoView.CURRENT_STATE_PLAYING);
        assertEquals(base + "media/2700.m3u8", PumpkinMediaManager.instance().pumpkinMediaInterface.getDataSource());
        assertEquals(2, DataTransferStation.getInstance().getNowPlaySeries().getsNo());

        // Season 1 has three episodes: the next one follows.
        View next = videoView.findViewById(R.id.pumpkin_next_series);
        assertEquals(View.VISIBLE, next.getVisibility());
        next.performClick();
        waitFor(() -> DataTransferStation.getInstance().getNowPlaySeries().getsNo() == 3
                && videoView.currentState == BaseVideoView.CURRENT_STATE_PLAYING);
        assertEquals(50513, DataTransferStation.getInstance().getNowPlaySeries().getsId());
        assertEquals(View.GONE, next.getVisibility());
    }

    @Test
    public void aFreeSeriesPlaysFromItsDetailPageAndAnotherSeasonFromItsTap() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MovieDetailAndCommentActivity.class)
                .putExtra("MOVIE_ID", 505).putExtra("MOVIE_TYPE", 2).putExtra("CATEGORY_ID", "0").putExtra("FROM_PAGE_CODE", "X8");
        MovieDetailAndCommentActivity detail = Robolectric.buildActivity(MovieDetailAndCommentActivity.class, intent).setup().get();
        RecyclerView episodes = detail.findViewById(R.id.teleplay_recyclerview);
        waitFor(() -> episodes.getAdapter().getItemCount() == 3);
        detail.findViewById(R.id.layout_play_video).performClick();
        HorizontalActivity activity = Robolectric.buildActivity(HorizontalActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        PumpkinVideoView videoView = activity.findViewById(R.id.video_view);
        waitFor(() -> videoView.currentState == BaseVideoView.CURRENT_STATE_PLAYING);
        assertEquals(50511, DataTransferStation.getInstance().getNowPlaySeries().getsId());

        // The second season's tap lists its two episodes; the first of them goes to the player with that season.
        row(detail.findViewById(R.id.teleplay_season_recyclerview), 1).findViewById(R.id.txt_tag).performClick();
        waitFor(() -> episodes.getAdapter().getItemCount() == 2);
        row(episodes, 0).findViewById(R.id.fl_content).performClick();
        InitParams params = (InitParams) shadowOf(detail).getNextStartedActivity().getBundleExtra("PLAYER_BUNDLE_PARAMS").getSerializable("PLAYER_PARAMS");
        assertEquals(5052, params.getMovieSeasonId());
        assertEquals(50521, params.getMovieSeriesId());
    }

    @Test
    public void withoutANetworkThePlayerClosesInsteadOfPlayingTheAddress() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        HorizontalActivity activity = Robolectric.buildActivity(HorizontalActivity.class, playIntent("t501", "", 0, 501, 0, 0)).setup().get();
        PumpkinVideoView videoView = activity.findViewById(R.id.video_view);
        waitFor(activity::isFinishing);
        assertEquals(base + "media/5400.m3u8", videoView.pumpkinDataSource.getCurrentUrl().toString());
        assertFalse(videoView.isPlaying());
    }

    @Test
    public void aPaidMoviePlaysOnlyItsTrailerAndThenAsksForSeeds() {
        HorizontalActivity activity = Robolectric.buildActivity(HorizontalActivity.class, playIntent("t502", "50", 1, 502, 0, 0)).setup().get();
        PumpkinVideoView videoView = activity.findViewById(R.id.video_view);
        waitFor(() -> videoView.currentState == BaseVideoView.CURRENT_STATE_PLAYING);
        PumpkinDataSource playing = PumpkinMediaManager.instance().getPumpkinDataSource();
        assertEquals("t502", playing.trailerId);
        assertEquals(base + "media/120.mp3", PumpkinMediaManager.instance().pumpkinMediaInterface.getDataSource());

        // The bar under the trailer offers the film for seeds; 30 are too few for its 50.
        TextView tip = activity.findViewById(R.id.tv_tip_small_video);
        assertEquals(View.VISIBLE, ((View) tip.getParent()).getVisibility());
        tip.performClick();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt instanceof GetPumpkinSeedTypeDialog);
        assertTrue(prompt.isShowing());
        assertEquals(BaseVideoView.CURRENT_STATE_PAUSE, videoView.currentState);
        // Its first page earns the seeds by writing a comment: the action leads to choosing the movie.
        TextView action = prompt.findViewById(R.id.tv_right_action);
        assertEquals(activity.getString(R.string.write_movie_comment), action.getText().toString());
        action.performClick();
        assertEquals(CommentChooseMovieActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        prompt.findViewById(R.id.tv_cancel).performClick();
        assertFalse(prompt.isShowing());
        assertEquals(BaseVideoView.CURRENT_STATE_PLAYING, videoView.currentState);

        // At the trailer's end the player does not go on to the film: it shows what the film needs.
        PumpkinMediaManager.instance().pumpkinMediaInterface.seekTo(118000);
        waitFor(() -> videoView.currentState == BaseVideoView.CURRENT_STATE_AUTO_COMPLETE);
        CopyrightVodTipLayout copyright = activity.findViewById(R.id.copyright_layout);
        assertEquals(View.VISIBLE, copyright.getVisibility());
        assertFalse(copyright.canPlay());
        assertEquals(activity.getString(R.string.get_pumpkin), ((TextView) copyright.getGoOnPlayView()).getText().toString());
        assertEquals(playing, PumpkinMediaManager.instance().getPumpkinDataSource());
    }

    @Test
    public void castFromThePlayerGoesToTheUsersTelevision() throws Exception {
        // The user's television (the stand-in's screen_devices) listens on its own topic.
        BlockingQueue<String> television = new ArrayBlockingQueue<>(4);
        MqttClient tv = new MqttClient(System.getProperty(MQTT.BROKER_PROPERTY), "tv-1001-living", new MemoryPersistence());
        tv.connect();
        tv.subscribe("device/tv-1001-living", 1, (topic, message) -> television.add(new String(message.getPayload(), StandardCharsets.UTF_8)));
        // The user has let the app read the phone state, which the casting helper asks for.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        try {
            HorizontalActivity activity = Robolectric.buildActivity(HorizontalActivity.class, playIntent("t501", "", 0, 501, 0, 0)).setup().get();
            PumpkinVideoView videoView = activity.findViewById(R.id.video_view);
            waitFor(() -> videoView.currentState == BaseVideoView.CURRENT_STATE_PLAYING && PumpkinGlobal.mMQTT != null);

            videoView.findViewById(R.id.pumpkin_project_screen).performClick();
            assertTrue(activity.getProjectScreenActionPopupWindow().isShowing());
            RecyclerView sameAccount = sameAccountTelevisions(activity);
            View device = sameAccount.findViewHolderForAdapterPosition(0).itemView;
            assertEquals("客厅电视", ((TextView) device.findViewById(R.id.txt_device)).getText().toString());

            device.performClick();
            String sent = television.poll(10, TimeUnit.SECONDS);
            JSONObject content = JSON.parseObject(sent).getJSONObject("content");
            assertEquals("start_tv_screen", JSON.parseObject(sent).getString("msg_type"));
            assertEquals("501", content.getString("movie_id"));
            // The phone hands the play over and shows that the television plays it.
            waitFor(() -> activity.findViewById(R.id.tv_msg) != null && activity.getString(R.string.projection_screen_success)
                    .equals(((TextView) activity.findViewById(R.id.tv_msg)).getText().toString()));
            assertEquals("山海之间", ((TextView) activity.findViewById(R.id.tv_video_name)).getText().toString());
            assertFalse(videoView.isPlaying());
        } finally {
            tv.disconnect();
        }
    }

    @Test
    public void aTelevisionPickedWhileTheGuideIsOpenClosesTheCastWindow() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        HorizontalActivity activity = Robolectric.buildActivity(HorizontalActivity.class, playIntent("t501", "", 0, 501, 0, 0)).setup().get();
        PumpkinVideoView videoView = activity.findViewById(R.id.video_view);
        waitFor(() -> videoView.currentState == BaseVideoView.CURRENT_STATE_PLAYING && PumpkinGlobal.mMQTT != null);
        videoView.findViewById(R.id.pumpkin_project_screen).performClick();
        ProjectScreenActionPopupWindow window = activity.getProjectScreenActionPopupWindow();
        RecyclerView sameAccount = sameAccountTelevisions(activity);

        // The user opens the casting guide, then picks the television.
        window.getContentView().findViewById(R.id.tv_project_screen_guide).performClick();
        sameAccount.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor(() -> !window.isShowing());
    }

    /**
     * The cast window's list of the televisions signed in with the same account (its second tab),
     * once it shows the one television.
     */
    private static RecyclerView sameAccountTelevisions(HorizontalActivity activity) {
        ViewPager tabs = activity.getProjectScreenActionPopupWindow().getContentView().findViewById(R.id.viewPager);
        waitFor(() -> tabs.getChildCount() == 2);
        RecyclerView list = tabs.getChildAt(0).findViewById(R.id.recyclerView);
        RecyclerView sameAccount = list.getAdapter() instanceof ProjectScreenActionPopupWindow.SameAccountDeviceListAdapter
                ? list : tabs.getChildAt(1).findViewById(R.id.recyclerView);
        BaseQuickAdapter<?, ?> devices = (BaseQuickAdapter<?, ?>) sameAccount.getAdapter();
        waitFor(() -> devices.getData().size() == 1 && sameAccount.findViewHolderForAdapterPosition(0) != null);
        return sameAccount;
    }

    @Test
    public void backClosesTheCastWindowAndTheFilmPlaysOn() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        HorizontalActivity activity = Robolectric.buildActivity(HorizontalActivity.class, playIntent("t501", "", 0, 501, 0, 0)).setup().get();
        PumpkinVideoView videoView = activity.findViewById(R.id.video_view);
        waitFor(() -> videoView.currentState == BaseVideoView.CURRENT_STATE_PLAYING);
        videoView.findViewById(R.id.pumpkin_project_screen).performClick();
        ProjectScreenActionPopupWindow window = activity.getProjectScreenActionPopupWindow();
        assertTrue(window.isShowing());

        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        waitFor(() -> !window.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void nearAFilmsEndThePlayerRecommendsAnotherThatPlaysFromItsTap() {
        HorizontalActivity activity = Robolectric.buildActivity(HorizontalActivity.class, playIntent("t501", "", 0, 501, 0, 0)).setup().get();
        PumpkinVideoView videoView = activity.findViewById(R.id.video_view);
        waitFor(() -> videoView.currentState == BaseVideoView.CURRENT_STATE_PLAYING);

        // Where the end credits start (two minutes before the end) the player offers a film of the same category.
        PumpkinMediaManager.instance().pumpkinMediaInterface.seekTo(5290000);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof RecommendDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog recommend = ShadowDialog.getLatestDialog();
        assertEquals("小城往事", ((TextView) recommend.findViewById(R.id.movie_name)).getText().toString());

        // Its play control plays that film in the same player, from its first episode (not where the other was sought to).
        recommend.findViewById(R.id.movie_play_icon).performClick();
        assertFalse(recommend.isShowing());
        waitFor(() -> DataTransferStation.getInstance().getMovieDetail() != null && DataTransferStation.getInstance().getMovieDetail().movie_id == 505
                && videoView.currentState == BaseVideoView.CURRENT_STATE_PLAYING);
        assertEquals(base + "media/2700.m3u8", PumpkinMediaManager.instance().pumpkinMediaInterface.getDataSource());
        assertEquals(50511, DataTransferStation.getInstance().getNowPlaySeries().getsId());
    }
}
