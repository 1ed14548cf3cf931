/*
 * Drives the phone-side control screen for casting a video to a TV. It shows the title, device
 * name, quality label, play time and status text, and turns button taps into calls on the shared
 * LelinkHelper taken from PumpkinGlobal. Most casting state lives in the ProjectScreenManager
 * singleton: setData and reloadData read the current movie, season, episode and chosen quality
 * index from it, and write the active ProjectScreenParams back. Quality changes, device switches
 * and episode picks each run setData before playNew, because playNew reads the params that setData
 * stored. Progress and TV transport states arrive from outside through updateProgress and
 * updateViewStatusByTvTransportState, and status text changes are posted to the main looper.
 */
package com.galderen.movie.projectscreen;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.hpplay.sdk.source.bean.MediaAssetBean;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.welrafen.entity.PumpkinDataInterface;
import com.welrafen.entity.PumpkinSeries;
import com.welrafen.service.IActionLog;
import com.welrafen.vd.PumpkinDataSource;
import com.welrafen.view.ChangeSeriesWindow;
import com.welrafen.view.SelectChipRateWindow;
import com.welrafen.view.SeriesGridView;
import com.galderen.movie.R;
import com.galderen.movie.activity.videoplay.HorizontalActivity;
import com.galderen.movie.activity.web.WebViewActivity;
import com.galderen.movie.entity.projectionscreen.DeviceEntity;
import com.galderen.movie.projectscreen.entity.ProjectScreenParams;
import com.galderen.movie.projectscreen.lebo.LelinkHelper;
import com.galderen.movie.pumpkincling.BaseProjectScreenActivity;
import com.galderen.movie.pumpkincling.ProjectScreenManager;
import com.galderen.movie.pumpkinplayer.entity.InitParams;
import com.galderen.movie.pumpkinplayer.service.DataManager;
import com.galderen.movie.pumpkinplayer.service.PlayRecordManager;
import com.galderen.movie.pumpkinplayer.service.pcdn.PumpkinPcdnManager;
import com.galderen.movie.utils.ToastUtil;
import com.galderen.movie.utils.singleton.PumpkinGlobal;
import com.galderen.movie.vclog.VCLogGlobal;
import com.galderen.movie.view.popup_window.ProjectScreenActionPopupWindow;
import com.galderen.vcinemalibrary.pumpkin_network.NetObserver;
import com.galderen.vcinemalibrary.pumpkin_network.PumpkinNetObserved;
import com.galderen.vcinemalibrary.utils.NetworkUtil;
import com.galderen.vcinemalibrary.utils.PkLog;
import com.galderen.vcinemalibrary.utils.SPUtils;
import com.galderen.vcinemalibrary.utils.TimeUtil;

import java.util.List;
import java.util.Timer;

/**
 * 投屏自定义View
 */
public class ProjectScreenView extends LinearLayout implements View.OnClickListener, View.OnTouchListener, SeekBar.OnSeekBarChangeListener, NetObserver {

    /**
     * Seek-preview dialog and its child views. All of them are built together on the first
     * showProgressDialog call and reused afterwards.
     */
    protected Dialog mProgressDialog;
    protected ProgressBar mDialogProgressBar;
    protected TextView mDialogSeekTime;
    protected TextView mDialogTotalTime;
    protected ImageView mDialogIcon;

    /**
     * Thumbnail inside the seek-preview dialog. It is handed to the progress-dialog listener each
     * time the dialog is shown.
     */
    protected ImageView imgSmallThumb;

    /**
     * Episode grid owned by changeSeriesWindow. It holds the loaded episode list and the current
     * selection, and its last-episode check drives the next-episode button.
     */
    protected SeriesGridView seriesGridView;
    // 选集视图
    protected ChangeSeriesWindow changeSeriesWindow;
    protected float mDownX;
    protected float mDownY;
    protected int mScreenWidth;
    protected long mGestureDownPosition;
    protected long mSeekTimePosition;
    protected boolean mChangePosition;

    /**
     * Joins two simple class names with a dash, giving HorizontalActivity-ProjectScreenView.
     */
    private static final String logTag = HorizontalActivity.class.getSimpleName() + "-" + ProjectScreenView.class.getSimpleName();

    // 开始投屏
    public static final int DOING = 0;
    // 投屏成功
    public static final int SUCCESS = 1;
    // 投屏失败
    public static final int FAIL = 2;
    // 暂停
    public static final int PAUSE = 3;
    // 播放完成
    public static final int COMPLETE = 4;
    // 没有连接WIFI错误
    public static final int NET_ERROR = 5;
    // 移动网络
    public static final int NET_MOBILE = 6;
    // 投屏门槛
    public static final int THRESHOLD = 80;
    // 根布局
    private LinearLayout rootLayout;

    // 顶部title布局
    private RelativeLayout backLayout;
    // 顶部error文本
    private TextView errorText;
    // 提示信息
    private TextView tipMsgText;
    // 顶部电视剧名
    private TextView videoNameText;
    // 中部播放时间
    private TextView playTimeText;
    // 链接wifi的名称
    private TextView wifiNameText;
    // 底部控制布局
    private LinearLayout bottomControlLayout;
    // 音量布局
    private RelativeLayout volumeLayout;
    // 服务电话
    private TextView servicePhoneText;
    // 提示信息布局
    private LinearLayout tipLayout;
    // 中间控制布局
    private LinearLayout centerControlLayout;
    // 进度条
    private SeekBar seekBar;
    // 清晰度切换
    private TextView changeStreamText;
    // 集数切换
    private TextView changeSeriesText;
    // 切换投屏设备
    private TextView leftText;
    // 退出投屏
    private TextView rightText;
    // 提示图标
    private ImageView tipImage;
    // 播放暂停
    private ImageView playImage;
    // 下一集
    private ImageView nextEpisodeImage;
    // 音量加
    private ImageView volumeAddImage;
    // 音量减
    private ImageView volumeReduceImage;

    // 投屏设备选择弹窗
    private ProjectScreenActionPopupWindow actionPopupWindow;
    // 选择清晰度的弹窗类
    private SelectChipRateWindow chipRateWindow;
    // 埋点上下文类
    private IActionLog actionLog;
    // 当前状态
    private static String statusText;
    // 当前播放状态
    private static boolean playing;

    /**
     * Cancelled and cleared by cancelTimer when a seek drag starts, on reset and on detach.
     */
    private Timer timer;
    // 退出投屏
    private OnExitProjectScreenListener exitListener;
    // 返回按钮监听
    private OnBackListener backListener;
    // UI线程
    private Handler uiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
    // 进度条播放进度
    private int position = 0;
    // 进度条总时长
    private long duration = 0;
    // 投屏传的对象
    private ProjectScreenParams projectScreenParams;
    // 判断是否是缓存文件播放的缓存文件
    private boolean playCacheFile;

    /**
     * Only assigned when an episode is picked from the grid, so it stays null until then. It is
     * the object passed to the exit listener.
     */
    private InitParams initParams;

    private OnProjectScreenProgressDialogShowListener progressDialogShowListener;

    /**
     * Set by setData and reloadData and cleared on detach. The casting helper lookups, the device
     * popup and the help page all go through it.
     */
    private BaseProjectScreenActivity activity;

    /**
     * Both constructors run initView. The context must be an Activity, because the episode window
     * is built from it with a cast.
     */
    public ProjectScreenView(Context context) {
        super(context);
        initView(context);
    }

    public ProjectScreenView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * 添加埋点上下文类
     */
    public void addActionLog(IActionLog actionLog) {
        this.actionLog = actionLog;
    }

    /**
     * Inflates the layout into this view, looks up every child, creates the episode window and
     * then wires listeners. bindListeners comes last because it uses the views found here.
     */
    private void initView(Context context) {
        mScreenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        // Inflating with a non-null root attaches the layout and returns that root, so rootLayout
        // is this view itself.
        rootLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_project_screen, this);
        backLayout = (RelativeLayout) rootLayout.findViewById(R.id.layout_back);
        errorText = (TextView) rootLayout.findViewById(R.id.tv_error);
        videoNameText = (TextView) rootLayout.findViewById(R.id.tv_video_name);
        wifiNameText = (TextView) rootLayout.findViewById(R.id.tv_connect_wifi_name);
        tipMsgText = (TextView) rootLayout.findViewById(R.id.tv_tip_msg);
        playTimeText = (TextView) rootLayout.findViewById(R.id.tv_play_time);
        changeStreamText = (TextView) rootLayout.findViewById(R.id.tv_change_stream);
        changeSeriesText = (TextView) rootLayout.findViewById(R.id.tv_change_series);
        servicePhoneText = (TextView) rootLayout.findViewById(R.id.tv_service_phone);
        leftText = (TextView) rootLayout.findViewById(R.id.tv_left);
        rightText = (TextView) rootLayout.findViewById(R.id.tv_right);
        tipImage = (ImageView) rootLayout.findViewById(R.id.img_tip);
        playImage = (ImageView) rootLayout.findViewById(R.id.img_play);
        nextEpisodeImage = (ImageView) rootLayout.findViewById(R.id.img_next_episode);
        volumeAddImage = (ImageView) rootLayout.findViewById(R.id.img_volume_add);
        volumeReduceImage = (ImageView) rootLayout.findViewById(R.id.img_volume_reduce);
        centerControlLayout = (LinearLayout) rootLayout.findViewById(R.id.layout_center_control);
        tipLayout = (LinearLayout) rootLayout.findViewById(R.id.layout_tip);
        bottomControlLayout = (LinearLayout) rootLayout.findViewById(R.id.layout_bottom_control);
        volumeLayout = (RelativeLayout) rootLayout.findViewById(R.id.layout_volume);

        // 创建切换集数操作界面
        changeSeriesWindow = new ChangeSeriesWindow((Activity) getContext());
        // 获取集数操作界面的集数适配器
        seriesGridView = changeSeriesWindow.getSeriesGridView();
        seekBar = (SeekBar) rootLayout.findViewById(R.id.seekbar);
        bindListeners();
    }

    /**
     * Routes every button click to onClick, seek-bar drags to the SeekBar callbacks, and network
     * changes to the NetObserver methods. The observer added here is removed in
     * onDetachedFromWindow.
     */
    private void bindListeners() {
        errorText.setOnClickListener(this);
        backLayout.setOnClickListener(this);
        playImage.setOnClickListener(this);
        leftText.setOnClickListener(this);
        rightText.setOnClickListener(this);
        volumeAddImage.setOnClickListener(this);
        volumeReduceImage.setOnClickListener(this);
        changeSeriesText.setOnClickListener(this);
        nextEpisodeImage.setOnClickListener(this);
        changeStreamText.setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(this);
        PumpkinNetObserved.getInstance().addNetObserver(this);
        // Touches on the whole view go to onTouch, which marks them as handled.
        rootLayout.setOnTouchListener(this);
    }

    /**
     * 当前是否是播放的缓存文件
     */
    public boolean isPlayCacheFile() {
        return this.playCacheFile;
    }

    /**
     * 设置投屏数据
     */
    public void setData(ProjectScreenParams params, BaseProjectScreenActivity activity, boolean isSeries, boolean playCacheFile) {
        // Stores the params, activity and cache flag, then fills the title, device name and
        // quality label and reloads the episode list. The title layout follows the manager's own
        // series flag.
        PkLog.d(logTag, "setData " + (params == null ? "null" : params.toString()));
        this.activity = activity;
        this.projectScreenParams = params;
        this.playCacheFile = playCacheFile;

        if (projectScreenParams != null) {
            // The position, in milliseconds, is copied only when params is non-null; otherwise the
            // previous value is kept.
            position = (int) projectScreenParams.getPosition();
        }
        // For a series the title is the name plus the episode name, with the season name in
        // between when the season-show flag is 1. For example, name A, season S2 and episode E5
        // give AS2E5 or AE5. If the manager has no season or no episode, the title is left as it
        // was.
        if (ProjectScreenManager.getInstance().getProjectScreenData().isSeries()) {
            if (ProjectScreenManager.getInstance().getProjectScreenData().getNowPlaySeason() != null) {
                String seasonName = ProjectScreenManager.getInstance().getProjectScreenData().getNowPlaySeason().getName();
                if (ProjectScreenManager.getInstance().getProjectScreenData().getNowPlaySeries() != null) {
                    String seriesName = ProjectScreenManager.getInstance().getProjectScreenData().getNowPlaySeries().getName();
                    PkLog.d(logTag, "setData seriesName " + ProjectScreenManager.getInstance().getProjectScreenData().getNowPlaySeries().toString());
                    int isSeason = 0;
                    // The season-show flag comes from the movie detail when present, otherwise
                    // from the cached data, and otherwise stays 0.
                    if (ProjectScreenManager.getInstance().getProjectScreenData().getMovieDetail() == null) {
                        if (ProjectScreenManager.getInstance().getProjectScreenData().getPumpkinCacheData() != null) {
                            isSeason = ProjectScreenManager.getInstance().getProjectScreenData().getPumpkinCacheData().getMovie_season_is_show();
                        }
                    } else {
                        isSeason = ProjectScreenManager.getInstance().getProjectScreenData().getMovieDetail().movie_season_is_show;
                    }
                    if (isSeason == 1) {
                        videoNameText.setText(params.getName() + seasonName + seriesName);
                    } else {
                        videoNameText.setText(params.getName() + seriesName);
                    }
                }
            }
        } else {
            videoNameText.setText(String.valueOf(params.getName()));
        }
        wifiNameText.setText(params.getClingDevice().getName());
        // The quality label uses the manager's chosen index. When the manager holds -1 (nothing
        // chosen since the last stop), it falls back to the data source's current index.
        PumpkinDataInterface clingDataInterface = ProjectScreenManager.getInstance().getProjectScreenData().getPumpkinDataInterface(params.getInitParams().getMovieId());
        PumpkinDataSource pumpkinDataSource = clingDataInterface.getPumpkinDataSource();
        int index = ProjectScreenManager.getInstance().getCurrentChipRateIndex();
        if (index == -1) {
            index = pumpkinDataSource.currentUrlIndex;
        }
        PkLog.d(logTag, "=== 投屏 setData 清晰度 " + index);
        // Only the text before the first underscore is shown: a key A_B shows A, and a key without
        // an underscore is shown whole.
        String c = pumpkinDataSource.getKeyFromDataSource(index).split("_")[0];
        changeStreamText.setText(c);
        changeStreamText.setVisibility(View.VISIBLE);
        // loadSeriesList also pushes these params into the manager before requesting the episode
        // list.
        loadSeriesList();
    }

    /**
     * 重新加载投屏数据
     */
    public void reloadData(BaseProjectScreenActivity activity) {
        // Rebuilds the view from the manager alone. The network is checked first, and on no
        // network or a mobile network the method stops with that status, so none of the labels are
        // refreshed in those cases.
        this.activity = activity;
        this.projectScreenParams = ProjectScreenManager.getInstance().getProjectScreenParams();
        if (!PumpkinNetObserved.getInstance().netWorkIsAvailable()) {
            setViewStatus(NET_ERROR);
            return;
        }
        // Any net type other than "1" counts as mobile here, matching the checks in onClick.
        if (!PumpkinNetObserved.getInstance().getNowNetType().equals("1")) {
            setViewStatus(ProjectScreenView.NET_MOBILE);
            return;
        }

        PkLog.d(logTag, "reloadData() setSelectedDevice 在setOnServiceConnected之后执行");
        PumpkinDataInterface dataInterface = ProjectScreenManager.getInstance().getProjectScreenData().getPumpkinDataInterface(ProjectScreenManager.getInstance().getProjectScreenInitParams().getMovieId());
        // Without data for the current movie there is nothing to show. The exit listener is told
        // to leave casting with the last known position in milliseconds.
        if (dataInterface == null) {
            if (exitListener != null) {
                exitListener.onExitProjectScreen(getSeekBarPosition(), initParams);
            }
            return;
        }
        // statusText is static, so the last status set by any instance is restored here.
        tipMsgText.setText(statusText);
        String movieName = dataInterface.getMovieName();
        PkLog.d(logTag, " reload data MOVIE NAME = " + movieName);
        // Follows the same title rules as setData, but the name comes from the data interface
        // rather than from params.
        if (ProjectScreenManager.getInstance().getProjectScreenData().isSeries()) {
            if (ProjectScreenManager.getInstance().getProjectScreenData().getNowPlaySeason() != null) {
                String seasonName = ProjectScreenManager.getInstance().getProjectScreenData().getNowPlaySeason().getName();
                if (ProjectScreenManager.getInstance().getProjectScreenData().getNowPlaySeries() != null) {
                    String seriesName = ProjectScreenManager.getInstance().getProjectScreenData().getNowPlaySeries().getName();
                    int isSeason = 0;
                    if (ProjectScreenManager.getInstance().getProjectScreenData().getMovieDetail() == null) {
                        if (ProjectScreenManager.getInstance().getProjectScreenData().getPumpkinCacheData() != null) {
                            isSeason = ProjectScreenManager.getInstance().getProjectScreenData().getPumpkinCacheData().getMovie_season_is_show();
                        }
                    } else {
                        isSeason = ProjectScreenManager.getInstance().getProjectScreenData().getMovieDetail().movie_season_is_show;
                    }
                    if (isSeason == 1) {
                        videoNameText.setText(movieName + seasonName + seriesName);
                    } else {
                        videoNameText.setText(movieName + seriesName);
                    }
                }
            }
        } else {
            videoNameText.setText(String.valueOf(movieName));
        }
        wifiNameText.setText(ProjectScreenManager.getInstance().getProjectScreenParams().getClingDevice().getName());
        PumpkinDataInterface clingDataInterface = ProjectScreenManager.getInstance().getProjectScreenData().getPumpkinDataInterface(ProjectScreenManager.getInstance().getProjectScreenInitParams().getMovieId());
        PumpkinDataSource pumpkinDataSource = clingDataInterface.getPumpkinDataSource();
        PkLog.d(logTag, "=== 投屏 reloadData 清晰度 " + ProjectScreenManager.getInstance().getCurrentChipRateIndex());
        // Uses the same quality-index fallback as setData: the manager's choice, or the data
        // source's current index when the manager holds -1.
        int i  = ProjectScreenManager.getInstance().getCurrentChipRateIndex();
        if (i == -1) {
            i = pumpkinDataSource.currentUrlIndex;
        }
        String c = pumpkinDataSource.getKeyFromDataSource(i).split("_")[0];
        changeStreamText.setText(c);
        changeStreamText.setVisibility(View.VISIBLE);
        loadSeriesList();
    }

    /**
     * 加载投屏剧集列表
     */
    private void loadSeriesList() {
        // Captures the series flag and the playing episode number before the asynchronous request.
        // The callback later uses them to choose which grid item to select.
        final boolean isSeries = ProjectScreenManager.getInstance().getProjectScreenData().isSeries();
        PumpkinSeries pumpkinSeries = ProjectScreenManager.getInstance().getProjectScreenData().getNowPlaySeries();
        int toSeriesNo = 0;
        if (pumpkinSeries != null) {
            toSeriesNo = pumpkinSeries.getsNo();
        }
        // The manager receives the current params before the list is requested.
        if (projectScreenParams != null) {
            ProjectScreenManager.getInstance().setProjectScreenParams(projectScreenParams);
        }

        final int defaultSeriesNo = toSeriesNo;
        // 剧集列表加载完成回调
        ProjectScreenManager.getInstance().instancePumpkinSeriesList(new ProjectScreenManager.PumpkinSeriesCallback() {
            @Override
            public void onSeriesDataCallback(List<PumpkinSeries> pumpkinSeriesList, int currentLoadPosition) {
                // An empty or missing list leaves the episode controls as they were.
                if (pumpkinSeriesList == null || pumpkinSeriesList.size() == 0) {
                    return;
                }
                int no = defaultSeriesNo;
                // Zero means no episode is known yet, so the entry at the manager's load position
                // supplies the number. For example, load position 3 selects whatever number entry
                // 3 carries.
                if (no == 0) {
                    no = pumpkinSeriesList.get(currentLoadPosition).getsNo();
                }
                setSeriesMode(isSeries, pumpkinSeriesList, no);
            }
        });
    }

    /**
     * 开始投屏播放
     */
    public void playNew(final LelinkHelper lelinkHelper, final boolean isCacheFile) {
        // Needs the params stored by setData. Without them it shows a toast and sends nothing to
        // the TV.
        if (projectScreenParams == null) {
            ToastUtil.showToast("投屏失败，请重新播放影片并投屏", 3000);
            return;
        }
        final MediaAssetBean mediaAssetBean = new MediaAssetBean();
        mediaAssetBean.setName(projectScreenParams.getName());
        String url = projectScreenParams.getUrl();
        // The URL goes through PumpkinPcdnManager first. The duration string from params must
        // parse as a long, or parseLong throws before any request is made.
        PumpkinPcdnManager.getInstance().getHandleSafetyChainUrl(url, isCacheFile, true, Long.parseLong(projectScreenParams.getDuration()), new PumpkinPcdnManager.OnHandleUrlResultListener() {
            @Override
            public void success(String url) {
                PkLog.d(logTag, "onSameWifiItemSelect - getHandleSafetyChainUrl - success - " + url);
                PkLog.d(logTag, "投屏 参数 name = " + projectScreenParams.getName());
                // Position is stored in milliseconds and sent in seconds, so 95000 becomes 95.
                // Cached files use the local-media call; other files also send the media bean
                // carrying the title.
                if (isCacheFile) {
                    lelinkHelper.playLocalMedia(url, 102, "", (int) projectScreenParams.getPosition() / 1000);
                } else {
                    PkLog.d(logTag, "投屏position = " + projectScreenParams.getPosition());
                    lelinkHelper.playNetMediaAndPassthMediaAsset(url, 102, projectScreenParams.getPosition() / 1000, mediaAssetBean);
                }
            }

            @Override
            public void fail(String msg) {
                // A URL failure only shows a toast; the view status is not changed.
                PkLog.d(logTag, "onSameWifiItemSelect - getHandleSafetyChainUrl - fail - " + msg);
                ToastUtil.showToast("播放地址错误", 2000);
            }
        });
    }

    /**
     * 显示清晰度选择窗口
     */
    private void showChipRateWindow() {
        // Loads the current movie's data source and reuses or creates the quality window. It also
        // aligns the source's current index with the manager's choice, so the window opens on the
        // quality actually being cast.
        final PumpkinDataSource dataSource = ProjectScreenManager.getInstance().getProjectScreenData().getPumpkinDataInterface(ProjectScreenManager.getInstance().getProjectScreenInitParams().getMovieId()).getPumpkinDataSource();
        if (chipRateWindow == null) {
            chipRateWindow = new SelectChipRateWindow((Activity) getContext());
        }
        if (ProjectScreenManager.getInstance().getCurrentChipRateIndex() != -1) {
            dataSource.currentUrlIndex = ProjectScreenManager.getInstance().getCurrentChipRateIndex();
        }
        chipRateWindow.setData(dataSource);
        chipRateWindow.setOnChangeChipRateSelectListener(new SelectChipRateWindow.OnChangeChipRateSelectListener() {
            @Override
            public void onChanged(final int selectedIndex, final String chipRateStr) {
                // B17清晰度选择
                VCLogGlobal.getInstance().setActionLog("B17" + "|" + chipRateStr);
                // The new index is stored in both the manager and the data source, so later calls
                // to setData and reloadData and later episode switches all use it.
                ProjectScreenManager.getInstance().setProjectScreenChipRateIndex(selectedIndex);
                ProjectScreenManager.getInstance().getProjectScreenData().getPumpkinDataInterface(ProjectScreenManager.getInstance().getProjectScreenInitParams().getMovieId()).getPumpkinDataSource().currentUrlIndex = selectedIndex;
                // Saves the position in milliseconds and the duration converted from seconds,
                // before the new URL replaces the stream.
                PlayRecordManager.getInstance().savePlayPosition(position, duration * 1000, true);
                String url = dataSource.getValueFromLinkedMap(selectedIndex).toString();
                // Builds params from the manager's init params, the current time as a string, the
                // movie name, the new URL, the duration, the current device and the same position,
                // so the TV resumes where it was.
                ProjectScreenParams params = new ProjectScreenParams(ProjectScreenManager.getInstance().getProjectScreenInitParams(), String.valueOf(System.currentTimeMillis()),
                        ProjectScreenManager.getInstance().getProjectScreenData().getPumpkinDataInterface(ProjectScreenManager.getInstance().getProjectScreenInitParams().getMovieId()).getMovieName(), url,
                        String.valueOf(ProjectScreenManager.getInstance().getProjectScreenData().getPumpkinDataInterface(ProjectScreenManager.getInstance().getProjectScreenInitParams().getMovieId()).getMovieDuration()),
                        ProjectScreenManager.getInstance().getClingDevice(), position);
                // setData must run before playNew, which reads the params that setData stores.
                setData(params, activity, false, false);
                LelinkHelper lelinkHelper = PumpkinGlobal.getInstance().getLelinkHelper(activity);
                playNew(lelinkHelper, false);
                changeStreamText.setText(chipRateStr);
                // The window is dropped after a choice, so the next open builds a fresh one.
                if (chipRateWindow != null && chipRateWindow.isShowing()) {
                    chipRateWindow.dismiss();
                    chipRateWindow = null;
                }
            }
        });
        // Shown anchored to this view once the data and listener are in place.
        chipRateWindow.show(this);
    }

    /**
     * 显示投屏设备选择弹窗
     */
    private void showActionPopup() {
        // The switch-device text stays unclickable until the popup's dismiss callback runs, which
        // stops a second popup from opening over the first.
        leftText.setClickable(false);
        // The activity's popup is reused when the activity already has one.
        actionPopupWindow = activity.getProjectScreenActionPopupWindow();
        if (actionPopupWindow == null) {
            PkLog.d(logTag, "createPopupWindow()  projectScreenActionPopupWindow == null");
            actionPopupWindow = new ProjectScreenActionPopupWindow(activity);
        }
        actionPopupWindow.show(this);
        actionPopupWindow.setOnActionListener(new ProjectScreenActionPopupWindow.OnActionListener() {
            @Override
            public void onSameAccountItemSelect(AccountProjectScreen screen, DeviceEntity entity) {

            }

            @Override
            public void onSameWifiItemSelect(final LelinkServiceInfo info) {
                // The old cast is stopped and every connection dropped before connecting to the
                // picked device.
                PumpkinGlobal.getInstance().getLelinkHelper(activity).stop();
                disconnectAll(PumpkinGlobal.getInstance().getLelinkHelper(activity));
                PumpkinGlobal.getInstance().getLelinkHelper(activity).connect(info);
                // 切换剧源地址也要相当于是切换清晰度
                PlayRecordManager.getInstance().savePlayPosition(position, duration * 1000, true);
                final PumpkinDataInterface clingDataInterface = ProjectScreenManager.getInstance().getProjectScreenData().getPumpkinDataInterface(ProjectScreenManager.getInstance().getProjectScreenInitParams().getMovieId());
                // Resolves the data source's current URL, passing the source's cache flag and a
                // duration of 0.
                PumpkinPcdnManager.getInstance().getHandleSafetyChainUrl(clingDataInterface.getPumpkinDataSource().getCurrentUrl().toString(),
                        clingDataInterface.getPumpkinDataSource().isCacheFilm, true, 0, new PumpkinPcdnManager.OnHandleUrlResultListener() {
                    @Override
                    public void success(String url) {
                        PkLog.d(logTag, "onSameWifiItemSelect - getHandleSafetyChainUrl - success - " + url);
                        // The new params carry the picked device and the last position. setData
                        // and then playNew restart playback on that device.
                        ProjectScreenParams params = new ProjectScreenParams(ProjectScreenManager.getInstance().getProjectScreenInitParams(), String.valueOf(System.currentTimeMillis()),
                                clingDataInterface.getMovieName(), url,
                                String.valueOf(clingDataInterface.getMovieDuration()),
                                info, position);
                        setData(params, activity, false, playCacheFile);
                        playNew(PumpkinGlobal.getInstance().getLelinkHelper(activity), playCacheFile);
                    }

                    @Override
                    public void fail(String msg) {
                        PkLog.d(logTag, "onSameWifiItemSelect - getHandleSafetyChainUrl - fail - " + msg);
                        ToastUtil.showToast("播放地址错误", 2000);
                    }
                });
            }

            @Override
            public void refresh() {

            }

            @Override
            public void dismiss() {
                // Re-enables the device button and forgets the popup, so the next tap fetches one
                // again.
                leftText.setClickable(true);
                if (actionPopupWindow != null) {
                    actionPopupWindow = null;
                }
            }

            @Override
            public void postShow() {

            }
        });
    }

    /**
     * 处理返回按键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the device popup if it is open and is always consumed, even when no popup
        // exists. Other keys use the default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (actionPopupWindow != null) {
                    if (actionPopupWindow.isShowing()) {
                        actionPopupWindow.dismiss();
                    }
                    actionPopupWindow = null;
                }
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 更新进度条
     */
    public void updateProgress(Object obj) {
        // Expects a long array holding the duration and then the current position, both in
        // seconds. For example, {3600, 125} sets the bar max to 3600 and the progress to 125,
        // stores 125000 ms, and formats 125000 and 3600000 ms for the time text. Both values are
        // cast to int for the seek bar.
        long[] positionData = (long[]) obj;
        this.duration = positionData[0];
        long currentPosition = positionData[1];
        seekBar.setMax((int) positionData[0]);
        seekBar.setProgress((int) currentPosition);
        long currentMillis = currentPosition * 1000;
        this.position = (int) currentMillis;
        playTimeText.setText(TimeUtil.formatTimeToColon(currentMillis) + "/" + TimeUtil.formatTimeToColon(this.duration * 1000));
    }

    /**
     * 根据电视播放状态更新视图
     */
    public void updateViewStatusByTvTransportState(int state) {
        // Maps TV transport codes to statuses: 20 is success, 21 pause, 22 complete and 26 fail.
        // Code 23 also means complete, but only updates the UI when the phone has a network. Other
        // codes change nothing, including the static playing flag that the play button reads.
        switch (state) {
            case 20:
                setViewStatus(SUCCESS);
                playing = true;
                break;
            case 21:
                setViewStatus(PAUSE);
                playing = false;
                break;
            case 22:
                setViewStatus(COMPLETE);
                playing = false;
                break;
            case 23:
                if (NetworkUtil.isConnectNetwork(getContext())) {
                    setViewStatus(COMPLETE);
                }
                playing = false;
                break;
            case 26:
                setViewStatus(FAIL);
                playing = false;
                break;
        }
    }

    /**
     * 根据当前投屏的状态来设置UI现实的状态
     */
    private void setViewStatus(int status) {
        // Status values outside the listed constants do nothing.
        switch (status) {
            case DOING:
                showDoingStatus();
                break;
            case SUCCESS:
                showSuccessStatus();
                break;
            case FAIL:
                showFailStatus();
                break;
            case PAUSE:
                showPauseStatus();
                break;
            case COMPLETE:
                showCompleteStatus();
                break;
            case NET_ERROR:
                showNoWifiStatus();
                break;
            case NET_MOBILE:
                showMobileNetStatus();
                break;
        }
    }

    // 开始投屏
    private void showDoingStatus() {
        PkLog.d(logTag, "viewDoing()");
        // The start message is skipped while this view's window lacks focus.
        if (!this.hasWindowFocus()) {
            return;
        }
        // Posting to uiHandler, which is bound to the main looper, lets every status method be
        // called from any thread while views are still touched on the UI thread.
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                tipImage.setVisibility(INVISIBLE);
                statusText = getResources().getString(R.string.projectioning_screen_start);
                tipMsgText.setText(statusText);
            }
        });
    }

    // 投屏成功状态
    private void showSuccessStatus() {
        PkLog.d(logTag, "viewSuccess()");
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                // While playing, the button shows the pause icon; showPauseStatus swaps it back to
                // the play icon.
                playImage.setImageResource(R.drawable.icon_pause_normal);
                tipImage.setVisibility(INVISIBLE);
                statusText = getResources().getString(R.string.projectioning_screen_success_playing);
                tipMsgText.setText(statusText);
            }
        });
    }

    // 投屏失败
    private void showFailStatus() {
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                tipImage.setVisibility(VISIBLE);
                statusText = getResources().getString(R.string.projectioning_screen_failed);
                tipMsgText.setText(statusText);
            }
        });
    }

    // 投屏暂停状态
    private void showPauseStatus() {
        PkLog.d(logTag, "viewPause()");
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                playImage.setImageResource(R.drawable.icon_play_nomal);
                tipImage.setVisibility(INVISIBLE);
                statusText = getResources().getString(R.string.projectioning_screen_success_pause);
                tipMsgText.setText(statusText);
            }
        });
    }

    // 投屏完成状态
    private void showCompleteStatus() {
        PkLog.d(logTag, "viewComplete()");
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                // The complete and no-Wi-Fi messages do not update statusText, so reloadData
                // restores the earlier status instead.
                tipImage.setVisibility(INVISIBLE);
                tipMsgText.setText(getResources().getString(R.string.projection_screen_complete));
            }
        });
    }

    // 投屏没有WIFI网络
    private void showNoWifiStatus() {
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                tipImage.setVisibility(INVISIBLE);
                tipMsgText.setText(getResources().getString(R.string.no_wifi_devices));
            }
        });
    }

    // 移动网络状态
    private void showMobileNetStatus() {

    }

    // 投屏网络已断开，不是WIFI状态
    private void showNetChangedStatus() {
        // Reached from netChange when the connection drops.
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                tipImage.setVisibility(INVISIBLE);
                tipMsgText.setText(getResources().getString(R.string.projection_screen_net_changed_error));
            }
        });
    }

    /**
     * 设置电视音量
     */
    public void setVolumeAction(int direction) {
        // 1 raises the TV volume and -1 lowers it; any other value does nothing.
        switch (direction) {
            case 1:
                PumpkinGlobal.getInstance().getLelinkHelper(activity).voulumeUp();
                break;
            case -1:
                PumpkinGlobal.getInstance().getLelinkHelper(activity).voulumeDown();
                break;
        }
    }

    /**
     * 继续播放
     */
    private void resumeAction(LelinkHelper lelinkHelper) {
        lelinkHelper.resume();
    }

    /**
     * 暂停播放
     */
    private void pauseAction(LelinkHelper lelinkHelper) {
        PkLog.d(logTag, "pauseAction");
        lelinkHelper.pause();
    }

    /**
     * 停止播放
     */
    private void stopAction(LelinkHelper lelinkHelper) {
        // Stopping and disconnecting always happen. The rest runs only when an exit listener is
        // set: casting is marked off and the quality index reset to -1, so later label lookups
        // fall back to the data source. Then the position is saved and the status text reset
        // before the listener is told.
        lelinkHelper.stop();
        disconnectAll(lelinkHelper);
        if (exitListener != null) {
            ProjectScreenManager.getInstance().setProjectScreenDoing(false);
            ProjectScreenManager.getInstance().setProjectScreenChipRateIndex(-1);
            // 停止投屏，保存播放记录
            PlayRecordManager.getInstance().savePlayPosition(position, duration * 1000, true);
            statusText = getResources().getString(R.string.projectioning_screen_start);
            tipMsgText.setText(statusText);
            exitListener.onExitProjectScreen(position, initParams);
        }
    }

    private void disconnectAll(LelinkHelper lelinkHelper) {
        // Disconnects every connection the helper reports, so no device stays linked after a stop
        // or a switch.
        for (LelinkServiceInfo info : lelinkHelper.getConnectInfos()) {
            lelinkHelper.disConnect(info);
        }
    }

    private void seekAction(LelinkHelper lelinkHelper, int seekPosition) {
        lelinkHelper.seekTo(seekPosition);
    }

    /**
     * 实现SeekBar接口
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only logs; seeking waits until the drag ends.
        PkLog.d(logTag, seekBar.getProgress() + " - " + progress + " - " + fromUser);
    }

    /**
     * 实现SeekBar接口
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        PkLog.d(logTag, "开始拖动");
        // Cancels the timer as soon as a drag starts.
        cancelTimer();
    }

    /**
     * 实现SeekBar接口，跳转节点
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        PkLog.d(logTag, "结束拖动");
        int advace = seekBar.getProgress();
        int total = seekBar.getMax();
        // Seeking is skipped until a progress update has set a nonzero duration. The target is the
        // bar progress, in the seconds used by updateProgress.
        if (duration != 0) {
            seekAction(PumpkinGlobal.getInstance().getLelinkHelper(activity), seekBar.getProgress());
        }
    }

    /**
     * 实现View.OnClickListener接口
     */
    @Override
    public void onClick(View view) {
        // The net type is read once per click. Back, exit and help work on any network. Play, next
        // episode, quality, the episode list and volume need type "1", and next episode and volume
        // log their action code before that check.
        String netType = PumpkinNetObserved.getInstance().getNowNetType();
        switch (view.getId()) {
            case R.id.layout_back:
                if (backListener != null) {
                    backListener.onProjectScreenBack();
                }
                break;
            case R.id.tv_right:
                // B11点击退出投屏按钮
                VCLogGlobal.getInstance().setActionLog("B11");
                LelinkHelper lelinkHelper = PumpkinGlobal.getInstance().getLelinkHelper(activity);
                stopAction(lelinkHelper);
                break;
            case R.id.tv_error:
                // B48获取帮助
                VCLogGlobal.getInstance().setActionLog("B48");
                String url = SPUtils.getInstance().getString("SCREEN_PROJECTION_STR_LEBO");
                if (activity != null) {
                    // The help page URL comes from a saved preference string, and no page opens
                    // once the activity reference is cleared.
                    activity.startActivity(new Intent(activity, WebViewActivity.class).putExtra("WEB_H5", url));
                }
                break;
            case R.id.tv_left:
                // B12选择乐播
                VCLogGlobal.getInstance().setActionLog("B12");
                showActionPopup();
                break;
            case R.id.img_play:
                if (!netType.equals("1")) {
                    // 用户切换到非Wi-Fi的网络状态
                    return;
                }
                // The static playing flag, set from TV transport states, chooses between pause and
                // resume.
                if (playing) {
                    // 暂停
                    pauseAction(PumpkinGlobal.getInstance().getLelinkHelper(activity));
                } else {
                    // 立即播放
                    resumeAction(PumpkinGlobal.getInstance().getLelinkHelper(activity));
                }
                break;
            case R.id.img_next_episode:
                // B2切换下一集
                VCLogGlobal.getInstance().setActionLog("B2");
                if (!netType.equals("1")) {
                    // 用户切换到非Wi-Fi的网络状态
                    return;
                }
                playNextSeries();
                break;
            case R.id.tv_change_stream:
                if (!netType.equals("1")) {
                    // 用户切换到非Wi-Fi的网络状态
                    return;
                }
                showChipRateWindow();
                break;
            case R.id.tv_change_series:
                if (!netType.equals("1")) {
                    // 用户切换到非Wi-Fi的网络状态
                    return;
                }
                changeSeriesWindow.show(ProjectScreenView.this);
                break;
            case R.id.img_volume_add:
                // B9音量加
                VCLogGlobal.getInstance().setActionLog("B9");
                if (!netType.equals("1")) {
                    // 用户切换到非Wi-Fi的网络状态
                    return;
                }
                setVolumeAction(1);
                break;
            case R.id.img_volume_reduce:
                // B10音量减
                VCLogGlobal.getInstance().setActionLog("B10");
                if (!netType.equals("1")) {
                    // 用户切换到非Wi-Fi的网络状态
                    return;
                }
                setVolumeAction(-1);
                break;
        }
    }

    /**
     * 设置集数模式
     */
    public void setSeriesMode(final boolean isSeries, final List<PumpkinSeries> seriesList, int toSeriesNo) {
        // A series with episodes shows the episode label, loads the grid and sets the next-button
        // visibility; a series with no episodes hides both controls. The selection listener is
        // installed for any series, whether the list is empty or not.
        if (isSeries) {
            if (seriesList == null || seriesList.size() == 0) {
                nextEpisodeImage.setVisibility(View.GONE);
                changeSeriesText.setVisibility(View.GONE);
            } else {
                changeSeriesText.setVisibility(VISIBLE);
                setSeriesData(seriesList, toSeriesNo);
                updateNextEpisodeButton();
            }
            seriesGridView.setOnSelectListener(new SeriesGridView.OnSelectListener() {
                @Override
                public void onSelected(final PumpkinSeries series) {
                    // B2切换集数选集
                    VCLogGlobal.getInstance().setActionLog("B2");
                    // 判断是否是最后一集
                    updateNextEpisodeButton();
                    // Loads the play source for the picked episode; everything after that runs in
                    // the callback.
                    DataManager.getInstance().getMoviePlayUrl(series.getsId(), activity, new DataManager.AbstractGetPlaySourceCallback() {
                        @Override
                        public void onPlayDataReady(PumpkinDataInterface pdi) {
                            PkLog.d(logTag, "投屏切换电视剧... " + series.toString() + " && movieName " + pdi.getMovieName());
                            String url;
                            PumpkinDataSource currentPumpkinDataSource = pdi.getPumpkinDataSource();
                            // A cached episode plays its current URL. Otherwise the quality index
                            // comes from the manager, or from the main movie's current index when
                            // none was chosen.
                            if (currentPumpkinDataSource.isCacheFilm) {
                                url = currentPumpkinDataSource.getCurrentUrl().toString();
                            } else {
                                int index = ProjectScreenManager.getInstance().getCurrentChipRateIndex();
                                if (index == -1) {
                                    index = ProjectScreenManager.getInstance().getProjectScreenData().getPumpkinDataInterface(ProjectScreenManager.getInstance().getProjectScreenInitParams().getMovieId()).getPumpkinDataSource().currentUrlIndex;
                                }
                                PkLog.d(logTag, "投屏切换电视剧... onSelected " + "清晰度 = " + index);
                                PumpkinDataSource pumpkinDataSource = pdi.getPumpkinDataSource();
                                // An episode with a single quality always uses index 0, so an
                                // earlier choice of index 2 still plays the only URL.
                                if (pumpkinDataSource.urlsMap.size() == 1) {
                                    index = 0;
                                }
                                url = pumpkinDataSource.getValueFromLinkedMap(index).toString();
                            }
                            // Movie-level fields are copied from the manager's init params, while
                            // the episode number and id come from the pick. This object is also
                            // what the exit listener later receives.
                            initParams = new InitParams();
                            initParams.setMovieId(ProjectScreenManager.getInstance().getProjectScreenInitParams().getMovieId());
                            initParams.setMovieDownloadState(ProjectScreenManager.getInstance().getProjectScreenInitParams().getMovieDownloadState());
                            initParams.setMovieNum(series.getsNo());
                            initParams.setMovieSeasonId(ProjectScreenManager.getInstance().getProjectScreenInitParams().getMovieSeasonId());
                            initParams.setMovieSeriesId(series.getsId());
                            initParams.setMovieType(ProjectScreenManager.getInstance().getProjectScreenInitParams().getMovieType());
                            // Position 0 starts the new episode from the beginning.
                            ProjectScreenParams params = new ProjectScreenParams(initParams, String.valueOf(System.currentTimeMillis()),
                                    pdi.getMovieName(), url,
                                    String.valueOf(pdi.getMovieDuration()), ProjectScreenManager.getInstance().getClingDevice(),
                                    0);
                            PkLog.d(logTag, "投屏切换电视剧 查看新的params " + initParams.toString());
                            // Set before setData, because setData builds the title from the
                            // manager's now-playing episode.
                            ProjectScreenManager.getInstance().getProjectScreenData().setNowPlaySeries(series);
                            setData(params, activity, true, false);
                            LelinkHelper lelinkHelper = PumpkinGlobal.getInstance().getLelinkHelper(activity);
                            playNew(lelinkHelper, false);
                            // Closes the episode window only after playback of the new episode has
                            // been requested.
                            if (changeSeriesWindow != null && changeSeriesWindow.isShowing()) {
                                changeSeriesWindow.dismiss();
                            }
                        }

                        @Override
                        public void onPlayError(int code, String msg, int type) {

                        }
                    }, true, false);
                }

                @Override
                public void onSelectNoCacheNoNetwork(PumpkinSeries series) {
                }

                @Override
                public void onItemClick(PumpkinSeries series) {
                }
            });
        } else {
            // A non-series hides both episode controls.
            changeSeriesText.setVisibility(GONE);
            nextEpisodeImage.setVisibility(GONE);
        }
    }

    /**
     * Loads the list into the grid and then selects the given episode number.
     */
    public void setSeriesData(List<PumpkinSeries> seriesList, int toSeriesNo) {
        seriesGridView.loadSeriesData(seriesList);
        seriesGridView.setDefaultSelect(toSeriesNo);
    }

    /**
     * 判断当前剧集是否是最后一集
     */
    public boolean isLastSeries() {
        return seriesGridView.isLastSeries();
    }

    /**
     * 更新下一集按钮
     */
    private void updateNextEpisodeButton() {
        // The next button is hidden on the last episode and shown otherwise.
        if (seriesGridView.isLastSeries()) {
            nextEpisodeImage.setVisibility(GONE);
        } else {
            nextEpisodeImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 切换到下一集
     */
    public void playNextSeries() {
        // Moves the grid on, then refreshes the next button from the grid's last-episode check.
        seriesGridView.next();
        updateNextEpisodeButton();
    }

    @Override
    public void netChange(boolean isConnected) {
        // Only a disconnection shows a message; reconnecting leaves the status text as it was.
        if (!isConnected) {
            showNetChangedStatus();
        }
    }

    @Override
    public void nowNetIsWifi() {

    }

    @Override
    public void nowNetIsMobile() {
        // Delegates to handleNowNetMobile.
        handleNowNetMobile();
    }

    /**
     * 切换到非WIFI网络的处理
     */
    private void handleNowNetMobile() {

    }

    private int getSeekBarPosition() {
        // Returns the stored position in milliseconds, not the seek-bar progress.
        return this.position;
    }

    /**
     * 取消定时器
     */
    private void cancelTimer() {
        // Clearing the field after cancelling makes repeated calls do nothing.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public boolean isShowing() {
        // Only VISIBLE counts; INVISIBLE and GONE both return false.
        return this.getVisibility() == View.VISIBLE;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Clears the activity reference, cancels the timer and removes the network observer added
        // in bindListeners.
        super.onDetachedFromWindow();
        activity = null;
        cancelTimer();
        PumpkinNetObserved.getInstance().removeNetObserver(this);
    }

    public void setOnExitProjectScreenListener(OnExitProjectScreenListener listener) {
        this.exitListener = listener;
    }

    public void setOnBackListener(OnBackListener listener) {
        this.backListener = listener;
    }

    /**
     * 退出投屏事件
     */
    public interface OnExitProjectScreenListener {
        /**
         * position is in milliseconds. initParams is null unless an episode was picked in the
         * grid.
         */
        void onExitProjectScreen(int position, InitParams initParams);
    }

    /**
     * 返回按钮监听
     */
    public interface OnBackListener {
        void onProjectScreenBack();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true marks every touch on this view as handled.
        return true;
    }

    private void dismissProgressDialog() {
        // Only hides the dialog; the instance is kept for reuse by showProgressDialog.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Creates a centred, wrap-content dialog that can take neither focus nor touches, so it only
     * displays. If the dialog has no window, the plain dialog is returned.
     */
    public Dialog createDialogWithView(View localView) {
        Dialog dialog = new Dialog(getContext(), R.style.jz_style_dialog_progress);
        dialog.setContentView(localView);
        Window window = dialog.getWindow();
        if (window == null) {
            return dialog;
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams localLayoutParams = window.getAttributes();
        localLayoutParams.gravity = Gravity.CENTER;
        window.setAttributes(localLayoutParams);
        return dialog;
    }

    private void showProgressDialog(float deltaX, String seekTime, long seekTimePosition, String totalTime, long totalTimeDuration) {
        PkLog.d(logTag, " ---- ONTOUCH showProgressDialog ---- ");
        // The dialog views are inflated once and then reused on every later call.
        if (mProgressDialog == null) {
            View localView = LayoutInflater.from(getContext()).inflate(R.layout.jz_dialog_progress, null);
            mDialogProgressBar = ((ProgressBar) localView.findViewById(R.id.duration_progressbar));
            mDialogSeekTime = ((TextView) localView.findViewById(R.id.tv_current));
            mDialogTotalTime = ((TextView) localView.findViewById(R.id.tv_duration));
            imgSmallThumb = (ImageView) localView.findViewById(R.id.img_thumb);
            mDialogIcon = ((ImageView) localView.findViewById(R.id.duration_image_tip));
            mProgressDialog = createDialogWithView(localView);
        }
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
        mDialogSeekTime.setText(seekTime);
        mDialogTotalTime.setText(" / " + totalTime);
        // Shows the percent of the total, so 30000 of 120000 gives 25; a zero or negative total
        // shows 0.
        mDialogProgressBar.setProgress(totalTimeDuration <= 0 ? 0 : (int) (seekTimePosition * 100 / totalTimeDuration));
        // A positive deltaX shows the forward icon; zero or a negative value shows the backward
        // icon.
        if (deltaX > 0) {
            mDialogIcon.setBackgroundResource(R.drawable.jz_forward_icon);
        } else {
            mDialogIcon.setBackgroundResource(R.drawable.jz_backward_icon);
        }
        if (progressDialogShowListener != null) {
            progressDialogShowListener.projectScreenProgressShowDialog(imgSmallThumb, seekTimePosition);
        }
    }

    public void reset() {
        // Pushes the current params to the manager even when they are null, then clears the four
        // text fields and the timer. The static status text and playing flag are kept.
        PkLog.d(logTag, "reset projectScreenParams = NULL " + String.valueOf(projectScreenParams == null));
        ProjectScreenManager.getInstance().setProjectScreenParams(projectScreenParams);
        tipMsgText.setText("");
        playTimeText.setText("");
        wifiNameText.setText("");
        videoNameText.setText("");
        cancelTimer();
    }

    public void setOnProjectScreenProgressDialogShowListener(OnProjectScreenProgressDialogShowListener listener) {
        progressDialogShowListener = listener;
    }

    /**
     * 进度弹框显示监听
     */
    public interface OnProjectScreenProgressDialogShowListener {

        /**
         * 进度弹框显示时回调
         */
        void projectScreenProgressShowDialog(ImageView imgSmallThumb, long position);
    }
}
