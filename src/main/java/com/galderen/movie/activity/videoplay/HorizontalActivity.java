/*
 * Plays a movie, a series episode or a short clip in full-screen landscape, driven by the
 * PLAYER_BUNDLE_PARAMS bundle in the launching intent. startPlayback asks DataManager for a play
 * source asynchronously, configures PumpkinVideoView, and the player's callbacks (progress,
 * completion, series change, first render) come back into this activity. Much of the shared state
 * lives in singletons such as DataTransferStation, DataManager, PlayerActionLogger and
 * VideoInfoManager. When a short clip ends, paywall screens lead to a pay-type lookup, order
 * creation and, on success, a fresh startPlayback. Screen projection runs through a popup,
 * ProjectScreenView and LelinkHelper listeners, and releaseResources tears down the player and
 * singletons on most exit paths.
 */
package com.galderen.movie.activity.videoplay;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import androidx.core.content.ContextCompat;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hpplay.sdk.source.api.IConnectListener;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.welrafen.entity.PumpkinDataInterface;
import com.welrafen.entity.PumpkinSeries;
import com.welrafen.service.ChipRateManager;
import com.welrafen.vd.BaseVideoView;
import com.welrafen.vd.PumpkinDataSource;
import com.welrafen.vd.PumpkinMediaManager;
import com.welrafen.vd.PumpkinVideoViewManager;
import com.welrafen.view.PumpkinVideoView;
import com.galderen.movie.R;
import com.galderen.movie.activity.base.BasePlayerActivity;
import com.galderen.movie.activity.commentchoosemovie.CommentChooseMovieActivity;
import com.galderen.movie.activity.overseas.GooglePlayActivity;
import com.galderen.movie.activity.recommend.RecommendActivity;
import com.galderen.movie.activity.renew.Renew461Activity;
import com.galderen.movie.activity.renew.view.GetPumpkinSeedTypeDialog;
import com.galderen.movie.activity.setting.PlayRepairActivity;
import com.galderen.movie.activity.web.WebViewActivity;
import com.galderen.movie.entity.projectionscreen.DeviceEntity;
import com.galderen.movie.entity.renew.ExchangeMsgEntity;
import com.galderen.movie.entity.videodetail.DemandMovieType;
import com.galderen.movie.entity.videodetail.MovieDetailEntity;
import com.galderen.movie.entity.videodetail.RecommendMovieList;
import com.galderen.movie.entity.vod.ExchangeOrderRequestBody;
import com.galderen.movie.entity.vod.ExchangeOrderResponseBody;
import com.galderen.movie.entity.vod.PayTypeEntity;
import com.galderen.movie.entity.vod.alipay.PayResult;
import com.galderen.movie.listener.Clickable;
import com.galderen.movie.network.ObserverCallback;
import com.galderen.movie.network.RequestManager;
import com.galderen.movie.projectscreen.AccountProjectScreen;
import com.galderen.movie.projectscreen.AccountProjectScreenView;
import com.galderen.movie.projectscreen.ProjectScreenView;
import com.galderen.movie.projectscreen.entity.ProjectScreenParams;
import com.galderen.movie.projectscreen.lebo.IUIUpdateListener;
import com.galderen.movie.projectscreen.lebo.LelinkHelper;
import com.galderen.movie.pumpkincling.ProjectScreenManager;
import com.galderen.movie.pumpkinplayer.entity.CopyrightPayVodTipMessage;
import com.galderen.movie.pumpkinplayer.entity.CopyrightTipMessage;
import com.galderen.movie.pumpkinplayer.entity.InitParams;
import com.galderen.movie.pumpkinplayer.service.DataManager;
import com.galderen.movie.pumpkinplayer.service.DataTransferStation;
import com.galderen.movie.pumpkinplayer.service.PlayRecordManager;
import com.galderen.movie.pumpkinplayer.service.PlayerActionLogger;
import com.galderen.movie.pumpkinplayer.service.UserActionLog;
import com.galderen.movie.pumpkinplayer.service.VideoInfoManager;
import com.galderen.movie.pumpkinplayer.service.pcdn.PumpkinPcdnManager;
import com.galderen.movie.pumpkinplayer.view.BuyTypeDialog;
import com.galderen.movie.pumpkinplayer.view.CopyrightPayVodTipDialog;
import com.galderen.movie.pumpkinplayer.view.CopyrightPayVodUpdateVersionTipDialog;
import com.galderen.movie.pumpkinplayer.view.CopyrightTipDialog;
import com.galderen.movie.pumpkinplayer.view.CopyrightVodTipLayout;
import com.galderen.movie.request.WeChatPayTask;
import com.galderen.movie.utils.MediaHeadersUtil;
import com.galderen.movie.utils.ToastUtil;
import com.galderen.movie.utils.singleton.PumpkinAppGlobal;
import com.galderen.movie.utils.singleton.PumpkinGlobal;
import com.galderen.movie.utils.thumbnail.PreviewImageController;
import com.galderen.movie.vclog.VCLogGlobal;
import com.galderen.movie.view.customdialog.RecommendDialog;
import com.galderen.movie.view.popup_window.ProjectScreenActionPopupWindow;
import com.galderen.vcinemalibrary.base.BaseEntity;
import com.galderen.vcinemalibrary.pumpkin_network.PumpkinNetObserved;
import com.galderen.vcinemalibrary.utils.AppUtil;
import com.galderen.vcinemalibrary.utils.ExceptionErrorCollectManager;
import com.galderen.vcinemalibrary.utils.NetworkUtil;
import com.galderen.vcinemalibrary.utils.PkLog;
import com.galderen.vcinemalibrary.utils.SPUtils;
import com.galderen.vcinemalibrary.utils.UserInfoGlobal;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Implements every player, projection and click callback itself. bindPlayerListeners and
 * initProjectScreenViews register this instance with each source, so all events arrive at the
 * methods below.
 */
public class HorizontalActivity extends BasePlayerActivity implements
        View.OnClickListener,
        BaseVideoView.OnCompleteListener,
        BaseVideoView.OnFirstRenderOkListener,
        PumpkinVideoView.OnBackListener,
        PumpkinVideoView.OnBottomControlVisibilityListener,
        PumpkinVideoView.OnChipRateChangeListener,
        PumpkinVideoView.OnClickProjectScreenBtnListener,
        PumpkinVideoView.OnFirstPlayNoNetWork,
        PumpkinVideoView.OnInfoListener,
        PumpkinVideoView.OnLoadingFrameBackListener,
        PumpkinVideoView.OnMobileTipViewBackListener,
        PumpkinVideoView.OnProgressChangeListener,
        PumpkinVideoView.OnProgressDialogShowListener,
        PumpkinVideoView.OnSeriesChangeListener,
        AccountProjectScreenView.OnAccountProjectScreenBackClick,
        ProjectScreenView.OnBackListener,
        ProjectScreenView.OnExitProjectScreenListener,
        ProjectScreenView.OnProjectScreenProgressDialogShowListener {

    /**
     * Message code handled by payHandler; the message object must be a Map<String, String> that
     * PayResult can parse.
     */
    private static final int PAY_RESULT_WHAT = 1;
    private static final int ALT_RESULT_WHAT = 2;

    private static final String LOG_TAG = HorizontalActivity.class.getSimpleName();

    long startTime;

    /**
     * Starts empty and is rebuilt by updateViewSource from the three entry flags plus categoryId.
     * The same string is bound to PlayerActionLogger and to videoView.fromSource.
     */
    private String viewSource = "";


    /**
     * These entry flags are read from the bundle on every startPlayback call and only feed
     * createViewSources.
     */
    private boolean isFromSplash;
    private boolean isFromHotSearch;
    private boolean isFromCountryAllSearch;
    /**
     * Filled from the bundle's CATEGORY_ID. resolveCategoryByVip may overwrite it once the clip
     * type is known, and choosing a recommended film sets it to "-18".
     */
    private String categoryId;

    private RelativeLayout parentLayout;
    /**
     * Overlay used only for short clips: onFirstRender shows it for clips, isVisible toggles it
     * against the player controls, and regular movies hide it.
     */
    private RelativeLayout mbLayout;

    private PumpkinVideoView videoView;


    /**
     * Created once in initProjectScreenViews and placed over the player with addFrontView while
     * casting. Volume keys are redirected to it when it shows.
     */
    private ProjectScreenView projectScreenView;// 正常投屏
    private AccountProjectScreenView accountProjectScreenView; // 同一账号用户投屏

    /**
     * A new dialog is created for each recommendation callback; releaseResources dismisses the
     * latest one.
     */
    private RecommendDialog recommendDialog;

    private CopyrightTipDialog copyrightTipDialog;

    private CopyrightPayVodTipDialog copyrightPayVodTipDialog;

    private CopyrightPayVodUpdateVersionTipDialog updateVersionTipDialog;


    /**
     * Shows the definition-switch messages from chipRateStart and onChipRateComplete;
     * showTipThenHide makes it visible and hides it after a delay.
     */
    private TextView cartonTipView;
    private TextView videoWarningView;
    /**
     * Its current text decides which branch onClick takes, so showSmallVideoTip and the replay
     * handler also control click behavior by changing it.
     */
    private TextView smallVideoTipView;

    /**
     * Shown when a short clip completes. While it is showing, onResume does not resume the player.
     */
    private CopyrightVodTipLayout copyrightLayout;
    /**
     * Visible while a createExchangeOrder request is in flight; hidden on failure, network error
     * and completion.
     */
    private TextView orderLoadingView;

    /**
     * Set to null when the user cancels, so the next showBuyTypeDialog builds a fresh dialog.
     */
    private BuyTypeDialog buyTypeDialog;
    private GetPumpkinSeedTypeDialog seedTypeDialog;


    /**
     * Loaded from the bundle only while null. Later changes therefore survive each startPlayback
     * call: a recommended film's movie id, or the params handed back by onExitProjectScreen.
     */
    private InitParams initParams;
    /**
     * Kept so the recommendation path can rewrite CATEGORY_ID. startPlayback reads the same intent
     * extra again.
     */
    private Bundle playerBundle;

    private String fromPageCode;
    /**
     * Stored playback position of the movie, read once per non-clip start and passed to
     * DataManager on every progress tick.
     */
    private long savedProgress;

    /**
     * Shared by the play-description tip and the short-clip tip. cancelPlayDescTimer stops
     * whichever one is running, so starting one tip cancels the other's hide timer.
     */
    private CountDownTimer countDownTimer;


    /**
     * Fetched lazily from PumpkinGlobal and may stay null; initLelinkHelper then skips listener
     * registration.
     */
    private LelinkHelper lelinkHelper;

    /**
     * The first onResume follows onCreate, where startPlayback already starts the player, so only
     * later resumes call videoView.onResume.
     */
    private boolean isFirstResume = true;

    /**
     * Set by onKeyDown when Back closes a popup or dialog. onKeyUp then swallows the matching
     * key-up, so the same press does not also run the exit path.
     */
    private boolean backKeyConsumed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window flags, layout and views must exist before startPlayback, because the asynchronous
        // callbacks it registers write into videoView and the other views.
        super.onCreate(savedInstanceState);
        // Landscape is requested here and again in onResume. onPause, onStop and onDestroy switch
        // back to portrait for the screen underneath.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        this.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        hideNavigationBar();
        setContentView(R.layout.activity_horizontal);
        // Paired with unregisterReceiver in onDestroy; it is registered before playback so a
        // pay-success broadcast can restart playback.
        registerPayReceiver();
        initViews();
        // Requires the intent to carry the PLAYER_BUNDLE_PARAMS bundle; without it the getString
        // call below throws.
        playerBundle = getIntent().getBundleExtra("PLAYER_BUNDLE_PARAMS");
        setCategoryId(playerBundle.getString("CATEGORY_ID"));
        startPlayback();
    }

    private void hideNavigationBar() {
        // Sticky immersive mode lets a swipe reveal the system bars briefly and then hides them
        // again without an app callback.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    private void initViews() {
        // Lookups come first so that bindPlayerListeners can attach the click listener to
        // smallVideoTipView.
        parentLayout = findViewById(R.id.layout_parent);
        mbLayout = findViewById(R.id.layout_mb);
        cartonTipView = findViewById(R.id.tv_tip_carton);
        videoWarningView = findViewById(R.id.tv_video_warning);
        smallVideoTipView = findViewById(R.id.tv_tip_small_video);
        copyrightLayout = findViewById(R.id.copyright_layout);
        orderLoadingView = findViewById(R.id.tv_order_loading);
        videoView = findViewById(R.id.video_view);
        videoView.setOpenHorizontalMode(true);
        // The action log is tagged with page code "X27"; clickAppBack and clickPhoneBack later
        // report through it with fromPageCode.
        videoView.addActionLog(new UserActionLog().setPageCode("X27"));            // 日志
        videoView.addPlayRecorder(PlayRecordManager.getInstance());    // 播放记录
        videoView.addPlayerActionManager(PlayerActionLogger.getInstance());

        // Projection views are created before the listeners are bound, because startPlayback's
        // projectScreening callback adds projectScreenView to the player.
        initProjectScreenViews();
        bindPlayerListeners();
    }

    private void bindPlayerListeners() {
        // Each setter registers this activity, so the player's events land in the overridden
        // methods below. VideoInfoManager and PumpkinPcdnManager are attached as singletons.
        videoView.setOnClickProjectScreenBtnListener(this);
        videoView.setOnProgressDialogShowListener(this);
        videoView.setOnCompleteListener(this);
        videoView.setOnSeriesChangeListener(this);
        videoView.setOnLoadingFrameBackListener(this);
        videoView.setOnBackListener(this);
        videoView.setOnChipRateChangeListener(this);
        videoView.setOnProgressChangeListener(this);
        videoView.setOnInfoListener(this);
        videoView.setOnMobileTipViewBackListener(this);
        videoView.setOnBottomControlVisibilityListener(this);
        videoView.setOnFirstPlayNoNetWork(this);
        videoView.setOnFirstRenderOkListener(this);
        videoView.addVideoInfoManager(VideoInfoManager.getInstance());
        videoView.addPcdnHandler(PumpkinPcdnManager.getInstance());

        // Click events reach onClick, which filters by view id.
        smallVideoTipView.setOnClickListener(this);
    }

    private void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * Overrides categoryId by VIP status and clip type. Status 2: a clip gets "-42" and log type
     * "5"; a non-clip that has both movie and clip gets "-43"; otherwise the value is left alone.
     * Status 3: a clip gets "-37" with log type "5", anything else gets "-40". Any other status
     * keeps the bundle value. For example, status 3 and isSmallVideo=false gives "-40".
     */
    private void resolveCategoryByVip(boolean isSmallVideo, boolean showMovieAndSmallVideo) {
        if (isVipStatusTwo()) {
            if (isSmallVideo) {
                PlayerActionLogger.getInstance().log_type = "5";
                categoryId = "-42";
            } else if (showMovieAndSmallVideo) {
                categoryId = "-43";
            }
        } else if (isVipStatusThree()) {
            if (isSmallVideo) {
                PlayerActionLogger.getInstance().log_type = "5";
                categoryId = "-37";
            } else {
                categoryId = "-40";
            }
        }
        // Runs on every path, so the view source is rebuilt after the async data arrives even when
        // categoryId did not change.
        updateViewSource();
    }

    private void updateViewSource() {
        // The flags and categoryId must already be set. startPlayback reads them before calling
        // this, so the string reflects the current entry point.
        viewSource = PlayerActionLogger.getInstance().createViewSources(isFromSplash, isFromHotSearch, isFromCountryAllSearch, categoryId);
        PlayerActionLogger.getInstance().bindViewSource(viewSource);
        videoView.fromSource = viewSource;
    }

    private boolean isVipStatusThree() {
        // Compares the global vipStatus with 3; the value is read on each call, so changes
        // elsewhere take effect immediately.
        return PumpkinGlobal.getInstance().vipStatus == 3 ? true : false;
    }

    private boolean isVipStatusTwo() {
        return PumpkinGlobal.getInstance().vipStatus == 2 ? true : false;
    }

    /**
     * description 开始播放
     */
    private void startPlayback() {
        // Entry point for every (re)start: onCreate, a chosen recommendation, a successful
        // payment, the replay button and exiting projection. Each call rereads the bundle,
        // re-registers the DataManager and VideoInfoManager listeners, and asks DataManager to
        // build a play source.
        initLelinkHelper();

        // Global flag raised on every start; other code reads it from PumpkinGlobal.
        PumpkinGlobal.getInstance().isEnterPlay = true;
        Bundle bundle = getIntent().getBundleExtra("PLAYER_BUNDLE_PARAMS");
        // fromPageCode is later passed to the back-click logs in backClick and onKeyUp.
        fromPageCode = bundle.getString("FROM_PAGE_CODE");

        // from
        isFromSplash = bundle.getBoolean("IS_FROM_SPLASH", false);
        isFromHotSearch = bundle.getBoolean("IS_FROM_HOT_SEARCH", false);
        isFromCountryAllSearch = bundle.getBoolean("IS_FROM_COUNTRY_ALL_SEARCH", false);
        // category
        categoryId = bundle.getString("CATEGORY_ID");

        // Builds an initial view source before any data arrives; resolveCategoryByVip rebuilds it
        // once the clip type is known.
        updateViewSource();

        if (initParams == null) {
            // Only runs while initParams is null, so a movie id set by the recommendation path or
            // by onExitProjectScreen is not replaced by the bundle's original params.
            initParams = (InitParams) bundle.get("PLAYER_PARAMS");
        }

        // The callback has three outcomes: onPlayDataReady configures and starts the player,
        // onPlayError maps the error type to a toast, and projectScreening shows the casting view
        // instead of local playback.
        DataManager.getInstance().asyncInit(initParams,
                HorizontalActivity.this,
                new DataManager.AbstractGetPlaySourceCallback() {
                    @Override
                    public void onPlayDataReady(PumpkinDataInterface pdi) {
                        boolean isSmallVideo = pdi.isSmallVideoData();
                        // DataTransferStation stores the clip flag; info, onComplete, isVisible
                        // and onFirstRender all read it back instead of keeping their own copy.
                        DataTransferStation.getInstance().setSmallVideoData(isSmallVideo);
                        PkLog.d(LOG_TAG, "asyncInit isSmallVideo = " + isSmallVideo);
                        // For clips, projection, definition switching, screen lock and play
                        // records are all turned off; for regular content all four are on.
                        setProjectScreenSupport(isSmallVideo);
                        resolveCategoryByVip(isSmallVideo, pdi.isSmallVideoDataAndHasMovie());

                        // Clips start at once without looking up saved progress or a play
                        // description.
                        if (isSmallVideo) {
                            videoView.setHeaders(MediaHeadersUtil.createMediaHeaders());
                            videoView.setUp(pdi.getPumpkinDataSource(), 2);
                            videoView.playVideo();
                        } else {
                            // Read before playback so that onProgress can pass the stored position
                            // to DataManager on each tick.
                            savedProgress = PlayRecordManager.getInstance().getSavedProgress(initParams.getMovieId(), false);
                            mbLayout.setVisibility(View.GONE);

                            if (pdi.isSeries()) {
                                PumpkinSeries pumpkinSeries = DataTransferStation.getInstance().getNowPlaySeries();
                                // 0 means no current series is known. The series-list callback
                                // then falls back to the entry at the reported position: if none
                                // is current and position is 2, the number comes from
                                // series.get(2).getsNo().
                                int defaultSeriesNo = pumpkinSeries != null ? DataTransferStation.getInstance().getNowPlaySeries().getsNo() : 0;
                                if (pumpkinSeries != null) {
                                    // Tells the detail screen to reload with the current series
                                    // id, so both screens agree on the episode being played.
                                    sendBroadcast(new Intent("reload_movie_detail_data").putExtra("castSeriesId", pumpkinSeries.getsId()));
                                }
                                // The list arrives asynchronously while the player starts below
                                // without waiting; series mode is switched on only when the list
                                // arrives.
                                DataManager.getInstance().instancePumpkinSeriesList(new DataManager.PumpkinSeriesCallback() {
                                    @Override
                                    public void onSeriesDataCallback(List<PumpkinSeries> series, int position) {
                                        // With a null or empty list, only a toast appears and
                                        // series mode stays off; the episode already started keeps
                                        // playing.
                                        if (series == null || series.size() == 0) {
                                            ToastUtil.showToast(getResources().getString(R.string.text_wrong_data), 2000);
                                        } else {
                                            int seriesNum = defaultSeriesNo == 0 ? series.get(position).getsNo() : defaultSeriesNo;
                                            PkLog.d(LOG_TAG, "instancePumpkinSeriesList - onSeriesDataCallback - " + (series != null ? series.size() : 0) + "default - seriesNum = " + seriesNum);
                                            videoView.setSeriesMode(true, series, seriesNum);
                                        }
                                    }
                                });

                                videoView.setHeaders(MediaHeadersUtil.createMediaHeaders());
                                videoView.setUp(pdi.getPumpkinDataSource(), 2);
                                videoView.playVideo();

                                // The play description for a series comes from the current season,
                                // and for a movie from the movie detail (below). Cached films
                                // never show it (see showPlayDesc).
                                MovieDetailEntity.MovieSeasonEntity season = DataTransferStation.getInstance().getNowServicePlaySeason();
                                if (season != null) {
                                    showPlayDesc(season.play_desc, pdi.getPumpkinDataSource().isCacheFilm);
                                }
                            } else {
                                videoView.setHeaders(MediaHeadersUtil.createMediaHeaders());
                                videoView.setUp(pdi.getPumpkinDataSource(), 2);
                                videoView.playVideo();

                                if (DataTransferStation.getInstance().getMovieDetail() != null) {
                                    showPlayDesc(DataTransferStation.getInstance().getMovieDetail().play_desc, pdi.getPumpkinDataSource().isCacheFilm);
                                }
                            }
                        }
                    }

                    @Override
                    public void onPlayError(int code, String message, int type) {
                        PkLog.d(LOG_TAG, "播放器资源初始化失败... " + type);
                        // Only some error types produce a toast; see showPlayError.
                        showPlayError(type);
                    }

                    @Override
                    public void projectScreening() {
                        PkLog.d(LOG_TAG, "有相同的影片正在投屏中... ");

                        // The same film is already being cast, so the projection view covers the
                        // player and reloads its own state instead of starting local playback.
                        videoView.addFrontView(projectScreenView);
                        projectScreenView.reloadData(HorizontalActivity.this);
                    }
                });

        // Replaced on every startPlayback, so only the latest registration receives
        // recommendations. The first entry of the list is shown, so the content must be non-empty.
        DataManager.getInstance().setOnProgressServiceListener(new DataManager.OnProgressServiceListener() {
            @Override
            public void onPlayingRecommend(RecommendMovieList recommendMovieList) {
                recommendDialog = new RecommendDialog(HorizontalActivity.this, recommendMovieList.content.get(0));
                recommendDialog.show();
                recommendDialog.setClicklistener(new RecommendDialog.OnRecommendMovieListener() {
                    @Override
                    public void playMovie(MovieDetailEntity entity) {
                        if (entity == null) {
                            ToastUtil.showToast(R.string.text_wrong_data, 2000);
                            return;
                        }
                        // The current player is released before switching films. The film switch
                        // works by changing the movie id on the shared initParams, which
                        // startPlayback keeps because it is non-null.
                        videoView.release();
                        // The recommended film starts at its own beginning, not where this one was sought to.
                        videoView.seekToInAdvance = 0;
                        PlayerActionLogger.getInstance().onBack(0, 0,
                                PumpkinMediaManager.instance().pumpkinMediaInterface.getCurrentPosition(),
                                PumpkinMediaManager.instance().pumpkinMediaInterface.getDuration());
                        initParams.setMovieId(entity.movie_id);
                        // Written to both the field and the bundle, because startPlayback rereads
                        // CATEGORY_ID from the bundle.
                        setCategoryId("-18");
                        playerBundle.putString("CATEGORY_ID", "-18");
                        startPlayback();
                    }
                });
            }
        });

        VideoInfoManager.getInstance().setOnPlayInfoListener(new VideoInfoManager.OnPlayInfoListener() {
            // Single stalls are ignored. Frequent stalls show a toast and log a definition-change
            // tip with the current position and the duration.
            @Override
            public void onSingleCartonHappen(boolean isSupportRepair) {

            }

            @Override
            public void onOftenCartonHappen(boolean isOftenCarton) {
                PkLog.d(LOG_TAG, "===== 提示切换清晰度 =====");
                ToastUtil.showToast(R.string.video_detail_current_net_slowly, 3000);
                PlayerActionLogger.getInstance().onChangeChipRateTip(0, 0,
                        videoView.getCurrentPositionWhenPlaying(),
                        PumpkinMediaManager.instance().pumpkinMediaInterface.getDuration());
            }
        });
    }

    @Override
    protected void showCheckAppVersionProgressDialog() {
        // In addition to the base behavior, this activity's own progress dialog is shown, and it
        // is dismissed in the matching override below.
        super.showCheckAppVersionProgressDialog();
        showProgressDialog(HorizontalActivity.this);
    }

    @Override
    protected void dismissCheckAppVersionProgressDialog() {
        super.dismissCheckAppVersionProgressDialog();
        dismissProgressDialog();
    }

    private void showVersionUpdateTip() {
        // Built once. Its listener is attached only at creation, and the same instance is reused
        // on later calls.
        if (updateVersionTipDialog == null) {
            updateVersionTipDialog = new CopyrightPayVodUpdateVersionTipDialog(this, R.style.pumpkin_vod_dialog_style);
            updateVersionTipDialog.setOnclickListener(new CopyrightPayVodUpdateVersionTipDialog.OnClickListener() {
                @Override
                public void enter() {
                    // Starts the base class version check; the arguments are passed as they stand.
                    check(true, true);
                }

                @Override
                public void cancel() {
                    updateVersionTipDialog.dismiss();
                    // Cancel resumes only a player that is paused (see resumePlayerIfPaused).
                    resumePlayerIfPaused();
                }
            });
        }
        updateVersionTipDialog.show();
    }

    /**
     * Shows desc over the video for a limited time. It returns early for cached films or an empty
     * text, and it shows nothing unless the PLAY_DESC_OPEN setting is 1.
     */
    private void showPlayDesc(String desc, boolean isCacheFilm) {
        PkLog.d(LOG_TAG, "checkPlayDesc " + desc);
        if (isCacheFilm) {
            return;
        }

        if (TextUtils.isEmpty(desc)) {
            return;
        }

        if (SPUtils.getInstance().getInt("PLAY_DESC_OPEN") == 1) {
            videoWarningView.setVisibility(View.VISIBLE);
            videoWarningView.setText(desc);
            int time = SPUtils.getInstance().getInt("PLAY_DESC_TIME");
            // A stored 0 falls back to 3 seconds. A stored 5 gives a 5000 ms timer with 1000 ms
            // ticks; onTick does nothing and only onFinish hides the text.
            time = (time == 0) ? 3 : time;
            // Any running timer in the shared field is cancelled first, so only the newest tip
            // owns the hide timer.
            cancelPlayDescTimer();
            countDownTimer = new CountDownTimer(time * 1000, 1000) {
                @Override
                public void onTick(long l) {
                }

                @Override
                public void onFinish() {
                    videoWarningView.setVisibility(View.GONE);
                }
            };
            countDownTimer.start();
        } else {
            // When the feature is off, any description still shown from an earlier start is hidden
            // as well.
            videoWarningView.setVisibility(View.GONE);
        }
    }

    private void showPlayError(int type) {
        // Only the network error and the play-URL exception show a toast; every other type, and
        // any unlisted value, returns silently.
        switch (type) {
            case DataManager.ERROR_GET_MOVIE_DETAIL_DATA_IS_EXCEPTION:
                break;
            case DataManager.ERROR_NET_ERROR:
                ToastUtil.showToast(getResources().getString(R.string.net_error_check_net), 2000);
                break;
            case DataManager.ERROR_GET_MOVIE_PLAY_URL_DATA_IS_NULL:
                break;
            case DataManager.ERROR_GET_MOVIE_PLAY_URL_DATA_IS_EXCEPTION:
                ToastUtil.showToast(getResources().getString(R.string.get_movie_url_error), 2000);
                break;
            case DataManager.ERROR_HANDLE_SAFETY_CHAIN_URL:
                break;
            case DataManager.ERROR_GET_MOVIE_PLAY_URL_DATA_ARRAY_IS_NULL:
                break;
            case DataManager.ERROR_GET_MOVIE_PLAY_URL_SEASON_DATA_ARRAY_IS_NULL: // also ERROR_GET_MOVIE_PLAY_URL_VOD_IS_NULL, the same value
                break;
        }
    }

    private void cancelPlayDescTimer() {
        // The field is set to null after cancelling, so repeated calls and calls without a running
        // timer do nothing.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * The whole text is firstText followed by secondText, and only the second part is colored
     * through a span. With first "abc" and second "de", the span covers [3, 5). After
     * renew_play_vod_tip_time ms, onFinish leaves only the second part, recolors it and pins the
     * view to the right edge with a 7dp margin.
     */
    private void showSmallVideoTip(String firstText, String secondText) {
        // Shares countDownTimer with showPlayDesc, so a pending play-description hide is cancelled
        // when this tip takes over.
        cancelPlayDescTimer();
        String text = firstText + secondText;

        ColorStateList colorStateList = ColorStateList.valueOf(0xfff42c2c);
        SpannableString spannableString = new SpannableString(text);
        TextAppearanceSpan textAppearanceSpan = new TextAppearanceSpan(null,
                Typeface.NORMAL, 0, colorStateList, null);
        spannableString.setSpan(textAppearanceSpan, firstText.length(), firstText.length() + secondText.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        smallVideoTipView.setText(spannableString);
        countDownTimer = new CountDownTimer(PumpkinAppGlobal.getInstance().renew_play_vod_tip_time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // From here on, the text equals secondText alone. onClick's equals checks depend
                // on that switch.
                smallVideoTipView.setText(secondText);
                smallVideoTipView.setTextColor(ContextCompat.getColor(HorizontalActivity.this, R.color.color_FE4284));
                // New params replace the old ones completely, so the rules set before (for example
                // the left alignment added by the replay button) are dropped.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                params.rightMargin = AppUtil.dp2px(HorizontalActivity.this, 7);
                smallVideoTipView.setLayoutParams(params);
            }
        };
        countDownTimer.start();
    }

    private void setProjectScreenSupport(boolean isSmallVideo) {
        // All four features follow the inverse of the clip flag and are set again on each
        // play-data callback.
        videoView.setSupportProjectScreen(!isSmallVideo);
        videoView.setSupportChipRateMode(!isSmallVideo);
        videoView.setSupportLockScreen(!isSmallVideo);
        videoView.setSupportPlayerRecord(!isSmallVideo);
    }

    /**
     * Each call posts its own hide runnable and none is removed. If a second tip appears within
     * the delay, the first call's runnable hides it early.
     */
    private void showTipThenHide(long delay) {
        cartonTipView.setVisibility(View.VISIBLE);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                cartonTipView.setVisibility(View.GONE);
            }
        }, delay);
    }


    /**
     * Builds the stall-repair prompt with a clickable span over indices 9 to 13 (four characters).
     * The span is added only when the text has at least 13 characters. A click opens
     * PlayRepairActivity with the current URL and the default definition, then closes this screen.
     */
    private SpannableString buildCartonRepairSpan() {
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a current data source or URL there is nothing to repair, so the user is
                // told to exit and retry.
                if (PumpkinVideoViewManager.getCurrentJzvd().pumpkinDataSource == null
                        || PumpkinVideoViewManager.getCurrentJzvd().pumpkinDataSource.getCurrentUrl() == null) {
                    ToastUtil.showToast(R.string.text_wrong_exit_and_retry, 2000);
                    return;
                }

                if (cartonTipView != null && cartonTipView.getVisibility() == View.VISIBLE) {
                    cartonTipView.setVisibility(View.GONE);
                }
                String playUrl = PumpkinVideoViewManager.getCurrentJzvd().pumpkinDataSource.getCurrentUrl().toString();
                ChipRateManager crm = new ChipRateManager();
                // The stored default definition is passed to the repair screen rather than the one
                // currently playing.
                String chipRate = crm.getDefaultChipRate();
                Intent intent = new Intent(HorizontalActivity.this,
                        PlayRepairActivity.class);
                intent.putExtra("playUrl", playUrl);
                intent.putExtra("definition", chipRate);
                intent.putExtra("FROM_PAGE_CODE", "X25");
                VCLogGlobal.getInstance().setActionLog("ND2");
                startActivity(intent);
                // Finishing after startActivity hands the stalled URL over to the repair screen
                // and leaves this player.
                HorizontalActivity.this.finish();
            }
        };
        String prompt = getResources().getString(R.string.pla_video_caton_repair_tip);
        SpannableString spannableString = new SpannableString(prompt);
        if (!"".equals(spannableString)
                && spannableString.length() >= 13) {
            spannableString.setSpan(new Clickable(clickListener), 9, 13,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }


    @Override
    public void onSeriesChanged(final PumpkinSeries series) {

        PkLog.d(LOG_TAG, "切换电视剧... " + series.toString());

        sendBroadcast(new Intent("reload_movie_detail_data").putExtra("castSeriesId", series.getsId()));

        DataManager.getInstance().getMoviePlayUrl(series,
                HorizontalActivity.this,
                new DataManager.AbstractGetPlaySourceCallback() {
                    @Override
                    public void onPlayDataReady(PumpkinDataInterface dataInterface) {
                        // Released only once new data is ready. If the lookup fails, the current
                        // episode keeps playing and only the selector is reset.
                        videoView.release();
                        // The stored record for the chosen episode id is cleared before setUp.
                        videoView.clearSeriesPlayRecord(series.getsId());

                        PkLog.d(LOG_TAG, "切换电视剧... dataInterface = " + dataInterface.getClass());

                        videoView.setHeaders(MediaHeadersUtil.createMediaHeaders());
                        videoView.setUp(dataInterface.getPumpkinDataSource(), 2);
                        videoView.playVideo();

                        // Shows the play description of the season that DataTransferStation now
                        // reports, unless the new source is a cached film.
                        MovieDetailEntity.MovieSeasonEntity season = DataTransferStation.getInstance().getNowServicePlaySeason();
                        if (season != null) {
                            showPlayDesc(season.play_desc, dataInterface.getPumpkinDataSource().isCacheFilm);
                        }
                    }

                    @Override
                    public void onPlayError(int code, String message, int type) {
                        // Moves the player's episode selector back, because the requested episode
                        // never started.
                        videoView.resetSeriesViewPosition();

                        // Same toast rules as showPlayError: only the network error and the
                        // play-URL exception are reported.
                        switch (type) {
                            case DataManager.ERROR_GET_MOVIE_DETAIL_DATA_IS_EXCEPTION:
                                break;
                            case DataManager.ERROR_NET_ERROR:
                                ToastUtil.showToast(getResources().getString(R.string.net_error_check_net), 2000);
                                break;
                            case DataManager.ERROR_GET_MOVIE_PLAY_URL_DATA_IS_NULL:
                                break;
                            case DataManager.ERROR_GET_MOVIE_PLAY_URL_DATA_IS_EXCEPTION:
                                ToastUtil.showToast(getResources().getString(R.string.get_movie_url_error), 2000);
                                break;
                            case DataManager.ERROR_HANDLE_SAFETY_CHAIN_URL:
                                break;
                            case DataManager.ERROR_GET_MOVIE_PLAY_URL_DATA_ARRAY_IS_NULL:
                                break;
                        }

                        PkLog.d(LOG_TAG, "切换电视剧 集 失败... " + type);
                    }
                },
                false);
    }

    @Override
    public void onSeriesChangedNoCacheNoNetwork() {
        // Switching needs either a cached copy or the network; with neither, the screen closes
        // after the toast.
        ToastUtil.showToast(R.string.net_error_check_net, 2000);
        finish();
    }

    @Override
    public void playNextSeriesOk(boolean isSeriesOver) {
        // The toast appears only when the last episode has been played.
        if (isSeriesOver) {
            ToastUtil.showToast("草莓电影：" + getResources().getString(R.string.video_detail_teleplay_play_finished),
                    2000);
        }
    }

    @Override
    public void onProjectScreenBack() {
        // These back callbacks only finish; onDestroy then runs releaseResources.
        finish();
    }

    @Override
    public void onAccountProjectScreenBackClick() {
        finish();
    }

    @Override
    public void loadingBackClick() {
        finish();
    }

    @Override
    public void backClick() {
        // Logs the in-app back button with the page code this screen was opened from.
        if (videoView.getActionLog() != null) {
            videoView.getActionLog().clickAppBack(fromPageCode);
        }
        // Playback position is logged only when the loading view is hidden.
        if (!videoView.isLoadingViewShowing()) {
            PlayerActionLogger.getInstance().onBack(0, 0,
                    PumpkinMediaManager.instance().pumpkinMediaInterface.getCurrentPosition(),
                    PumpkinMediaManager.instance().pumpkinMediaInterface.getDuration());
        }
        // Released before finish, so the player and singletons stop before the next screen
        // appears.
        releaseResources();
        finish();
    }

    @Override
    public void tipBackClick() {
        // Back from the mobile-data tip: release everything and leave.
        releaseResources();
        finish();
    }

    @Override
    public void info(int what, int extra) {
        PkLog.d(LOG_TAG, "INFO ... " + what);
        // Player info codes matter only for regular content; for clips they are dropped before
        // reaching VideoInfoManager, which raises the stall callbacks registered in startPlayback.
        if (DataTransferStation.getInstance().isSmallVideoData()) {
            return;
        }
        VideoInfoManager.getInstance().onInfo(what);
    }

    @Override
    public void error() {
        // Only raises VideoInfoManager's error flag; nothing here stops playback.
        VideoInfoManager.getInstance().playerError = true;
    }

    @Override
    public void onProgress(int progress, long position, long duration) {
        try {
            if (DataTransferStation.getInstance().isMovie()) {
                DataManager.getInstance().listenerPlayProgress(position, savedProgress, initParams.getMovieId(), false);
            } else {
                if (videoView.isLastSeries()) {
                    DataManager.getInstance().listenerPlayProgress(position, savedProgress, initParams.getMovieId(), false);
                }
            }
        } catch (NullPointerException e) {
        }
    }

    @Override
    public void onComplete() {
        // A finished clip leads to the purchase flow; finished regular content leads to
        // recommendations or the next episode.
        if (DataTransferStation.getInstance().isSmallVideoData()) {
            // Reset so that a later restart begins at the start instead of a pending seek
            // position.
            videoView.seekToInAdvance = 0;
            MovieDetailEntity entity = DataTransferStation.getInstance().getMovieDetail();
            if (entity == null) {
                ToastUtil.showToast(R.string.text_wrong_data, 2000);
                // A missing detail is recorded as a collected error in addition to the toast.
                ExceptionErrorCollectManager.getInstance().collectError(new NullPointerException(" custom ex : entity == null"));
                return;
            }
            // Without any demand-type data there is nothing to buy, so the screen releases
            // everything and closes.
            if (!DataManager.Util.hasTypeData(entity.demand_movie_type_list)) {
                releaseResources();
                finish();
            } else {
                if (!DataManager.Util.support(entity.demand_movie_type_list)) {
                    showVersionUpdateTip();
                } else {
                    // Copies for the click listeners below. onlySupportPayVod selects both the
                    // layout variant and the go-on button's action.
                    final boolean onlySupportPayVod = DataManager.Util.isOnlySupportPayVod(entity.demand_movie_type_list);
                    final MovieDetailEntity movieDetail = entity;
                    if (onlySupportPayVod) {

                        CopyrightPayVodTipMessage tipMessage = new CopyrightPayVodTipMessage();
                        // Type "R" supplies the money amount and its description. Without it, the
                        // pay-only layout is not shown.
                        DemandMovieType demandMovieType = DataManager.Util.getType(entity.demand_movie_type_list, "R");
                        if (demandMovieType != null) {
                            tipMessage.setMoney(demandMovieType.getProduct_price());
                            tipMessage.setMoneyDesc(demandMovieType.getProduct_price_desc());
                            copyrightLayout.show(tipMessage);
                        }
                    } else {
                        // The general layout combines the "R" price text, the "S" seed price and
                        // the user's current seed count. Any exception while filling it is logged
                        // and the layout is not shown.
                        CopyrightTipMessage tipMessage = new CopyrightTipMessage();
                        try {
                            DemandMovieType demandMovieType = DataManager.Util.getType(entity.demand_movie_type_list, "R");
                            if (demandMovieType != null) {
                                DecimalFormat formatter = new DecimalFormat("0.00");
                                tipMessage.setSupportPay(String.valueOf(demandMovieType.getProduct_price_desc()));
                            }
                            DemandMovieType pay2 = DataManager.Util.getType(entity.demand_movie_type_list, "S");
                            if (pay2 != null) {
                                tipMessage.setPumpkinNeedCount(pay2.getSeed_price());
                            }
                            tipMessage.setPumpkinCount(UserInfoGlobal.getInstance().getPumpkinSeedNum());
                            copyrightLayout.show(tipMessage);
                        } catch (Exception ex) {
                            PkLog.d(LOG_TAG, String.valueOf(ex));
                        }
                    }
                    // These four listeners are replaced on every clip completion, so each set
                    // refers to the most recent movie detail.
                    copyrightLayout.getCancelOrBackView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            releaseResources();
                            finish();
                        }
                    });
                    copyrightLayout.getGoOnPlayView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onlySupportPayVod) {
                                VCLogGlobal.getInstance().setActionLog("B49|" + movieDetail.trailler_id);
                                queryPayTypes(movieDetail.goods_key);
                            } else {
                                if (copyrightLayout.canPlay()) {
                                    PkLog.d(LOG_TAG, "过期 & B37|" + DataTransferStation.getInstance().getMovieDetail().trailler_id);
                                    VCLogGlobal.getInstance().setActionLog("B37|" + DataTransferStation.getInstance().getMovieDetail().trailler_id);
                                    videoView.onPause();
                                    showCopyrightTip();
                                } else {
                                    PkLog.d(LOG_TAG, "全屏获取积分 & B38|" + DataTransferStation.getInstance().getMovieDetail().trailler_id);
                                    VCLogGlobal.getInstance().setActionLog("B38|" + DataTransferStation.getInstance().getMovieDetail().trailler_id);
                                    openVipOrPay();
                                }
                            }
                        }
                    });
                    copyrightLayout.getTv_pay().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            queryPayTypes(movieDetail.goods_key);
                        }
                    });
                    copyrightLayout.getBtn_re_play().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            VCLogGlobal.getInstance().setActionLog("B54");
                            // Replay needs a network connection. It resets the tip view's text,
                            // color and alignment (left, 7dp margin), hides the layout and runs
                            // startPlayback again.
                            if (!NetworkUtil.isConnectNetwork(HorizontalActivity.this)) {
                                ToastUtil.showToast(R.string.net_error_check_net, 2000);
                            } else {
                                smallVideoTipView.setText("");
                                smallVideoTipView.setTextColor(ContextCompat.getColor(HorizontalActivity.this, R.color.color_efefef));
                                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) smallVideoTipView.getLayoutParams();
                                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                                params.leftMargin = AppUtil.dp2px(HorizontalActivity.this, 7);
                                smallVideoTipView.setLayoutParams(params);
                                copyrightLayout.hide();
                                startPlayback();
                            }
                        }
                    });
                }
            }
        } else {
            if (DataTransferStation.getInstance().isMovie()) {
                // A movie, or the last episode of a series, ends with the recommendation screen
                // and closes this one.
                showFinishedAndRecommend();
            } else {
                if (videoView.isLastSeries()) {
                    showFinishedAndRecommend();
                } else {
                    // Reset so that the next episode starts at its beginning.
                    videoView.seekToInAdvance = 0;
                    videoView.playNextSeries(true);
                }
            }
        }
    }

    private void openVipOrPay() {
        // VIP status 2 opens the rule page from PUMPKIN_RULE_URL in a web view. Status 3 pauses
        // and shows the seed dialog. Any other status does nothing.
        if (PumpkinGlobal.getInstance().vipStatus == 2) {
            startActivity(new Intent(HorizontalActivity.this, WebViewActivity.class)
                    .putExtra("WEB_H5", SPUtils.getInstance().getString("PUMPKIN_RULE_URL"))
                    .putExtra("fromActivity", HorizontalActivity.class.getSimpleName()));
        } else if (PumpkinGlobal.getInstance().vipStatus == 3) {
            videoView.onPause();
            showSeedPayDialog();
        }
    }

    /**
     * Requires a movie detail. The seed count starts from need_seed_number_str and is replaced by
     * the "S" seed price when one exists: "10" with an "S" price of 8 shows 8. If the title cannot
     * be built, for example because the number does not parse, the method returns without showing
     * the dialog.
     */
    private void showSeedPayDialog() {
        MovieDetailEntity entity = DataTransferStation.getInstance().getMovieDetail();
        if (entity == null) {
            ToastUtil.showToast(R.string.text_wrong_data, 2000);
            return;
        }
        if (seedTypeDialog == null) {
            seedTypeDialog = new GetPumpkinSeedTypeDialog(this, R.style.pumpkin_vod_dialog_style);
        }
        seedTypeDialog.setCancelable(false);
        try {
            int seedCount = Integer.parseInt(entity.need_seed_number_str);
            DemandMovieType demandMovieType = DataManager.Util.getType(entity.demand_movie_type_list, "S");
            if (demandMovieType != null) {
                seedCount = demandMovieType.getSeed_price();
            }
            String movieLess = this.getResources().getString(R.string.pumpkin_seed_count_little);
            String movieNeed = this.getResources().getString(R.string.the_move_need);
            String movieSeed = this.getResources().getString(R.string.pumpkin_seed) + this.getResources().getString(R.string.vod);
            // The title is HTML so the count can be drawn in red between the two resource texts.
            String txt = movieLess + movieNeed + "<font color=\"#F42C2C\">" + seedCount + "</font>" + movieSeed;
            seedTypeDialog.setTitleText(Html.fromHtml(txt));
        } catch (Exception e) {
            return;
        }

        // The price label comes from type "R"; without it, null is passed to setData.
        DemandMovieType demandMovieType = DataManager.Util.getType(DataTransferStation.getInstance().getMovieDetail().demand_movie_type_list, "R");
        String price = demandMovieType != null ? demandMovieType.getProduct_price_desc() : null;
        seedTypeDialog.setData(PumpkinAppGlobal.getInstance().getPumpkinSeedTypeBgContentList, price);
        seedTypeDialog.show();
        // Attached after show on every call, replacing the previous listener on the reused dialog.
        seedTypeDialog.setOnclickListener(new GetPumpkinSeedTypeDialog.OnClickListener() {
            @Override
            public void enter(String yesOrNo) {
                // "pay" opens the H5 pay page, "movie" clears back to Renew461Activity and closes
                // this screen, and "criticism" opens the comment picker. Any other value does
                // nothing.
                switch (yesOrNo) {
                    case "pay":
                        VCLogGlobal.getInstance().setActionLog("B43");
                        String managerUrl = SPUtils.getInstance().getString("H5_ANDROID_NEW_PAY_URL");
                        startActivity(new Intent(HorizontalActivity.this, GooglePlayActivity.class)
                                .putExtra("PAY_H5_URL", managerUrl));
                        break;
                    case "movie":
                        VCLogGlobal.getInstance().setActionLog("B45");
                        startActivity(new Intent(HorizontalActivity.this, Renew461Activity.class)
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                        releaseResources();
                        HorizontalActivity.this.finish();
                        break;
                    case "criticism":
                        VCLogGlobal.getInstance().setActionLog("B44");
                        startActivity(new Intent(HorizontalActivity.this, CommentChooseMovieActivity.class));
                        break;
                }
            }

            @Override
            public void cancel() {
                VCLogGlobal.getInstance().setActionLog("B46");
                seedTypeDialog.dismiss();
                resumePlayerIfPaused();
            }

            @Override
            public void buy() {
                seedTypeDialog.dismiss();
                // The movie detail is read again at click time, because it may have changed since
                // the dialog was built.
                MovieDetailEntity movieDetail = DataTransferStation.getInstance().getMovieDetail();
                if (movieDetail == null) {
                    ToastUtil.showToast(R.string.text_wrong_data, 2000);
                    ExceptionErrorCollectManager.getInstance().collectError(new NullPointerException(" custom ex : entity == null"));
                    return;
                }
                queryPayTypes(movieDetail.goods_key);
            }
        });
    }

    /**
     * Used by every dialog's cancel, so a dismissed dialog never starts a player that was not
     * paused before.
     */
    private void resumePlayerIfPaused() {
        // state 5: player paused
        if (videoView.currentState == 5) {
            BaseVideoView.goOnPlayOnResume();
        }
    }

    private void startWeChatPay(String order, String price, String notifyURL) {
        // Starts a WXPAY payment from the order number, price and notify URL returned by
        // create_exchange_order. actionReceiver reacts to a "vod_success_by_wx" broadcast by
        // calling onPaySuccess.
        new WeChatPayTask(this).execute(order, price, notifyURL);
    }


    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case PAY_RESULT_WHAT: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtil.showToast("支付成功", 2000);
                        onPaySuccess();
                    } else {
                        ToastUtil.showToast("支付失败", 2000);
                    }
                    break;
                }
            }
        }
    };

    /**
     * Shared by payHandler, actionReceiver and a successful SEED order. It clears the purchase UI,
     * shows loading, switches the log type to "1", broadcasts ACTION_REFRESH_TEXT, logs the
     * current position, and restarts from the start with firstStart set.
     */
    private void onPaySuccess() {

        if (buyTypeDialog != null) {
            buyTypeDialog.dismiss();
        }

        if (copyrightLayout != null) {
            copyrightLayout.setVisibility(View.GONE);
        }

        videoView.loadingUI();

        PlayerActionLogger.getInstance().log_type = "1";
        sendBroadcast(new Intent("ACTION_REFRESH_TEXT"));
        PlayerActionLogger.getInstance().onBack(0, 0,
                PumpkinMediaManager.instance().pumpkinMediaInterface.getCurrentPosition(),
                PumpkinMediaManager.instance().pumpkinMediaInterface.getDuration());
        // firstStart and a zero seek position make the restarted film begin fresh instead of
        // continuing the clip's position.
        videoView.firstStart = true;
        videoView.seekToInAdvance = 0;
        startPlayback();
    }

    /**
     * Creates an order for the given price, product and goods key. The reply is handled by
     * payType: "WXPAY" sets wxOrderType to 1 and starts the pay task; "SEED" finishes the purchase
     * at once. The loading text is shown here and hidden on failure, network error and completion.
     */
    private void createExchangeOrder(final String price,
                                     final String productCode,
                                     final String goodsKey,
                                     final String payType) {
        orderLoadingView.setVisibility(View.VISIBLE);
        ExchangeOrderRequestBody requestBody = new ExchangeOrderRequestBody();
        requestBody.setGoods_key(goodsKey);
        requestBody.setPay_type(payType);
        requestBody.setProduct_code(productCode);
        requestBody.setProduct_price(price);
        // The current user id is sent as a string together with the goods and product fields.
        requestBody.setUser_id(String.valueOf(UserInfoGlobal.getInstance().getUserId()));
        RequestManager.create_exchange_order(
                requestBody,
                new ObserverCallback() {
                    @Override
                    public void onSuccess(BaseEntity entity) {
                        ExchangeOrderResponseBody orderResponseBody = (ExchangeOrderResponseBody) entity;
                        switch (payType) {
                            case "ALIPAY": {
                                String orderUrl = orderResponseBody.getContent().getOrder_url();
                                break;
                            }
                            case "WXPAY": {
                                PumpkinGlobal.getInstance().wxOrderType = 1;
                                startWeChatPay(orderResponseBody.getContent().getOrder_no(),
                                        orderResponseBody.getContent().getProduct_price(),
                                        orderResponseBody.getContent().getNotify_url());
                                break;
                            }
                            case "SEED": {
                                // Hides the progress bar that requestSeedExchange showed before
                                // the message lookup.
                                videoView.loadingProgressBar.hide();
                                // Either of the two success flags counts. A failed seed exchange
                                // shows a toast and closes the screen instead of letting the user
                                // retry.
                                if (orderResponseBody.getContent().isSuccess()
                                        || orderResponseBody.getContent().isIs_success()) {
                                    onPaySuccess();
                                } else {
                                    ToastUtil.showToast(R.string.text_wrong_data, 2000);
                                    releaseResources();
                                    finish();
                                }
                                break;
                            }
                        }
                    }

                    @Override
                    public void onFailed(String failedMessage) {
                        orderLoadingView.setVisibility(View.GONE);
                        ToastUtil.showToast("兑换失败 0x2", 2000);
                    }

                    @Override
                    public void onNetError(String netErrorMessage) {
                        super.onNetError(netErrorMessage);
                        orderLoadingView.setVisibility(View.GONE);
                        ToastUtil.showToast(R.string.net_error_check_net, 2000);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        orderLoadingView.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Fetches the available pay types and opens the buy dialog only for "ALIPAY" or "WXPAY". A
     * null or empty list, or a list with neither type, ends with a toast. Every callback dismisses
     * the progress dialog shown here.
     */
    private void queryPayTypes(final String goodsKey) {
        showProgressDialog(HorizontalActivity.this);
        RequestManager.get_pay_type_list(new ObserverCallback() {
            @Override
            public void onSuccess(BaseEntity entity) {
                dismissProgressDialog();
                PayTypeEntity payTypeEntity = (PayTypeEntity) entity;
                if (payTypeEntity == null
                        || payTypeEntity.getContent() == null
                        || payTypeEntity.getContent().size() == 0) {
                    ToastUtil.showToast(R.string.text_wrong_data, 2000);
                    return;
                }
                boolean supportAliPay = false;
                boolean supportWxPay = false;
                // Scans every entry and skips null pay types. Duplicates just set the same flag
                // again.
                for (int i = 0; i < payTypeEntity.getContent().size(); i++) {
                    String payType = payTypeEntity.getContent().get(i).getPay_type();
                    if (payType != null && payType.equals("ALIPAY")) {
                        supportAliPay = true;
                    }
                    if (payType != null && payType.equals("WXPAY")) {
                        supportWxPay = true;
                    }
                }
                if (!supportAliPay && !supportWxPay) {
                    ToastUtil.showToast(R.string.text_wrong_data, 2000);
                } else {
                    showBuyTypeDialog(goodsKey, supportWxPay, supportAliPay);
                }
            }

            @Override
            public void onFailed(String failedMessage) {
                dismissProgressDialog();
                ToastUtil.showToast(R.string.text_wrong_data, 2000);
            }

            @Override
            public void onNetError(String netErrorMessage) {
                super.onNetError(netErrorMessage);
                dismissProgressDialog();
                ToastUtil.showToast(R.string.net_error_check_net, 2000);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                dismissProgressDialog();
            }
        });
    }

    /**
     * Requires a current movie detail with an "R" type. Without "R", the method returns after
     * creating the dialog but before showing it. The label is "¥" followed by the price
     * description. Choice 0 orders via "WXPAY", choice 1 via "ALIPAY", and any other value does
     * nothing.
     */
    private void showBuyTypeDialog(final String goodsKey,
                                   boolean supportWxPay,
                                   boolean supportAliPay) {
        if (buyTypeDialog == null) {
            buyTypeDialog = new BuyTypeDialog(this, R.style.pumpkin_vod_dialog_style);
        }
        buyTypeDialog.setCancelable(false);
        BuyTypeDialog.PayTypeTipMessage tipMessage = new BuyTypeDialog.PayTypeTipMessage();
        tipMessage.setMovieName(DataTransferStation.getInstance().getMovieDetail().movie_name);
        final DemandMovieType type = DataManager.Util.getType(DataTransferStation.getInstance().getMovieDetail().demand_movie_type_list, "R");
        if (type == null) {
            return;
        }
        DecimalFormat df = new DecimalFormat("0.00");
        tipMessage.setPrice(String.valueOf("¥" + type.getProduct_price_desc()));
        buyTypeDialog.setSupportAliPay(supportAliPay).setSupportWxPay(supportWxPay)
                .show(tipMessage);
        buyTypeDialog.setOnclickListener(new BuyTypeDialog.OnClickListener() {
            @Override
            public void enter(int payType) {
                switch (payType) {
                    case 0: {
                        // The order uses the numeric "R" price as a string and its product code,
                        // not the display description.
                        createExchangeOrder(String.valueOf(type.getProduct_price()),
                                type.getProduct_code(),
                                goodsKey,
                                "WXPAY");
                        break;
                    }
                    case 1: {
                        createExchangeOrder(String.valueOf(type.getProduct_price()),
                                type.getProduct_code(),
                                goodsKey,
                                "ALIPAY");
                        break;
                    }
                }
            }

            @Override
            public void cancel() {
                buyTypeDialog.dismiss();
                // Cleared so the next call rebuilds the dialog together with its support flags.
                buyTypeDialog = null;
                resumePlayerIfPaused();
            }
        });
    }

    /**
     * Requires a movie detail whose types are supported; otherwise a toast or the version tip
     * appears instead. It fills money from type "R", plus the name and the viewable-time text,
     * shows the dialog and logs a pause with the current position.
     */
    private void showCopyrightPayVodTip() {
        MovieDetailEntity entity = DataTransferStation.getInstance().getMovieDetail();
        if (entity == null) {
            ToastUtil.showToast(R.string.text_wrong_data, 2000);
            return;
        }
        if (!DataManager.Util.support(entity.demand_movie_type_list)) {
            showVersionUpdateTip();
            return;
        }
        if (copyrightPayVodTipDialog == null) {
            copyrightPayVodTipDialog = new CopyrightPayVodTipDialog(this, R.style.pumpkin_vod_dialog_style);
        }
        copyrightPayVodTipDialog.setCancelable(false);
        CopyrightPayVodTipDialog.MovieCopyrightTipMessage tipMessage = new CopyrightPayVodTipDialog.MovieCopyrightTipMessage();
        DemandMovieType demandMovieType = DataManager.Util.getType(entity.demand_movie_type_list, "R");
        if (demandMovieType != null) {
            tipMessage.setMoney(demandMovieType.getProduct_price());
            tipMessage.setMoneyDesc(demandMovieType.getProduct_price_desc());
        }
        tipMessage.setMovieName(DataTransferStation.getInstance().getMovieDetail().movie_name);
        tipMessage.setCanPlayTime(DataTransferStation.getInstance().getMovieDetail().effect_time_desc);
        copyrightPayVodTipDialog.show(tipMessage);
        PlayerActionLogger.getInstance().onPause(false, 0, 0,
                PumpkinMediaManager.instance().pumpkinMediaInterface.getCurrentPosition(),
                PumpkinMediaManager.instance().pumpkinMediaInterface.getDuration());
        copyrightPayVodTipDialog.setOnclickListener(new CopyrightPayVodTipDialog.OnClickListener() {
            @Override
            public void enter() {
                // Dismissed before the lookup; queryPayTypes shows its own progress and then the
                // buy dialog.
                copyrightPayVodTipDialog.dismiss();
                queryPayTypes(DataTransferStation.getInstance().getMovieDetail().goods_key);
                VCLogGlobal.getInstance().setActionLog("B52|" + DataTransferStation.getInstance().getMovieDetail().trailler_id);
            }

            @Override
            public void cancel() {
                VCLogGlobal.getInstance().setActionLog("B53");
                copyrightPayVodTipDialog.dismiss();
                resumePlayerIfPaused();
            }
        });
    }

    /**
     * Shows the seed-or-pay tip. needCount is the "S" seed price, or 0 without one, and the price
     * text is the "R" description followed by a suffix. The user's seed count comes from
     * UserInfoGlobal. Show and pause logging mirror showCopyrightPayVodTip.
     */
    private void showCopyrightTip() {
        MovieDetailEntity entity = DataTransferStation.getInstance().getMovieDetail();
        if (entity == null) {
            ToastUtil.showToast(R.string.text_wrong_data, 2000);
            return;
        }
        if (!DataManager.Util.support(entity.demand_movie_type_list)) {
            showVersionUpdateTip();
            return;
        }
        Log.d(LOG_TAG, "showVodDialog()");
        if (copyrightTipDialog == null) {
            copyrightTipDialog = new CopyrightTipDialog(this, R.style.pumpkin_vod_dialog_style);
        }
        copyrightTipDialog.setCancelable(false);
        DemandMovieType demandMovieType = DataManager.Util.getType(entity.demand_movie_type_list, "R");
        CopyrightTipDialog.MovieCopyrightTipMessage tipMessage = new CopyrightTipDialog.MovieCopyrightTipMessage();
        tipMessage.setPumpkinCount(UserInfoGlobal.getInstance().getPumpkinSeedNum());
        int needCount = 0;
        DemandMovieType pay2 = DataManager.Util.getType(DataTransferStation.getInstance().getMovieDetail().demand_movie_type_list, "S");
        if (pay2 != null) {
            needCount = pay2.getSeed_price();
            tipMessage.setPumpkinNeedCount(needCount);
        }
        if (demandMovieType != null) {
            DecimalFormat df = new DecimalFormat("0.00");
            tipMessage.setPayText(String.valueOf(demandMovieType.getProduct_price_desc() + "点播"));
        }
        tipMessage.setMovieName(DataTransferStation.getInstance().getMovieDetail().movie_name);
        tipMessage.setCanPlayTime(DataTransferStation.getInstance().getMovieDetail().effect_time_desc);
        copyrightTipDialog.show(tipMessage);
        PlayerActionLogger.getInstance().onPause(false, 0, 0,
                PumpkinMediaManager.instance().pumpkinMediaInterface.getCurrentPosition(),
                PumpkinMediaManager.instance().pumpkinMediaInterface.getDuration());
        // The count is captured for the listener, but requestSeedExchange takes its price from the
        // server's exchange message.
        final int finalNeedCount = needCount;
        copyrightTipDialog.setOnclickListener(new CopyrightTipDialog.OnClickListener() {
            @Override
            public void enter() {
                // When the dialog reports canPlay, a network connection is required before
                // exchanging seeds; otherwise openVipOrPay decides by VIP status and the dialog
                // stays open.
                if (copyrightTipDialog.canPlay()) {
                    PkLog.d(LOG_TAG, "B39");
                    VCLogGlobal.getInstance().setActionLog("B39|" + DataTransferStation.getInstance().getMovieDetail().trailler_id);
                    if (!NetworkUtil.isConnectNetwork(HorizontalActivity.this)) {
                        ToastUtil.showToast(R.string.net_error_check_net, 2000);
                        return;
                    } else {
                        copyrightTipDialog.dismiss();
                    }
                } else {
                    VCLogGlobal.getInstance().setActionLog("B41|" + DataTransferStation.getInstance().getMovieDetail().trailler_id);
                    openVipOrPay();
                    return;
                }
                MovieDetailEntity movieDetailEntity = DataTransferStation.getInstance().getMovieDetail();
                MovieDetailEntity.MovieSeasonEntity play_season = DataTransferStation.getInstance().getNowServicePlaySeason();
                MovieDetailEntity.MovieSeriesEntity play_series = DataTransferStation.getInstance().getNowServicePlaySeries();
                if (movieDetailEntity == null) {
                    ToastUtil.showToast(getResources().getString(R.string.get_movie_url_error), 2000);
                    return;
                }
                // Season and series ids stay 0 for a single movie.
                int movie_season_id = 0;
                int movie_series_id = 0;
                // movie type 1 is a single movie; anything else needs season and series
                if (movieDetailEntity.movie_type != 1) {
                    if (play_season == null || play_series == null) {
                        ToastUtil.showToast(getResources().getString(R.string.get_movie_url_error), 2000);
                        return;
                    }
                    movie_season_id = play_season.movie_id;
                    movie_series_id = play_series.movie_id;
                }
                requestSeedExchange(movieDetailEntity.movie_id
                        , movieDetailEntity.goods_key
                        , movieDetailEntity.movie_name
                        , movieDetailEntity.movie_type
                        , movie_season_id
                        , movie_series_id
                        , finalNeedCount);
            }

            @Override
            public void cancel() {
                if (copyrightTipDialog.canPlay()) {
                    VCLogGlobal.getInstance().setActionLog("B40");
                } else {
                    VCLogGlobal.getInstance().setActionLog("B42");
                }
                copyrightTipDialog.dismiss();
                resumePlayerIfPaused();
            }

            @Override
            public void pay() {
                // Pay checks the detail before dismissing, logs B55 or B56 depending on canPlay,
                // and then looks up pay types.
                MovieDetailEntity movieDetail = DataTransferStation.getInstance().getMovieDetail();
                if (movieDetail == null) {
                    ToastUtil.showToast(getResources().getString(R.string.get_movie_url_error), 2000);
                    return;
                }
                copyrightTipDialog.dismiss();
                if (copyrightTipDialog.canPlay()) {
                    VCLogGlobal.getInstance().setActionLog("B55|" + DataTransferStation.getInstance().getMovieDetail().trailler_id);
                } else {
                    VCLogGlobal.getInstance().setActionLog("B56|" + DataTransferStation.getInstance().getMovieDetail().trailler_id);
                }
                queryPayTypes(movieDetail.goods_key);
            }
        });
    }

    /**
     * Shows the player's progress bar and fetches the exchange message for the movie and goods
     * key. The "S" item in the server's goods list supplies the seed price and product code for a
     * "SEED" order. Without content, or without an "S" item, only a toast is shown.
     */
    private void requestSeedExchange(int movie_id
            , final String goods_key
            , String movie_name
            , int movie_type
            , int movie_season_id
            , int movie_series_id
            , final int need_seed_price) {
        videoView.loadingProgressBar.show();
        RequestManager.get_exchange_msg(movie_id, goods_key,
                new ObserverCallback(HorizontalActivity.this) {
                    @Override
                    public void onSuccess(BaseEntity entity) {
                        ExchangeMsgEntity exchangeMsgEntity = (ExchangeMsgEntity) entity;
                        if (exchangeMsgEntity.getContent() == null) {
                            ToastUtil.showToast("没有获取到兑换信息", 2000);
                            return;
                        }
                        DemandMovieType demandMovieType = DataManager.Util.getType(
                                exchangeMsgEntity.getContent().getGoods_paid_list(), "S");
                        if (demandMovieType == null) {
                            ToastUtil.showToast("兑换失败20001", 2000);
                        } else {
                            exchangeBySeed(String.valueOf(demandMovieType.getSeed_price()),
                                    demandMovieType.getProduct_code(),
                                    goods_key);
                        }
                    }

                    @Override
                    public void onFailed(String message) {
                        dismissProgressDialog();
                    }
                });
    }

    private void exchangeBySeed(String price, String productCode, String goodsKey) {
        // A fixed "SEED" pay type sends the reply through the seed branch of createExchangeOrder.
        createExchangeOrder(price, productCode, goodsKey, "SEED");
    }

    /**
     * The recommendation screen opens only when the stored list has entries. Release and finish
     * happen in every case.
     */
    private void showFinishedAndRecommend() {
        ToastUtil.showToast(getResources().getString(R.string.video_detail_movie_play_finished),
                2000);
        RecommendMovieList recommendMovieList = DataTransferStation.getInstance().getRecommendMovieList();
        if (recommendMovieList != null) {
            if (recommendMovieList.content != null && recommendMovieList.content.size() > 0) {
                Intent i = new Intent(HorizontalActivity.this, RecommendActivity.class);
                i.putExtra("RECOMMEND_MOVIE_DETAIL", DataTransferStation.getInstance().getRecommendMovieList());
                startActivity(i);
            }
        }
        releaseResources();
        finish();
    }

    /**
     * description 设置视频预览图
     */
    @Override
    public void progressShowDialog(ImageView mDialogIv, long targetDuration) {
        // Thumbnails are off for cached films, when no network is available, when the movie has no
        // thumbnail data, or while DataManager's isProcessThumb is false. Otherwise the preview
        // for targetDuration is loaded into the dialog image.
        if (PumpkinVideoViewManager.getCurrentJzvd() != null
                && PumpkinVideoViewManager.getCurrentJzvd().pumpkinDataSource != null
                ? PumpkinVideoViewManager.getCurrentJzvd().pumpkinDataSource.isCacheFilm
                : false) {
            videoView.setSupportThumb(false);
            return;
        }
        if (PumpkinNetObserved.getInstance().netWorkIsAvailable()) {
            if (DataTransferStation.getInstance().hasThumb()) {
                if (DataManager.getInstance().isProcessThumb) {
                    videoView.setSupportThumb(true);
                    PreviewImageController.getInstance().loadPreview(mDialogIv, targetDuration, 0);
                } else {
                    videoView.setSupportThumb(false);
                }
            } else {
                videoView.setSupportThumb(false);
            }
        } else {
            videoView.setSupportThumb(false);
        }
    }

    @Override
    public void clickProjectScreenBtn() {
        // Playback pauses while the device popup is open; the popup's dismiss callback resumes it.
        BaseVideoView.goOnPlayOnPause();
        projectScreenActionPopupWindow = new ProjectScreenActionPopupWindow(this);
        projectScreenActionPopupWindow.show(parentLayout);
        projectScreenActionPopupWindow.setOnActionListener(new ProjectScreenActionPopupWindow.OnActionListener() {
            // A same-Wi-Fi device was picked: the device name is logged ("none" if reading it
            // throws), local playback is replaced by the projection view, and casting starts from
            // the cached file or the online URL.
            @Override
            public void onSameWifiItemSelect(LelinkServiceInfo info) {

                // log
                if (videoView.getActionLog() != null) {
                    try {
                        videoView.getActionLog().clickSameWifiTitleDevice(info.getName());
                    } catch (Exception e) {
                        videoView.getActionLog().clickSameWifiTitleDevice("none");
                    }
                }

                // Source, cache flag and duration are captured before videoView.release() below.
                boolean isCacheFilm = false;
                PumpkinDataSource dataSource = null;

                if (PumpkinVideoViewManager.getCurrentJzvd() != null
                        && PumpkinVideoViewManager.getCurrentJzvd().pumpkinDataSource != null) {
                    dataSource = PumpkinVideoViewManager.getCurrentJzvd().pumpkinDataSource;
                    isCacheFilm = PumpkinVideoViewManager.getCurrentJzvd().pumpkinDataSource.isCacheFilm;
                }

                long duration = videoView.getDuration();

                // Looked up by the current movie id; the cached branch takes its id flag, name and
                // duration from it.
                final PumpkinDataInterface dataInterface = DataTransferStation.getInstance().getPumpkinDataInterface(initParams.getMovieId());

                videoView.release();
                videoView.addFrontView(projectScreenView);
                if (dataSource != null) {
                    if (isCacheFilm) {
                        PkLog.d(LOG_TAG, "准备投屏缓存文件");
                        DataManager.getInstance().transferProjectScreenData();

                        // A cached film is cast from its local URL with the interface's own movie
                        // duration; an online film uses the player's duration captured above.
                        PkLog.d(LOG_TAG, "缓存文件 投屏 地址 " + dataSource.getCurrentUrl().toString());
                        startProjectScreen(dataInterface.getPumpkinDataSource().idFlag,
                                false,
                                dataSource.getCurrentUrl().toString(),
                                true,
                                dataInterface.getMovieName(),
                                dataInterface.getMovieDuration(),
                                info);
                    } else {
                        DataManager.getInstance().transferProjectScreenData();

                        PkLog.d(LOG_TAG, "准备投屏在线文件" + dataSource.idFlag + " " + dataSource.getCurrentUrl().toString());
                        startProjectScreen(dataSource.idFlag,
                                false,
                                dataSource.getCurrentUrl().toString(),
                                false,
                                dataInterface.getMovieName(),
                                duration,
                                info);
                    }
                } else {
                    // Without a current data source there is nothing to cast, so the screen shows
                    // a data-error toast and closes.
                    ToastUtil.showToast("数据错误", 2000);
                    releaseResources();
                    finish();
                }
            }

            @Override
            public void onSameAccountItemSelect(AccountProjectScreen accountProjectScreen,
                                                DeviceEntity entity) {
                // log
                if (videoView.getActionLog() != null) {
                    videoView.getActionLog().clickSameAccountDevice();
                }

                if (accountProjectScreen == null) {
                    return;
                }

                final int movieId = initParams.getMovieId();
                int parentMovieId = 0;
                int seasonNo = 0;
                int seriesMovieId = 0;
                int seriesNo = 0;
                // Only the season is checked for null; the series getters below are read whenever
                // a season exists. For a movie, all four values stay 0.
                if (DataTransferStation.getInstance().getNowPlaySeason() != null) {
                    parentMovieId = DataTransferStation.getInstance().getNowPlaySeason().getsEid();
                    seasonNo = DataTransferStation.getInstance().getNowPlaySeason().getsEno();
                    seriesMovieId = DataTransferStation.getInstance().getNowPlaySeries().getsId();
                    seriesNo = DataTransferStation.getInstance().getNowPlaySeries().getsNo();
                }

                accountProjectScreen
                        .connectDevicePlaySeries(entity,
                                movieId,
                                parentMovieId,
                                seasonNo,
                                seriesMovieId,
                                seriesNo,
                                videoView.getCurrentPositionWhenPlaying(),
                                new AccountProjectScreen.OnConnectDeviceListener() {
                                    @Override
                                    public void onStart() {
                                        videoView.addFrontView(accountProjectScreenView);
                                        accountProjectScreenView.setData(DataTransferStation.getInstance().getPumpkinDataInterface(movieId).getMovieName(),
                                                0, "正在连接");
                                    }

                                    @Override
                                    public void onConnected() {
                                        accountProjectScreenView.setData(DataTransferStation.getInstance().getPumpkinDataInterface(movieId).getMovieName(),
                                                R.drawable.checkbox_select,
                                                getResources().getString(R.string.projection_screen_success));
                                    }

                                    @Override
                                    public void onFailed() {
                                        accountProjectScreenView.setData(DataTransferStation.getInstance().getPumpkinDataInterface(movieId).getMovieName(),
                                                0,
                                                getResources().getString(R.string.projection_screen_failed));
                                    }
                                });
                // Local playback stops right after the connect request is made; the account view
                // stays over the player.
                videoView.release();
            }

            @Override
            public void postShow() {

            }

            @Override
            public void dismiss() {
                // Popup closed: resume local playback paused in clickProjectScreenBtn.
                BaseVideoView.goOnPlayOnResume();
            }

            @Override
            public void refresh() {

            }
        });
    }

    /**
     * The saved progress for id and idFlag is cast to int and becomes the cast start position. The
     * current time in milliseconds, as a string, is passed as the second constructor argument.
     */
    private void startProjectScreen(int id, boolean idFlag, String url, boolean isCacheFilm, String name, long duration, LelinkServiceInfo info) {
        PkLog.d(LOG_TAG, "投屏 position = " + PlayRecordManager.getInstance().getSavedProgress(id, idFlag));
        ProjectScreenParams params = new ProjectScreenParams(initParams,
                String.valueOf(System.currentTimeMillis()),
                name,
                url,
                String.valueOf(duration),
                info,
                (int) PlayRecordManager.getInstance().getSavedProgress(id, idFlag));

        projectScreenView.setData(params, this, false, isCacheFilm);
    }

    /**
     * Resets the projection view, removes it from the player and resets the player state. It then
     * adopts the initParams handed back by projection, which startPlayback keeps because they are
     * non-null, and restarts local playback.
     */
    @Override
    public void onExitProjectScreen(int movieId, InitParams initParams) {
        projectScreenView.reset();
        videoView.removeFrontView();
        videoView.resetState();

        this.initParams = initParams;

        ProjectScreenManager.getInstance().release();
        startPlayback();
    }

    @Override
    public void chipRateStart(int position, final String definition) {
        // The chosen definition becomes the stored default used by later plays and by the repair
        // screen.
        new ChipRateManager().updateDefaultChipRate(definition);

        ColorStateList colorStateList = ColorStateList.valueOf(0xfffe4284);
        SpannableString spannableString = new SpannableString(this.getString(R.string.video_detail_sharpness_switchover, definition));
        TextAppearanceSpan textAppearanceSpan = new TextAppearanceSpan(null,
                Typeface.NORMAL, 0, colorStateList, null);
        // Only the first two characters of the formatted message are colored; the tip hides after
        // 2000 ms.
        spannableString.setSpan(textAppearanceSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        cartonTipView.setText(spannableString);
        showTipThenHide(2000);
    }

    @Override
    public void onChipRateComplete(String definition) {
        SpannableString spannableString = new SpannableString(this.getString(R.string.video_detail_sharpness_switchover_finish, definition));

        ColorStateList colorStateList = ColorStateList.valueOf(0xfffe4284);
        // Characters 6 to 8 are colored only when the text has at least 8 characters. A shorter
        // message is not shown at all.
        if (!TextUtils.isEmpty(spannableString) && spannableString.length() >= 8) {
            TextAppearanceSpan textAppearanceSpan = new TextAppearanceSpan(null, Typeface.NORMAL, 0, colorStateList, null);
            spannableString.setSpan(textAppearanceSpan, 6, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            cartonTipView.setText(spannableString);
            showTipThenHide(2000);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (!isFirstResume && copyrightLayout != null && !copyrightLayout.isShowing()) {
            videoView.onResume();
        }

        isFirstResume = false;

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // The device popup is closed so it does not outlive the pause; the player pauses, and
        // portrait is restored for the screen below.
        if (projectScreenActionPopupWindow != null && projectScreenActionPopupWindow.isShowing()) {
            projectScreenActionPopupWindow.dismiss();
        }

        videoView.onPause();

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Portrait is requested again on stop, in case onPause's request did not take effect.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PkLog.d(LOG_TAG, "close front " + DataTransferStation.getInstance().getMovieDetail());

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Matches registerPayReceiver in onCreate; releaseResources runs again here even when an
        // exit path already called it.
        unregisterReceiver(actionReceiver);
        releaseResources();

        PkLog.d(LOG_TAG, "zilei onDestroy end..." + (System.currentTimeMillis() - startTime));
    }

    /**
     * Teardown order: dismiss the recommendation, cancel the tip timer, release the player, reset
     * projection, then release the DataManager, VideoInfoManager and PlayerActionLogger
     * singletons.
     */
    private void releaseResources() {
        if (recommendDialog != null) {
            recommendDialog.dismiss();
        }

        cancelPlayDescTimer();

        videoView.release();

        if (projectScreenView != null) {
            projectScreenView.reset();
        }

        DataManager.getInstance().release();
        VideoInfoManager.getInstance().release();
        PlayerActionLogger.getInstance().release();
    }

    private void initProjectScreenViews() {
        // Both views are built once per activity and route their back, exit and progress events to
        // this instance.
        projectScreenView = new ProjectScreenView(this);
        projectScreenView.setOnExitProjectScreenListener(this);
        projectScreenView.setOnProjectScreenProgressDialogShowListener(this);
        projectScreenView.setOnBackListener(this);

        accountProjectScreenView = new AccountProjectScreenView(this);
        accountProjectScreenView.setOnAccountProjectScreenBackClick(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            PkLog.d(LOG_TAG, "wangxiao onConfigurationChanged 当前为横屏");
        } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            PkLog.d(LOG_TAG, "wangxiao onConfigurationChanged 当前为竖屏");
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Swallows the key-up of a Back press whose key-down already closed a popup or dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK && backKeyConsumed) {
            backKeyConsumed = false;
            return true;
        }
        // Hardware Back logs the press, logs the playback position unless loading shows, and then
        // releases and finishes, before super also sees the event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            // log
            if (videoView.getActionLog() != null) {
                videoView.getActionLog().clickPhoneBack(fromPageCode);
            }

            if (!videoView.isLoadingViewShowing()) {
                PlayerActionLogger.getInstance().onBack(0, 0,
                        PumpkinMediaManager.instance().pumpkinMediaInterface.getCurrentPosition(),
                        PumpkinMediaManager.instance().pumpkinMediaInterface.getDuration());
            }

            releaseResources();
            finish();
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (projectScreenActionPopupWindow != null && projectScreenActionPopupWindow.isShowing()) {
                projectScreenActionPopupWindow.dismiss();
                backKeyConsumed = true;
                return true;
            } else if (copyrightTipDialog != null && copyrightTipDialog.isShowing()) {
                copyrightTipDialog.dismiss();
                backKeyConsumed = true;
                return true;
            } else if (copyrightPayVodTipDialog != null && copyrightPayVodTipDialog.isShowing()) {
                copyrightPayVodTipDialog.dismiss();
                backKeyConsumed = true;
                return true;
            } else if (buyTypeDialog != null && buyTypeDialog.isShowing()) {
                buyTypeDialog.dismiss();
                backKeyConsumed = true;
                return true;
            }
            return super.onKeyDown(keyCode, event);
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            // Volume keys change the cast volume by +1 or -1, and log B9 or B10, only while the
            // projection view shows and casting is active; otherwise the system handles them.
            boolean isShowing = projectScreenView.isShowing();
            if (isShowing && ProjectScreenManager.getInstance().isProjectScreenDoing() && projectScreenView != null) {
                VCLogGlobal.getInstance().setActionLog("B9");
                projectScreenView.setVolumeAction(1);
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            boolean isShowing = projectScreenView.isShowing();
            if (isShowing && ProjectScreenManager.getInstance().isProjectScreenDoing() && projectScreenView != null) {
                VCLogGlobal.getInstance().setActionLog("B10");
                projectScreenView.setVolumeAction(-1);
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void action() {
        // Releases and finishes like the other exit callbacks.
        releaseResources();
        finish();
    }

    @Override
    public void onClick(View v) {
        // The tip text picks the flow. While the combined text shows, the equals tests match only
        // if its first part is empty. A text containing pay_movie goes to the pay-vod tip (B50),
        // and a combined pumpkin_dot_vod text falls to the final branch (B35). After the tip
        // timer, the text equals pay_movie (B51) or pumpkin_dot_vod (B36).
        if (v.getId() == R.id.tv_tip_small_video) {

            MovieDetailEntity entity = DataTransferStation.getInstance().getMovieDetail();
            if (entity == null) {
                ToastUtil.showToast(R.string.text_wrong_data, 2000);
                return;
            }
            // Unsupported demand types pause playback and offer the version update instead of any
            // purchase.
            if (!DataManager.Util.support(entity.demand_movie_type_list)) {
                videoView.onPause();
                showVersionUpdateTip();
                return;
            }
            if (smallVideoTipView.getText().toString().equals(getResources().getString(R.string.pay_movie))) {
                VCLogGlobal.getInstance().setActionLog("B51|" + entity.trailler_id);
                videoView.onPause();
                showCopyrightPayVodTip();
            } else if (smallVideoTipView.getText().toString().contains(getResources().getString(R.string.pay_movie))) {
                VCLogGlobal.getInstance().setActionLog("B50|" + entity.trailler_id);
                videoView.onPause();
                showCopyrightPayVodTip();
            } else if (smallVideoTipView.getText().toString().equals(getResources().getString(R.string.pumpkin_dot_vod))) {
                VCLogGlobal.getInstance().setActionLog("B36|" + entity.trailler_id);
                videoView.onPause();
                int vipStatus = PumpkinGlobal.getInstance().vipStatus;
                if (vipStatus == 2) {
                    showCopyrightTip();
                } else if (vipStatus == 3) {
                    int currentPumpkinSeedCount = UserInfoGlobal.getInstance().getPumpkinSeedNum();
                    int needDotCount = 0;
                    try {
                        // The need starts from need_seed_number_str and is replaced by the "S"
                        // seed price when present. A parse failure leaves it at 0, or at the
                        // parsed value if getType threw.
                        needDotCount = Integer.parseInt(DataTransferStation.getInstance().getMovieDetail().need_seed_number_str);
                        DemandMovieType demandMovieType = DataManager.Util.getType(entity.demand_movie_type_list, "S");
                        if (demandMovieType != null) {
                            needDotCount = demandMovieType.getSeed_price();
                        }
                    } catch (Exception e) {

                    }
                    if (currentPumpkinSeedCount >= needDotCount && currentPumpkinSeedCount > 0 && needDotCount > 0) {
                        showCopyrightTip();
                    } else {
                        showSeedPayDialog();
                    }
                }
            } else {
                VCLogGlobal.getInstance().setActionLog("B35|" + entity.trailler_id);
                videoView.onPause();
                int vipStatus = PumpkinGlobal.getInstance().vipStatus;
                if (vipStatus == 2) {
                    showCopyrightTip();
                } else if (vipStatus == 3) {
                    int currentPumpkinSeedCount = UserInfoGlobal.getInstance().getPumpkinSeedNum();
                    int needDotCount = 0;
                    try {
                        needDotCount = Integer.parseInt(DataTransferStation.getInstance().getMovieDetail().need_seed_number_str);
                        DemandMovieType demandMovieType = DataManager.Util.getType(entity.demand_movie_type_list, "S");
                        if (demandMovieType != null) {
                            needDotCount = demandMovieType.getSeed_price();
                        }
                    } catch (Exception e) {

                    }
                    if (currentPumpkinSeedCount >= needDotCount && currentPumpkinSeedCount > 0 && needDotCount > 0) {
                        showCopyrightTip();
                    } else {
                        showSeedPayDialog();
                    }
                }
            }
        }
    }

    @Override
    public void isVisible(boolean visible) {
        // For clips, the overlay is hidden while the player controls show and visible when they
        // hide. For regular content this does nothing.
        boolean isSmallVideo = DataTransferStation.getInstance().isSmallVideoData();

        PkLog.d(LOG_TAG, "isVisible() visible = " + visible + " & isSmallVideo = " + isSmallVideo);

        if (isSmallVideo) {
            mbLayout.setVisibility(visible ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onFirstRender() {
        boolean isSmallVideo = DataTransferStation.getInstance().isSmallVideoData();

        PkLog.d(LOG_TAG, "onFirstRender() isSmallVideo = " + isSmallVideo);

        mbLayout.setVisibility(isSmallVideo ? View.VISIBLE : View.GONE);

        if (isSmallVideo) {
            MovieDetailEntity entity = DataTransferStation.getInstance().getMovieDetail();
            if (entity != null) {
                if (!DataManager.Util.hasTypeData(entity.demand_movie_type_list)) {
                    showSmallVideoTip(getResources().getString(R.string.bottom_pumpkin_seed_tip),
                            getResources().getString(R.string.pumpkin_dot_vod));
                } else {
                    boolean onlySupportPayVod = DataManager.Util.isOnlySupportPayVod(entity.demand_movie_type_list);
                    if (onlySupportPayVod) {
                        showSmallVideoTip(getResources().getString(R.string.bottom_pumpkin_seed_tip2),
                                getResources().getString(R.string.pay_movie));
                    } else {
                        showSmallVideoTip(getResources().getString(R.string.bottom_pumpkin_seed_tip),
                                getResources().getString(R.string.pumpkin_dot_vod));
                    }
                }
            } else {
                showSmallVideoTip(getResources().getString(R.string.bottom_pumpkin_seed_tip),
                        getResources().getString(R.string.pumpkin_dot_vod));
            }
        }
    }

    private void registerPayReceiver() {
        // Listens for two app broadcasts: a posted comment closes the player, and a
        // "vod_success_by_wx" payment restarts it through onPaySuccess.
        IntentFilter filter = new IntentFilter();
        filter.addAction("issue_comment_success");
        filter.addAction("vod_success_by_wx");
        registerReceiver(actionReceiver, filter);
    }

    private BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without an action is ignored before the switch, which cannot take null.
            if (intent.getAction() == null) {
                return;
            }
            switch (intent.getAction()) {
                case "issue_comment_success": {
                    releaseResources();
                    HorizontalActivity.this.finish();
                    break;
                }
                case "vod_success_by_wx": {
                    onPaySuccess();
                    break;
                }
            }
        }
    };

    /**
     * Bound to the main looper. handleMessage adds nothing to the base, so only the posted
     * runnables here have an effect.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    private IConnectListener connectListener = new IConnectListener() {
        @Override
        public void onConnect(LelinkServiceInfo info, int ext) {
            // Connections without a device name are ignored. Otherwise the support checks run on
            // the main thread through uiHandler.
            if (TextUtils.isEmpty(info.getName())) {
                return;
            }
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    lelinkHelper.canPlayLocalVideo(info);
                    lelinkHelper.canPlayOnlineVideo(info);
                }
            });
        }

        @Override
        public void onDisconnect(LelinkServiceInfo info, int ext, int errorCode) {

        }
    };

    private IUIUpdateListener uiUpdateListener = new IUIUpdateListener() {
        @Override
        public void onUpdateText(String msg) {
        }

        @Override
        public void onUpdateState(int what, Object obj) {
            // Every state code is passed to the projection view first; the switch below adds
            // logging, device-list refreshes and the casting flag.
            projectScreenView.updateViewStatusByTvTransportState(what);
            switch (what) {
                case 1: {
                    // device search succeeded
                    PkLog.d(LOG_TAG, "搜索成功");
                    // A successful search refreshes the device list after one second.
                    uiHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            refreshRecommendDeviceList();
                        }
                    }, 1000L);
                    break;
                }
                case 2:
                    refreshRecommendDeviceList();
                    break;
                case 3: {
                    if (uiHandler != null) {
                        // Drops every pending runnable and message, including a delayed refresh
                        // from case 1, before refreshing immediately.
                        uiHandler.removeCallbacksAndMessages(null);
                        uiHandler.sendEmptyMessageDelayed(1, TimeUnit.SECONDS.toMillis(1));
                    }
                    refreshRecommendDeviceList();
                    break;
                }
                case 10:
                    PkLog.d(LOG_TAG, "connect success:" + obj);
                    // On a connect-success code, playback is sent to the device, using the
                    // projection view's cached-file flag.
                    projectScreenView.playNew(lelinkHelper, projectScreenView.isPlayCacheFile());
                    break;
                case 11:
                    PkLog.d(LOG_TAG, "disConnect success:" + obj);
                    PkLog.d(LOG_TAG, "ToastUtil " + obj);
                    // Disconnect, connect failure (12) and completion (22) clear
                    // ProjectScreenManager's casting flag; the play callback (20) sets it. The
                    // volume-key routing in onKeyDown depends on this flag.
                    ProjectScreenManager.getInstance().setProjectScreenDoing(false);
                    break;
                case 12:
                    PkLog.d(LOG_TAG, "connect failure:" + obj);
                    PkLog.d(LOG_TAG, "ToastUtil " + obj);
                    ProjectScreenManager.getInstance().setProjectScreenDoing(false);
                    break;
                case 20:
                    PkLog.d(LOG_TAG, "callback play");
                    PkLog.d(LOG_TAG, "ToastUtil 开始播放");
                    ProjectScreenManager.getInstance().setProjectScreenDoing(true);
                    break;
                case 21:
                    PkLog.d(LOG_TAG, "callback pause");
                    PkLog.d(LOG_TAG, "ToastUtil 暂停播放");
                    break;
                case 22:
                    PkLog.d(LOG_TAG, "callback completion");
                    PkLog.d(LOG_TAG, "ToastUtil 播放完成");
                    ProjectScreenManager.getInstance().setProjectScreenDoing(false);
                    break;
                case 23:
                    PkLog.d(LOG_TAG, "callback stop");
                    PkLog.d(LOG_TAG, "ToastUtil 播放结束");
                    break;
                case 24: {
                    PkLog.d(LOG_TAG, "callback seek:" + obj);
                    PkLog.d(LOG_TAG, "ToastUtil seek完成:" + obj);
                    break;
                }
                case 25:
                    // playback position update
                    projectScreenView.updateProgress(obj);
                    break;
                case 26:
                    PkLog.d(LOG_TAG, "callback error:" + obj);
                    break;
                case 27:
                    PkLog.d(LOG_TAG, "callback loading");
                    PkLog.d(LOG_TAG, "ToastUtil 开始加载");
                    break;
                case 28:
                    PkLog.d(LOG_TAG, "input screencode");
                    break;
                case 29:
                    PkLog.d(LOG_TAG, "unsupport relevance data");
                    break;
                case 30:
                    PkLog.d(LOG_TAG, "unsupport relevance data");
                    break;
            }
        }
    };

    /**
     * Runs on every startPlayback and replaces the helper's listeners with this activity's. If
     * PumpkinGlobal returns no helper, nothing is registered and the Lelink callbacks never reach
     * this screen.
     */
    private void initLelinkHelper() {
        if (lelinkHelper == null) {
            lelinkHelper = PumpkinGlobal.getInstance().getLelinkHelper(this);
        }
        if (lelinkHelper == null) {
            return;
        }
        lelinkHelper.setActivityConenctListener(connectListener);
        lelinkHelper.setUIUpdateListener(uiUpdateListener);
    }

    private void refreshRecommendDeviceList() {
        // Runs on the UI thread because the Lelink callbacks call it. Nothing happens before the
        // device popup has been created.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (projectScreenActionPopupWindow != null) {
                    projectScreenActionPopupWindow.updateDeviceList();
                }
            }
        });
    }

    @Override
    protected String getLogType() {
        return "1";
    }

    @Override
    public void projectScreenProgressShowDialog(ImageView mDialogIv, long targetDuration) {
    }

    @Override
    protected boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    protected boolean isNeedListenerQuickClick() {
        return true;
    }

    @Override
    protected boolean openListener() {
        return true;
    }

    @Override
    protected boolean isPassiveModeCheck() {
        return true;
    }

    @Override
    protected boolean isNeedProjectScreenDoingBtn() {
        return false;
    }
}
