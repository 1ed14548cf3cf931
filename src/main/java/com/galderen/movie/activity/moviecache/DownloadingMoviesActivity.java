/*
 * Shows the unfinished video downloads and keeps that list in step with the DownloadManager
 * singleton and the stored task records in mloadOperator. User actions change item states: row
 * taps, swipe delete, edit-mode deletion and the pause-all/start-all bar. Each action writes the
 * new state through updateState or deleteInfoByTag, then either calls the manager directly or
 * posts a what-code to uiHandler. Broadcasts from the download side copy progress and state into
 * the row with the same URL, and most of them become the same what-codes. DownloadHandler runs
 * these on the main thread: when a download stops it usually starts the first DOWNLOAD_WAITTING
 * row, and it redraws the list and the control bar. The adapter's list is the state that all three
 * paths read and change, and the screen finishes once that list is empty.
 */
package com.galderen.movie.activity.moviecache;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.common.view.library.precyclerview.WrapContentLinearLayoutManager;
import com.galderen.movie.R;
import com.galderen.movie.activity.base.PumpkinBaseActivity;
import com.galderen.movie.activity.moviecache.adapter.DownloadMoviesAdapter;
import com.galderen.movie.moviedownload.DownloadConstant;
import com.galderen.movie.moviedownload.DownloadManager;
import com.galderen.movie.moviedownload.entity.VideoDownloadInfo;
import com.galderen.movie.utils.Config;
import com.galderen.movie.utils.FileUtils;
import com.galderen.movie.utils.ToastUtil;
import com.galderen.movie.utils.singleton.PumpkinGlobal;
import com.galderen.movie.vclog.VCLogGlobal;
import com.galderen.movie.view.CacheConfirmDialog;
import com.galderen.movie.view.customdialog.ConfirmDialog;
import com.galderen.movie.view.customdialog.WarnDialog;
import com.galderen.vcinemalibrary.utils.NetworkUtil;
import com.galderen.vcinemalibrary.utils.PkLog;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click listener; onClick dispatches on the view id for the back button, the edit
 * toggle, select-all, delete and the control bar.
 */
public class DownloadingMoviesActivity extends PumpkinBaseActivity implements View.OnClickListener {
    // 视频广播下载器状态更新广播
    public static final String DOWNLOAD_SET_PROGRESS = "DOWNLOAD_SET_PROGRESS";// 下载器设置进度的广播
    public static final String DOWNLOAD_DOWNLOAD_FINISHED = "DOWNLOAD_DOWNLOAD_FINISHED";// 影片下载完成的通知
    public static final String DOWNLOAD_NET_CHANGE_TO_WIFI = "DOWNLOAD_NET_CHANGE_TO_WIFI";
    /**
     * what-codes for uiHandler. Each DownloadHandler case first removes any other queued message
     * with its own code, so a burst of identical codes is acted on once; the values only need to
     * differ from one another to serve as switch labels.
     */
    private static final int MSG_LOAD_DATA = 81000;
    private static final int MSG_SET_PROGRESS = 81001;                    //SET进度进入的主线
    private static final int MSG_DOWNLOADING_PAUSE = 81002;               //SET暂停进入的主线
    private static final int MSG_DOWNLOADING_WAITING = 81003;            //进入等待
    private static final int MSG_DOWNLOADING_ERROR = 81004;
    private static final int MSG_FILE_DELETE = 81005;
    private static final int MSG_WIFI_TO_MOBILE_OR_NONET = 81006;         // 由wifi切换到手机网络或无网络状态
    private static final int MSG_SPACE_NOT_ENOUGH = 81007;                // 内存不足
    private static final int MSG_DOWNLOADING_FINISH = 81008;              //下载完成
    private static final int MSG_MOBILE_NETWORK_DOWNLOAD = 81009;        // 在手机网络下下载
    private static final int MSG_MOBILE_NETWORK_AFFIRM = 81010;           // 手机网络确认
    private static final int MSG_NET_CHANGE_TO_WIFI = 81011;              //网络变化到Wifi
    private static final int MSG_NET_CHANGE_TO_WIFI_DOWNLOADING = 810012; //网络变化到Wifi,有正在下载的
    private static final int MSG_DELETE_DOWNLOADING = 81013;
    private static final int MSG_DELETE_ALL_DATA = 81014;
    private static final int MSG_ALL_PAUSE = 81015;                       //全部暂停
    private static final int MSG_RESERVED = 88004;
    private static final String TAG11 = "DownloadingActivity";
    /**
     * Most recent instance, returned by getActivity(); onDestroy clears it only if it still refers
     * to the instance being destroyed, so a newer instance keeps its reference.
     */
    public static DownloadingMoviesActivity activity = null;
    private ImageView leftButton;
    private TextView titleText;
    private TextView redactText;
    private RecyclerView downloadList;
    private LinearLayout redactLayout;
    private TextView allChoiceText;
    private TextView deleteText;
    private LinearLayout controlLayout;
    private ImageView downloadIcon;
    private TextView downloadRemindText;
    private LinearLayoutManager layoutManager;
    /**
     * Holds the tasks read from mloadOperator between registerJumpReceiver and the MSG_LOAD_DATA
     * case, which adds them to the adapter and then empties this list.
     */
    private List<VideoDownloadInfo> noFinishedTasks = new ArrayList<>();
    /**
     * Rows marked for deletion in edit mode; every row whose isDelete is set to true is added
     * here, and each path that leaves edit mode clears it.
     */
    private List<VideoDownloadInfo> selectedList = new ArrayList<>();
    /**
     * Updated only from onScrolled and stays 0 until the first scroll; the progress case subtracts
     * firstVisiblePosition from an adapter index to find the row's child view.
     */
    private int firstVisiblePosition;
    private int lastVisiblePosition;
    private int visibleChildCount;
    /**
     * The item and index of the last accepted row tap outside edit mode; requestStoragePermission
     * and openCustomerService act on them.
     */
    private VideoDownloadInfo selectedInfo;
    private int selectedPosition;
    /**
     * Shared by swipe delete, row taps and the control bar, so an accepted tap on any of them
     * blocks the others too. Example: accepted at 10000 ms, next tap at 11200 ms gives 1200, under
     * 1500, and is ignored. onDelete also ignores a gap of exactly 1500, which the other two
     * accept.
     */
    private long lastClickTime;
    private long currentClickTime;
    /**
     * Adapter index that the next MSG_DOWNLOADING_WAITING or MSG_MOBILE_NETWORK_DOWNLOAD starts;
     * -1 means none, and registerJumpReceiver resets it because a reload rebuilds the indices.
     */
    private int pendingPosition = -1;
    private DownloadMoviesAdapter adapter = null;
    /**
     * True while the select/delete bar replaces the control bar; row taps then toggle selection
     * instead of starting or pausing.
     */
    private boolean isRedacting = false;
    private boolean allSelected = false; // 是否全选
    /**
     * Chooses what the next control-bar tap does: true means start all, false means pause all.
     * updateControlButton and the handler cases set it together with the bar's icon and text.
     */
    private boolean allPaused = false; // 是否全部暂停
    /**
     * Divisor for the size text; integer division by 1048576 (2^20) truncates, so 5767168 bytes
     * shows as 5.
     */
    private int bytesPerUnit = 1048576;
    /**
     * Built during field initialization, so it is bound to the thread that creates the activity;
     * list and view changes posted here run there one at a time, in queue order.
     */
    private DownloadHandler uiHandler = new DownloadHandler(this);
    /**
     * Written by MSG_WIFI_TO_MOBILE_OR_NONET when only a mobile network is present, and read by
     * that case's check 2000 ms later.
     */
    private boolean mobileOnly = false;
    /**
     * Reset to 0 whenever a download is started; the first progress message after that demotes
     * other started rows, and later messages skip that step because the count is then 1.
     */
    private int progressRefreshCount = 0; // 进度个刷新次数
    /**
     * Views of the row refreshed by the last progress message; they are looked up again for every
     * such message.
     */
    private TextView itemSizeText = null;
    private ProgressBar itemProgressBar = null;
    private TextView itemSpeedText = null;
    /**
     * Set in onPause so that onResume reloads the list only after a real pause, not on the first
     * resume after onCreate, which has already loaded it.
     */
    private boolean needRefresh = false;
    /**
     * Public handler; a message whose what is 50000 is forwarded as MSG_MOBILE_NETWORK_AFFIRM, and
     * returning false still lets the Handler's own handleMessage run.
     */
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 50000) {
                uiHandler.sendEmptyMessage(MSG_MOBILE_NETWORK_AFFIRM);
            }
            return false;
        }
    });
    /**
     * Registered without a handler, so onReceive runs on the main thread; it only copies data into
     * the adapter's rows and leaves the scheduling to uiHandler.
     */
    private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The "download" extra is read for every action, though the
            // DOWNLOAD_NET_CHANGE_TO_WIFI branch does not use it.
            VideoDownloadInfo downloadInfo = (VideoDownloadInfo) intent.getSerializableExtra("download");
            if (action.equals(DOWNLOAD_SET_PROGRESS)) {
                // Rows are matched by download URL; each match gets the new sizes, speed and state
                // and posts MSG_SET_PROGRESS with its index, so two rows with one URL post two
                // messages.
                for (int i = 0; i < adapter.getDataList().size(); i++) {
                    if (adapter.getDataList().get(i).getDownloadUrl().equals(downloadInfo.getDownloadUrl())) {
                        adapter.getDataList().get(i).setFileSize(downloadInfo.getFileSize());
                        adapter.getDataList().get(i).setDownloadSize(downloadInfo.getDownloadSize());
                        adapter.getDataList().get(i).setSpeed(downloadInfo.getSpeed());
                        adapter.getDataList().get(i).setState(downloadInfo.getState());
                        Message msg = uiHandler.obtainMessage();
                        msg.what = MSG_SET_PROGRESS;
                        if (i != -1) {
                            msg.arg1 = i;
                        }
                        uiHandler.sendMessage(msg);
                    }
                }

            } else if (action.equals(DOWNLOAD_DOWNLOAD_FINISHED)) {
                // Stays -1 when no list item has this URL. The finish message then carries no
                // arg1, and the deleting message carries -1, which removes no row.
                int position = -1;
                // Rows with a null URL are skipped; when several rows match, position holds the
                // last one.
                for (int i = 0; i < adapter.getDataList().size(); i++) {
                    if (adapter.getDataList().get(i).getDownloadUrl() != null && adapter.getDataList().get(i).getDownloadUrl().equals(downloadInfo.getDownloadUrl())) {
                        adapter.getDataList().get(i).setFileSize(downloadInfo.getFileSize());
                        adapter.getDataList().get(i).setDownloadSize(downloadInfo.getDownloadSize());
                        adapter.getDataList().get(i).setSpeed(downloadInfo.getSpeed());
                        adapter.getDataList().get(i).setState(downloadInfo.getState());
                        position = i;
                    }
                }
                Message msg = uiHandler.obtainMessage();
                // The reported state picks the what-code. Most codes are delayed by 300 ms; file
                // deleted, no space and deleting are sent at once. Since each handler case removes
                // queued copies of its own code, repeated reports within the delay are acted on
                // once.
                if (downloadInfo.getState() == DownloadConstant.DOWNLOAD_PAUSE) { // 暂停下载
                    PkLog.e(TAG11, "DOWNLOAD_DOWNLOAD_FINISHED-----111111111");
                    msg.what = MSG_DOWNLOADING_PAUSE;
                    uiHandler.sendMessageDelayed(msg, 300);
                } else if (downloadInfo.getState() == DownloadConstant.DOWNLOAD_WAITTING) { // 等待下载
                    PkLog.e(TAG11, "DOWNLOAD_DOWNLOAD_FINISHED-----2222222222");
                    msg.what = MSG_DOWNLOADING_WAITING;
                    uiHandler.sendMessageDelayed(msg, 300);
                } else if (downloadInfo.getState() == DownloadConstant.WAITTING_NETWORK_CHANGE_TO_MOBILE_OR_NONET) { // 手机网络下载
                    PkLog.e(TAG11, "DOWNLOAD_DOWNLOAD_FINISHED-----33333333333");
                    msg.what = MSG_MOBILE_NETWORK_DOWNLOAD;
                    uiHandler.sendMessageDelayed(msg, 300);
                } else if (downloadInfo.getState() == DownloadConstant.DOWNLOAD_ERROR) { // 下载错误
                    PkLog.e(TAG11, "DOWNLOAD_DOWNLOAD_FINISHED-----44444444444444");
                    msg.what = MSG_DOWNLOADING_ERROR;
                    uiHandler.sendMessageDelayed(msg, 300);
                } else if (downloadInfo.getState() == DownloadConstant.DOWNLOADING_FILE_DELETEED) { // 本地文件已删除
                    PkLog.e(TAG11, "DOWNLOAD_DOWNLOAD_FINISHED-----555555555");
                    msg.what = MSG_FILE_DELETE;
                    uiHandler.sendMessage(msg);
                } else if (downloadInfo.getState() == DownloadConstant.START_NETWORK_CHANGE_TO_MOBILE_OR_NONET) { // 由wifi网络切换到移动网络或者直接切换成无网络
                    PkLog.e(TAG11, "DOWNLOAD_DOWNLOAD_FINISHED-----6666666666");
                    msg.what = MSG_WIFI_TO_MOBILE_OR_NONET;
                    uiHandler.sendMessageDelayed(msg, 300);
                } else if (downloadInfo.getState() == DownloadConstant.SYSTEM_SPACE_NOT_ENOUGH) { // 系统空间不足
                    PkLog.e(TAG11, "DOWNLOAD_DOWNLOAD_FINISHED-----777777777777");
                    msg.what = MSG_SPACE_NOT_ENOUGH;
                    uiHandler.sendMessage(msg);
                } else if (downloadInfo.getState() == DownloadConstant.DOWNLOAD_FINISH) { // 已下载
                    PkLog.e(TAG11, "DOWNLOAD_DOWNLOAD_FINISHED-----88888888888");
                    msg.what = MSG_DOWNLOADING_FINISH;
                    // The URL travels in obj, and the handler looks the row up again by it when
                    // the message runs 300 ms later, so removals made in between do not shift it.
                    msg.obj = downloadInfo.getDownloadUrl();
                    if (position != -1) {
                        msg.arg1 = position;
                    }
                    uiHandler.sendMessageDelayed(msg, 300);
                } else if (downloadInfo.getState() == DownloadConstant.DOWNLOADING_DELETE) { // 正在删除
                    PkLog.e(TAG11, "DOWNLOAD_DOWNLOAD_FINISHED-----9999999999");
                    msg.what = MSG_DELETE_DOWNLOADING;
                    msg.arg1 = position;
                    uiHandler.sendMessage(msg);
                } else if (downloadInfo.getState() == DownloadConstant.DOWNLOAD_ALL_PAUSE) {
                    PkLog.e(TAG11, "DOWNLOAD_DOWNLOAD_FINISHED-----000000000");
                    msg.what = MSG_ALL_PAUSE;
                    uiHandler.sendMessageDelayed(msg, 300);
                }
            } else if (action.equals(DOWNLOAD_NET_CHANGE_TO_WIFI)) {
                // The sender's "ISDOWNLOADING" flag picks the case; when the extra is absent it
                // defaults to false, which selects MSG_NET_CHANGE_TO_WIFI, the case that may start
                // downloads.
                boolean isDownloading = intent.getBooleanExtra("ISDOWNLOADING", false);
                Message msg = uiHandler.obtainMessage();
                if (!isDownloading) {
                    msg.what = MSG_NET_CHANGE_TO_WIFI;
                } else {
                    msg.what = MSG_NET_CHANGE_TO_WIFI_DOWNLOADING;
                }
                uiHandler.sendMessage(msg);
            }
        }
    };

    /**
     * Returns the static instance, which is null before any onCreate and after the current
     * instance's onDestroy.
     */
    public static DownloadingMoviesActivity getActivity() {
        return activity;
    }

    /**
     * The layout must be set before findContentLayout looks up views, and findContentLayout
     * creates the adapter that the receiver registered next reads on every broadcast.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_downloading);
        activity = this;
        findContentLayout();
        registerBoradcastReceiver();
    }

    /**
     * Reloads the rows from mloadOperator on return, so states changed while the screen was paused
     * are shown.
     */
    protected void onResume() {
        super.onResume();
        if (needRefresh) {
            needRefresh = false;
            registerJumpReceiver();
        }
    }

    /**
     * Binds views and click listeners, creates the adapter and its callbacks, and ends with the
     * first load from mloadOperator.
     */
    private void findContentLayout() {
        leftButton = findViewById(R.id.left_button);
        titleText = findViewById(R.id.top_title_content);
        redactText = findViewById(R.id.txt_right);
        downloadList = findViewById(R.id.downloadListview);
        redactLayout = findViewById(R.id.ll_redact);
        allChoiceText = findViewById(R.id.txt_allchoice);
        deleteText = findViewById(R.id.txt_delete);
        controlLayout = findViewById(R.id.ll_download_control);
        downloadIcon = findViewById(R.id.img_download_icon);
        downloadRemindText = findViewById(R.id.txt_download_remind);
        leftButton.setVisibility(View.VISIBLE);
        titleText.setText(R.string.video_cache_title);
        redactText.setText(R.string.redact);
        redactText.setVisibility(View.VISIBLE);
        leftButton.setOnClickListener(this);
        redactText.setOnClickListener(this);
        allChoiceText.setOnClickListener(this);
        deleteText.setOnClickListener(this);
        controlLayout.setOnClickListener(this);
        adapter = new DownloadMoviesAdapter(this);
        downloadList.setAdapter(adapter);
        final WrapContentLinearLayoutManager  manager = new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        downloadList.setLayoutManager(manager);
        // Only onScrolled records anything; the visible range it stores is what MSG_SET_PROGRESS
        // uses to map an adapter index to a child view.
        downloadList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                firstVisiblePosition = manager.findFirstVisibleItemPosition();
                lastVisiblePosition = manager.findLastVisibleItemPosition();
                visibleChildCount = manager.getChildCount();
                manager.getItemCount();
            }
        });
        adapter.setOnItemClickListener(new DownloadMoviesAdapter.onSwipeListener() {
            @Override
            public void onDelete(int pos) {
                currentClickTime = System.currentTimeMillis();
                PkLog.i(TAG11,"(currentClickTime - lastClickTime <= 1500):"+((currentClickTime - lastClickTime <= 1500)));
                if (pos >= adapter.getDataList().size()||currentClickTime - lastClickTime <= 1500) {
                    return;
                }
                Config.INSTANCE.getClass();
                // is_type 1 logs the item's video_id, any other type logs its teleplay_episode_id.
                if (adapter.getDataList().get(pos).is_type == 1) {
                    VCLogGlobal.getInstance().setActionLog("M8", adapter.getDataList().get(pos).video_id + "");
                } else {
                    VCLogGlobal.getInstance().setActionLog("M8", adapter.getDataList().get(pos).teleplay_episode_id + "");
                }
                lastClickTime = currentClickTime;
                PkLog.i(TAG11,"(lastClickTime:"+lastClickTime);
                // A started row may still be running in DownloadManager, so with the manager busy
                // it is cancelled with DOWNLOADING_DELETE rather than removed here; with the
                // manager idle the state is stored and MSG_DELETE_DOWNLOADING removes row pos.
                if (adapter.getDataList().get(pos).getState() == DownloadConstant.DOWNLOAD_START) {
                    if (DownloadManager.getInstance().isDownloading()) { // 删除正在下载
                        DownloadManager.getInstance().cancel(DownloadConstant.DOWNLOADING_DELETE);
                    } else {
                        adapter.getDataList().get(pos).setState(DownloadConstant.DOWNLOADING_DELETE);
                        PumpkinGlobal.getInstance().mloadOperator.updateState(adapter.getDataList().get(pos).getDownloadUrl(), DownloadConstant.DOWNLOADING_DELETE);
                        Message msg = uiHandler.obtainMessage();
                        msg.what = MSG_DELETE_DOWNLOADING;
                        msg.arg1 = pos;
                        uiHandler.sendMessage(msg);
                    }
                } else {
                    // Rows in any other state lose their file, stored record and row at once, and
                    // an empty list closes the screen; the full redraw after notifyItemRemoved
                    // rebinds the rows that moved up.
                    File file = adapter.getDataList().get(pos).saveFile;
                    if (file != null && file.exists()) {
                        file.delete();
                    }
                    PumpkinGlobal.getInstance().mloadOperator.deleteInfoByTag(adapter.getDataList().get(pos).download_url);
                    adapter.getDataList().remove(pos);
                    adapter.notifyItemRemoved(pos);
                    if (adapter.getDataList().size() == 0) {
                        finish();
                    }
                    unregisterJumpReceiver();
                }
            }

            @Override
            public void onDownloadItemView(VideoDownloadInfo videoDownloadInfo, int position) {
                PkLog.i(TAG11,"(lastClickTime:"+lastClickTime);
                PkLog.e(TAG11, "fileSize======>" + videoDownloadInfo.file_size);
                if (position >= adapter.getDataList().size()) {
                    return;
                }
                VCLogGlobal.getInstance().setActionLog("M14");
                if (isRedacting) {
                    // 选择和取消要删除的项
                    if (adapter.getDataList().get(position).isDelete) {
                        adapter.getDataList().get(position).isDelete = false;
                        selectedList.remove(adapter.getDataList().get(position));
                    } else {
                        adapter.getDataList().get(position).isDelete = true;
                        selectedList.add(adapter.getDataList().get(position));
                    }
                    // Select-all turns on when the selection count reaches the row count; with 3
                    // rows, the third tapped row sets allSelected and switches the label to
                    // cancel-all.
                    if (selectedList.size() >= adapter.getDataList().size()) {
                        allSelected = true;
                        allChoiceText.setText(R.string.cancel_all_choice);
                    } else {
                        allSelected = false;
                        allChoiceText.setText(R.string.all_choice);
                    }
                    if (selectedList != null && selectedList.size() > 0) {
                        deleteText.setTextColor(getResources().getColor(R.color.color_FE4284));
                    } else {
                        deleteText.setTextColor(getResources().getColor(R.color.color_333333));
                    }
                    unregisterJumpReceiver();
                } else {
                    // The network check comes before the click gate, so a tap with no network only
                    // shows a toast and leaves lastClickTime unchanged.
                    if (NetworkUtil.isNetworkValidate(DownloadingMoviesActivity.this)) {
                        currentClickTime = System.currentTimeMillis();
                        if (currentClickTime - lastClickTime < 1500) {
                            return;
                        }
                        selectedPosition = position;
                        selectedInfo = videoDownloadInfo;
                        lastClickTime = currentClickTime;
                        PkLog.e(TAG11, "videoDownloadInfo.getState():" + selectedInfo.getState());
                        // 正在下载的暂停，其它的开始下载
                        if (selectedInfo.getState() == DownloadConstant.DOWNLOAD_START) {
                            requestStoragePermission();
                        } else {
                            openCustomerService();
                        }
                    } else {
                        ToastUtil.showToast(R.string.net_error_check_net, 2000);
                    }
                }
            }
        });
        registerJumpReceiver();
    }

    /**
     * Pauses selectedInfo. With a download running, the manager is cancelled with DOWNLOAD_PAUSE;
     * with the manager idle, the state is set and stored here, and MSG_DOWNLOADING_PAUSE starts
     * the first waiting row, if there is one.
     */
    private void requestStoragePermission() {
        if (DownloadManager.getInstance().isDownloading()) {
            DownloadManager.getInstance().cancel(DownloadConstant.DOWNLOAD_PAUSE);
        } else {
            selectedInfo.setState(DownloadConstant.DOWNLOAD_PAUSE);
            PumpkinGlobal.getInstance().mloadOperator.updateState(selectedInfo.getDownloadUrl(), DownloadConstant.DOWNLOAD_PAUSE);
            uiHandler.sendEmptyMessage(MSG_DOWNLOADING_PAUSE);
        }
    }

    /**
     * Starts or queues the selected row. It first counts stored movies (is_type 1) and teleplays
     * against limits of 30 and 4; above either limit it shows a dialog that can open
     * CacheMoviesActivity, and it starts nothing.
     */
    private void openCustomerService() {
        PkLog.e(TAG11, "4444444444");
        int downloadCacheMovieNum = 0;
        int downloadCacheTeleplayNum = 0;
        int noFinishDownloadCacheMovieNum = 0;
        int noFinishDownloadCacheTeleplayNum = 0;
        int totalDownloadMovieNum = 0;
        int totalDownloadTeleplayNum = 0;
        List<VideoDownloadInfo> downloadCacheInfos = PumpkinGlobal.getInstance().mloadOperator.getDifferentFinishedVideoIdList();
        List<VideoDownloadInfo> downloadNofinishedInfos = PumpkinGlobal.getInstance().mloadOperator.getDifferentNoFinishedTaskList();
        // Finished entries count as movies when is_type is 1 and as teleplays otherwise. Each
        // unfinished is_type 2 entry is taken off once per finished entry with the same video_id.
        // Example: finished [1, 2(id 7)] and unfinished [1, 2(id 7), 2(id 9)] give movies 1+1=2
        // and teleplays 1+(2-1)=2.
        if (downloadCacheInfos != null) {
            PkLog.e(TAG11, "downloadCacheInfos--size:" + downloadCacheInfos.size());
            for (int i = 0; i < downloadCacheInfos.size(); i++) {
                Config.INSTANCE.getClass();
                if (downloadCacheInfos.get(i).is_type == 1) {
                    downloadCacheMovieNum++;
                }
            }
            downloadCacheTeleplayNum = downloadCacheInfos.size() - downloadCacheMovieNum;
            PkLog.e(TAG11, "downloadCacheMovieNum:" + downloadCacheMovieNum + ";downloadCacheTeleplayNum：" + downloadCacheTeleplayNum);
        }
        if (downloadNofinishedInfos != null) {
            PkLog.e(TAG11, "downloadNofinishedInfos---size" + downloadNofinishedInfos.size());
            for (int i = 0; i < downloadNofinishedInfos.size(); i++) {
                Config.INSTANCE.getClass();
                if (downloadNofinishedInfos.get(i).is_type == 1) {
                    noFinishDownloadCacheMovieNum++;
                }
            }
            noFinishDownloadCacheTeleplayNum = downloadNofinishedInfos.size() - noFinishDownloadCacheMovieNum;
            for (int i = 0; i < downloadNofinishedInfos.size(); i++) {
                Config.INSTANCE.getClass();
                if (downloadNofinishedInfos.get(i).is_type == 2 && downloadCacheInfos != null) {
                    for (int j = 0; j < downloadCacheInfos.size(); j++) {
                        if (downloadNofinishedInfos.get(i).video_id == downloadCacheInfos.get(j).video_id) {
                            noFinishDownloadCacheTeleplayNum--;
                        }
                    }
                }
            }
            PkLog.e(TAG11, "noFinishDownloadCacheMovieNum:" + noFinishDownloadCacheMovieNum + ";noFinishDownloadCacheTeleplayNum：" + noFinishDownloadCacheTeleplayNum);
        }
        totalDownloadMovieNum = downloadCacheMovieNum + noFinishDownloadCacheMovieNum;
        totalDownloadTeleplayNum = downloadCacheTeleplayNum + noFinishDownloadCacheTeleplayNum;
        PkLog.e(TAG11, "totalDownloadMovieNum:" + totalDownloadMovieNum + ";totalDownloadTeleplayNum:" + totalDownloadTeleplayNum);
        // The limits are exclusive: 31 movies or 5 teleplays is the first count that blocks.
        if (totalDownloadMovieNum > 30 || totalDownloadTeleplayNum > 4) {
            final CacheConfirmDialog confirmDialog = new CacheConfirmDialog(DownloadingMoviesActivity.this, R.string.download_num_tip, R.string.delete_cache_movie_tip, R.string.cancel);
            confirmDialog.show();
            confirmDialog.setClicklistener(new CacheConfirmDialog.ClickListenerInterface() {
                @Override
                public void onBack() {
                    confirmDialog.dismiss();
                }

                @Override
                public void doConfirm() {
                    VCLogGlobal.getInstance().setActionLog("M24");
                    Intent intent = new Intent(DownloadingMoviesActivity.this, CacheMoviesActivity.class);
                    // 跳转到已缓存影片列表页
                    intent.putExtra("FROM_PAGE_CODE", "X25");
                    startActivity(intent);
                }

                @Override
                public void doCancel() {
                    VCLogGlobal.getInstance().setActionLog("M23");
                    confirmDialog.dismiss();
                }
            });
            return;
        }

        PkLog.e(TAG11, "555555555");
        // Set before any cancel, so the MSG_DOWNLOADING_WAITING or MSG_MOBILE_NETWORK_DOWNLOAD
        // that follows starts this row and not another.
        pendingPosition = selectedPosition;
        // 是否有正在下载的任务
        boolean isDownloading = false;
        // Each started row is handed off. With the manager busy it is cancelled with
        // DOWNLOAD_WAITTING on Wi-Fi or WAITTING_NETWORK_CHANGE_TO_MOBILE_OR_NONET on mobile only;
        // if that state comes back in DOWNLOAD_DOWNLOAD_FINISHED, the receiver maps it to the code
        // that starts pendingPosition. With the manager idle the row gets that state here and the
        // same code is posted at once.
        for (VideoDownloadInfo info : adapter.getDataList()) {
            // 先判断有无正在下载，如果有，点击时先停掉其他正在下载的,再下载新点击的
            if (info.getState() == DownloadConstant.DOWNLOAD_START) {
                isDownloading = true;
                PkLog.e(TAG11, "666666666");
                if (DownloadManager.getInstance().isDownloading()) { // 点击的时候有正在下载的，先停止正在下载，再下载该视频
                    PkLog.e(TAG11, "777777777");
                    // 1.wifi网络，等待
                    // 2.非wifi网络，中断，请求下载
                    if (NetworkUtil.isWifiDataEnable(DownloadingMoviesActivity.this)) { // wifi网络
                        PkLog.i(TAG11, "cancel is DOWNLOAD_WAITTING");
                        PkLog.e(TAG11, "kkkkkkkkkkk");
                        DownloadManager.getInstance().cancel(DownloadConstant.DOWNLOAD_WAITTING);
                    } else if (NetworkUtil.isOnlyMobileType(DownloadingMoviesActivity.this)) { // 移动网络
                        DownloadManager.getInstance().cancel(DownloadConstant.WAITTING_NETWORK_CHANGE_TO_MOBILE_OR_NONET);
                    }
                } else { // 没有正在下载的视频
                    PkLog.e(TAG11, "88888888");
                    if (NetworkUtil.isWifiDataEnable(DownloadingMoviesActivity.this)) {
                        info.setState(DownloadConstant.DOWNLOAD_WAITTING);
                        PumpkinGlobal.getInstance().mloadOperator.updateState(info.getDownloadUrl(), DownloadConstant.DOWNLOAD_WAITTING);
                        uiHandler.sendEmptyMessage(MSG_DOWNLOADING_WAITING);
                    } else if (NetworkUtil.isOnlyMobileType(DownloadingMoviesActivity.this)) {
                        info.setState(DownloadConstant.WAITTING_NETWORK_CHANGE_TO_MOBILE_OR_NONET);
                        PumpkinGlobal.getInstance().mloadOperator.updateState(info.getDownloadUrl(), DownloadConstant.WAITTING_NETWORK_CHANGE_TO_MOBILE_OR_NONET);
                        uiHandler.sendEmptyMessage(MSG_MOBILE_NETWORK_DOWNLOAD);
                    }
                }
            }
        }
        PkLog.e(TAG11, "isDownloading:" + isDownloading);
        // With no started row, the selected row starts at once on Wi-Fi, or on mobile only when
        // mIsMobileNetDownload is already set; otherwise a dialog asks first. With neither network
        // type detected, nothing happens.
        if (!isDownloading) {
            PkLog.e(TAG11, "9999999");
            if (NetworkUtil.isWifiDataEnable(DownloadingMoviesActivity.this)) {
                PkLog.e(TAG11, "aaaaaaaaaa");
                adapter.getDataList().get(selectedPosition).setState(DownloadConstant.DOWNLOAD_START);
                PkLog.e(TAG11, "==========1111111111=========" + adapter.getDataList().get(selectedPosition));
                DownloadManager.getInstance().download(adapter.getDataList().get(selectedPosition));
                progressRefreshCount = 0;
                allPaused = false;
                downloadIcon.setImageResource(R.drawable.icon_all_pause);
                downloadRemindText.setText(R.string.all_pause_download);
                unregisterJumpReceiver();
            } else if (NetworkUtil.isOnlyMobileType(DownloadingMoviesActivity.this)) {
                // mIsMobileNetDownload is a global flag: once confirmed it skips this dialog until
                // something clears it, such as losing Wi-Fi, pause-all, a delete, or a cancelled
                // dialog.
                if (PumpkinGlobal.getInstance().mIsMobileNetDownload) {
                    adapter.getDataList().get(selectedPosition).setState(DownloadConstant.DOWNLOAD_START);
                    PkLog.e(TAG11, "==========2222222222=========");
                    DownloadManager.getInstance().download(adapter.getDataList().get(selectedPosition));
                    progressRefreshCount = 0;
                    allPaused = false;
                    downloadIcon.setImageResource(R.drawable.icon_all_pause);
                    downloadRemindText.setText(R.string.all_pause_download);
                    unregisterJumpReceiver();
                } else {
                    // 根据当前设置弹出对话框，选择继续下载或者取消
                    final ConfirmDialog confirmDialog = new ConfirmDialog(DownloadingMoviesActivity.this, R.string.case_mobile_network_remind, R.string.continue_operate, R.string.cancel);
                    confirmDialog.show();
                    confirmDialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
                        @Override
                        public void onBack() {
                            confirmDialog.dismiss();
                        }

                        @Override
                        public void doConfirm() {
                            VCLogGlobal.getInstance().setActionLog("M12");
                            // Setting the flag and posting MSG_MOBILE_NETWORK_DOWNLOAD starts the
                            // row saved in pendingPosition.
                            PumpkinGlobal.getInstance().mIsMobileNetDownload = true;
                            uiHandler.sendEmptyMessage(MSG_MOBILE_NETWORK_DOWNLOAD);
                        }

                        @Override
                        public void doCancel() {
                            VCLogGlobal.getInstance().setActionLog("M13");
                            PumpkinGlobal.getInstance().mIsMobileNetDownload = false;
                        }
                    });
                }
            }
        }
    }

    /**
     * Derives the control bar from row states: any DOWNLOAD_START or DOWNLOAD_WAITTING row shows
     * pause-all and sets allPaused false; an empty list or any other mix shows start-all.
     */
    private void updateControlButton(List<VideoDownloadInfo> list) {
        boolean isDownloading = false;
        for (VideoDownloadInfo info : list) {
            if (info.getState() == DownloadConstant.DOWNLOAD_START ||
                    info.getState() == DownloadConstant.DOWNLOAD_WAITTING) {
                isDownloading = true;
            }
        }
        if (isDownloading) {
            // 全部暂停
            PkLog.e(TAG11, "getDownloadData-----55555555");
            allPaused = false;
            downloadIcon.setImageResource(R.drawable.icon_all_pause);
            downloadRemindText.setText(R.string.all_pause_download);
        } else {
            PkLog.e(TAG11, "getDownloadData-----666666666");
            allPaused = true;
            downloadIcon.setImageResource(R.drawable.icon_all_start);
            downloadRemindText.setText(R.string.all_start_download);
        }
    }

    /**
     * Empties both lists and resets pendingPosition, then reads every unfinished task. An empty
     * result finishes the screen; otherwise the bar is set and the queued MSG_LOAD_DATA fills the
     * adapter on a later turn of the message loop.
     */
    private void registerJumpReceiver() {
        PkLog.e(TAG11, "getDownloadData-----1111111");
        if (noFinishedTasks != null) {
            PkLog.e(TAG11, "getDownloadData-----222222222");
            noFinishedTasks.clear();
            pendingPosition = -1;
        }
        if (adapter.getDataList() != null) {
            PkLog.e(TAG11, "getDownloadData-----3333333");
            adapter.getDataList().clear();
        }
        noFinishedTasks = PumpkinGlobal.getInstance().mloadOperator.getNoFinishedTaskList();
        for (VideoDownloadInfo info : noFinishedTasks) {
            PkLog.i(TAG11, "downloadInfo.getState:" + info.getState() + "-----（当前未下载完电影的状态）devLog");
        }
        if (noFinishedTasks == null || noFinishedTasks.size() == 0) {
            PkLog.e(TAG11, "getDownloadData-----44444444");
            finish();
        } else {
            updateControlButton(noFinishedTasks);
            uiHandler.sendEmptyMessage(MSG_LOAD_DATA);
        }
    }

    /**
     * Only calls notifyDataSetChanged, so every visible row is rebound from its item's current
     * state and flags; nearly every change in this class ends with it.
     */
    private void unregisterJumpReceiver() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Called only from MSG_LOAD_DATA, with noFinishedTasks, which that case empties right after.
     */
    private void appendList(List<VideoDownloadInfo> list) {
        adapter.addAll(list);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.left_button:
                finish();
                break;

            // Entering edit mode marks every row isRedact and starts an empty selection; leaving
            // also clears isDelete and allSelected and brings the control bar back.
            case R.id.txt_right:
                if (!isRedacting) {
                    isRedacting = true;
                    redactText.setText(R.string.cancel);
                    controlLayout.setVisibility(View.GONE);
                    redactLayout.setVisibility(View.VISIBLE);
                    for (VideoDownloadInfo info : adapter.getDataList()) {
                        info.isRedact = true;
                    }
                    if (selectedList != null) {
                        selectedList.clear();
                    }
                } else {
                    isRedacting = false;
                    allSelected = false;
                    for (VideoDownloadInfo info : adapter.getDataList()) {
                        info.isRedact = false;
                        info.isDelete = false;
                    }
                    if (selectedList != null) {
                        selectedList.clear();
                    }
                    allChoiceText.setText(R.string.all_choice);
                    deleteText.setTextColor(getResources().getColor(R.color.color_333333));
                    redactText.setText(R.string.redact);
                    controlLayout.setVisibility(View.VISIBLE);
                    redactLayout.setVisibility(View.GONE);
                }
                unregisterJumpReceiver();
                break;

            // Select-all rebuilds selectedList from every row, so it holds no duplicates left from
            // earlier single taps; the next tap clears every flag.
            case R.id.txt_allchoice:
                if (!allSelected) {
                    allSelected = true;
                    if (selectedList != null && selectedList.size() > 0) {
                        selectedList.clear();
                    }
                    for (VideoDownloadInfo info : adapter.getDataList()) {
                        info.isDelete = true;
                        selectedList.add(info);
                    }
                    allChoiceText.setText(R.string.cancel_all_choice);
                    deleteText.setTextColor(getResources().getColor(R.color.color_FE4284));
                } else {
                    allSelected = false;
                    for (VideoDownloadInfo info : adapter.getDataList()) {
                        info.isDelete = false;
                    }
                    if (selectedList != null) {
                        selectedList.clear();
                    }
                    allChoiceText.setText(R.string.all_choice);
                    deleteText.setTextColor(getResources().getColor(R.color.color_333333));
                }
                unregisterJumpReceiver();
                VCLogGlobal.getInstance().setActionLog("M7");
                break;

            // With everything selected, the delete goes through a confirm dialog and
            // MSG_DELETE_ALL_DATA, and doConfirm also clears mIsMobileNetDownload. A partial
            // selection is deleted right here; an empty one only logs.
            case R.id.txt_delete:
                if (allSelected) {
                    final ConfirmDialog confirmDialog = new ConfirmDialog(DownloadingMoviesActivity.this, R.string.case_delete_all_reminder, R.string.continue_operate, R.string.cancel);
                    confirmDialog.show();
                    confirmDialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
                        @Override
                        public void onBack() {
                            confirmDialog.dismiss();
                        }

                        @Override
                        public void doConfirm() {
                            VCLogGlobal.getInstance().setActionLog("M18");
                            PumpkinGlobal.getInstance().mIsMobileNetDownload = false;
                            uiHandler.sendEmptyMessage(MSG_DELETE_ALL_DATA);
                        }

                        @Override
                        public void doCancel() {
                            VCLogGlobal.getInstance().setActionLog("M19");
                        }
                    });
                } else {
                    if (selectedList != null && selectedList.size() > 0) {
                        // Rows that are not started go first: their row, file and record are
                        // removed. This changes the indices, so the loop below looks up positions
                        // in the list after these removals.
                        for (VideoDownloadInfo info : selectedList) {
                            if (info.state != DownloadConstant.DOWNLOAD_START) {
                                adapter.getDataList().remove(info);
                                File file = info.saveFile;
                                if (file != null && file.exists()) {
                                    file.delete();
                                }
                                PumpkinGlobal.getInstance().mloadOperator.deleteInfoByTag(info.download_url);
                            }
                        }
                        for (VideoDownloadInfo info : selectedList) {
                            // A started row is cancelled through the manager with
                            // DOWNLOADING_DELETE when it is busy; otherwise its position is found
                            // by URL, with the last match winning, and MSG_DELETE_DOWNLOADING
                            // removes that row.
                            if (info.state == DownloadConstant.DOWNLOAD_START) {
                                PumpkinGlobal.getInstance().mIsMobileNetDownload = false;
                                if (DownloadManager.getInstance().isDownloading()) {
                                    DownloadManager.getInstance().cancel(DownloadConstant.DOWNLOADING_DELETE);
                                } else {
                                    int position = 0;
                                    for (int i = 0; i < adapter.getDataList().size(); i++) {
                                        if (info.getDownloadUrl().equals(adapter.getDataList().get(i).getDownloadUrl())) {
                                            position = i;
                                        }
                                    }
                                    info.setState(DownloadConstant.DOWNLOADING_DELETE);
                                    PumpkinGlobal.getInstance().mloadOperator.updateState(info.getDownloadUrl(), DownloadConstant.DOWNLOADING_DELETE);
                                    Message msg = uiHandler.obtainMessage();
                                    msg.what = MSG_DELETE_DOWNLOADING;
                                    msg.arg1 = position;
                                    uiHandler.sendMessage(msg);
                                }
                            }
                        }
                        // Leaves edit mode in the same way as the edit toggle.
                        selectedList.clear();
                        isRedacting = false;
                        allSelected = false;
                        for (VideoDownloadInfo info : adapter.getDataList()) {
                            info.isRedact = false;
                            info.isDelete = false;
                        }
                        if (selectedList != null) {
                            selectedList.clear();
                        }
                        allChoiceText.setText(R.string.all_choice);
                        deleteText.setTextColor(getResources().getColor(R.color.color_333333));
                        redactText.setText(R.string.redact);
                        controlLayout.setVisibility(View.VISIBLE);
                        redactLayout.setVisibility(View.GONE);
                        unregisterJumpReceiver();
                    }
                }
                VCLogGlobal.getInstance().setActionLog("M17");
                break;

            case R.id.ll_download_control:
                // 1.有网络时全部下载或全部暂停
                // 2.暂停时只改变状态
                currentClickTime = System.currentTimeMillis();
                if (currentClickTime - lastClickTime < 1500) {
                    return;
                }
                lastClickTime = currentClickTime;
                if (!allPaused) { // 全部暂停
                    VCLogGlobal.getInstance().setActionLog("M10");
                    allPaused = true;
                    downloadIcon.setImageResource(R.drawable.icon_all_start);
                    downloadRemindText.setText(R.string.all_start_download);
                    PumpkinGlobal.getInstance().mIsMobileNetDownload = false;
                    // A started row is stopped through the manager with DOWNLOAD_ALL_PAUSE when it
                    // is running, or marked and posted as MSG_ALL_PAUSE when it is not; that case
                    // then sets every row to DOWNLOAD_PAUSE. With no started row, every row,
                    // waiting ones included, is paused here directly.
                    boolean isDownloading = false;
                    for (VideoDownloadInfo info : adapter.getDataList()) {
                        if (info.getState() == DownloadConstant.DOWNLOAD_START) {
                            isDownloading = true;
                            if (DownloadManager.getInstance().isDownloading()) { // 有下载
                                DownloadManager.getInstance().cancel(DownloadConstant.DOWNLOAD_ALL_PAUSE);
                            } else {
                                info.setState(DownloadConstant.DOWNLOAD_ALL_PAUSE);
                                PumpkinGlobal.getInstance().mloadOperator.updateState(info.getDownloadUrl(), DownloadConstant.DOWNLOAD_ALL_PAUSE);
                                uiHandler.sendEmptyMessage(MSG_ALL_PAUSE);
                            }
                        }
                    }
                    if (!isDownloading) { // 没有下载的
                        for (VideoDownloadInfo info : adapter.getDataList()) {
                            info.state = DownloadConstant.DOWNLOAD_PAUSE;
                            PumpkinGlobal.getInstance().mloadOperator.updateState(info.download_url, DownloadConstant.DOWNLOAD_PAUSE);
                        }
                        unregisterJumpReceiver();
                    }
                } else { // 全部开始下载
                    // Start-all needs a connection of any kind and applies the same 30/4 limit
                    // check as a single start before any state changes.
                    if (NetworkUtil.isConnectNetwork(DownloadingMoviesActivity.this)) {
                        // 检测下载数量限制
                        List<VideoDownloadInfo> downloadCacheInfos = PumpkinGlobal.getInstance().mloadOperator.getDifferentFinishedVideoIdList();
                        List<VideoDownloadInfo> downloadNofinishedInfos = PumpkinGlobal.getInstance().mloadOperator.getDifferentNoFinishedTaskList();
                        int downloadCacheMovieNum = 0;
                        int downloadCacheTeleplayNum = 0;
                        int noFinishDownloadCacheMovieNum = 0;
                        int noFinishDownloadCacheTeleplayNum = 0;
                        int totalDownloadMovieNum = 0;
                        int totalDownloadTeleplayNum = 0;
                        if (downloadCacheInfos != null) {
                            for (int i = 0; i < downloadCacheInfos.size(); i++) {
                                if (downloadCacheInfos.get(i).is_type == 1) {
                                    downloadCacheMovieNum++;
                                }
                            }
                            downloadCacheTeleplayNum = downloadCacheInfos.size() - downloadCacheMovieNum;
                        }
                        if (downloadNofinishedInfos != null) {
                            for (int i = 0; i < downloadNofinishedInfos.size(); i++) {
                                if (downloadNofinishedInfos.get(i).is_type == 1) {
                                    noFinishDownloadCacheMovieNum++;
                                }
                            }
                            noFinishDownloadCacheTeleplayNum = downloadNofinishedInfos.size() - noFinishDownloadCacheMovieNum;
                            for (int i = 0; i < downloadNofinishedInfos.size(); i++) {
                                if (downloadNofinishedInfos.get(i).is_type == 2 && downloadCacheInfos != null) {
                                    for (int j = 0; j < downloadCacheInfos.size(); j++) {
                                        if (downloadNofinishedInfos.get(i).video_id == downloadCacheInfos.get(j).video_id) {
                                            noFinishDownloadCacheTeleplayNum--;
                                        }
                                    }
                                }
                            }
                        }
                        totalDownloadMovieNum = downloadCacheMovieNum + noFinishDownloadCacheMovieNum;
                        totalDownloadTeleplayNum = downloadCacheTeleplayNum + noFinishDownloadCacheTeleplayNum;
                        if (totalDownloadMovieNum > 30 || totalDownloadTeleplayNum > 4) {
                            final CacheConfirmDialog confirmDialog = new CacheConfirmDialog(DownloadingMoviesActivity.this, R.string.download_num_tip, R.string.delete_cache_movie_tip, R.string.cancel);
                            confirmDialog.show();
                            confirmDialog.setClicklistener(new CacheConfirmDialog.ClickListenerInterface() {
                                @Override
                                public void onBack() {
                                    confirmDialog.dismiss();
                                }

                                @Override
                                public void doConfirm() {
                                    VCLogGlobal.getInstance().setActionLog("M24");
                                    Intent intent = new Intent(DownloadingMoviesActivity.this, CacheMoviesActivity.class);
                                    // 跳转到已缓存影片列表页
                                    intent.putExtra("FROM_PAGE_CODE", "X25");
                                    startActivity(intent);
                                }

                                @Override
                                public void doCancel() {
                                    VCLogGlobal.getInstance().setActionLog("M23");
                                    confirmDialog.dismiss();
                                }
                            });
                        } else if (NetworkUtil.isWifiDataEnable(DownloadingMoviesActivity.this)) { // wifi网络
                            // The bar flips to pause-all even if the list is empty. Row 0 starts
                            // and the rest are stored as DOWNLOAD_WAITTING, to be started later by
                            // the handler cases that pick the first waiting row.
                            allPaused = false;
                            downloadIcon.setImageResource(R.drawable.icon_all_pause);
                            downloadRemindText.setText(R.string.all_pause_download);
                            if (adapter.getDataList().size() > 0) { // wifi网络下，先下载列表第一项，其它项全部等待
                                adapter.getDataList().get(0).state = DownloadConstant.DOWNLOAD_START;
                                PumpkinGlobal.getInstance().mloadOperator.updateState(adapter.getDataList().get(0).download_url, DownloadConstant.DOWNLOAD_START);
                                DownloadManager.getInstance().download(adapter.getDataList().get(0));
                                progressRefreshCount = 0;
                                for (int i = 1; i < adapter.getDataList().size(); i++) { // 剩余项全部等待
                                    adapter.getDataList().get(i).state = DownloadConstant.DOWNLOAD_WAITTING;
                                    PumpkinGlobal.getInstance().mloadOperator.updateState(adapter.getDataList().get(i).download_url, DownloadConstant.DOWNLOAD_WAITTING);
                                }
                                unregisterJumpReceiver();
                            }
                        } else if (NetworkUtil.isOnlyMobileType(DownloadingMoviesActivity.this)) { // 手机网络
                            // On mobile only, confirming starts row 0 alone and leaves the other
                            // rows' states as they were; cancelling only clears the flag.
                            final ConfirmDialog confirmDialog = new ConfirmDialog(DownloadingMoviesActivity.this, R.string.case_mobile_network_remind, R.string.continue_operate, R.string.cancel);
                            confirmDialog.show();
                            confirmDialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
                                @Override
                                public void onBack() {
                                    confirmDialog.dismiss();
                                }

                                @Override
                                public void doConfirm() {
                                    PumpkinGlobal.getInstance().mIsMobileNetDownload = true;
                                    allPaused = false;
                                    downloadIcon.setImageResource(R.drawable.icon_all_pause);
                                    downloadRemindText.setText(R.string.all_pause_download);
                                    if (adapter.getDataList().size() > 0) {
                                        adapter.getDataList().get(0).state = DownloadConstant.DOWNLOAD_START;
                                        PumpkinGlobal.getInstance().mloadOperator.updateState(adapter.getDataList().get(0).download_url, DownloadConstant.DOWNLOAD_START);
                                        DownloadManager.getInstance().download(adapter.getDataList().get(0));
                                        progressRefreshCount = 0;
                                        unregisterJumpReceiver();
                                    }
                                    VCLogGlobal.getInstance().setActionLog("M12");
                                }

                                @Override
                                public void doCancel() {
                                    PumpkinGlobal.getInstance().mIsMobileNetDownload = false;
                                    VCLogGlobal.getInstance().setActionLog("M13");
                                }
                            });
                        }
                    } else {
                        ToastUtil.cancelToast();
                        ToastUtil.showToast(R.string.text_no_network, 2000);
                    }
                    // M11 is logged for every start-all tap that passes the click gate, including
                    // ones blocked by the limits or by having no network.
                    VCLogGlobal.getInstance().setActionLog("M11");
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        needRefresh = true;
    }

    /**
     * The receiver is not exported, so only broadcasts from within the app reach downloadReceiver;
     * it is registered once from onCreate.
     */
    public void registerBoradcastReceiver() {
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction(DOWNLOAD_SET_PROGRESS);
        myIntentFilter.addAction(DOWNLOAD_DOWNLOAD_FINISHED);
        myIntentFilter.addAction(DOWNLOAD_NET_CHANGE_TO_WIFI);
        ContextCompat.registerReceiver(this, downloadReceiver, myIntentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Called from onDestroy; the receiver field is null afterwards.
     */
    public void unregisterBoradcastReceiver() {
        unregisterReceiver(downloadReceiver);
        downloadReceiver = null;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Glide.get reads the static activity field, so it must run before that field is cleared
     * below.
     */
    protected void onDestroy() {
        //清除内存缓存
        Glide.get(activity).clearMemory();
        VCLogGlobal.getInstance().setActionLog("M9", "X29");
        unregisterBoradcastReceiver();
        if (activity == this) {
            activity = null;
        }
        super.onDestroy();
    }

    /**
     * In edit mode Back only leaves edit mode, resetting the same flags and views as the edit
     * toggle; otherwise the screen closes.
     */
    public void onBackPressed() {
        if (isRedacting) {
            isRedacting = false;
            allSelected = false;
            for (int i = 0; i < adapter.getDataList().size(); i++) {
                adapter.getDataList().get(i).isRedact = false;
                adapter.getDataList().get(i).isDelete = false;
            }
            if (selectedList != null) {
                selectedList.clear();
            }
            allChoiceText.setText(R.string.all_choice);
            deleteText.setTextColor(getResources().getColor(R.color.color_333333));
            redactText.setText(R.string.redact);
            controlLayout.setVisibility(View.VISIBLE);
            redactLayout.setVisibility(View.GONE);
            unregisterJumpReceiver();
        } else {
            finish();
        }
    }

    /**
     * Main-thread state machine for the list. Messages are dropped once the activity is finishing
     * or no longer reachable through the weak reference; hasProgressingTask records whether a case
     * started a download and picks the bar's icon and text.
     */
    private class DownloadHandler extends Handler {
        private WeakReference<DownloadingMoviesActivity> activityRef = null;

        DownloadHandler(DownloadingMoviesActivity activity) {
            activityRef = new WeakReference<DownloadingMoviesActivity>(activity);
        }
        @Override
        public void handleMessage(Message msg) {
            final DownloadingMoviesActivity current = activityRef.get();
            if (current != null && !current.isFinishing()) {
                boolean hasProgressingTask = false;
                switch (msg.what) {
                    // Queued MSG_LOAD_DATA messages are removed first, then the tasks read by
                    // registerJumpReceiver are added and their holding list emptied.
                    case MSG_LOAD_DATA:
                        uiHandler.removeMessages(MSG_LOAD_DATA);
                        current.appendList(noFinishedTasks);
                        noFinishedTasks.clear();
                        break;

                    case MSG_SET_PROGRESS:
                        uiHandler.removeMessages(MSG_SET_PROGRESS);
                        PkLog.i(TAG11, "SET_PROGRESS");
                        // The bar is derived from row states first. Then, once per started
                        // download, every other DOWNLOAD_START row is demoted to
                        // DOWNLOAD_WAITTING, in storage too, so only the reporting row stays
                        // started.
                        updateControlButton(adapter.getDataList());
                        int position = msg.arg1;
                        if (progressRefreshCount < 1 && position >= 0 && position < adapter.getDataList().size()) {
                            progressRefreshCount++;
                            for (VideoDownloadInfo info : adapter.getDataList()) {
                                PkLog.i(TAG11, "info" + info.getDownloadSize() + "-----（进入广播循环）devLog");
                                if (!info.getDownloadUrl().equals(adapter.getDataList().get(position).getDownloadUrl())) {
                                    if (info.getState() == DownloadConstant.DOWNLOAD_START) {
                                        info.setState(DownloadConstant.DOWNLOAD_WAITTING);
                                        PumpkinGlobal.getInstance().mloadOperator.updateState(info.getDownloadUrl(), DownloadConstant.DOWNLOAD_WAITTING);
                                    }
                                }
                            }
                            unregisterJumpReceiver();
                        }
                        // Maps the adapter index to a RecyclerView child: position 7 with
                        // firstVisiblePosition 5 is child 2. A row off screen gives a null view
                        // and is skipped; visible rows are updated in place without a full rebind.
                        int rank = position - firstVisiblePosition;
                        if (position >= 0 && position < adapter.getDataList().size()) {
                            View view = downloadList.getChildAt(rank);
                            if (view != null) {
                                itemSizeText = view.findViewById(R.id.txt_movie_size);
                                itemProgressBar = view.findViewById(R.id.pb_download);
                                itemSpeedText = view.findViewById(R.id.txt_speed);
                                if (itemSizeText != null) {
                                    // If the speed view is visible, the size view shows the speed;
                                    // otherwise it shows downloaded and total in units of
                                    // bytesPerUnit. The speed view always gets those sizes;
                                    // 3145728 of 10485760 bytes shows 3 and 10.
                                    if (itemSpeedText.getVisibility() == View.VISIBLE) {
                                        itemSizeText.setText(getResources().getString(R.string.cache_speed, "" + adapter.getDataList().get(position).getSpeed()));
                                    } else {
                                        itemSizeText.setText(getResources().getString(R.string.cache_download_size, "" + adapter.getDataList().get(position).getDownloadSize() / bytesPerUnit, "" + adapter.getDataList().get(position).getFileSize() / bytesPerUnit));
                                    }
                                }
                                if (itemProgressBar != null) {
                                    // Sizes are scaled down until they fit in an int for the
                                    // ProgressBar. Byte counts above 2147483647 do not fit in an int.
                                    long fileSize = adapter.getDataList().get(position).getFileSize();
                                    // Example: fileSize 5,000,000,000 is still above 2147483647 at
                                    // shift 1 (2,500,000,000) and fits at shift 2 (1,250,000,000),
                                    // so max and progress are both divided by 4 and the bar keeps
                                    // its ratio.
                                    int shift = 0;
                                    while ((fileSize >> shift) > Integer.MAX_VALUE) {
                                        shift++;
                                    }
                                    itemProgressBar.setMax((int) (fileSize >> shift));
                                    itemProgressBar.setProgress((int) (adapter.getDataList().get(position).getDownloadSize() >> shift));
                                }
                                if (itemSpeedText != null) {
                                    itemSpeedText.setText(getResources().getString(R.string.cache_download_size, "" + adapter.getDataList().get(position).getDownloadSize() / bytesPerUnit, "" + adapter.getDataList().get(position).getFileSize() / bytesPerUnit));
                                }
                            }
                        }
                        break;

                    // A paused download frees the way: the first DOWNLOAD_WAITTING row is started
                    // and saved in pendingPosition; with none waiting, the bar switches to
                    // start-all.
                    case MSG_DOWNLOADING_PAUSE:
                        uiHandler.removeMessages(MSG_DOWNLOADING_PAUSE);
                        PkLog.i(TAG11, "DOWNLOADING_PAUSE");
                        for (int i = 0; i < adapter.getDataList().size(); i++) {
                            if (adapter.getDataList().get(i).getState() == DownloadConstant.DOWNLOAD_WAITTING) {
                                adapter.getDataList().get(i).setState(DownloadConstant.DOWNLOAD_START);
                                PkLog.e(TAG11, "==========33333333333=========");
                                DownloadManager.getInstance().download(adapter.getDataList().get(i));
                                pendingPosition = i;
                                progressRefreshCount = 0;
                                hasProgressingTask = true;
                                break;
                            }
                        }
                        if (hasProgressingTask) {
                            allPaused = false;
                            downloadIcon.setImageResource(R.drawable.icon_all_pause);
                            downloadRemindText.setText(R.string.all_pause_download);
                        } else {
                            allPaused = true;
                            downloadIcon.setImageResource(R.drawable.icon_all_start);
                            downloadRemindText.setText(R.string.all_start_download);
                        }
                        current.unregisterJumpReceiver();
                        break;

                    // Starts the row saved in pendingPosition by openCustomerService; an index out
                    // of range, such as -1 after a reload, leaves everything unchanged, with no
                    // redraw.
                    case MSG_DOWNLOADING_WAITING:
                        uiHandler.removeMessages(MSG_DOWNLOADING_WAITING);
                        PkLog.i(TAG11, "DOWNLOADING_WAITTING");
                        if (pendingPosition > -1 && pendingPosition < adapter.getDataList().size()) {
                            adapter.getDataList().get(pendingPosition).setState(DownloadConstant.DOWNLOAD_START);
                            PkLog.e(TAG11, "==========444444444444=========");
                            DownloadManager.getInstance().download(adapter.getDataList().get(pendingPosition));
                            progressRefreshCount = 0;
                            current.unregisterJumpReceiver();
                        }
                        break;

                    // After an error, the first waiting row is started, as after a pause but
                    // without touching pendingPosition; the failing row keeps the state the
                    // receiver copied into it.
                    case MSG_DOWNLOADING_ERROR:
                        uiHandler.removeMessages(MSG_DOWNLOADING_ERROR);
                        PkLog.i(TAG11, "DOWNLOADING_ERROR");
                        for (VideoDownloadInfo info : adapter.getDataList()) {
                            if (info.getState() == DownloadConstant.DOWNLOAD_WAITTING) {
                                info.setState(DownloadConstant.DOWNLOAD_START);
                                PkLog.e(TAG11, "==========666666666666=========");
                                DownloadManager.getInstance().download(info);
                                progressRefreshCount = 0;
                                hasProgressingTask = true;
                                break;
                            }
                        }
                        if (hasProgressingTask) {
                            allPaused = false;
                            downloadIcon.setImageResource(R.drawable.icon_all_pause);
                            downloadRemindText.setText(R.string.all_pause_download);
                        } else {
                            allPaused = true;
                            downloadIcon.setImageResource(R.drawable.icon_all_start);
                            downloadRemindText.setText(R.string.all_start_download);
                        }
                        current.unregisterJumpReceiver();
                        break;

                    // Same hand-off as MSG_DOWNLOADING_ERROR, for a row whose local file was
                    // deleted.
                    case MSG_FILE_DELETE:
                        uiHandler.removeMessages(MSG_FILE_DELETE);
                        PkLog.i(TAG11, "DOWNLOADING_FILE_DELETE");
                        for (VideoDownloadInfo info : adapter.getDataList()) {
                            if (info.getState() == DownloadConstant.DOWNLOAD_WAITTING) {
                                info.setState(DownloadConstant.DOWNLOAD_START);
                                PkLog.e(TAG11, "==========77777777777=========");
                                DownloadManager.getInstance().download(info);
                                progressRefreshCount = 0;
                                hasProgressingTask = true;
                                break;
                            }
                        }
                        if (hasProgressingTask) {
                            allPaused = false;
                            downloadIcon.setImageResource(R.drawable.icon_all_pause);
                            downloadRemindText.setText(R.string.all_pause_download);
                        } else {
                            allPaused = true;
                            downloadIcon.setImageResource(R.drawable.icon_all_start);
                            downloadRemindText.setText(R.string.all_start_download);
                        }
                        current.unregisterJumpReceiver();
                        break;

                    // Losing Wi-Fi parks every waiting row in
                    // WAITTING_NETWORK_CHANGE_TO_MOBILE_OR_NONET, clears the mobile flag and shows
                    // start-all. Two seconds later a toast appears only if the connection was not
                    // mobile-only and no valid network is found then; mobileOnly is a field, so a
                    // later message of this kind changes the value the pending check reads.
                    case MSG_WIFI_TO_MOBILE_OR_NONET:
                        uiHandler.removeMessages(MSG_WIFI_TO_MOBILE_OR_NONET);
                        PkLog.i(TAG11, "WIFI_TO_MOBILE_OR_NONET");
                        for (VideoDownloadInfo info : adapter.getDataList()) {
                            if (info.getState() == DownloadConstant.DOWNLOAD_WAITTING) {
                                info.setState(DownloadConstant.WAITTING_NETWORK_CHANGE_TO_MOBILE_OR_NONET);
                                PumpkinGlobal.getInstance().mloadOperator.updateState(info.getDownloadUrl(), DownloadConstant.WAITTING_NETWORK_CHANGE_TO_MOBILE_OR_NONET);
                            }
                        }
                        current.unregisterJumpReceiver();
                        allPaused = true;
                        downloadIcon.setImageResource(R.drawable.icon_all_start);
                        downloadRemindText.setText(R.string.all_start_download);
                        PumpkinGlobal.getInstance().mIsMobileNetDownload = false;
                        mobileOnly = false;
                        if (NetworkUtil.isOnlyMobileType(current)) {
                            mobileOnly = true;
                        }
                        uiHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!mobileOnly) {
                                    if (!NetworkUtil.isNetworkValidate(current)) {
                                        ToastUtil.showToast(R.string.net_error_check_net, 2000);
                                    }
                                }
                            }
                        }, 2000);

                        break;

                    // Looks for a waiting row whose remaining bytes fit in its storage: file_size
                    // 800 MB with 300 MB downloaded needs 500 MB free at getFullDir(). The first
                    // fit starts and the case returns with no dialog; rows checked before it are
                    // parked in WAITTING_NETWORK_CHANGE_TO_MOBILE_OR_NONET, rows after it are not
                    // checked. With no fit, start-all and a warning dialog are shown.
                    case MSG_SPACE_NOT_ENOUGH:
                        uiHandler.removeMessages(MSG_SPACE_NOT_ENOUGH);
                        PkLog.i(TAG11, "DOWNLOAD_SPACE_NOT_ENOUGH");
                        for (VideoDownloadInfo info : adapter.getDataList()) {
                            if (info.getState() == DownloadConstant.DOWNLOAD_WAITTING) {
                                if (FileUtils.isSdcardAvailable(info.getFullDir(), info.file_size - info.download_size)) {
                                    info.setState(DownloadConstant.DOWNLOAD_START);
                                    PkLog.e(TAG11, "==========88888888888=========");
                                    DownloadManager.getInstance().download(info);
                                    progressRefreshCount = 0;
                                    current.unregisterJumpReceiver();
                                    return;
                                } else {
                                    if (info.getState() == DownloadConstant.DOWNLOAD_WAITTING && !FileUtils.isSdcardAvailable(info.getFullDir(), info.file_size - info.download_size)) {
                                        info.setState(DownloadConstant.WAITTING_NETWORK_CHANGE_TO_MOBILE_OR_NONET);
                                        PumpkinGlobal.getInstance().mloadOperator.updateState(info.getDownloadUrl(), DownloadConstant.WAITTING_NETWORK_CHANGE_TO_MOBILE_OR_NONET);
                                    }
                                }
                            }
                        }
                        allPaused = true;
                        downloadIcon.setImageResource(R.drawable.icon_all_start);
                        downloadRemindText.setText(R.string.all_start_download);
                        PkLog.i(TAG11, "DownloadingMoviesActivity" + "  SYSTEM_SPACE_NOT_ENOUGH");
                        WarnDialog dialog = new WarnDialog(current, R.string.memory_not_enough, R.string.ok);
                        dialog.show();
                        current.unregisterJumpReceiver();
                        break;

                    // obj is the URL of the finished item, whose row is looked up here. The row is
                    // removed, and the first waiting item takes over the single download slot.
                    case MSG_DOWNLOADING_FINISH:
                        uiHandler.removeMessages(MSG_DOWNLOADING_FINISH);
                        PkLog.i(TAG11, "DOWNLOADING_FINISH");
                        // When several rows share the URL the last one is removed; an unmatched
                        // URL leaves the list and the bar as they are.
                        position = -1;
                        for (int i = 0; i < adapter.getDataList().size(); i++) {
                            if (msg.obj != null && msg.obj.equals(adapter.getDataList().get(i).getDownloadUrl())) {
                                position = i;
                            }
                        }
                        if (position < 0 || position >= adapter.getDataList().size()) {
                            return;
                        }
                        adapter.getDataList().remove(position);
                        adapter.notifyItemRemoved(position);
                        current.unregisterJumpReceiver();
                        if (adapter.getDataList().size() == 0) {
                            finish();
                        } else {
                            for (VideoDownloadInfo info : adapter.getDataList()) {
                                if (info.state == DownloadConstant.DOWNLOAD_WAITTING) {
                                    info.setState(DownloadConstant.DOWNLOAD_START);
                                    PkLog.e(TAG11, "==========9999999999=========");
                                    DownloadManager.getInstance().download(info);
                                    progressRefreshCount = 0;
                                    hasProgressingTask = true;
                                    break;
                                }
                            }
                            if (hasProgressingTask) {
                                allPaused = false;
                                downloadIcon.setImageResource(R.drawable.icon_all_pause);
                                downloadRemindText.setText(R.string.all_pause_download);
                            } else {
                                allPaused = true;
                                downloadIcon.setImageResource(R.drawable.icon_all_start);
                                downloadRemindText.setText(R.string.all_start_download);
                            }
                            current.unregisterJumpReceiver();
                        }
                        break;

                    // Starts pendingPosition after the mobile dialog was confirmed, or after a
                    // cancel with WAITTING_NETWORK_CHANGE_TO_MOBILE_OR_NONET came back through the
                    // receiver; an index out of range only redraws.
                    case MSG_MOBILE_NETWORK_DOWNLOAD:
                        uiHandler.removeMessages(MSG_MOBILE_NETWORK_DOWNLOAD);
                        PkLog.i(TAG11, "MOBILE_NETWORK_DOWNLOAD_CODE");
                        if (pendingPosition < 0 || pendingPosition >= adapter.getDataList().size()) {
                            current.unregisterJumpReceiver();
                            break;
                        }
                        adapter.getDataList().get(pendingPosition).setState(DownloadConstant.DOWNLOAD_START);
                        PkLog.e(TAG11, "==========555555555=========");
                        DownloadManager.getInstance().download(adapter.getDataList().get(pendingPosition));
                        progressRefreshCount = 0;
                        allPaused = false;
                        downloadIcon.setImageResource(R.drawable.icon_all_pause);
                        downloadRemindText.setText(R.string.all_pause_download);
                        current.unregisterJumpReceiver();
                        break;

                    // Reached only through the public handler's what 50000; resumes the first row
                    // in START_NETWORK_CHANGE_TO_MOBILE_OR_NONET and sets the bar to match.
                    case MSG_MOBILE_NETWORK_AFFIRM:
                        uiHandler.removeMessages(MSG_MOBILE_NETWORK_AFFIRM);
                        PkLog.i(TAG11, "MOBILE_NETWORK_DOWNLOAD_AFFIRM");
                        for (VideoDownloadInfo info : adapter.getDataList()) {
                            if (info.getState() == DownloadConstant.START_NETWORK_CHANGE_TO_MOBILE_OR_NONET) {
                                info.setState(DownloadConstant.DOWNLOAD_START);
                                PkLog.e(TAG11, "==========aaaaaaaaaaaaaaaa=========");
                                DownloadManager.getInstance().download(info);
                                progressRefreshCount = 0;
                                hasProgressingTask = true;
                                break;
                            }
                        }
                        if (hasProgressingTask) {
                            allPaused = false;
                            downloadIcon.setImageResource(R.drawable.icon_all_pause);
                            downloadRemindText.setText(R.string.all_pause_download);
                        } else {
                            allPaused = true;
                            downloadIcon.setImageResource(R.drawable.icon_all_start);
                            downloadRemindText.setText(R.string.all_start_download);
                        }
                        current.unregisterJumpReceiver();
                        break;

                    // The sender reported no running download. Rows parked for the network go back
                    // to DOWNLOAD_WAITTING, and each row in
                    // START_NETWORK_CHANGE_TO_MOBILE_OR_NONET or DOWNLOAD_EXIT is started, not
                    // only the first. If none started, the first waiting row starts, which may be
                    // one that was just moved back.
                    case MSG_NET_CHANGE_TO_WIFI:
                        uiHandler.removeMessages(MSG_NET_CHANGE_TO_WIFI);
                        PkLog.i(TAG11, "NET_CHANGE_TO_WIFI_CODE");
                        boolean isDownloading = false;
                        for (VideoDownloadInfo info : adapter.getDataList()) {
                            if (info.getState() == DownloadConstant.WAITTING_NETWORK_CHANGE_TO_MOBILE_OR_NONET) {
                                info.setState(DownloadConstant.DOWNLOAD_WAITTING);
                                PumpkinGlobal.getInstance().mloadOperator.updateState(info.getDownloadUrl(), DownloadConstant.DOWNLOAD_WAITTING);
                            }
                            if (info.getState() == DownloadConstant.START_NETWORK_CHANGE_TO_MOBILE_OR_NONET || info.getState() == DownloadConstant.DOWNLOAD_EXIT) {
                                info.setState(DownloadConstant.DOWNLOAD_START);
                                PkLog.e(TAG11, "==========bbbbbbbb=========");
                                DownloadManager.getInstance().download(info);
                                progressRefreshCount = 0;
                                isDownloading = true;
                            }
                        }
                        if (!isDownloading) {
                            for (VideoDownloadInfo info : adapter.getDataList()) {
                                if (info.getState() == DownloadConstant.DOWNLOAD_WAITTING) {
                                    info.setState(DownloadConstant.DOWNLOAD_START);
                                    PkLog.e(TAG11, "==========ccccccccc=========");
                                    DownloadManager.getInstance().download(info);
                                    progressRefreshCount = 0;
                                    isDownloading = true;
                                    break;
                                }
                            }
                        }
                        if (isDownloading) {
                            allPaused = false;
                            downloadIcon.setImageResource(R.drawable.icon_all_pause);
                            downloadRemindText.setText(R.string.all_pause_download);
                        } else {
                            allPaused = true;
                            downloadIcon.setImageResource(R.drawable.icon_all_start);
                            downloadRemindText.setText(R.string.all_start_download);
                        }
                        current.unregisterJumpReceiver();
                        break;

                    // With a download still running, a parked row goes back to DOWNLOAD_WAITTING
                    // only if its remaining bytes fit in storage; nothing is started here.
                    case MSG_NET_CHANGE_TO_WIFI_DOWNLOADING:
                        uiHandler.removeMessages(MSG_NET_CHANGE_TO_WIFI_DOWNLOADING);
                        for (VideoDownloadInfo info : adapter.getDataList()) {
                            if (info.getState() == DownloadConstant.WAITTING_NETWORK_CHANGE_TO_MOBILE_OR_NONET &&
                                    FileUtils.isSdcardAvailable(info.getFullDir(), info.getFileSize() - info.getDownloadSize())) {
                                info.setState(DownloadConstant.DOWNLOAD_WAITTING);
                                PumpkinGlobal.getInstance().mloadOperator.updateState(info.getDownloadUrl(), DownloadConstant.DOWNLOAD_WAITTING);
                            }
                        }
                        current.unregisterJumpReceiver();
                        break;

                    // Started rows that were selected are handed to the manager or to
                    // MSG_DELETE_DOWNLOADING first; then every other selected row is removed with
                    // its file and record, and an empty list closes the screen.
                    case MSG_DELETE_ALL_DATA:
                        uiHandler.removeMessages(MSG_DELETE_ALL_DATA);
                        PkLog.i(TAG11, "DELETE_ALL_DATA_CODE");
                        //如果是正在下载的先删除 其他的都直接删除
                        // 删除选中的
                        for (VideoDownloadInfo info : selectedList) {
                            if (info.getState() == DownloadConstant.DOWNLOAD_START) {
                                if (DownloadManager.getInstance().isDownloading()) {
                                    DownloadManager.getInstance().cancel(DownloadConstant.DOWNLOADING_DELETE);
                                    Message message = uiHandler.obtainMessage();
                                    message.what = MSG_DELETE_DOWNLOADING;
                                    uiHandler.sendMessage(message);
                                } else {
                                    int position1 = 0;
                                    for (int i = 0; i < adapter.getDataList().size(); i++) {
                                        if (info.getDownloadUrl().equals(adapter.getDataList().get(i).getDownloadUrl())) {
                                            position1 = i;
                                        }
                                    }
                                    info.setState(DownloadConstant.DOWNLOADING_DELETE);
                                    PumpkinGlobal.getInstance().mloadOperator.updateState(info.getDownloadUrl(), DownloadConstant.DOWNLOADING_DELETE);
                                    Message msg1 = uiHandler.obtainMessage();
                                    msg1.what = MSG_DELETE_DOWNLOADING;
                                    msg1.arg1 = position1;
                                    uiHandler.sendMessage(msg1);
                                }
                            }
                        }
                        for (VideoDownloadInfo info : selectedList) {
                            if (info.getState() != DownloadConstant.DOWNLOAD_START) {
                                adapter.getDataList().remove(info);
                                File file = info.saveFile;
                                if (file != null && file.exists()) {
                                    file.delete();
                                }
                                PumpkinGlobal.getInstance().mloadOperator.deleteInfoByTag(info.download_url);
                            }
                        }
                        current.unregisterJumpReceiver();
                        if (adapter.getDataList().size() == 0) {
                            finish();
                        }
                        break;

                    // Finishes the pause-all begun by the control bar: every row, whatever its
                    // state, becomes DOWNLOAD_PAUSE in the list and in storage.
                    case MSG_ALL_PAUSE:
                        uiHandler.removeMessages(MSG_ALL_PAUSE);
                        PkLog.i(TAG11, "DOWNLOADING_ALL_PAUSE");
                        for (VideoDownloadInfo info : adapter.getDataList()) {
                            info.state = DownloadConstant.DOWNLOAD_PAUSE;
                            PumpkinGlobal.getInstance().mloadOperator.updateState(info.download_url, DownloadConstant.DOWNLOAD_PAUSE);
                        }
                        unregisterJumpReceiver();
                        break;

                    // Removes the row at arg1 together with its file and record; if rows remain,
                    // the first waiting one is started so the queue keeps moving.
                    case MSG_DELETE_DOWNLOADING:
                        uiHandler.removeMessages(MSG_DELETE_DOWNLOADING);
                        PkLog.i(TAG11, "DELETE_DOWNLOADING_CODE");
                        position = msg.arg1;
                        if (position >= 0 && position < adapter.getDataList().size()) {
                            File file = adapter.getDataList().get(position).saveFile;
                            if (file != null && file.exists()) {
                                file.delete();
                            }
                            PumpkinGlobal.getInstance().mloadOperator.deleteInfoByTag(adapter.getDataList().get(position).download_url);
                            adapter.getDataList().remove(position);
                            adapter.notifyItemRemoved(position);
                            current.unregisterJumpReceiver();
                            if (adapter.getDataList().size() == 0) {
                                finish();
                            } else {
                                for (VideoDownloadInfo info : adapter.getDataList()) {
                                    if (info.getState() == DownloadConstant.DOWNLOAD_WAITTING) {
                                        info.setState(DownloadConstant.DOWNLOAD_START);
                                        PkLog.e(TAG11, "==========ddddddddddd=========");
                                        DownloadManager.getInstance().download(info);
                                        progressRefreshCount = 0;
                                        break;
                                    }
                                }
                            }
                            current.unregisterJumpReceiver();
                        }
                        break;

                    default:
                        break;
                }
            }
        }
    }
}
