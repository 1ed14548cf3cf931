package app.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.galderen.movie.App;
import com.galderen.movie.common.data.AppDatabase;
import com.galderen.movie.common.data.AppDatabaseProvider;
import com.galderen.movie.common.data.ParserConfig;
import com.galderen.movie.common.data.PlaybackStore;
import com.galderen.movie.common.parse.ParserRepository;
import com.galderen.movie.common.parse.webview.SniffWebView;
import com.galderen.movie.common.rule.bean.MovieShelf;
import com.galderen.movie.common.rule.bean.MovieSource;
import com.galderen.movie.common.rule.bean.SearchMovie;
import com.galderen.movie.common.rule.model.FindRuleRepository;
import com.galderen.movie.config.AppSettings;
import com.galderen.movie.ui.activity.DetailActivity;
import com.galderen.movie.ui.activity.LocalPlayActivity;
import com.galderen.movie.ui.activity.WebBrowserActivityTest;
import com.kk.taurus.playerbase.AVPlayer;
import com.kk.taurus.playerbase.assist.RelationAssist;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.player.BaseInternalPlayer;
import com.kk.taurus.playerbase.receiver.BaseCover;
import com.kk.taurus.playerbase.receiver.ReceiverGroup;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.dialogs.PopMenu;
import com.kongzue.dialogx.interfaces.BaseDialog;
import com.welnofen.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import androidx.media3.common.text.Cue;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.recyclerview.widget.RecyclerView;
import app.cast2.PlayerPresenter;
import app.cover.GestureCover;
import app.server3.LocalServer;
import media.DataSource;
import stubserver.StubServer;

/**
 * The player side of playing: a returning user's app (disclaimer agreed, so App sets up the player
 * engines), a screen that hosts the player started as the app starts it, and what reaches the
 * media3 ExoPlayer behind PlayerBase. No media is decoded here, so the checks are the data source,
 * the player state and the controls' effect on the engine. The full-screen player runs in
 * landscape, the only orientation in which its page passes control events on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class PlayerTest {

    private static String base;
    private Activity host;

    @Before
    public void returningUser() {
        base = StubServer.start();
        AppDatabase old = ReflectionHelpers.getStaticField(AppDatabaseProvider.class, "mAppDatabase");
        if (old != null) {
            old.close();
        }
        ReflectionHelpers.setStaticField(AppDatabaseProvider.class, "mAppDatabase", null);
        AppSettings.getInstance().setLegacyMode(true);
        ((App) RuntimeEnvironment.getApplication()).onCreate();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void downloadedFilePlaysInTheFullScreenPlayer() throws Exception {
        // As the download list opens a finished file: through the app's local file server.
        File file = new File(Environment.getExternalStorageDirectory(), "Download/episode.mp4");
        String url = LocalServer.buildUrl(true, "file?path=" + Uri.encode(file.getPath()));
        ActivityController<LocalPlayActivity> controller = startLocalPlay(url, "episode.mp4");
        LocalPlayActivity activity = controller.get();
        RelationAssist assist = activity.player.getHost();
        assertEquals(url, assist.getDataSource().getData());
        assertEquals(url, engineSource(assist).getData());
        assertEquals(BaseInternalPlayer.STATE_INITIALIZED, assist.getState());
        assertTrue(activity.player.getPlayGroup().getGroupValue().getBoolean("dlna_cast_enable", false));

        // Leaving the page stops a source that is not playing yet; closing it releases the engine.
        controller.pause();
        assertEquals(BaseInternalPlayer.STATE_STOPPED, assist.getState());
        controller.stop().destroy();
        assertEquals(BaseInternalPlayer.STATE_END, assist.getState());

        // Started without an address: the page says so and plays nothing.
        Intent noUrl = new Intent(host, LocalPlayActivity.class).putExtra("play_title", "x");
        LocalPlayActivity empty = Robolectric.buildActivity(LocalPlayActivity.class, noUrl).setup().get();
        idle(100);
        assertEquals("数据有误", ShadowToast.getTextOfLatestToast());
        assertNull(empty.player.getHost().getDataSource());
        assertEquals(BaseInternalPlayer.STATE_IDLE, empty.player.getState());
    }

    @Test
    public void controlsSetSpeedDecoderAndFloatWindow() throws Exception {
        String url = base + "site/play/2001/1.m3u8";
        LocalPlayActivity activity = startLocalPlay(url, "长河之上 第1集").get();
        VideoPlayerFragment player = activity.player;
        RelationAssist assist = player.getHost();
        View controller = ((BaseCover) player.getPlayGroup().getReceiver("controller_cover")).getView();

        // Speed: the controller's speed entry opens the list; 1.5x goes to the engine and the entry names it.
        controller.findViewById(R.id.cover_player_controller_text_view_play_speed).performClick();
        CustomDialog speeds = runningDialog();
        ViewGroup list = speeds.getCustomView().findViewById(R.id.rv_speed_list);
        idle(200);
        clickText(list, "1.5x");
        assertEquals(1.5f, exoPlayer(assist).getPlaybackParameters().speed, 0.001f);
        assertEquals(1.5f, player.getPlayGroup().getGroupValue().getFloat("current_play_speed", 0f), 0.001f);
        assertEquals("1.5x", ((TextView) controller.findViewById(R.id.cover_player_controller_text_view_play_speed)).getText().toString());
        speeds.dismiss();

        // Settings: the controller's settings entry opens the player settings; skipping the
        // head and tail is turned on for this player.
        controller.findViewById(R.id.cover_player_controller_text_view_settings).performClick();
        CustomDialog settings = runningDialog();
        CompoundButton skip = settings.getCustomView().findViewById(R.id.player_settings_switch_enable_skip_vod_head_tail);
        skip.setChecked(!skip.isChecked());
        assertEquals(skip.isChecked(), player.getPlayGroup().getGroupValue().getBoolean("skip_vod_head_tail_enable", !skip.isChecked()));
        settings.dismiss();

        // Decoder: the error page's "other decoder" loads the next decoder plan and plays the
        // same source again.
        int plan = engine(assist).getDecoderPlanId();
        ((BaseCover) player.getPlayGroup().getReceiver("error_cover")).getView().findViewById(R.id.btn_more_actions).performClick();
        idle(100);
        assertNotEquals(plan, engine(assist).getDecoderPlanId());
        assertEquals(url, engineSource(assist).getData());

        // Float window (app overlay mode, permission granted): playback leaves the page for the
        // home screen and keeps going when the page is paused.
        ShadowSettings.setCanDrawOverlays(true);
        controller.findViewById(R.id.cover_player_controller_image_view_float_window).performClick();
        idle(100);
        assertTrue(player.isFloatWindowActive());
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        int state = assist.getState();
        player.pause();
        assertEquals(state, assist.getState());

        // Locking the screen pauses the floating player; unlocking plays it on.
        host.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle(100);
        assertEquals(BaseInternalPlayer.STATE_PAUSED, assist.getState());
        host.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        idle(100);
        assertEquals(BaseInternalPlayer.STATE_STARTED, assist.getState());
    }

    @Test
    @Config(qualifiers = "port")
    public void episodeFromHistoryReachesThePlayer() throws Exception {
        storeSource();
        String movieUrl = base + "site/detail/2004.html";
        MovieShelf shelf = new MovieShelf(base + "site/", movieUrl, 0, 0, "", 0, false, 0, 0, null);
        assertTrue(PlaybackStore.addToHistory(shelf, 0, 3, "第4集", 0));

        // As the history list opens it.
        DetailActivity.startFromSubscriptionPage(host, movieUrl, null);
        Intent intent = shadowOf(host).getNextStartedActivity();
        ActivityController<DetailActivity> controller = Robolectric.buildActivity(DetailActivity.class, intent).setup();
        DetailActivity activity = controller.get();
        tap(episode(activity, "第1集"));
        idle(300);

        RelationAssist assist = activity.player.getHost();
        assertEquals(base + "site/play/2004/1.m3u8", engineSource(assist).getData());
        assertEquals("荒原纪事 第1集", engineSource(assist).getTitle());
        assertNotEquals(BaseInternalPlayer.STATE_IDLE, assist.getState());
        // The history now names the episode played, and leaving the page keeps its position for the next open.
        assertEquals(0, PlaybackStore.getPlayIndex(shelf));
        assertEquals("第1集", PlaybackStore.getHistory(shelf).getEpisodeName());
        activity.player.seekTo(5_000);
        controller.pause();
        assertEquals(5_000, PlaybackStore.getProgress(shelf));
    }

    @Test
    @Config(qualifiers = "port")
    public void sameEpisodeOpenedAgainResumesWhereItWasLeft() throws Exception {
        storeSource();
        String movieUrl = base + "site/detail/2004.html";
        DetailActivity.startFromSmb(host, new SearchMovie(base + "site/", movieUrl, null,
                "荒原纪事", null, null, null, null, null, null, null, null));
        ActivityController<DetailActivity> first = Robolectric.buildActivity(DetailActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        tap(episode(first.get(), "第2集"));
        idle(300);
        first.get().player.seekTo(3_800);
        first.pause().stop().destroy();

        // Opened again from the history, the same episode starts where it was left.
        DetailActivity.startFromSubscriptionPage(host, movieUrl, null);
        DetailActivity activity = Robolectric.buildActivity(DetailActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        tap(episode(activity, "第2集"));
        idle(300);
        assertEquals(3_800, engineSource(activity.player.getHost()).getStartPos());
    }

    @Test
    @Config(qualifiers = "port")
    public void pageEpisodeIsResolvedByTheUsersParserAndTheSniffer() throws Exception {
        storeSource();
        ParserConfig parser = new ParserConfig();
        parser.setName("网页解析");
        parser.setParserUrl(base + "parse/?url=");
        parser.setMethod(1);
        parser.setParseInclude("/site/page/");
        parser.setEnable(true);
        ParserRepository.saveParser(parser);
        DetailActivity.startFromSmb(host, new SearchMovie(base + "site/", base + "site/detail/2003.html", null,
                "青春食堂", null, null, null, null, null, null, null, null));
        DetailActivity activity = Robolectric.buildActivity(DetailActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        tap(episode(activity, "第1集"));

        // Its address is a play page: the parser's page for it goes to the sniffer, which hears
        // the page ask for its video; that video plays and the results button shows.
        String page = base + "site/page/2003/1.html";
        String video = base + "site/play/2003/1.m3u8";
        sniff(activity, base + "parse/?url=" + page, video);
        RelationAssist assist = activity.player.getHost();
        assertEquals(video, engineSource(assist).getData());
        View results = activity.binding.detailList.findViewHolderForAdapterPosition(0).itemView.findViewById(com.galderen.movie.R.id.parse_results);
        assertEquals(View.VISIBLE, results.getVisibility());

        // The parser section names the parser in use; picking it there resolves the episode again.
        activity.binding.detailList.scrollToPosition(2);
        idle(300);
        View section = activity.binding.detailList.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("网页解析", ((TextView) section.findViewById(com.galderen.movie.R.id.tv_selected_parser)).getText().toString());
        section.findViewById(com.galderen.movie.R.id.cv_select_parser).performClick();
        idle(300);
        RecyclerView parsers = null;
        for (BaseDialog dialog : BaseDialog.getRunningDialogList()) {
            if (dialog instanceof PopMenu) {
                parsers = (RecyclerView) ((PopMenu) dialog).getCustomView();
            }
        }
        parsers.findViewHolderForAdapterPosition(0).itemView.performClick();
        sniff(activity, base + "parse/?url=" + page, video);
    }

    @Test
    @Config(qualifiers = "port")
    public void onMobileDataContinuePlaysTheEpisode() throws Exception {
        // Robolectric's network is mobile data: the player asks first, and 继续 plays the episode.
        DetailActivity activity = playFirstEpisode();
        View error = ((BaseCover) activity.player.getPlayGroup().getReceiver("error_cover")).getView();
        assertEquals("您正在使用移动网络！", ((TextView) error.findViewById(R.id.tv_error_info)).getText().toString());
        clickText(error, "继续");
        ExoPlayer exo = exoPlayer(activity.player.getHost());
        for (int i = 0; i < 100 && exo.getCurrentPosition() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            idle(50);
        }
        assertTrue(exo.getCurrentPosition() > 0);
    }

    @Test
    public void skippingTheHeadJumpsPastItOnTheFirstProgressTick() throws Exception {
        LocalPlayActivity activity = startLocalPlay(base + "site/play/2001/1.m3u8", "长河之上 第1集").get();
        RelationAssist assist = activity.player.getHost();
        for (int i = 0; i < 100 && assist.getState() != BaseInternalPlayer.STATE_STARTED; i++) {
            idle(50);
        }
        // Skipping the head is on with a head of five seconds, as the player settings store it;
        // then the player's progress tick a second into the episode.
        activity.player.getPlayGroup().getGroupValue().putBoolean("skip_vod_head_tail_enable", true);
        activity.player.getPlayGroup().getGroupValue().putInt("skip_vod_head_time", 5_000);
        Bundle tick = new Bundle();
        tick.putInt("int_arg1", 1_000);
        tick.putInt("int_arg2", 10_000);
        ((BaseCover) activity.player.getPlayGroup().getReceiver("functionality_cover")).onPlayerEvent(-99019, tick);
        idle(100);
        assertEquals("已自动跳过片头", ShadowToast.getTextOfLatestToast());
        assertTrue(exoPlayer(assist).getCurrentPosition() >= 5_000);
    }

    @Test
    @Config(qualifiers = "port")
    public void coversFollowThePlayersEvents() throws Exception {
        DetailActivity activity = playFirstEpisode();
        RelationAssist assist = activity.player.getHost();
        ReceiverGroup group = activity.player.getPlayGroup();
        // A new source puts up its thumbnail.
        Bundle source = new Bundle();
        source.putSerializable("serializable_data", assist.getDataSource());
        assist.getSuperContainer().dispatchPlayEvent(OnPlayerEventListener.PLAYER_EVENT_ON_DATA_SOURCE_SET, source);
        assertTrue(group.getGroupValue().getBoolean("thumb_show", false));

        // Gestures are off, then playback renders again: they come back on. The event goes to the
        // gesture cover alone, as the completion cover's hide turns them on as well.
        GestureCover gesture = group.getReceiver("gesture_cover");
        gesture.setGestureEnabled(false);
        gesture.onPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_VIDEO_RENDER_START, null);
        assertTrue(gesture.gestureEnabled);

        // A subtitle cue shows, and stays through the next progress tick.
        Bundle cues = new Bundle();
        cues.putSerializable("serializable_data", new ArrayList<>(List.of(new Cue.Builder().setText("你好").build())));
        assist.getSuperContainer().dispatchPlayEvent(-99054, cues);
        Bundle tick = new Bundle();
        tick.putInt("int_arg1", 1_000);
        tick.putInt("int_arg2", 10_000);
        assist.getSuperContainer().dispatchPlayEvent(OnPlayerEventListener.PLAYER_EVENT_ON_TIMER_UPDATE, tick);
        assertEquals(View.VISIBLE, ((BaseCover) group.getReceiver("subtitle_cover")).getView().getVisibility());
    }

    /** Waits for the sniffer's page, then plays the browser's part: the page asks for the video. */
    private static void sniff(DetailActivity activity, String page, String video) throws Exception {
        PlayerPresenter presenter = activity.playerPresenter;
        for (int i = 0; i < 100 && (presenter.parseTask == null || presenter.parseTask.sniffViews.isEmpty()); i++) {
            idle(50);
        }
        SniffWebView sniffer = presenter.parseTask.sniffViews.get(0);
        assertEquals(page, shadowOf(sniffer).getLastLoadedUrl());
        shadowOf(sniffer).getWebViewClient().shouldInterceptRequest(sniffer, WebBrowserActivityTest.request(video, new HashMap<>()));
        for (int i = 0; i < 100 && presenter.parseTask != null; i++) {
            idle(50);
        }
        idle(300);
    }

    /** A source over the stand-in site. */
    /** The stored source's detail page for 荒原纪事, its first episode tapped. */
    private DetailActivity playFirstEpisode() throws Exception {
        storeSource();
        DetailActivity.startFromSmb(host, new SearchMovie(base + "site/", base + "site/detail/2004.html", null,
                "荒原纪事", null, null, null, null, null, null, null, null));
        DetailActivity activity = Robolectric.buildActivity(DetailActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        tap(episode(activity, "第1集"));
        idle(300);
        return activity;
    }

    private static void storeSource() {
        MovieSource source = new MovieSource();
        source.setMovieSourceUrl(base + "site/");
        source.setMovieSourceName("示例站");
        source.setEnable(true);
        // Its play links are direct media links, played without a parser.
        source.setMovieSourceType(0);
        source.setRuleDetailName("@css:h1.title@text");
        source.setRuleDetailDesc("@css:p.desc@text");
        source.setRulePlayUrlList("@css:ul.playlist li");
        source.setRulePlayName("@css:a@text");
        source.setRulePlayUrl("@css:a@href");
        FindRuleRepository.save(source);
    }

    /** The episode's chip in the detail page's play list, once the page has loaded. */
    private static View episode(DetailActivity activity, String title) {
        View episode = null;
        for (int i = 0; i < 200 && episode == null; i++) {
            idle(50);
            // The play list is the section below the description.
            activity.binding.detailList.scrollToPosition(1);
            episode = findText(activity.getWindow().getDecorView(), title);
        }
        assertNotNull("the play list is shown", episode);
        return episode;
    }

    private ActivityController<LocalPlayActivity> startLocalPlay(String url, String title) throws Exception {
        LocalPlayActivity.start(host, url, title);
        Intent intent = shadowOf(host).getNextStartedActivity();
        ActivityController<LocalPlayActivity> controller = Robolectric.buildActivity(LocalPlayActivity.class, intent).setup();
        idle(200);
        return controller;
    }

    private static AVPlayer engine(RelationAssist assist) {
        return ReflectionHelpers.getField(assist, "mPlayer");
    }

    /** The source the decoder plan in use was given. */
    private static DataSource engineSource(RelationAssist assist) {
        return engine(assist).getDataSource();
    }

    private static ExoPlayer exoPlayer(RelationAssist assist) {
        Object internal = ReflectionHelpers.getField(engine(assist), "mInternalPlayer");
        return ReflectionHelpers.getField(internal, "mMediaPlayer");
    }

    private static CustomDialog runningDialog() {
        idle(100);
        for (BaseDialog dialog : BaseDialog.getRunningDialogList()) {
            if (dialog instanceof CustomDialog) {
                return (CustomDialog) dialog;
            }
        }
        throw new AssertionError("no dialog shown");
    }

    private static void clickText(View root, String text) {
        View view = findText(root, text);
        assertNotNull(text, view);
        view.performClick();
    }

    private static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = findText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A finger's tap on the middle of the view, given to its window as the screen gives it. */
    private static void tap(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Runs what is due on the main thread and lets background work answer; the clock stays. */
    private static void idle(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
