/*
 * Shows a horizontally paged list of movie trailers, plays the current page's trailer full screen,
 * and lets the user reserve or cancel a reservation for each movie. onCreate checks the network
 * and, on mobile data, asks for confirmation unless it was already given. The presenter then
 * fetches the trailer list, which arrives in getMovieDetailSuccess, and the layout manager's init
 * and page-selected callbacks ask for a play URL. getPrevuePlayUrlSuccess picks a URL, resolves it
 * through PumpkinAppGlobal.getPlayUrlByCDN and starts playVideo. Lifecycle methods, network
 * callbacks, dialogs and the refresh button share mPlayUrl, mCurrentPosition and mLastPosition,
 * and resume playback by seeking to mLastPosition. A Handler ticks the progress bar every second
 * and hides the volume bar, and player events are written as action logs.
 */
package com.galderen.movie.activity.prevuemovie;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import cn.vcinema.terminal.cache.PlayType;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.common.view.library.precyclerview.progressindicator.AVLoadingIndicatorView;
import com.welrafen.utils.PumpkinStaticManager;
import com.galderen.movie.R;
import com.galderen.movie.activity.base.PumpkinBaseActivity;
import com.galderen.movie.activity.prevuemovie.presenter.IPrevueMoviePresenter;
import com.galderen.movie.activity.prevuemovie.presenter.PrevueMoviePresenter;
import com.galderen.movie.activity.prevuemovie.view.IPrevueMovieView;
import com.galderen.movie.entity.home.OrderEntity;
import com.galderen.movie.entity.prevuemovie.PrevueMovie;
import com.galderen.movie.entity.prevuemovie.PrevueMovieEntity;
import com.galderen.movie.entity.prevuemovie.PrevuePlayUrlBean;
import com.galderen.movie.entity.prevuemovie.PrevuePlayUrlEntity;
import com.galderen.movie.listener.OnViewPagerListener;
import com.galderen.movie.listener.PrevueObservable;
import com.galderen.movie.network.ObserverCallback;
import com.galderen.movie.network.RequestManager;
import com.galderen.movie.utils.NetworkConnectChangedReceiver;
import com.galderen.movie.utils.ToastUtil;
import com.galderen.movie.utils.manager.ViewPagerLayoutManager;
import com.galderen.movie.utils.singleton.PumpkinAppGlobal;
import com.galderen.movie.vclog.VCLogGlobal;
import com.galderen.movie.vclog.logCollect.MoviePlayerLogCollect;
import com.galderen.movie.vclog.logCollect.PlayerActionLogCollect;
import com.galderen.movie.view.CacheConfirmDialog;
import com.galderen.movie.view.FullScreenVideoView;
import com.galderen.movie.view.MarqueeTextView;
import com.galderen.vcinemalibrary.base.BaseEntity;
import com.galderen.vcinemalibrary.utils.AppUtil;
import com.galderen.vcinemalibrary.utils.DeviceUtils;
import com.galderen.vcinemalibrary.utils.ExceptionErrorCollectManager;
import com.galderen.vcinemalibrary.utils.NetworkUtil;
import com.galderen.vcinemalibrary.utils.PkLog;
import com.galderen.vcinemalibrary.utils.ScreenUtils;

import java.lang.ref.WeakReference;
import java.net.InetAddress;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Implements IPrevueMovieView so that the presenter created in onCreate can deliver results
 * through getMovieDetailSuccess, getPrevuePlayUrlSuccess, getOrderSuccess and onFailed.
 */
public class PrevueActivity extends PumpkinBaseActivity implements IPrevueMovieView {
    private final static String         TAG14 = "PrevueActivity";

    /**
     * The Handler message that updates the progress bar; each tick reposts itself 1000 ms later,
     * so only one chain runs after onPrepared starts it.
     */
    private static final int            MSG_UPDATE_PROGRESS = 10001;

    /**
     * Read from the CATEGORY_ID intent extra and used only as the view source field of the movie
     * player log.
     */
    private String                      mCategoryId;
    /**
     * This is an index into mPrevueMovieList, not a playback position. getMovieDetailSuccess sets
     * it to the entry matching MOVIE_ID, and onPageSelected sets it when the user swipes to
     * another page.
     */
    private int                         // 当前播放页
            mCurrentPosition;
    private CacheConfirmDialog          // 移动网络播放提示对话框
            mBuyConfirmDialog;
    /**
     * Copied from mLastPosition when the player is prepared; savePlayerActionLog subtracts it from
     * mCurrentPlayPosition to get the time played.
     */
    private long                        // 开始播放位置
            mStartPosition;
    private NetworkConnectChangedReceiver
                                        // 网络监听广播
            mNetworkReceiver;
    private CacheConfirmDialog          // 切换网络
            mMobileDialog;
    /**
     * Replaced by every play URL response; a non-null list is one condition for logging a play
     * status of "1".
     */
    private List<PrevuePlayUrlBean> mPrevuePlayUrlList;     // 播放地址集合
    private LinearLayout                // 声音layout
            mVoiceLayout;
    private ImageView                   // 声音小喇叭
            mVoiceImage;
    private SeekBar                     // 声音设置Seekbar
            mVoiceSeekBar;
    private AudioManager                // AudioManager
            mAudioManager;

    /**
     * Registered in onCreate and unregistered in onDestroy; it mirrors system volume changes into
     * this screen's volume bar.
     */
    private VolumeChangeReceiver mReceiver;
    /**
     * The volume layout hides and the progress bar returns this many milliseconds after a volume
     * change posts MSG_HIDE_VOLUME_BAR.
     */
    private static final int VOLUME_HIDE_DELAY_MS = 3000;

    private IPrevueMoviePresenter mPrevuePresenter;
    /**
     * Starts empty so the adapter and the size checks work before any data arrives;
     * getMovieDetailSuccess replaces it with the response's content list.
     */
    private List<PrevueMovie> mPrevueMovieList = new ArrayList<>();
    private List<PrevueMovie> pendingMovies;
    private ActivityHandler mHandler;
    private static final int MSG_HIDE_VOLUME_BAR = 10002;
    /**
     * Starts true and is cleared when the user confirms mobile playback in the onCreate dialog, or
     * when mobileConnected finds a loaded list. While it is true, mobileConnected does nothing.
     */
    private boolean pendingStart = true;

    /**
     * Runs the progress tick and the volume-bar hide on the main thread. It holds the activity
     * only weakly, so a message still queued after the activity is gone does not keep it alive.
     */
    private class ActivityHandler extends Handler {

        private WeakReference<PrevueActivity> mActivity;

        public ActivityHandler(PrevueActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            PrevueActivity activity = mActivity.get();
            // Drops any message that arrives after the activity is collected or finishing, so late
            // ticks do not touch released views.
            if (activity == null || activity.isFinishing()) {
                return;
            }

            switch (msg.what) {
                case MSG_UPDATE_PROGRESS:
                    // Clears any queued duplicate first, because onPrepared posts a fresh tick on
                    // every new playback and two chains would otherwise update twice a second.
                    mHandler.removeMessages(MSG_UPDATE_PROGRESS);
                    if (mVideoView != null && mPlayProgressBar != null) {
                        int currentPosition = mVideoView.getCurrentPosition();
                        // Both values are in milliseconds. mLastPosition is the seek target for
                        // every resume path, and mCurrentPlayPosition feeds the played-time figure
                        // in the action log.
                        mLastPosition = currentPosition;
                        mCurrentPlayPosition = currentPosition;
                        // 更新播放进度
                        mPlayProgressBar.setProgress(currentPosition);

                        // 使用Handler每间隔1s发送一次空消息，通知进度条更新
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && !isDestroyed()) {
                            // isDestroyed exists only from API 17, so on older devices the tick is
                            // not reposted and the bar updates once per prepare.
                            mHandler.sendEmptyMessageDelayed(MSG_UPDATE_PROGRESS, 1000);
                        }
                    }
                    break;

                case MSG_HIDE_VOLUME_BAR:
                    // Undoes the volume UI, which hid the progress bar as INVISIBLE so that the
                    // layout keeps its space.
                    mHandler.removeMessages(MSG_HIDE_VOLUME_BAR);
                    if (mPlayProgressBar != null) {
                        mPlayProgressBar.setVisibility(View.VISIBLE);
                    }
                    mVoiceLayout.setVisibility(View.GONE);
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Set true by the completion listener. onPageRelease logs a swipe action only while this is
     * false.
     */
    private boolean                     // 是否播放完成
            playbackCompleted;

    /**
     * Wall-clock milliseconds taken in playVideo and in onPrepared. A positive difference between
     * them makes onPrepared log action 5 with both times attached.
     */
    private long mBufferingStartTime = 0l;
    private long mBufferingEndTime = 0l;

    private long mCurrentPlayPosition = 0l;

    /**
     * Recomputed on each savePlayerActionLog call as mCurrentPlayPosition minus mStartPosition,
     * clamped at 0.
     */
    private long mPlayTotalTime = 0l;
    /**
     * The position written into both position fields of the action log; it is the current
     * position, or the duration for action 8.
     */
    private long nowPlayTime = 0l;

    private Button mBtnRefresh;
    /**
     * The error_code of the last trailer list response. The value "99999" stops play URL requests
     * in onResume, onInitComplete and onPageSelected, and onPause resets the field to "" so that
     * the block is lifted after a pause.
     */
    private String mPrevueDetailErrorCode;
    /**
     * The server timestamp from the list response; getPrevuePlayUrlSuccess advances it by the
     * local time that has passed since the response arrived.
     */
    private long mPrevueDetailTimestamp;
    /**
     * elapsedRealtime when the list response arrived. For example, a response received at 10 000
     * ms with a URL arriving at 13 500 ms adds 3 500 ms to the timestamp.
     */
    private long mPrevueDetailRequestElapsedTime;

    private AVLoadingIndicatorView mLoadingView;
    private ImageView mCloseImage;
    private ProgressBar mPlayProgressBar;
    private ImageView mIvPlayIcon;
    /**
     * Playback position in milliseconds. The progress tick refreshes it and nothingConnected
     * captures it, and every resume path seeks here after restarting the video.
     */
    private int mLastPosition;
    /**
     * The resolved URL that playVideo loads. Once it is set, onResume restarts the video view
     * instead of asking for a URL again.
     */
    private String mPlayUrl;
    /**
     * One field shared by all rows. It holds the prevue_id of the last reservation button tapped,
     * and the result callback reports that id to PrevueObservable.
     */
    private String reservedMovieId;

    /**
     * Reads MOVIE_ID and CATEGORY_ID, creates the presenter, handler and AudioManager, then picks
     * one of three start paths by network state. It registers both receivers, which onDestroy
     * unregisters, and then wires every listener.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full screen is requested unless AppUtil's device check returns true.
        if (!AppUtil.isMeizuM351()) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(R.layout.activity_prevue_movie);
        // 竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        mMovieId = getIntent().getStringExtra("MOVIE_ID");
        mCategoryId = getIntent().getStringExtra("CATEGORY_ID");
        mPrevuePresenter = new PrevueMoviePresenter(this);
        mHandler = new ActivityHandler(this);
        // This must be set before findContentLayout, because that method reads the stream volume
        // range from it.
        mAudioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        findContentLayout();
        // With no network, the empty view is shown. On mobile data without earlier consent, a
        // dialog is shown and loading waits for it. In every other case, the trailer list is
        // requested at once.
        if (NetworkUtil.isNetworkAvailable(PrevueActivity.this)) {
            if (NetworkUtil.isMobileConnected(PrevueActivity.this)) {
                // A static flag, so once the user accepts mobile playback, later screens and
                // network switches skip the dialog and show only a toast.
                if (!PumpkinStaticManager.isShowMobileTip) {
                    mBuyConfirmDialog = new CacheConfirmDialog(this, R.string.dialog_moblie_play_tip, R.string.renew_continue_play, R.string.renew_pause_play);
                    mBuyConfirmDialog.show();
                    mBuyConfirmDialog.setClicklistener(new CacheConfirmDialog.ClickListenerInterface() {
                        @Override
                        public void onBack() {
                            finish();
                        }

                        @Override
                        public void doConfirm() {
                            if (NetworkUtil.isConnectNetwork(PrevueActivity.this)) {
                                if (mLoadingView != null) {
                                    mLoadingView.setVisibility(View.VISIBLE);
                                }

                                // The list is requested before MOVIE_ID is checked; an empty id
                                // shows a toast and finishes the screen.
                                mPrevuePresenter.getPrevueMovieDetail();
                                if (TextUtils.isEmpty(mMovieId)) {
                                    ToastUtil.showToast(R.string.movie_id_no_data, 2000);
                                    finish();
                                }
                                mEmptyView.setVisibility(View.GONE);
                                mRecyclerView.setVisibility(View.VISIBLE);
                                mCloseImage.setVisibility(View.VISIBLE);
                                // Lets later mobileConnected callbacks act; before consent, they
                                // do nothing.
                                pendingStart = false;
                                ToastUtil.showToast(R.string.moblie_play_tip, 2000);
                            } else {
                                mEmptyView.setVisibility(View.VISIBLE);
                                if (mLoadingView != null) {
                                    mLoadingView.setVisibility(View.GONE);
                                }
                            }
                            VCLogGlobal.getInstance().setActionLog("RD7");
                            // Consent is recorded after either branch, so a later mobile switch
                            // will not ask again, even when this confirm found no connection.
                            PumpkinStaticManager.isShowMobileTip = true;
                        }

                        @Override
                        public void doCancel() {
                            VCLogGlobal.getInstance().setActionLog("RD6");
                            finish();
                        }
                    });
                } else {
                    PkLog.e(TAG14, "oncreate---mobile_toast");
                    ToastUtil.showToast(R.string.moblie_play_tip, 2000);
                    if (mLoadingView != null) {
                        mLoadingView.setVisibility(View.VISIBLE);
                    }

                    mPrevuePresenter.getPrevueMovieDetail();
                    if (TextUtils.isEmpty(mMovieId)) {
                        ToastUtil.showToast(R.string.movie_id_no_data, 2000);
                        finish();
                    }

                    mEmptyView.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                    mCloseImage.setVisibility(View.VISIBLE);

                }
            } else {
                if (mLoadingView != null) {
                    mLoadingView.setVisibility(View.VISIBLE);
                }
                mPrevuePresenter.getPrevueMovieDetail();
                if (TextUtils.isEmpty(mMovieId)) {
                    ToastUtil.showToast(R.string.movie_id_no_data, 2000);
                    finish();
                }
                mEmptyView.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
                mCloseImage.setVisibility(View.VISIBLE);
            }
        } else {
            // No network at start: only the empty view with its refresh button remains, and the
            // close icon is hidden too.
            mEmptyView.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
            mCloseImage.setVisibility(View.GONE);
            dismissProgressDialog();
        }

        // A second dialog, used for later switches to mobile data and from the refresh button; its
        // click listener is set in requestStoragePermission.
        mMobileDialog = new CacheConfirmDialog(this, R.string.dialog_moblie_play_tip, R.string.renew_continue_play,
                R.string.renew_pause_play);
        // 网络监听
        mNetworkReceiver = new NetworkConnectChangedReceiver();
        // Connectivity and Wi-Fi state actions both reach NetworkConnectChangedReceiver, which
        // reports them through the wifi, mobile or nothing callbacks set in
        // requestStoragePermission.
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        // 注册BroadcastReceiver
        registerReceiver(mNetworkReceiver, filter);

        // Volume changes from any source, including the keys that dispatchKeyEvent handles, reach
        // VolumeChangeReceiver.
        mReceiver = new VolumeChangeReceiver();
        IntentFilter mIntent = new IntentFilter();
        mIntent.addAction("android.media.VOLUME_CHANGED_ACTION");
        registerReceiver(mReceiver, mIntent);
        // Must run last, because it sets listeners on mVoiceSeekBar, mLayoutManager,
        // mNetworkReceiver and mMobileDialog, and all of them are created above.
        requestStoragePermission();

    }

    /**
     * Restarts playback when a URL is already known, and otherwise asks for the current page's URL
     * again, which ends in playVideo.
     */
    @Override
    protected void onResume() {

        super.onResume();
        // 发送显示广播
        sendBroadcast(new Intent("SHOW_RENEW_VIEW"));
        PkLog.e(TAG14, "-------onResume------------" + mPlayUrl);

        if (!TextUtils.isEmpty(mPlayUrl)) {
            if (mVideoView != null) {
                PkLog.e(TAG14, "-------onResume------------" + mLastPosition);
                if (mLoadingView != null) {
                    mLoadingView.setVisibility(View.VISIBLE);
                }
                // onPause and onStop call stopPlayback, so resume reopens the video before start,
                // and seekTo then jumps back to the last recorded position.
                mVideoView.resume();
                mVideoView.start();
                mVideoView.seekTo(mLastPosition);
                if (mIvPlayIcon != null && mIvPlayIcon.getVisibility() == View.VISIBLE) {
                    mIvPlayIcon.setVisibility(View.GONE);
                }
            }
        } else {

            PkLog.e(TAG14, "-------111111onResume------------" + mPrevueDetailErrorCode + ";" + "mCurrentPosition:" + mCurrentPosition);
            // Asks again only when a list is loaded and the last list response did not carry the
            // code "99999".
            if (!"99999".equals(mPrevueDetailErrorCode) && mPrevuePresenter != null
                    && mPrevueMovieList != null && mPrevueMovieList.size() > 0 && mPrevueMovieList.get(mCurrentPosition) != null) {
                mPrevuePresenter.getPrevuePlayUrl(mPrevueMovieList.get(mCurrentPosition).prevue_id);
            }
        }

    }

    @Override
    protected void onPause() {
        // Stopping here drops the progress tick, the pending volume-bar hide and the delayed
        // empty-view runnable, so mLastPosition keeps its value from the last tick, up to a second
        // old.
        PkLog.e(TAG14, "-------1111111111onPause------------");
        // Clears the "99999" block so that the next onResume can request a play URL.
        mPrevueDetailErrorCode = "";
        mHandler.removeCallbacksAndMessages(null);
        if (mVideoView != null) {
            if (mLoadingView != null) {
                mLoadingView.setVisibility(View.GONE);
            }
            PkLog.e(TAG14, "-------onPause------------" + mLastPosition);

            mVideoView.pause();
            mVideoView.stopPlayback();
        }
        super.onPause();
    }

    /**
     * Repeats onPause's stop in case playback was restarted in between; mLastPosition is not
     * updated here.
     */
    @Override
    protected void onStop() {
        PkLog.e(TAG14, "-------111111111111onStop------------");
        if (mVideoView != null) {
            if (mLoadingView != null) {
                mLoadingView.setVisibility(View.GONE);
            }

            mVideoView.pause();
            mVideoView.stopPlayback();
        }
        super.onStop();
    }

    /**
     * Logs action 4 (exit playback), sends HIDE_RENEW_VIEW, drops queued messages, and unregisters
     * both receivers registered in onCreate.
     */
    @Override
    protected void onDestroy() {
        savePlayerActionLog(String.valueOf(4), 0);
        VCLogGlobal.getInstance().setActionLog("RD1");
        // 发送Activity销毁
        sendBroadcast(new Intent("HIDE_RENEW_VIEW"));
        mHandler.removeCallbacksAndMessages(null);
        unregisterReceiver(mNetworkReceiver);
        unregisterReceiver(mReceiver);
        super.onDestroy();
    }

    /**
     * On API 12 to 18, this hides the navigation and status bars. From KitKat on, it adds the
     * immersive sticky flag, so a swipe shows the bars only briefly and they hide again.
     */
    protected void hideBottomUIMenu() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // for new api versions.
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    private View mEmptyView;

    /**
     * Binds the screen's views, sets the horizontal paging layout manager, and sets the volume
     * seek bar's range and position from the music stream. For example, a maximum of 15 gives 16
     * positions from 0 to 15.
     */
    private void findContentLayout() {
        mEmptyView = findViewById(R.id.empty_view);
        mBtnRefresh = (Button) findViewById(R.id.btn_refresh);
        // The refresh button inside the empty view is always shown; its click handler decides what
        // to reload.
        mBtnRefresh.setVisibility(View.VISIBLE);

        mLoadingView = (AVLoadingIndicatorView) findViewById(R.id.prevue_loading);
        mCloseImage = (ImageView) findViewById(R.id.icon_close_prevue);
        mRecyclerView = (RecyclerView) findViewById(R.id.prevue_recyclerview);
        mLayoutManager = new ViewPagerLayoutManager(this, OrientationHelper.HORIZONTAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // 声音设置布局
        mVoiceLayout = (LinearLayout) findViewById(R.id.layout_prevue_voice);
        // 加减音量喇叭
        mVoiceImage = (ImageView) findViewById(R.id.image_prevue_voice);
        // 加减音量设置seekBar
        mVoiceSeekBar = (SeekBar) findViewById(R.id.prevue_voice_seekBar);
        int maxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        mVoiceSeekBar.setMax(maxVolume);
        int currentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        mVoiceSeekBar.setProgress(currentVolume);
        // The adapter is created here but attached only in getMovieDetailSuccess, once the list
        // has arrived.
        mAdapter = new PrevueMovieAdapter();
    }

    private ViewPagerLayoutManager      // 视频RecyclerView的LayoutManager
            mLayoutManager;

    /**
     * Wires every interactive listener: volume seek bar, close icon, refresh button, page
     * callbacks, network changes and the mobile-data dialog.
     */
    private void requestStoragePermission() {
        // 音量设置监听
        mVoiceSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags by the user change the volume. VolumeChangeReceiver's setProgress
                // calls arrive with fromUser false, so they cannot loop back into setStreamVolume.
                if (fromUser) {
                    // 音量SeekBar状态改变
                    mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
                    // Reads the volume back, so the bar shows the level the system actually
                    // applied.
                    int currentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                    // 设置当前SeekBar状态
                    seekBar.setProgress(currentVolume);
                    mVoiceLayout.setVisibility(View.VISIBLE);

                    if (mPlayProgressBar != null) {
                        mPlayProgressBar.setVisibility(View.INVISIBLE);
                    }

                    // Earlier hide messages are not removed, and the handler clears the rest when
                    // the first one runs. For example, changes at 0 s and 2 s hide the bar at 3 s.
                    mHandler.sendEmptyMessageDelayed(MSG_HIDE_VOLUME_BAR, VOLUME_HIDE_DELAY_MS);
                    if (currentVolume == 0) {
                        mVoiceImage.setImageResource(R.drawable.icon_no_voice);
                    } else {
                        mVoiceImage.setImageResource(R.drawable.icon_voice);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        mCloseImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // With a network, this either asks for mobile consent, reloads the list or resumes the
        // video; without one, it shows the empty view again.
        mBtnRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtil.isNetworkAvailable(PrevueActivity.this)) {
                    mEmptyView.setVisibility(View.GONE);
                    if (NetworkUtil.isMobileConnected(PrevueActivity.this)) {
                        // With no consent yet, only the dialog is shown, and its confirm handler
                        // does the resuming.
                        if (!PumpkinStaticManager.isShowMobileTip) {
                            if (mMobileDialog != null) {
                                mMobileDialog.show();
                            }
                        } else {
                            PkLog.e(TAG14, "mBtnRefresh---mobile_toast");
                            ToastUtil.showToast(R.string.moblie_play_tip, 2000);
                            mEmptyView.setVisibility(View.GONE);
                            if (mLoadingView != null) {
                                mLoadingView.setVisibility(View.VISIBLE);
                            }
                            // 预告片列表为空时，重新获取预告片信息
                            if (mPrevueMovieList == null || mPrevueMovieList.size() == 0) {
                                PkLog.e(TAG14, "mBtnRefresh11111111111");
                                mPrevuePresenter.getPrevueMovieDetail();
                            } else {
                                PkLog.e(TAG14, "mBtnRefresh222222222");
                                if (mVideoView != null) {
                                    mVideoView.resume();
                                    mVideoView.start();
                                    mVideoView.seekTo(mLastPosition);
                                    if (mIvPlayIcon != null && mIvPlayIcon.getVisibility() == View.VISIBLE) {
                                        mIvPlayIcon.setVisibility(View.GONE);
                                    }
                                }

                            }
                        }
                    } else {
                        if (mLoadingView != null) {
                            mLoadingView.setVisibility(View.VISIBLE);
                        }
                        // On Wi-Fi, a zero mLastPosition is taken to mean nothing has played, so
                        // the whole list is fetched again. Any other value resumes from it.
                        if (mLastPosition == 0l) {
                            mPrevuePresenter.getPrevueMovieDetail();
                            if (TextUtils.isEmpty(mMovieId)) {
                                ToastUtil.showToast(R.string.movie_id_no_data, 2000);
                                finish();
                            }
                            mEmptyView.setVisibility(View.GONE);
                            mRecyclerView.setVisibility(View.VISIBLE);
                            mCloseImage.setVisibility(View.VISIBLE);
                        } else {
                            mEmptyView.setVisibility(View.GONE);
                            if (mVideoView != null) {
                                mVideoView.resume();
                                mVideoView.start();
                                mVideoView.seekTo(mLastPosition);
                                if (mIvPlayIcon != null && mIvPlayIcon.getVisibility() == View.VISIBLE) {
                                    mIvPlayIcon.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                } else {
                    mEmptyView.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                    mCloseImage.setVisibility(View.GONE);
                    dismissProgressDialog();
                }
            }
        });

        // 加载完成回调
        mLayoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            // Fires after the paged layout first settles and requests the URL for
            // mCurrentPosition, which getMovieDetailSuccess has already set to the MOVIE_ID entry.
            @Override
            public void onInitComplete() {
                PkLog.e(TAG14, "onInitComplete");
                PkLog.e(TAG14, "onInitComplete--------mPrevueDetailErrorCode:" + mPrevueDetailErrorCode);
                if (!"99999".equals(mPrevueDetailErrorCode)) {
                    if (mLoadingView != null) {
                        if (mLoadingView.getVisibility() == View.GONE) {
                            mLoadingView.setVisibility(View.VISIBLE);
                        }
                    }
                    mPrevuePresenter.getPrevuePlayUrl(mPrevueMovieList.get(mCurrentPosition).prevue_id);

                }
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                PkLog.e(TAG14, "\u91ca\u653e\u4f4d\u7f6e:" + position + " \u4e0b\u4e00\u9875:" + isNext + ";mCurrentPosition:"
                        + mCurrentPosition);
                int index = 0;
                if (position == mCurrentPosition) {
                    if (isNext) {
                        index = 0;
                        VCLogGlobal.getInstance().setActionLog("RD4");
                    } else {
                        index = 1;
                        VCLogGlobal.getInstance().setActionLog("RD5");
                    }
                    releaseVideo(index);
                    if (!playbackCompleted) {
                        savePlayerActionLog(String.valueOf(9), 0);

                        playbackCompleted = false;
                    }
                }
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                PkLog.e(TAG14, "\u9009\u4e2d\u4f4d\u7f6e:" + position + "  \u662f\u5426\u662f\u6ed1\u52a8\u5230\u5e95\u90e8:" + isBottom + ";mCurrentPosition:" + mCurrentPosition);
                PkLog.e(TAG14, "onPageSelected--------mPrevueDetailErrorCode:" + mPrevueDetailErrorCode);
                if ((mCurrentPosition != position) && !("99999".equals(mPrevueDetailErrorCode))) {
                    mCurrentPosition = position;

                    if (mLoadingView != null) {
                        if (mLoadingView.getVisibility() == View.GONE) {
                            mLoadingView.setVisibility(View.VISIBLE);
                        }
                    }
                    mPrevuePresenter.getPrevuePlayUrl(mPrevueMovieList.get(position).prevue_id);

                }
            }
        });

        mNetworkReceiver.setNetworkNotifyListener(new NetworkConnectChangedReceiver.NetworkNotifyListener() {
            @Override
            public void wifiConnected() {
                PkLog.e(TAG14, "wifiConnected00000000000");

                if (mMobileDialog != null) {
                    mMobileDialog.dismiss();
                }

                if (mBuyConfirmDialog != null) {
                    mBuyConfirmDialog.dismiss();
                }

                if (mPrevueMovieList == null || mPrevueMovieList.size() == 0) {
                    if (mLoadingView != null) {
                        mLoadingView.setVisibility(View.VISIBLE);
                    }
                    PkLog.e(TAG14, "wifiConnected00000000000------mPrevueMovieList is null");
                    mPrevuePresenter.getPrevueMovieDetail();
                    if (TextUtils.isEmpty(mMovieId)) {
                        ToastUtil.showToast(R.string.movie_id_no_data, 2000);
                        finish();
                    }
                    mEmptyView.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                    mCloseImage.setVisibility(View.VISIBLE);
                } else {
                    mEmptyView.setVisibility(View.GONE);
                    // 网络连接上时，清除message，避免延时显示emptyView
                    mHandler.removeCallbacksAndMessages(null);
                    if (mVideoView != null) {
                        if (mLoadingView != null) {
                            mLoadingView.setVisibility(View.VISIBLE);
                        }
                        mVideoView.resume();
                        mVideoView.start();
                        mVideoView.seekTo(mLastPosition);
                        if (mIvPlayIcon != null && mIvPlayIcon.getVisibility() == View.VISIBLE) {
                            mIvPlayIcon.setVisibility(View.GONE);
                        }
                    }
                }

            }

            @Override
            public void mobileConnected() {
                PkLog.e(TAG14, "mobileConnected");
                if (mPrevueMovieList != null && mPrevueMovieList.size() > 0) {
                    pendingStart = false;
                }
                if (!pendingStart) {
                    mEmptyView.setVisibility(View.GONE);
                    // 网络切换时，清除message，避免延时显示emptyView
                    mHandler.removeCallbacksAndMessages(null);
                    if (!PumpkinStaticManager.isShowMobileTip) {
                        if (mMobileDialog != null) {
                            mMobileDialog.show();
                        }
                    } else {
                        PkLog.e(TAG14, "mobileConnected---mobile_toast");
                        ToastUtil.showToast(R.string.moblie_play_tip, 2000);
                        mEmptyView.setVisibility(View.GONE);
                        if (mVideoView != null) {
                            if (mLoadingView != null) {
                                mLoadingView.setVisibility(View.VISIBLE);
                            }
                            mVideoView.resume();
                            mVideoView.start();
                            mVideoView.seekTo(mLastPosition);

                            if (mIvPlayIcon != null && mIvPlayIcon.getVisibility() == View.VISIBLE) {
                                mIvPlayIcon.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }

            @Override
            public void nothingConnected() {
                PkLog.e(TAG14, "nothingConnected");

                if (mVideoView != null) {
                    mHandler.removeCallbacksAndMessages(null);
                    if (mLoadingView != null) {
                        mLoadingView.setVisibility(View.GONE);
                    }
                    mLastPosition = mVideoView.getCurrentPosition();
                    mVideoView.stopPlayback();
                }
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mEmptyView.setVisibility(View.VISIBLE);
                        if (mLoadingView != null) {
                            mLoadingView.setVisibility(View.GONE);
                        }
                    }
                }, 2000);

            }
        });
        // Confirming records consent in the static flag, then resumes only if a video view already
        // exists; the toast is shown only in that case.
        mMobileDialog.setClicklistener(new CacheConfirmDialog.ClickListenerInterface() {
            @Override
            public void onBack() {
                finish();
            }

            @Override
            public void doConfirm() {
                VCLogGlobal.getInstance().setActionLog("RD7");
                PumpkinStaticManager.isShowMobileTip = true;
                if (NetworkUtil.isConnectNetwork(PrevueActivity.this)) {
                    mEmptyView.setVisibility(View.GONE);
                    if (mVideoView != null) {
                        if (mLoadingView != null) {
                            mLoadingView.setVisibility(View.VISIBLE);
                        }
                        mVideoView.resume();
                        mVideoView.start();
                        mVideoView.seekTo(mLastPosition);

                        if (mIvPlayIcon != null && mIvPlayIcon.getVisibility() == View.VISIBLE) {
                            mIvPlayIcon.setVisibility(View.GONE);
                        }
                        PkLog.e(TAG14, "doConfirm---mobile_toast");
                        ToastUtil.showToast(R.string.moblie_play_tip, 2000);
                    }

                } else {
                    // Consent is still recorded when the network is gone, so the next mobile
                    // switch goes straight to the toast path.
                    mEmptyView.setVisibility(View.VISIBLE);
                    if (mLoadingView != null) {
                        mLoadingView.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void doCancel() {
                VCLogGlobal.getInstance().setActionLog("RD6");
                finish();
            }
        });


    }

    private int currentPage;

    /**
     * Treats the RecyclerView's first attached child as the current page, loads mPlayUrl into its
     * video view and starts it at once. It also sets fresh listeners for info, prepare,
     * completion, error and touch on every call.
     */
    private void playVideo(int position) {
        View view = mRecyclerView.getChildAt(0);
        mVideoView = (FullScreenVideoView) view.findViewById(R.id.prevue_video_view);
        // isHorizontalVideo was set by getPrevuePlayUrlSuccess from the chosen URL's player_type.
        mVideoView.isHorizontal(isHorizontalVideo);
        mVideoView.setVideoURI(Uri.parse(mPlayUrl));
        mIvPlayIcon = (ImageView) view.findViewById(R.id.icon_play);
        mPlayProgressBar = (ProgressBar) view.findViewById(R.id.prevue_seekbar);
        final ImageView posterImageView = (ImageView) view.findViewById(R.id.prevue_img_poster);

        // 保存准备好的MediaPlayer
        final MediaPlayer[] mp = new MediaPlayer[1];

        mVideoView.start();
        // Action 0 is logged at every start, including the restart after completion.
        savePlayerActionLog(String.valueOf(0), 0);

        mBufferingStartTime = System.currentTimeMillis();
        // VideoView.setOnInfoListener needs API 17, so older devices get no buffering spinner and
        // no background clearing on the first frame.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            mVideoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {

                @Override
                public boolean onInfo(MediaPlayer mp, int what, int extra) {
                    switch (what) {
                        // 开始缓冲
                        case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                            if (mLoadingView != null) {
                                mLoadingView.setVisibility(View.VISIBLE);
                            }
                            break;
                        // 缓冲结束
                        case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                            if (mLoadingView != null) {
                                mLoadingView.setVisibility(View.GONE);
                            }
                            break;
                        // 第一帧视频播放
                        case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                            // 设置VieoView透明背景，显示videoview中的视频
                            mVideoView.setBackgroundColor(Color.TRANSPARENT);
                            break;

                        default:
                            break;
                    }
                    return false;
                }
            });
        }

        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp1) // 当播放器准备好时，隐藏视频海报
            {
                mp[0] = mp1;
                // The poster fades out over 200 ms to reveal the video behind it.
                posterImageView.animate().alpha(0.0f).setDuration(200).start();
                if (mLoadingView != null && mLoadingView.getVisibility() == View.VISIBLE) {
                    mLoadingView.setVisibility(View.GONE);
                }
                // Later size reports are passed to FullScreenVideoView.setVideoSize, so the view
                // can rescale when the stream's dimensions change.
                mp1.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {

                    @Override
                    public void onVideoSizeChanged(MediaPlayer mp3, int width, int height) {
                        videoWidth = mp3.getVideoWidth();
                        videoHeight = mp3.getVideoHeight();
                        mVideoView.setVideoSize(videoWidth, videoHeight);
                    }
                });
                PkLog.e(TAG14, "videoH:" + mp1.getVideoHeight() + ";videoW:" + mp1.getVideoWidth());
                PkLog.e(TAG14, "videoViewH:" + mVideoView.getHeight() + ";videoViewW:" + mVideoView.getWidth());
                // 准备完成，获取视频时长毫秒
                mPlayProgressBar.setVisibility(View.VISIBLE);
                // The maximum is the duration in milliseconds, the same unit as the tick's
                // getCurrentPosition. For example, a 90 000 ms trailer at 45 000 ms shows half
                // full.
                mPlayProgressBar.setMax(mp1.getDuration());
                // The played-time figure is measured from here; for example, a resume at 20 000 ms
                // that is logged at 50 000 ms reports 30 000.
                mStartPosition = mLastPosition;

                // Bounds checks stop a stale mCurrentPosition from throwing here; the player log
                // records the unresolved mMovieUrl with type 0.
                if (mPrevueMovieList != null && mPrevueMovieList.size() > 0 && (mCurrentPosition < mPrevueMovieList.size()) && (mPrevueMovieList.get(mCurrentPosition) != null)) {
                    setMoviePlayerLog(mMovieUrl, mPrevueMovieList.get(mCurrentPosition).prevue_id, 0);
                }
                mBufferingEndTime = System.currentTimeMillis();
                PkLog.e("CCCC", "mBufferingEndTime:" + mBufferingEndTime + ";mBufferingStartTime:" + mBufferingStartTime);
                if (mBufferingEndTime - mBufferingStartTime > 0) {
                    // Buffering缓冲完成
                    savePlayerActionLog(String.valueOf(5), 0);
                }
                // Starts the one-second progress tick chain.
                mHandler.sendEmptyMessage(MSG_UPDATE_PROGRESS);
            }
        });

        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Calling playVideo again reloads mPlayUrl into the same child, so the trailer
                // loops. Action 8 is logged after the restart's action 0.
                playbackCompleted = true;
                playVideo(0);
                savePlayerActionLog(String.valueOf(8), 0);
            }
        });
        mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Any player error logs action 6 first. Without a connection, the empty view is
                // shown; otherwise, a toast about the URL is shown.
                savePlayerActionLog(String.valueOf(6), 0);

                if (!NetworkUtil.isConnectNetwork(PrevueActivity.this)) {
                    mEmptyView.setVisibility(View.VISIBLE);
                    if (mLoadingView != null) {
                        mLoadingView.setVisibility(View.GONE);
                    }
                } else {
                    if (mLoadingView != null) {
                        mLoadingView.setVisibility(View.GONE);
                    }
                    ToastUtil.showToast(R.string.pla_video_url_isnull, 2000);
                }
                // Returning false lets VideoView go on with its own error handling.
                return false;
            }

        });

        mIvPlayIcon.setOnClickListener(new View.OnClickListener() {
            boolean isClickEnabled = true;

            @Override
            public void onClick(View v) {
                // The icon only starts playback; a tap while playing has no effect here.
                if (!mVideoView.isPlaying()) {
                    mIvPlayIcon.animate().alpha(0.0f).start();
                    mVideoView.start();
                    isClickEnabled = true;
                    mIvPlayIcon.setVisibility(View.GONE);
                }
            }
        });

        mVideoView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Each tap release toggles playback. A pause shows the play icon and logs action
                // 2, and a resume hides it and logs action 3. Returning true consumes every touch
                // event.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    PkLog.e(TAG14, "onTouch");
                    if (mVideoView.isPlaying()) {
                        mIvPlayIcon.setVisibility(View.VISIBLE);
                        mIvPlayIcon.animate().alpha(1.0f).start();
                        mVideoView.pause();
                        savePlayerActionLog(String.valueOf(2), 0);
                    } else {
                        mVideoView.start();
                        mIvPlayIcon.setVisibility(View.GONE);
                        savePlayerActionLog(String.valueOf(3), 0);
                    }
                }
                return true;
            }
        });
    }

    /**
     * Stops the video in the given child, shows its poster again and hides its play icon. A
     * missing child is skipped, for example when there is no page on that side.
     */
    private void releaseVideo(int index) {
        PkLog.e(TAG14, "releaseVideo");
        if (mRecyclerView != null) {
            View view = mRecyclerView.getChildAt(index);
            if (view != null) {
                PkLog.e(TAG14, "releaseVideo------------\u300bstop play");
                VideoView mVideoView = (VideoView) view.findViewById(R.id.prevue_video_view);
                ImageView mImgPoster = (ImageView) view.findViewById(R.id.prevue_img_poster);
                ImageView mIvPlayIcon = (ImageView) view.findViewById(R.id.icon_play);
                mVideoView.stopPlayback();
                mImgPoster.animate().alpha(1.0f).start();
                mIvPlayIcon.animate().alpha(0.0f).start();
            }
        }
    }

    private PrevueMovieAdapter                   // RecyclerView的适配器
            mAdapter;
    private RecyclerView                         // 视频RecyclerView
            mRecyclerView;

    private FullScreenVideoView                  // 视频播放器
            mVideoView;

    private String                               // 预告片id
            mMovieId;

    /**
     * 保存播放器操作日志
     *
     * @param operone 2：手动暂停 3：手动播放 4：退出播放 5：Buffering缓冲完成 6：播放异常 7：手机物理按键 8：播放完成 9：滑动播放
     */
    public void savePlayerActionLog(String operone, int errorCode) {
        // The action codes are listed in the javadoc above; errorCode goes into the log unchanged.
        PkLog.i("CCCC", "savePlayerActionLog-----\u300baction:" + operone);

        // For example, a start at 5 000 ms with the last tick at 35 000 ms gives 30 000. A seek
        // back before the start would give a negative value, so it is clamped to 0.
        mPlayTotalTime = mCurrentPlayPosition - mStartPosition;
        if (mPlayTotalTime < 0l)
            mPlayTotalTime = 0l;
        PlayerActionLogCollect playerAction = new PlayerActionLogCollect();
        // 系统播放器解码器默认0
        playerAction.decodeType_p_1 = "0";
        playerAction.operateType_p_2 = operone;

        // The play status is "1" only for non-error actions while a URL list exists and mPlayUrl
        // is non-empty.
        if (!operone.equals(String.valueOf(6)) && mPrevuePlayUrlList != null && mPlayUrl != null && !"".equals(mPlayUrl)) {
            playerAction.isPlayStatus_p_3 = "1";
        } else {
            playerAction.isPlayStatus_p_3 = "0";
        }

        PkLog.e("CCCC", "mBufferingStartTime:" + mBufferingStartTime);
        // Buffer times are filled in only for action 5 (buffering finished), and are "0"
        // otherwise.
        if (operone.equals(String.valueOf(5))) {
            playerAction.bufferStartTime_p_4 = "" + mBufferingStartTime;
            playerAction.bufferEndTime_p_5 = "" + mBufferingEndTime;
        } else {
            playerAction.bufferStartTime_p_4 = "" + 0;
            playerAction.bufferEndTime_p_5 = "" + 0;
        }
        if (mVideoView != null) {
            nowPlayTime = mVideoView.getCurrentPosition();
        }

        // On completion, the duration replaces the current position, so the log shows the trailer
        // was played to its end.
        if (operone.equals(String.valueOf(8))) {
            if (mVideoView != null) {
                nowPlayTime = mVideoView.getDuration();
            }
        }

        // Both position fields get the same value, so no range is recorded.
        playerAction.startPosition_p_6 = "" + nowPlayTime;
        playerAction.endPosition_p_7 = "" + nowPlayTime;
        PkLog.i("CCCC", "mPlayTotalTime:" + mPlayTotalTime);
        playerAction.playTotalTime_p_8 = "" + mPlayTotalTime;
        playerAction.errorCode_p_9 = "" + errorCode;
        playerAction.save();

    }

    /**
     * Fills the movie player log on the calling thread. Network type is 1 for mobile only, 0 for
     * any other valid network and 2 for none. The host lookup runs on a new thread, because DNS
     * resolution may not run on Android's main thread. That thread then saves the log and writes
     * action 0, or action 6 when the URL is empty or the type is not 0.
     */
    public void setMoviePlayerLog(final String url, final String moviceId, final int playUrlType) {
        PkLog.e("CCCC", "\u53d1\u9001\u64ad\u653e\u65e5\u5fd7");
        final MoviePlayerLogCollect playerLogCollect = new MoviePlayerLogCollect(String.valueOf(5));
        playerLogCollect.ispName_a_2 = DeviceUtils.getOperatorName(this);
        playerLogCollect.ip_a_3 = NetworkUtil.getLocalIPV4Address();
        playerLogCollect.networkType_a_4 = "" + (NetworkUtil.isNetworkValidate(this) ? (NetworkUtil.isOnlyMobileType(this) ? 1 : 0) : 2);
        playerLogCollect.viewMode_a_5 = "0";
        playerLogCollect.viewSource_a_6 = "" + mCategoryId;
        PkLog.i("CCCC", "mCategoryId:" + mCategoryId);
        playerLogCollect.movieId_a_7 = moviceId;
        playerLogCollect.movieUrl_a_8 = url;
        if (playUrlType == 0) {
            PkLog.i("CCCC", "playerLogCollect.aliPcdn_a_9");
            // For type 0, the current P2P_ENABLED value, set in getPrevuePlayUrlSuccess, is
            // recorded; other types record "0".
            playerLogCollect.aliPcdn_a_9 = PumpkinAppGlobal.P2P_ENABLED + "";
        } else {
            playerLogCollect.aliPcdn_a_9 = "0";
        }
        PkLog.i("CCCC", "playerLogCollect.aliPcdn_a_9:  " + playerLogCollect.aliPcdn_a_9);
        PkLog.i("CCCC", "playerLogCollect.ispName_a_2:" + playerLogCollect.ispName_a_2);
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (url != null && !"".equals(url)) {
                    // A local file has no remote host, so "localhost" is recorded instead of a
                    // lookup.
                    if (url.startsWith("file:")) {
                        playerLogCollect.cdnIp_a_1 = "localhost";
                    } else {
                        InetAddress inetAddress;
                        try {
                            inetAddress = InetAddress.getByName(new URL(url).getHost());
                            String ip = inetAddress.getHostAddress();
                            playerLogCollect.cdnIp_a_1 = ip;
                        } catch (Exception e) {

                            // A malformed URL or a failed lookup is reported to the error
                            // collector, and the CDN IP is left empty instead of stopping the log.
                            ExceptionErrorCollectManager.getInstance().collectError(e);
                            e.printStackTrace();
                            playerLogCollect.cdnIp_a_1 = "";
                        }
                        Log.i("CCCC", "playerLogCollect.cdnIp_a_1:" + playerLogCollect.cdnIp_a_1);
                    }

                }
                playerLogCollect.save();

                if (url != null && !"".equals(url) && playUrlType == 0) {
                    savePlayerActionLog(String.valueOf(0), 0);
                } else {
                    savePlayerActionLog(String.valueOf(6), 0);
                }
            }
        }).start();
    }

    @Override
    public void getMovieDetailSuccess(PrevueMovieEntity entity) {
        PkLog.e(TAG14, "getMovieDetailSuccess");
        if (entity == null) {
            ToastUtil.showToast(R.string.movie_id_no_data, 2000);
            finish();
            return;
        }
        mPrevueDetailErrorCode = entity.error_code;
        mPrevueDetailTimestamp = entity.timestamp;
        // Paired with the server timestamp, so that later URL responses can shift it by the local
        // time elapsed.
        mPrevueDetailRequestElapsedTime = SystemClock.elapsedRealtime();
        mPrevueMovieList = entity.content;
        mRecyclerView.setAdapter(mAdapter);
        // If the id appears twice, the later match wins, and without a match mCurrentPosition
        // keeps its earlier value, 0 at first. The loop finishes before the RecyclerView lays out
        // the new adapter, so onInitComplete reads the updated index.
        for (int i = 0; i < mPrevueMovieList.size(); i++) {
            if (TextUtils.equals(mMovieId, mPrevueMovieList.get(i).prevue_id)) {
                mCurrentPosition = i;
                mRecyclerView.scrollToPosition(i);
            }
        }

    }

    @Override
    public void getPrevuePlayUrlSuccess(PrevuePlayUrlEntity entity) {
        // Missing or empty content is reported as wrong data, and playback is not touched.
        if (entity == null || entity.content == null || entity.content.size() == 0 || entity.content.get(0) == null) {
            ToastUtil.showToast(R.string.text_wrong_data, 2000);
            return;
        }
        String moviePlayUrl = "";
        mPrevuePlayUrlList = entity.content.get(0).prevue_play_url;
        for (int i = 0; i < mPrevuePlayUrlList.size(); i++) {
            if ("TRAILER-HD".equals(mPrevuePlayUrlList.get(i).media_resolution)) {
                PkLog.e(TAG14, "\u64ad\u653e\u9ad8\u6e05\u5730\u5740");
                moviePlayUrl = mPrevuePlayUrlList.get(i).media_url;
                PkLog.e(TAG14, "\u9ad8\u6e05\u5730\u5740\uff1a" + moviePlayUrl);
                if ("vertical".equals(mPrevuePlayUrlList.get(i).player_type)) {
                    isHorizontalVideo = false;
                } else {
                    isHorizontalVideo = true;
                }
                break;

            }
        }

        // Without an HD URL, the first entry's URL and orientation are used, even if that entry is
        // not HD.
        if (TextUtils.isEmpty(moviePlayUrl) && !mPrevuePlayUrlList.isEmpty()) {
            moviePlayUrl = mPrevuePlayUrlList.get(0).media_url;
            PkLog.e(TAG14, "\u64ad\u653e\u6807\u6e05\u5730\u5740");
            if ("vertical".equals(mPrevuePlayUrlList.get(0).player_type)) {
                isHorizontalVideo = false;
            } else {
                isHorizontalVideo = true;
            }
        }

        // Stops when even the fallback entry has no URL, or the list has no entry.
        if (TextUtils.isEmpty(moviePlayUrl)) {
            ToastUtil.showToast(R.string.pla_video_url_isnull, 2000);
            return;
        }
        // The unresolved URL is kept for the player log, while mPlayUrl gets the resolved one.
        mMovieUrl = moviePlayUrl;
        try {
            long now = SystemClock.elapsedRealtime();
            mPrevueDetailTimestamp += (now - mPrevueDetailRequestElapsedTime);
            long mMovieDuration = mPrevueMovieList.get(mCurrentPosition).movie_duration;
            PkLog.e(TAG14, "\u672a\u89e3\u5bc6\uff1a" + moviePlayUrl);

            // The resolver receives the current page's duration. Any exception in this block,
            // including a bad index, is reported to the error collector and skips playback.
            Map map = PumpkinAppGlobal.getPlayUrlByCDN(moviePlayUrl, mMovieDuration);
            if (map != null) {
                mPlayUrl = map.get("play_url").toString();
            }
            PkLog.e(TAG14, "moviePlayUrl>:" + mPlayUrl);
            if (map.get("play_type") != null && map.get("play_type").equals(PlayType.ALI_PCDN) && PumpkinAppGlobal.P2P_ENABLED == 1) {
                PkLog.i(TAG14, "map.get(Constants.MPVIE_PLAY_URL_TYPE)11:" + mPlayUrl);
                if (mPlayUrl.contains("http://127.0.0.1")) {
                    PumpkinAppGlobal.P2P_ENABLED = 1;
                } else {
                    PumpkinAppGlobal.P2P_ENABLED = 0;
                }
                PkLog.i("JJJJ", "pcdn moviePlayUrl:" + mPlayUrl);
                PkLog.i("JJJJ", "pcdn PumpkinAppGlobal.P2P_ENABLED:" + PumpkinAppGlobal.P2P_ENABLED);
                playVideo(0);
            } else if (map.get("play_type") != null && map.get("play_type").equals(PlayType.QCLOUD_P2P) && PumpkinAppGlobal.TENCENT_P2P_ENABLED == 1) {
                PumpkinAppGlobal.P2P_ENABLED = 0;
                playVideo(0);
            } else {
                PumpkinAppGlobal.P2P_ENABLED = 0;
                PkLog.i("JJJJ", "pcdn moviePlayUrl:" + mPlayUrl);
                PkLog.i("JJJJ", "pcdn PumpkinAppGlobal.P2P_ENABLED:" + PumpkinAppGlobal.P2P_ENABLED);
                playVideo(0);
            }

        } catch (Exception e) {
            ExceptionErrorCollectManager.getInstance().collectError(e);
            e.printStackTrace();
        }
    }

    @Override
    public void getOrderSuccess(OrderEntity entity) {

    }

    @Override
    public void onFailed(String msg) {
        ToastUtil.showToast(R.string.movie_id_no_data, 2000);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A HOME key that reaches this method is logged as action 7 (physical key); all keys still
        // go to the default handling.
        if (KeyEvent.KEYCODE_HOME == keyCode) {
            savePlayerActionLog(String.valueOf(7), 0);
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Creates one page per trailer in mPrevueMovieList. Each page shows the poster, name, title,
     * show date and a reservation button; video playback is attached later by playVideo on the
     * visible child.
     */
    class PrevueMovieAdapter extends RecyclerView.Adapter {

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((PrevueMovieViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItem(parent, viewType);
        }

        public PrevueMovieViewHolder createItem(ViewGroup parent, int viewType) {
            return new PrevueMovieViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_prevue_movie, parent, false));
        }

        public void bindItem(final PrevueMovieViewHolder holder, final int position) {
            final PrevueMovie movie = mPrevueMovieList.get(position);
            PkLog.e(TAG14, "movie_cover_image_url:" + movie.movie_cover_image_url);
            if (!TextUtils.isEmpty(movie.movie_cover_image_url)) {
                // The cover URL carries <width> and <height> placeholders, which are replaced with
                // the screen size in pixels, for example 1080 and 1920.
                String imageurl = movie.movie_cover_image_url.replace("<width>", String.valueOf(ScreenUtils.getScreenWidth(PrevueActivity.this)))
                        .replace("<height>", String.valueOf(ScreenUtils.getScreenHeight(PrevueActivity.this)));
                PkLog.e(TAG14, "imageurl:" + imageurl);
                RequestOptions options = new RequestOptions().placeholder(R.drawable.multifunction_bg).fitCenter();
                Glide.with(PrevueActivity.this).load(imageurl).apply(options).into(holder.posterView);
            }
            holder.nameView.setText(movie.movie_name);
            holder.informationView.setText(movie.movie_title);
            holder.informationView.setTextColor(getResources().getColor(R.color.color_efefef));
            holder.informationView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_13));
            holder.showTimeView.setText(movie.movie_reservation_date);
            // 0：未预约
            if (movie.movie_reservation_status == 0) {
                holder.orderButton.setText(R.string.order);
            } else {
                holder.orderButton.setText(R.string.ordered);
            }
            holder.orderButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The status is flipped locally before the request, and the new value is what
                    // gets sent. Result "0" means reserved and "666" means cancelled. Both are
                    // passed to PrevueObservable with that same number. "111" and "999" are
                    // ignored silently, and any other result, or a failed request, flips the
                    // status back and shows a failure toast.
                    if (movie.movie_reservation_status == 0) {
                        VCLogGlobal.getInstance().setActionLog("RD2", mPrevueMovieList.get(position).prevue_id);
                        movie.movie_reservation_status = 1;
                    } else {
                        VCLogGlobal.getInstance().setActionLog("RD3", mPrevueMovieList.get(position).prevue_id);
                        movie.movie_reservation_status = 0;
                    }
                    // Stored in the shared field rather than read from movie in the callback, so a
                    // later tap on another row changes which id the earlier response reports.
                    reservedMovieId = movie.prevue_id;
                    // The already flipped status is sent. For example, tapping an unreserved movie
                    // (0) sends 1.
                    RequestManager.add_or_del_reservation(movie.prevue_id, movie.movie_reservation_status, new ObserverCallback() {
                        @Override
                        public void onSuccess(BaseEntity entity) {
                            handleOrderResult((OrderEntity) entity);
                        }

                        private void handleOrderResult(OrderEntity entity) {
                            // A null response or content returns early, and the local status keeps
                            // its flipped value.
                            if (entity == null || entity.content == null) {
                                return;
                            }
                            PrevueObservable.PrevueMessageInfo info = new PrevueObservable.PrevueMessageInfo();
                            switch (entity.content.result_code) {
                                case "0":
                                    ToastUtil.showToast(R.string.order_inform, 2000);
                                    holder.orderButton.setText(R.string.ordered);
                                    info.setMovieID(reservedMovieId);
                                    info.setStatus(0);
                                    PrevueObservable.getInstance().notificationMessage(info);
                                    break;
                                case "666":
                                    ToastUtil.showToast(R.string.cancel_order_success, 2000);
                                    holder.orderButton.setText(R.string.order);
                                    info.setMovieID(reservedMovieId);
                                    info.setStatus(666);
                                    PrevueObservable.getInstance().notificationMessage(info);
                                    break;
                                case "111":
                                case "999":
                                    break;
                                default:
                                    // Flips the local status back; the button text is not changed
                                    // here.
                                    movie.movie_reservation_status = movie.movie_reservation_status == 0 ? 1 : 0;
                                    ToastUtil.showToast(R.string.cancel_order_fail, 2000);
                                    break;
                            }
                        }

                        @Override
                        public void onFailed(String msg) {
                            movie.movie_reservation_status = movie.movie_reservation_status == 0 ? 1 : 0;
                            ToastUtil.showToast(R.string.cancel_order_fail, 2000);
                        }

                        @Override
                        public void onNetError(String msg) {
                            // A network error is handled like any other failure, so the status is
                            // flipped back and the failure toast is shown.
                            onFailed(msg);
                        }
                    });
                }
            });
        }

        @Override
        public int getItemCount() {
            // Returns 0 while no list is loaded, for example before the adapter has data.
            return mPrevueMovieList == null ? 0 : mPrevueMovieList.size();
        }

        /**
         * Holds the row views bound by bindItem. playVideo and releaseVideo look up the same ids
         * again on the child view instead of going through this holder.
         */
        class PrevueMovieViewHolder extends RecyclerView.ViewHolder {
            VideoView videoView;
            ImageView posterView;
            ImageView playIcon;
            RelativeLayout detailLayout;
            TextView nameView;
            MarqueeTextView informationView;
            TextView showTimeView;
            Button orderButton;
            ProgressBar seekBar;

            public PrevueMovieViewHolder(View itemView) {
                super(itemView);
                videoView = (VideoView) itemView.findViewById(R.id.prevue_video_view);
                posterView = (ImageView) itemView.findViewById(R.id.prevue_img_poster);
                playIcon = (ImageView) itemView.findViewById(R.id.icon_play);
                detailLayout = (RelativeLayout) itemView.findViewById(R.id.layout_prevue_movie_detail);
                nameView = (TextView) itemView.findViewById(R.id.prevue_name);
                informationView = (MarqueeTextView) itemView.findViewById(R.id.prevue_information);
                showTimeView = (TextView) itemView.findViewById(R.id.show_time);
                orderButton = (Button) itemView.findViewById(R.id.btn_order);
                seekBar = (ProgressBar) itemView.findViewById(R.id.prevue_seekbar);
            }
        }
    }

    private String mMovieUrl;   // 影片原始地址，用于播放日志

    /**
     * The last size reported by the player's size-changed callback; it is passed to
     * FullScreenVideoView.setVideoSize.
     */
    private int videoWidth, videoHeight;

    /**
     * Set for each URL response, and false only when the chosen entry's player_type is "vertical";
     * playVideo passes it to the video view.
     */
    private boolean isHorizontalVideo;

    /**
     * Volume keys change the music stream with no flags, so the system volume panel is not shown.
     * VolumeChangeReceiver then shows this screen's own bar. Both the press and the release are
     * consumed, and only the press changes the level, so one press moves one step.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_DOWN) {//注意,返回值记得返回为true，不然还是会调用系统的音量
            if (event.getAction() == KeyEvent.ACTION_DOWN)
                mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, 0);
            return true;
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_UP) {
            if (event.getAction() == KeyEvent.ACTION_DOWN)
                mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, 0);
            return true;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    /**
     * Mirrors every music volume change into the seek bar and the speaker icon, which shows muted
     * at 0. It also swaps the progress bar for the volume layout and schedules the hide after
     * VOLUME_HIDE_DELAY_MS.
     */
    private class VolumeChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("android.media.VOLUME_CHANGED_ACTION")) {
                int currentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                mVoiceLayout.setVisibility(View.VISIBLE);

                if (mPlayProgressBar != null) {
                    mPlayProgressBar.setVisibility(View.INVISIBLE);
                }
                mHandler.sendEmptyMessageDelayed(MSG_HIDE_VOLUME_BAR, VOLUME_HIDE_DELAY_MS);
                // setProgress here reaches the seek bar listener with fromUser false, so the
                // volume is not written back.
                mVoiceSeekBar.setProgress(currentVolume);
                if (currentVolume == 0) {
                    mVoiceImage.setImageResource(R.drawable.icon_no_voice);
                } else {
                    mVoiceImage.setImageResource(R.drawable.icon_voice);
                }
            }
        }
    }
}
