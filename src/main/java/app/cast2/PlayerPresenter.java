/*
 * Resolves the playlist entry picked in a player into a DataSource and hands it to
 * onDataSourceReady. handleSourceData either replays an already processed source or goes through
 * playItem and prepareSource. prepareSource loads the matching subscription rules once per video,
 * then calls startPlayback (extractor or plain URL) or startParse (ParseWorker). Extractor results
 * come back through onResult and parse results through the LoadCallback in startParse. Every
 * successful path ends in purifyAndPlay, which may route an m3u8 URL through the local server and
 * sets parsing false and sourceReady true. EventBus events let the UI re-parse with another rule
 * or pick among the collected parseResults, and cancel and destroy reset the shared flags.
 */
package app.cast2;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ClipboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kk.taurus.playerbase.AVPlayer;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback;
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener;
import com.galderen.movie.common.data.ParserConfig;
import com.galderen.movie.common.data.PlaybackStore;
import com.galderen.movie.common.parse.ParseRuleLoader;
import com.galderen.movie.common.parse.ParseWorker;
import com.galderen.movie.common.rule.bean.MovieShelf;
import com.galderen.movie.common.rule.model.analyzeRule.AnalyzeHeaders;
import com.galderen.movie.common.util.M3u8Cleaner;
import com.galderen.movie.common.util.ToastUtils;
import com.galderen.movie.ui.adapter.ParseResultAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import com.kk.taurus.playerbase.event.OnPlayerEventListener;

import media.DataSource;

import com.kk.taurus.playerbase.assist.RelationAssist;

import com.kk.taurus.playerbase.receiver.IReceiverGroup;

import app.playlist.PlaylistRegistry;

import app.player.BasePlayerPresenter;
import app.player.PlaylistReceiver;

import app.notification.VideoPlayerPresenter;

import app.prefs.PlayerPrefs;
import app.prefs.SniffPrefs;

import app.callback4.LoadCallback;

import app.movie.source.VideoSource;

import result.ParseResult;

import app.device2.DecoderSelector;
import app.device2.FullScreenUtils;

import app.server3.LocalServer;

import app.extractor.ExtractorManager;

import app.player3.JianPianPlayer;

import app.dialog.util.BaseAdjustedDialog;

import org.greenrobot.eventbus.EventBus;

import app.model3.OrientationThresholds;
import app.model3.ListingRequest;
import app.model3.ItemListHolder;
import app.model3.ItemSelection;
import app.model3.GridSize;
import app.model3.EmptyPlaceholder;
import app.model3.Selection;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.welnofen.PlayApp;


import app.presenter.BasePresenter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import logging.Logger;

/**
 * Abstract presenter that turns a selected VideoSource into a playable DataSource. It uses a
 * matching extractor, a ParseWorker driven by subscription rules, or the URL as it is. The flags
 * parsing, sourceReady, videoChanged and rulesLoaded coordinate those paths across repeated
 * handleSourceData and cancel calls.
 */
public abstract class PlayerPresenter extends BasePresenter implements ExtractorManager.ExtractorCallback, TaggedSource {
    /**
     * When true, the next handleSourceData that reaches the parsing path seeds the start position
     * from PlaybackStore progress for getRule() and then clears the flag. startPlayback sets it
     * back to true after it forces a decoder switch.
     */
    public boolean resumeOnStart = true;
    /**
     * Set by groupValueListener when "current_play_video" becomes a different VideoSource. While
     * true, handleSourceData skips both its early-return guard and its replay branch, and cancel
     * resets the parse flags.
     */
    public boolean videoChanged = false;
    /**
     * True between PLAY_COMPLETE and the next DATA_SOURCE_SET. handleSourceData combines it with a
     * start position of 0 to restart a finished source from the beginning.
     */
    public boolean completed = false;
    /**
     * Registered on the player in the constructor. The first switch only recolours the container's
     * frames, and the second keeps completed and the posted GridSize in step with the player.
     */
    public final OnPlayerEventListener playerEventListener = new OnPlayerEventListener() {
        @Override
        public void onPlayerEvent(int eventCode, Bundle bundle) {
            // Any exception thrown while reading the container or its children is ignored, so the
            // bookkeeping switch below still runs for every event.
            try {
                ViewGroup contentView = getPlayer().container;
                switch (eventCode) {
                    case OnPlayerEventListener.PLAYER_EVENT_ON_PREPARED:
                    case OnPlayerEventListener.PLAYER_EVENT_ON_BUFFERING_END:
                        // Only direct FrameLayout children of the container are recoloured. They
                        // turn transparent once frames are prepared or buffering ends, and turn
                        // black again on stop.
                        for (int i = 0; i < contentView.getChildCount(); i++) {
                            if (contentView.getChildAt(i) instanceof FrameLayout) {
                                ((FrameLayout) contentView.getChildAt(i)).setBackgroundColor(Color.TRANSPARENT);
                            }
                        }
                        break;
                    case OnPlayerEventListener.PLAYER_EVENT_ON_STOP:
                        for (int i = 0; i < contentView.getChildCount(); i++) {
                            if (contentView.getChildAt(i) instanceof FrameLayout) {
                                ((FrameLayout) contentView.getChildAt(i)).setBackgroundColor(Color.BLACK);
                            }
                        }
                        break;
                }
            } catch (Exception ignored) {

            }
            // Stop, the event code -99050 and a new data source all post a 0x0 GridSize, which
            // clears the last size. Only a size-change event posts real dimensions.
            switch (eventCode) {
                case OnPlayerEventListener.PLAYER_EVENT_ON_STOP:
                case -99050: {
                    new GridSize(0, 0).post();
                    break;
                }
                case OnPlayerEventListener.PLAYER_EVENT_ON_DATA_SOURCE_SET: {
                    completed = false;
                    new GridSize(0, 0).post();
                    break;
                }
                case OnPlayerEventListener.PLAYER_EVENT_ON_PLAY_COMPLETE: {
                    completed = true;
                    break;
                }
                case OnPlayerEventListener.PLAYER_EVENT_ON_PREPARED: {
                    // A source that finishes preparing while the app is in the background is
                    // paused straight away.
                    if (!AppUtils.isAppForeground()) {
                        Logger.d("The application is not in the foreground, video will be paused");
                        getPlayer().pause();
                    }
                    break;
                }
                case OnPlayerEventListener.PLAYER_EVENT_ON_VIDEO_SIZE_CHANGE: {
                    // Bundle.getInt returns 0 for a missing key, so a bundle without these keys
                    // posts a 0x0 size.
                    int videoWidth = bundle.getInt("int_arg1");
                    int videoHeight = bundle.getInt("int_arg2");
                    new GridSize(videoWidth, videoHeight).post();
                    Logger.d("Video size change: videoWidth=" + videoWidth + ", videoHeight=" + videoHeight);
                    break;
                }
            }
        }
    };
    public final IReceiverGroup.OnGroupValueUpdateListener groupValueListener = new IReceiverGroup.OnGroupValueUpdateListener() {
        @Override
        public String[] filterKeys() {
            // Only these two keys reach onValueUpdate.
            return new String[]{
                    "current_play_video",
                    KEY_5
            };
        }

        @Override
        public void onValueUpdate(String key, Object value) {
            if ("current_play_video".equals(key)) {
                if (value instanceof VideoSource) {
                    VideoSource currentPlayVideo = (VideoSource) value;
                    // isSameItem is false when either side is null, so the first non-null video
                    // always counts as changed. A value that is not a VideoSource leaves
                    // videoChanged as it was.
                    if (!isSameItem(currentPlayVideo, currentVideo)) {
                        videoChanged = true;
                        currentVideo = currentPlayVideo;
                    } else {
                        videoChanged = false;
                    }
                }
                Logger.d("isVideoChanged: " + videoChanged);
            } else if (KEY_5.equals(key)) {
                // A true error_show value clears parsing, so the next handleSourceData is not
                // stopped by its parsing guard.
                boolean error = (boolean) value;
                if (error) {
                    parsing = false;
                }
            }
        }
    };
    /**
     * Group value key whose boolean value is true while an error is shown. onValueUpdate casts the
     * value to boolean.
     */
    public static final String KEY_5 = "error_show";

    /**
     * Every successful ParseWorker result is appended here. The list is cleared when a new parse
     * or source starts, and de-duplicated by URL when the results popup opens. A copy is posted
     * through ItemListHolder, and null is posted to clear the list.
     */
    public final List<ParseResult> parseResults = new ArrayList<>();

    /**
     * Extractor chosen by startPlayback for the current URL. canAutoPlay consults it, replays
     * pause it, and prepareSource starts it and then drops it when it switches to parsing.
     */
    public ExtractorManager.Extractor activePlayer;
    /**
     * True from beginParsing until purifyAndPlay, a true error_show value or a flag reset in
     * cancel. While true and videoChanged is false, handleSourceData returns early.
     */
    public boolean parsing = false;
    /**
     * Becomes true once purifyAndPlay has handed a source to the player. While it stays true,
     * later parse results are only listed and not played. startParse clears it when called with b
     * true.
     */
    public boolean sourceReady = false;
    /**
     * Holds the source and playlist index being resolved. onResult, startPlayback and startParse
     * read it, so handleSourceData fills it before playItem runs.
     */
    public final SourceHolder sourceHolder = new SourceHolder();
    /**
     * Whether loadedRules already holds the filtered rules for the current video. cancel clears
     * it, so the next prepareSource filters the rules again.
     */
    public boolean rulesLoaded = false;
    /**
     * Non-null while a ParseWorker task is running, and handleSourceData treats that like parsing.
     * stopParse releases it and sets it to null.
     */
    public ParseWorker parseTask;
    /**
     * Built once from the rule's subscription on first use and never reset here.
     */
    public List<ParserConfig> subscriptionRules;
    public List<ParserConfig> loadedRules = new ArrayList<>();
    /**
     * Finds extractors by URL in startPlayback. cancel starts, stops or releases it depending on
     * the caller and the activity state.
     */
    public final ExtractorManager playerFactory;
    /**
     * Rule the user last picked through a Selection event. prepareSource prefers it only while it
     * is still among loadedRules.
     */
    public ParserConfig parseRule;
    public VideoSource currentVideo;

    /**
     * getPlayer and getAssist2 are called inside this constructor, so a subclass must be able to
     * return its player before its own constructor body runs. getPlayer must also return a
     * VideoPlayerPresenter, or the cast fails.
     */
    public PlayerPresenter() {
        super(0);
        registerEventBus();
        VideoPlayerPresenter player = (VideoPlayerPresenter) getPlayer();
        player.setPlayCondition(new PlaylistReceiver.PlayCondition() {
            @Override
            public boolean canAutoPlay() {
                boolean isAutoPlay = PlayerPrefs.SingletonHolder.getInstance().isAutoPlayNextEnabled();
                // With no active extractor, or with the preference on, the result is the
                // preference itself. Otherwise the extractor decides. For example, with the
                // preference off and an enabled extractor, canAutoPlay returns true.
                return (activePlayer == null || isAutoPlay) ? isAutoPlay : activePlayer.isEnabled();
            }
        });
        player.addOnPlayerEventListener(playerEventListener);
        getAssist2().getReceiverGroup().getGroupValue().registerOnGroupValueUpdateListener(groupValueListener);
        playerFactory = new ExtractorManager();
    }

    /**
     * The tag helpers all delegate to TagUtils with this instance. Tags such as "from_error" mark
     * sources that handleSourceData may replay without parsing again.
     */
    @Override
    public boolean isProcessed(DataSource data) {
        return TagUtils.isProcessed(this, data);
    }

    @Override
    public String addTag(DataSource data, String tag) {
        return TagUtils.addTag(this, data, tag);
    }

    /**
     * Marking parsing here means a handleSourceData arriving before any reset is ignored, unless
     * videoChanged is true.
     */
    @Override
    public void onStart() {
        beginParsing();
    }

    @Override
    public String removeTag(String tag, DataSource data) {
        return TagUtils.removeTag(this, tag, data);
    }

    @Override
    public boolean containsTag(String[] tags, String tag) {
        return TagUtils.containsTag(this, tags, tag);
    }

    /**
     * A failure only logs. parsing stays set until cancel or an error_show value clears it.
     */
    @Override
    public void onError(String message) {
        Logger.d("onProvideError: " + message);
    }

    /**
     * Callback from the extractor started in startPlayback. It builds the playable source from the
     * URL it receives plus the index, start position and subtitles held in sourceHolder.
     */
    @Override
    public void onResult(String url, String title) {
        if (getAssist2() == null || getAssist2().getReceiverGroup() == null) {
            Logger.e("onProvideSuccess: getAssist() or getAssist().getReceiverGroup() is null");
            return;
        }
        Logger.d("onProvideSuccess: " + url);
        DataSource source = sourceHolder.getSource();
        int index = sourceHolder.getIndex();
        List<VideoSource> videos = getVideoItems();
        // The title comes from the playlist entry that the group value marks as current, not from
        // the index held in sourceHolder.
        VideoSource currentVideoSource = videos.get(PlaylistRegistry.findCurrentIndex(videos, getAssist2().getReceiverGroup().getGroupValue()));
        DataSource data = new DataSource();
        data.setData(url);
        // With no title, the entry's display title is used. Otherwise the extractor's title is
        // appended to the main title, so a main title "Show" and title "EP2" give "Show EP2".
        if (title == null) {
            data.setTitle(PlaylistRegistry.getDisplayTitle(currentVideoSource));
        } else {
            data.setTitle(PlaylistRegistry.getMainTitle(currentVideoSource) + " " + title);
        }
        data.setId(index);
        data.setStartPos(source.getStartPos());
        data.setTag("processed");
        data.setTimedTextSource(source.getTimedTextSource());
        purifyAndPlay(data);
    }

    @Override
    public boolean isFromError(DataSource data) {
        return TagUtils.isFromError(this, data);
    }

    /**
     * Entry point for each source the player asks for. Unless videoChanged is true, it does
     * nothing while a parse task exists or parsing is set. Otherwise it cancels any running parse
     * before going on.
     */
    @Override
    public void handleSourceData(DataSource videoSource) {
        if (!videoChanged && (parseTask != null || parsing)) {
            Logger.d("handleSourceData is returned");
            return;
        } else {
            stopParse();
        }

        List<VideoSource> videos = getVideoItems();
        // The source id is used as an index into getVideoItems, so it must be within that list.
        int index = (int) videoSource.getId();
        VideoSource selectVideo = videos.get(index);
        beginParsing();
        Logger.d("onSourceData: " + videoSource);
        DataSource data = getDataSource();
        Logger.d("isVideoChanged: " + videoChanged);
        boolean isCallSwitchPlay = isCalledFromPlayer();
        Logger.d("isManualCallSwitchPlay: " + isCallSwitchPlay);
        // The replay branch runs only for the same video, with an existing data_source, and when
        // no frame of the activity's own classes is on the call stack.
        if (!videoChanged && data != null && !isCallSwitchPlay) {
            boolean isFromError = isFromError(data);
            boolean processed = isProcessed(data);
            Logger.d("isProcessed: " + processed);
            Logger.d("isFromError: " + isFromError);
            // an already processed source is played again instead of being parsed
            if ((processed || isFromError)) {
                boolean replay = false;
                // A start position of 0 right after completion restarts from 0. A start position
                // of 0 without completion leaves the data's own start position in place, and a
                // positive value replaces it.
                if (videoSource.getStartPos() == 0 && completed) {
                    replay = true;
                }
                Logger.d("isReplay: " + replay);
                // Adding "from_error" once keeps the tag list from growing on repeated replays,
                // and later passes still count as processed.
                if (data.getTag() != null && !isFromError(data)) {
                    data.setTag(addTag(data, "from_error"));
                }
                Logger.d("onInternalDataSource: " + data);
                int pos = videoSource.getStartPos();
                Logger.d("currentPosition: " + pos);
                if (!replay) {
                    if (pos > 0) {
                        data.setStartPos(pos);
                    }
                } else {
                    data.setStartPos(0);
                }
                if (activePlayer != null) {
                    activePlayer.pause();
                }
                data.setTimedTextSource(videoSource.getTimedTextSource());
                purifyAndPlay(data);
                // Setting videoChanged afterwards means the next handleSourceData passes the guard
                // and skips this branch, so it parses again.
                videoChanged = true;
                return;
            }
        }
        videoChanged = false;

        // Saved progress is applied only once per true resumeOnStart, and only when positive.
        if (resumeOnStart) {
            if (getRule() != null) {
                int pos = PlaybackStore.getProgress(getRule());
                if (pos > 0) {
                    videoSource.setStartPos(pos);
                }
            }
            resumeOnStart = false;
        }
        // Old results are dropped and an empty list is posted before the new source is stored and
        // resolved.
        parseResults.clear();
        new ItemListHolder(null).post();
        sourceHolder.setSource(videoSource);
        sourceHolder.setIndex(index);
        playItem(selectVideo);
    }

    @Override
    public String[] getTags(DataSource data) {
        return TagUtils.getTags(this, data);
    }

    /**
     * Merges a and then b into one map, so b wins on equal keys, and null maps are skipped. The
     * User-Agent check ignores case but keys are stored as given, so "user-agent" from a and
     * "User-Agent" from b both stay. The default agent is added only when neither map has one.
     */
    public final HashMap<String, String> buildHeaders(Map<String, String> a, Map<String, String> b) {
        HashMap<String, String> headers = new HashMap<>();
        boolean hasUa = false;
        for (Map<String, String> headerMap : Arrays.asList(a, b)) {
            if (headerMap == null) continue;
            for (Map.Entry<String, String> entry : headerMap.entrySet()) {
                String key = entry.getKey();
                headers.put(key, entry.getValue());
                if ("User-Agent".equalsIgnoreCase(key)) {
                    hasUa = true;
                }
            }
        }
        if (!hasUa) {
            headers.put("User-Agent", AnalyzeHeaders.getDefaultUserAgent());
        }
        return new HashMap<>(headers);
    }

    public abstract <P extends BasePlayerPresenter<P>> P getPlayer();

    public abstract Activity getActivity();

    public abstract MovieShelf getRule();

    public abstract List<VideoSource> getVideoItems();

    /**
     * The player's host supplies the receiver group used for group values and for the current
     * position.
     */
    public RelationAssist getAssist2() {
        return getPlayer().getHost();
    }

    /**
     * Returns null when the receiver group has no "data_source" value yet.
     */
    public final DataSource getDataSource() {
        return (DataSource) getAssist2().getReceiverGroup().getGroupValue().get("data_source");
    }

    public ParserConfig getParseRule() {
        return parseRule;
    }

    /**
     * getRule() must be non-null on the first call, because the subscription is read from it.
     */
    public final List<ParserConfig> getSubscriptionRules() {
        if (subscriptionRules == null) {
            subscriptionRules = ParseRuleLoader.fromSubscription(getRule().getSubscription());
        }
        return subscriptionRules;
    }

    /**
     * The action runs synchronously with the filtered rules before this method returns.
     */
    public final void deliverRules(VideoSource streamSource, Consumer<List<ParserConfig>> action) {
        action.accept(filterRules(streamSource));
    }

    /**
     * On the first call for a video it filters the rules, sets rulesLoaded and calls itself once
     * more. On that second call it posts the listing and then either plays directly through the
     * callback or starts a parse.
     */
    public final void prepareSource(VideoSource streamSource, Consumer<Void> callback) {
        if (!rulesLoaded) {
            deliverRules(streamSource, new Consumer<List<ParserConfig>>() {
                @Override
                public void accept(List<ParserConfig> rules) {
                    rulesLoaded = true;
                    loadedRules = new ArrayList<>(rules);
                    prepareSource(streamSource, callback);
                }
            });
            return;
        }

        // The listing carries videoChanged and includes the chosen rule only when the user has
        // picked one.
        if (parseRule == null) {
            new ListingRequest(videoChanged, streamSource, loadedRules).post();
        } else {
            new ListingRequest(videoChanged, streamSource, parseRule, loadedRules).post();
        }
        // With no parse needed, the callback starts playback. A null callback makes this a no-op.
        if (!needsParse(loadedRules, streamSource)) {
            if (callback != null) {
                callback.accept(null);
            }
        } else {
            if (activePlayer != null) {
                activePlayer.start();
                activePlayer = null;
            }

            // With no matching rules, startParse runs with a null rule and b false, so it neither
            // marks parsing nor clears sourceReady.
            if (loadedRules.isEmpty()) {
                startParse(streamSource, null, false);
            } else {
                ParserConfig parser = loadedRules.get(0);
                // For example, with loadedRules [A, B] and parseRule B, B is used. With parseRule
                // C, the first rule A is used, and the listing is posted again with that rule.
                if (parseRule != null && loadedRules.contains(parseRule)) {
                    parser = parseRule;
                }
                startParse(streamSource, parser, true);
                new ListingRequest(false, streamSource, parser, loadedRules).post();
            }
        }
    }

    public final void playItem(VideoSource streamSource) {
        prepareSource(streamSource, new Consumer<Void>() {
            @Override
            public void accept(Void unused) {
                startPlayback(streamSource);
            }
        });
    }

    /**
     * A matching extractor gets this presenter as callback and reports back through onResult or
     * onError. Without one, the URL is played as it is.
     */
    public final void startPlayback(VideoSource streamSource) {
        DataSource data = sourceHolder.getSource();
        int index = sourceHolder.getIndex();
        String url = streamSource.getUrl();
        ExtractorManager.Extractor player = playerFactory.findExtractor(url);
        if (player != null) {
            player.setCallback(this);
            player.setTask(getPlayer());
            activePlayer = player;
            if (player instanceof JianPianPlayer) {
                int decoder = DecoderSelector.getCurrentPlanId(getPlayer().getHost());
                // For a JianPianPlayer, a decoder plan other than PLAN_ID_IJK is switched to
                // PLAN_ID_IJK and the method returns without loading the URL. resumeOnStart makes
                // the next handleSourceData restore saved progress.
                if (decoder != PlayApp.DecoderPlanId.PLAN_ID_IJK) {
                    Logger.tag("jianPian")
                            .d("force switch decoder to ijkplayer");
                    DecoderSelector.loadPlan(getPlayer().getHost(), PlayApp.DecoderPlanId.PLAN_ID_IJK);
                    resumeOnStart = true;
                    return;
                }
            }
            player.loadUrl(url);
        } else {
            // The direct path copies the id, start position and subtitles from the held source and
            // tags the result "processed", so later replays can skip resolution.
            DataSource object = new DataSource();
            object.setData(streamSource.getUrl());
            object.setTitle(PlaylistRegistry.getDisplayTitle(streamSource));
            object.setId(index);
            object.setStartPos(data.getStartPos());
            object.setTag("processed");
            object.setTimedTextSource(data.getTimedTextSource());
            purifyAndPlay(object);
        }
    }

    /**
     * Scans the current stack for AVPlayer.loadInternalPlayer. Any failure while reading the stack
     * yields false.
     */
    public final boolean isCalledFromLoadInternalPlayer() {
        try {
            StackTraceElement[] stack = Thread.currentThread().getStackTrace();
            if (stack.length > 1) {
                for (StackTraceElement element : stack) {
                    if (element.getClassName().equals(AVPlayer.class.getName())
                            && "loadInternalPlayer".equals(element.getMethodName())) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Two null items are not the same, so a first non-null video always counts as changed.
     */
    public final boolean isSameItem(VideoSource a, VideoSource b) {
        if (a == null || b == null) {
            return false;
        }
        return a.equals(b);
    }

    /**
     * Any rule that includes the URL means parsing is needed. Otherwise, parse type 2 on the rule
     * or the item decides. For example, with no matching rule and item parse type 2, the result is
     * true.
     */
    public final boolean needsParse(List<ParserConfig> rules, VideoSource item) {
        if (rules == null || rules.isEmpty()) {
            return getRule().getParseType() == 2 || item.getParseType() == 2;
        }
        for (ParserConfig rule : rules) {
            boolean isParse = rule.isParseInclude(item.getUrl());
            if (!isParse) continue;
            return true;
        }
        return getRule().getParseType() == 2 || item.getParseType() == 2;
    }

    /**
     * Unlike needsParse, any loaded rule is enough here, whether or not it includes the URL.
     */
    public final boolean canParse(VideoSource item) {
        return (loadedRules != null && !loadedRules.isEmpty())
                || getRule().getParseType() == 2
                || item.getParseType() == 2;
    }

    /**
     * onDataStart is called before parsing is set.
     */
    public void beginParsing() {
        onDataStart();
        parsing = true;
    }

    /**
     * All three exits hand the source to onDataSourceReady and then set parsing false and
     * sourceReady true. Only a URL that M3u8Cleaner flags is rewritten, and only while ad
     * purification is enabled.
     */
    public final void purifyAndPlay(@NonNull DataSource videoSource) {
        if (!PlayerPrefs.SingletonHolder.getInstance().isAdPurificationEnabled()) {
            onDataSourceReady(videoSource);
            parsing = false;
            sourceReady = true;
            return;
        }
        String url = videoSource.getData();
        boolean needPurify = M3u8Cleaner.getInstance().needsCleaning(url);
        Logger.tag("M3U8Purify").d("needPurify: " + needPurify);
        if (!needPurify) {
            onDataSourceReady(videoSource);
            parsing = false;
            sourceReady = true;
            return;
        }
        // hit is the local server's m3u8 endpoint prefix, which ends in a url query parameter.
        String hit = LocalServer.buildUrl(true, "m3u8?url=");
        String destUrl;
        if (url.contains(hit)) {
            String processedData = url.replace(hit, "");
            destUrl = hit.concat(processedData);
            Logger.tag("M3U8Purify").d("processedData: " + processedData);
        } else {
            destUrl = hit.concat(android.net.Uri.encode(url));
        }
        videoSource.setData(destUrl);
        Logger.tag("M3U8Purify").d("finalUrl: " + destUrl);
        onDataSourceReady(videoSource);
        parsing = false;
        sourceReady = true;
    }

    /**
     * Mutable pair of the source being resolved and its playlist index, shared by the resolution
     * paths.
     */
    public static class SourceHolder {
        public DataSource source;
        public int index;

        public SourceHolder() {
        }

        public SourceHolder(DataSource source, int index) {
            this.source = source;
            this.index = index;
        }

        public int getIndex() {
            return index;
        }

        public DataSource getSource() {
            return source;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public void setSource(DataSource source) {
            this.source = source;
        }
    }

    /**
     * With b true, this marks parsing and clears sourceReady so the first result plays. Any
     * previous worker is released and the result list emptied before a null video returns.
     */
    public void startParse(VideoSource video, ParserConfig parseRule, boolean b) {
        if (b) {
            beginParsing();
            sourceReady = false;
        }
        stopParse();
        parseResults.clear();
        new ItemListHolder(null).post();
        if (video == null) {
            return;
        }

        // The held source is captured now, so results take their id, start position and subtitles
        // from the source current when the parse began.
        DataSource currentSource = sourceHolder.getSource();
        ToastUtils.show("解析中...");
        final long parseStartTime = System.currentTimeMillis();

        LoadCallback parseListener = new LoadCallback() {
            @Override
            public void onComplete() {
                // onComplete is treated as failure. The rule is marked unselected, and
                // EmptyPlaceholder(0) is posted only when automatic parser switching is enabled.
                stopParse();
                ToastUtils.showError("解析失败");
                new ItemSelection(parseRule, false).post();
                if (SniffPrefs.SingletonHolder.getInstance().isAutoSwitchParserEnabled()) {
                    new EmptyPlaceholder(0).post();
                }
            }

            @Override
            public void onResult(ParseResult result) {
                // The worker is released on the first result. A null result only marks the rule as
                // selected.
                stopParse();
                new ItemSelection(parseRule, true).post();
                Logger.d("onParseSuccess: " + result);
                int currentIndex = PlaylistRegistry.findCurrentIndex(getVideoItems(), getAssist2().getReceiverGroup().getGroupValue());

                if (result != null) {
                    parseResults.add(result);
                    new ItemListHolder(new ArrayList<>(parseResults)).post();
                }

                if (!sourceReady && result != null) {
                    // Whole seconds via integer division, so 2500 ms reports 2 and anything under
                    // a second shows no duration.
                    int elapsed = (int) ((System.currentTimeMillis() - parseStartTime) / 1000);
                    String msg = elapsed == 0 ? "解析成功" : "解析成功，耗时" + elapsed + "秒";
                    ToastUtils.show(msg);

                    DataSource playSource = new DataSource();
                    playSource.setData(result.getUrl());
                    playSource.setTitle(PlaylistRegistry.getDisplayTitle(getVideoItems().get(currentIndex)));
                    playSource.setId(currentSource.getId());
                    playSource.setStartPos(currentSource.getStartPos());
                    playSource.setTag("processed");
                    playSource.setTimedTextSource(currentSource.getTimedTextSource());
                    if (result.getHeaders() != null) {
                        // Result headers are merged with the entry's own headers, and the entry's
                        // headers win on equal keys.
                        playSource.setExtra(buildHeaders(result.getHeaders(), getVideoItems().get(currentIndex).getHeaders()));
                    }
                    purifyAndPlay(playSource);
                }
            }
        };

        // The rule must be set on the worker before setSourceAndParse, whose return value becomes
        // the running parseTask.
        ParseWorker parseWorker = new ParseWorker(parseListener);
        parseWorker.parser = parseRule;
        parseTask = parseWorker.setSourceAndParse(video);
    }

    /**
     * Returns the subscription rules whose include check matches the video URL, in subscription
     * order. The list is empty for a null video or when nothing matches.
     */
    public List<ParserConfig> filterRules(VideoSource video) {
        List<ParserConfig> matched = new ArrayList<>();
        if (getSubscriptionRules() != null && video != null) {
            for (ParserConfig parser : getSubscriptionRules()) {
                if (parser.isParseInclude(video.getUrl())) {
                    matched.add(parser);
                }
            }
        }
        return matched;
    }

    /**
     * Guarded so repeated calls do not register twice.
     */
    public final void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void setParseRule(ParserConfig parseRule) {
        this.parseRule = parseRule;
    }

    public final void stopParse() {
        if (parseTask != null) {
            parseTask.release();
            parseTask = null;
        }
    }

    public final void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * A reset happens when the activity is invalid or the call comes from the activity's own
     * classes. It releases the parse task, and together with a video change it clears parsing,
     * sourceReady and rulesLoaded.
     */
    @Override
    public void cancel() {
        boolean isDestroy = FullScreenUtils.isActivityInvalid(getActivity());
        Logger.tag("stopParseWorker").d("isDestroy: " + isDestroy);
        boolean needReset = isDestroy || isCalledFromPlayer();
        if (needReset) {
            stopParse();
        }
        Logger.d("resetFlags: " + needReset);
        if (videoChanged || needReset) {
            parsing = false;
            sourceReady = false;
            rulesLoaded = false;
        }

        boolean isLoadInternal = isCalledFromLoadInternalPlayer();
        Logger.d("calledFromLoadInternalPlayer: " + isLoadInternal);
        Logger.d("calledFromLoadInternalPlayer videoChanged: " + videoChanged);
        // Outside AVPlayer.loadInternalPlayer, the extractor manager is started again if the same
        // video is still playing, and stopped otherwise.
        if (!isLoadInternal) {
            boolean inPlayback = getPlayer().isInPlaybackState();
            Logger.d("isInPlaybackState: " + inPlayback);
            if (!videoChanged && inPlayback) {
                Logger.tag("extractorFactory").d("pause");
                playerFactory.start();
            } else {
                Logger.tag("extractorFactory").d("stop");
                playerFactory.stop();
            }
        }
        // A cancel from loadInternalPlayer for the same video only clears parsing, so the next
        // handleSourceData can go on.
        if (isLoadInternal && !videoChanged) {
            parsing = false;
        }
        if (isDestroy) {
            playerFactory.releaseAll();
        }
    }

    /**
     * Runs cancel first, so the flags are reset while videoChanged still has its old value. It
     * unregisters from EventBus only once the activity is invalid.
     */
    @Override
    public void destroy() {
        cancel();
        if (videoChanged) {
            videoChanged = false;
        }
        boolean isDestroy = FullScreenUtils.isActivityInvalid(getActivity());
        Logger.d("isDestroy: " + isDestroy);
        if (isDestroy) {
            unregisterEventBus();
        }
    }

    /**
     * The prefix match also covers nested and anonymous classes of the activity, such as "Name$1".
     * Any failure while reading the stack yields false.
     */
    public final boolean isCalledFromPlayer() {
        try {
            StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
            if (stackTrace.length > 1) {
                String name = getActivity().getClass().getName();
                for (StackTraceElement element : stackTrace) {
                    if (element.getClassName().startsWith(name)) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Re-parses the event's video with the chosen rule. parseRule is set afterwards, so later
     * prepareSource calls prefer that rule.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onParseVideoEvent(Selection event) {
        if (event == null) {
            return;
        }
        startParse(event.getFilter(), event.getItem(), event.isSelected());
        setParseRule(event.getItem());
    }

    /**
     * Keeps the first result for each URL and writes the de-duplicated list back into parseResults
     * before the dialog lists it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowParseResultsPopupEvent(OrientationThresholds event) {
        if (parseResults.isEmpty()) {
            ToastUtils.show("暂无解析结果");
            return;
        }
        HashSet<String> seenUrls = new HashSet<>();
        List<ParseResult> deduplicatedResults = new ArrayList<>();
        for (ParseResult item : parseResults) {
            if (seenUrls.add(item.getUrl())) {
                deduplicatedResults.add(item);
            }
        }
        parseResults.clear();
        parseResults.addAll(deduplicatedResults);

        RecyclerView recyclerView = new RecyclerView(getActivity());
        recyclerView.setId(View.generateViewId());
        MessageDialog messageDialog = MessageDialog.build().setTitle("解析结果");
        BaseAdjustedDialog dialog = new BaseAdjustedDialog<MessageDialog>(recyclerView) {
            @Override
            public void bindView(MessageDialog MessageDialog, View rootView) {
                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                ParseResultAdapter adapter = new ParseResultAdapter();
                adapter.setList(parseResults);
                recyclerView.setAdapter(adapter);
                adapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adp, @NonNull View view, int position) {
                        // Playback restarts from the player's current position with the current
                        // title and id. Result headers are copied as they are, without the default
                        // User-Agent that buildHeaders adds.
                        DataSource currentSource = (DataSource) getAssist2().getReceiverGroup().getGroupValue().get("data_source");
                        if (currentSource == null) {
                            return;
                        }
                        beginParsing();
                        int index = (int) currentSource.getId();
                        int startPos = getAssist2().getCurrentPosition();
                        ParseResult result = (ParseResult) adp.getItem(position);
                        if (result != null) {
                            DataSource playItem = new DataSource();
                            playItem.setData(result.getUrl());
                            playItem.setTitle(currentSource.getTitle());
                            playItem.setId(index);
                            playItem.setStartPos(startPos);
                            playItem.setTag("processed");
                            playItem.setTimedTextSource(currentSource.getTimedTextSource());
                            if (result.getHeaders() != null) {
                                playItem.setExtra(new HashMap<>(result.getHeaders()));
                            }
                            purifyAndPlay(playItem);
                        }
                        MessageDialog.dismiss();
                    }
                });
                // A long press shows the URL in selectable text with a copy button, in a dialog
                // capped at 45% of the screen height.
                adapter.setOnItemLongClickListener(new OnItemLongClickListener() {
                    @Override
                    public boolean onItemLongClick(@NonNull BaseQuickAdapter<?, ?> adp, @NonNull View view, int position) {
                        ParseResult result = (ParseResult) adp.getItem(position);
                        if (result != null) {
                            String url = result.getUrl();
                            MessageDialog.show("视频地址", url, "拷贝", "取消")
                                    .setMaxHeight((int) (ScreenUtils.getScreenHeight() * 0.45f))
                                    .setOkButton(new OnDialogButtonClickListener<MessageDialog>() {
                                        @Override
                                        public boolean onClick(MessageDialog dialog, View v) {
                                            ClipboardUtils.copyText(url);
                                            ToastUtils.show("已拷贝");
                                            return false;
                                        }
                                    }).setDialogLifecycleCallback(new DialogLifecycleCallback<MessageDialog>() {
                                        @Override
                                        public void onShow(MessageDialog dialog) {
                                            super.onShow(dialog);
                                            dialog.getDialogImpl().txtDialogTip.setTextIsSelectable(true);
                                        }
                                    });
                            return true;
                        }
                        return false;
                    }
                });
            }
        };
        dialog.adjustEnabled = true;
        messageDialog.setCustomView(dialog).show();
    }
}
