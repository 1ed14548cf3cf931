package com.welrafen.vd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.galderen.movie.R;
import com.welrafen.utils.PumpkinStaticManager;
import com.welrafen.view.PumpkinSmallVideoView;
import com.welrafen.view.PumpkinVideoView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * A trailer plays in the list player as a list row plays it: set up with its data source, started,
 * through the ExoPlayer 2 engine, from the stand-in media host.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoViewPlayTest {

    @After
    public void stop() {
        BaseVideoView.releaseAllVideos();
        PumpkinStaticManager.isShowMobileTip = false;
    }

    @Test
    public void trailerPlaysToItsEndAfterTheMobileNetworkWarning() {
        String base = StubServer.start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PumpkinSmallVideoView videoView = new PumpkinSmallVideoView(activity);
        activity.setContentView(videoView);
        LinkedHashMap<String, String> urls = new LinkedHashMap<>();
        urls.put("标清_31K", base + "media/2.mp3");
        PumpkinDataSource source = new PumpkinDataSource();
        source.setUrlMap(urls);
        source.idFlag = -99;
        source.trailerId = "t1";
        int[] completed = {0};
        videoView.setOnCompleteListener(() -> completed[0]++);
        videoView.setUp(source, BaseVideoView.SCREEN_WINDOW_LIST);

        // The host's network is a mobile one: the warning comes before any play.
        videoView.playVideo();
        View warning = videoView.getDefaultMobileWarningView();
        assertEquals(View.VISIBLE, warning.getVisibility());
        assertEquals(BaseVideoView.CURRENT_STATE_NORMAL, videoView.currentState);

        videoView.getDefaultMobileWarningView().getGoOnPlayView().performClick();
        assertEquals(View.GONE, warning.getVisibility());
        assertSame(videoView, PumpkinVideoViewManager.getCurrentJzvd());
        assertSame(source, PumpkinMediaManager.instance().getPumpkinDataSource());
        assertEquals(base + "media/2.mp3", PumpkinMediaManager.instance().pumpkinMediaInterface.getDataSource());
        waitFor(() -> videoView.currentState == BaseVideoView.CURRENT_STATE_PLAYING);
        assertTrue(PumpkinMediaManager.instance().pumpkinMediaInterface.getDuration() > 1900);

        waitFor(() -> videoView.currentState == BaseVideoView.CURRENT_STATE_AUTO_COMPLETE);
        assertEquals(1, completed[0]);
    }

    @Test
    public void addressThatFailsEndsInTheErrorState() {
        String base = StubServer.start();
        PumpkinSmallVideoView videoView = new PumpkinSmallVideoView(Robolectric.buildActivity(Activity.class).setup().get());
        int[] completed = {0};
        videoView.setOnCompleteListener(() -> completed[0]++);
        videoView.setUp(source(base + "media/none.mp3"), BaseVideoView.SCREEN_WINDOW_LIST);
        PumpkinStaticManager.isShowMobileTip = true;

        videoView.playVideo();
        waitFor(() -> videoView.currentState == BaseVideoView.CURRENT_STATE_ERROR);
        assertEquals(0, completed[0]);
        assertFalse(videoView.isPlaying());
    }

    @Test
    public void pauseByTheUserOutlastsCoversAndPageChanges() {
        String base = StubServer.start();
        PumpkinSmallVideoView videoView = new PumpkinSmallVideoView(Robolectric.buildActivity(Activity.class).setup().get());
        videoView.setUp(source(base + "media/30.mp3"), BaseVideoView.SCREEN_WINDOW_LIST);
        PumpkinStaticManager.isShowMobileTip = true;
        videoView.playVideo();
        waitFor(() -> videoView.currentState == BaseVideoView.CURRENT_STATE_PLAYING);

        // A dialog over the player: paused, then on again.
        BaseVideoView.goOnPlayOnPause();
        assertEquals(BaseVideoView.CURRENT_STATE_PAUSE, videoView.currentState);
        assertFalse(PumpkinMediaManager.instance().pumpkinMediaInterface.isPlaying());
        BaseVideoView.goOnPlayOnResume();
        assertTrue(videoView.isPlaying());

        // The user pauses: neither the cover going away nor the page coming back starts it.
        View start = videoView.findViewById(R.id.pumpkin_start);
        start.performClick();
        BaseVideoView.goOnPlayOnResume();
        videoView.onPause();
        videoView.onResume();
        assertEquals(BaseVideoView.CURRENT_STATE_PAUSE, videoView.currentState);
        start.performClick();
        assertTrue(videoView.isPlaying());

        // The page goes away and comes back: the play it paused goes on.
        videoView.onPause();
        assertEquals(BaseVideoView.CURRENT_STATE_PAUSE, videoView.currentState);
        videoView.onResume();
        assertTrue(videoView.isPlaying());
    }

    @Test
    public void fullScreenCopyPlaysOnAndBackBringsThePlayHome() {
        String base = StubServer.start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PumpkinSmallVideoView videoView = new PumpkinSmallVideoView(activity);
        activity.setContentView(videoView);
        List<String> events = new ArrayList<>();
        videoView.setOnAlreadyFullScreenListener(() -> events.add("full"));
        videoView.setOnActionListener(() -> events.add("back"));
        videoView.setUp(source(base + "media/30.mp3"), BaseVideoView.SCREEN_WINDOW_LIST);
        PumpkinStaticManager.isShowMobileTip = true;
        videoView.playVideo();
        waitFor(() -> videoView.currentState == BaseVideoView.CURRENT_STATE_PLAYING);
        assertFalse(BaseVideoView.backPress());

        videoView.findViewById(R.id.pumpkin_fullscreen).performClick();
        BaseVideoView fullScreen = PumpkinVideoViewManager.getCurrentJzvd();
        assertNotSame(videoView, fullScreen);
        assertSame(activity.findViewById(android.R.id.content), fullScreen.getParent());
        assertSame(fullScreen.textureViewContainer, PumpkinMediaManager.textureView.getParent());
        assertEquals(BaseVideoView.CURRENT_STATE_PLAYING, fullScreen.currentState);

        assertTrue(BaseVideoView.backPress());
        assertSame(videoView, PumpkinVideoViewManager.getCurrentJzvd());
        assertEquals(null, fullScreen.getParent());
        assertSame(videoView.textureViewContainer, PumpkinMediaManager.textureView.getParent());
        assertTrue(videoView.isPlaying());
        assertEquals(List.of("full", "back"), events);
        assertFalse(BaseVideoView.backPress());
    }

    @Test
    public void qualityChangePlaysTheOtherAddressFromTheSamePoint() {
        String base = StubServer.start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PumpkinVideoView videoView = new PumpkinVideoView(activity);
        activity.setContentView(videoView);
        LinkedHashMap<String, String> urls = new LinkedHashMap<>();
        urls.put("标清_470K", base + "media/30.mp3");
        urls.put("高清_940K", base + "media/60.mp3");
        PumpkinDataSource source = new PumpkinDataSource(urls);
        List<String> events = new ArrayList<>();
        videoView.setOnChipRateChangeListener(new PumpkinVideoView.OnChipRateChangeListener() {
            @Override
            public void chipRateStart(int position, String definition) {
                events.add("start " + position + " " + definition);
            }

            @Override
            public void onChipRateComplete(String definition) {
                events.add("complete " + definition);
            }
        });
        videoView.setUp(source, BaseVideoView.SCREEN_WINDOW_FULLSCREEN);
        PumpkinStaticManager.isShowMobileTip = true;
        videoView.playVideo();
        waitFor(() -> videoView.currentState == BaseVideoView.CURRENT_STATE_PLAYING);
        PumpkinMediaManager.instance().pumpkinMediaInterface.seekTo(10000);
        waitFor(() -> videoView.getCurrentPositionWhenPlaying() >= 10000);

        videoView.findViewById(R.id.pumpkin_chip_rate).performClick();
        PopupWindow window = shadowOf(activity.getApplication()).getLatestPopupWindow();
        ((ViewGroup) window.getContentView()).getChildAt(1).performClick();
        assertEquals(List.of("start 1 高清"), events);
        assertEquals(1, source.currentUrlIndex);
        waitFor(() -> videoView.currentState == BaseVideoView.CURRENT_STATE_PLAYING);
        assertEquals(List.of("start 1 高清", "complete 高清"), events);
        assertEquals(base + "media/60.mp3", PumpkinMediaManager.instance().pumpkinMediaInterface.getDataSource());
        assertTrue(PumpkinMediaManager.instance().pumpkinMediaInterface.getDuration() > 59000);
        assertTrue(videoView.getCurrentPositionWhenPlaying() >= 10000);
        assertEquals("高清", ((android.widget.TextView) videoView.findViewById(R.id.pumpkin_chip_rate)).getText().toString());
    }

    private static PumpkinDataSource source(String url) {
        LinkedHashMap<String, String> urls = new LinkedHashMap<>();
        urls.put("标清_470K", url);
        return new PumpkinDataSource(urls);
    }

    /** Runs the main looper (and the clock the engine reads) until done, for at most 20 s. */
    public static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
