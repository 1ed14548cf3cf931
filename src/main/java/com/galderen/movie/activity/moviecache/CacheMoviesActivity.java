/*
 * Shows the user's cached videos in a RecyclerView and keeps the list in step with the download
 * engine. registerJumpReceiver rebuilds finishedInfos from the store in PumpkinGlobal's
 * mloadOperator: one row per finished video id, with chosen unfinished tasks put in front as the
 * queue row. MSG_LOAD_UI then hands that list to the adapter. progressReceiver turns download
 * broadcasts into uiHandler messages that patch row 0, start the next waiting task, or delete
 * files and records. An edit mode lets the user select rows and delete them, and
 * openCustomerService redraws the storage bar after most changes. The flags jumpingToPlayer and
 * homeKeyPressed decide what onResume reloads and resets.
 */
package com.galderen.movie.activity.moviecache;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galderen.movie.R;
import com.galderen.movie.activity.base.PumpkinBaseActivity;
import com.galderen.movie.activity.moviecache.adapter.CacheMoviesAdapter;
import com.galderen.movie.activity.videoplay.HorizontalActivity;
import com.galderen.movie.entity.videodetail.MovieDetailEntity;
import com.galderen.movie.moviedownload.DownloadConstant;
import com.galderen.movie.moviedownload.DownloadManager;
import com.galderen.movie.moviedownload.entity.VideoDownloadInfo;
import com.galderen.movie.pumpkinplayer.entity.InitParams;
import com.galderen.movie.utils.DataUtils;
import com.galderen.movie.utils.FileUtils;
import com.galderen.movie.utils.ToastUtil;
import com.galderen.movie.utils.singleton.LoginUserManager;
import com.galderen.movie.utils.singleton.PumpkinGlobal;
import com.galderen.movie.vclog.VCLogGlobal;
import com.galderen.movie.view.CacheConfirmDialog;
import com.galderen.movie.view.MarqueeTextView;
import com.galderen.movie.view.customdialog.ConfirmDialog;
import com.galderen.movie.view.customdialog.WarnDialog;
import com.galderen.vcinemalibrary.entity.StorageBean;
import com.galderen.vcinemalibrary.utils.NetworkUtil;
import com.galderen.vcinemalibrary.utils.PkLog;
import com.galderen.vcinemalibrary.utils.SPUtils;
import com.galderen.vcinemalibrary.utils.StorageUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Every UI change and message handler here runs on the main thread. The adapter's list is shared
 * state: the handler, the swipe callbacks and the click handlers all read or rewrite it.
 */
public class CacheMoviesActivity extends PumpkinBaseActivity implements View.OnClickListener{
    private static final String TAG10 = "CacheMoviesActivity";
    /**
     * Shown only by MSG_SHOW_EMPTY, together with noNetImage and noNetText, when no cached or
     * pending rows remain.
     */
    private View emptyView = null;
    private ImageView backButton;
    private TextView titleView;
    private TextView rightActionView;
    /**
     * Hidden by MSG_SHOW_EMPTY so that only the empty view is left on screen.
     */
    private RelativeLayout contentLayout2;
    /**
     * Bar carrying the scrolling delete tip. It is hidden by closeTipButton, or once in onCreate
     * when the stored flag asks for it.
     */
    private LinearLayout deleteTipLayout;
    private MarqueeTextView deleteTipText;
    private ImageView closeTipButton;
    /**
     * Lists the queue row, if any, at index 0, followed by the finished rows.
     */
    private RecyclerView recyclerView;
    //外部通知的编辑按钮
    private LinearLayout redactLayout;
    /**
     * Its text flips between all_choice and cancel_all_choice to match allSelected.
     */
    private TextView allChoiceView;
    /**
     * Its text colour is the only cue for whether anything is selected: color_FE4284 when there
     * is, color_333333 or color_444444 when there is not.
     */
    private TextView deleteView;
    /**
     * Shown outside edit mode; openCustomerService fills memoryProgress and memoryText with used
     * and free space.
     */
    private RelativeLayout memoryLayout;
    private ProgressBar memoryProgress;
    private TextView memoryText;
    /**
     * Reused by the empty state to show the empty-cache image and text.
     */
    private ImageView noNetImage;
    private TextView noNetText;
    /**
     * Set by a BACK key-down or by the home-key broadcast, and cleared only when the queue row
     * opens DownloadingMoviesActivity. onResume reads it to decide whether to reset the progress
     * counters.
     */
    private boolean homeKeyPressed;
    private HomeKeyReceiver homeKeyReceiver = null;
    /**
     * True while rows show selection boxes. MSG_LOAD_UI re-applies it to freshly loaded rows, and
     * MSG_SHOW_EMPTY clears it.
     */
    private boolean editMode = false;
    /**
     * Tracks whether the whole list counts as selected. When true, the delete button goes through
     * the confirm dialog and MSG_DELETE_ALL instead of the per-row delete.
     */
    private boolean allSelected = false;
    /**
     * After registerJumpReceiver this holds the full row list, with queue rows first and then the
     * deduplicated finished rows. MSG_LOAD_UI empties it once the adapter has taken the rows.
     */
    private List<VideoDownloadInfo> finishedInfos = new ArrayList<>();
    private List<VideoDownloadInfo> unfinishedInfos = new ArrayList<>();
    /**
     * Holds only finished rows picked in edit mode. The queue row is never added here; its
     * selection lives in downloadingSelected.
     */
    private ArrayList<VideoDownloadInfo> selectedInfos = new ArrayList<>();
    /**
     * Count of unfinished tasks, copied into isNotFinishNum of row 0 so the queue row can show how
     * many tasks are pending.
     */
    private int unfinishedCount = 0;
    private CacheMoviesAdapter adapter = null;
    private LinearLayoutManager layoutManager;
    /**
     * Divisor for byte-to-MB display; for example, 52428800 bytes shows as 50. Integer division
     * drops any fraction of a megabyte.
     */
    private int bytesPerMb = 1024* 1024;
    /**
     * Read from the FROM_PAGE_CODE extra; onCreate compares it, and onDestroy logs it with the M2
     * action.
     */
    private String fromPageCode = "";
    /**
     * Message codes for uiHandler. Only their distinctness matters, because each handler case
     * matches one code.
     */
    private static final int MSG_LOAD_UI = 80000;
    private static final int MSG_UPDATE_PROGRESS = 80001;
    private static final int MSG_REFRESH_PAUSED = 80002;
    private static final int MSG_REFRESH_WAITING = 80003;
    private static final int MSG_REFRESH_LIST = 80004;
    private static final int MSG_MOBILE_NET_WARNING = 8000515;
    private static final int MSG_MEMORY_LOW = 800046;
    private static final int MSG_DOWNLOAD_DONE = 80007;
    private static final int MSG_START_FIRST = 80008;
    private static final int MSG_SHOW_EMPTY = 80009;
    private static final int MSG_DELETE_ALL = 80010;
    private static final int MSG_NET_CHANGE_TO_WIFI = 80011;
    private static final int MSG_NET_WIFI_DOWNLOADING = 80012;
    private static final int MSG_REMOVE_HEAD = 80013;
    private static final int MSG_CLEAR_ALL = 80014;
    private static final int MSG_FIRST_ENTER_TIP = 80015;

    /**
     * Built while the activity is constructed, so it runs on the main looper. It holds the
     * activity weakly, which means messages still queued after destroy do nothing.
     */
    private UiHandler uiHandler = new UiHandler(this);
    /**
     * Set by onPause and before starting another screen. onResume reloads the list only when it is
     * true and then clears it, so every resume that follows a pause reloads.
     */
    private boolean jumpingToPlayer = false;
    /**
     * True when the queue row is selected in edit mode. It counts as one extra selected row next
     * to selectedInfos.
     */
    private boolean downloadingSelected = false;
    /**
     * Views of the top visible row, looked up again on every MSG_UPDATE_PROGRESS so that recycled
     * views are not written stale.
     */
    private View firstItemView = null;
    private TextView sizeTextView = null;
    private ProgressBar itemProgressView = null;
    private TextView speedTextView = null;
    /**
     * Points to the live instance from onCreate until onDestroy; onDestroy clears it only if it
     * still refers to that instance.
     */
    public static CacheMoviesActivity activity;
    private CacheMoviesActivity.ShowHideReceiver showHideReceiver;
    /**
     * Set by the one-second check in MSG_MOBILE_NET_WARNING when only mobile data is available; it
     * suppresses the network-error toast.
     */
    private boolean mobileDownloadAllowed = false;
    /**
     * Action names accepted by progressReceiver. Their broadcasts carry a serialized
     * VideoDownloadInfo under "download", or for the Wi-Fi action an ISDOWNLOADING flag.
     */
    public static final String CACHE_DOWNLOAD_FINISHED = "CACHE_DOWNLOAD_FINISHED";
    public static final String CACHE_SET_PROGRESS = "CACHE_SET_PROGRESS";
    public static final String NET_CHANGE_TO_WIFI = "NET_CHANGE_TO_WIFI";
    /**
     * Counts MSG_UPDATE_PROGRESS messages since the last resume that reset it. Only the first two
     * also trigger a full adapter refresh.
     */
    private int refreshCount = 0;
    /**
     * Debounce stamps for row taps: a tap is ignored if it comes within 1500 ms of the last
     * accepted one. For example, taps at 10000 and 11200 ms give a 1200 ms gap, so the second is
     * dropped; a tap at 11600 ms gives 1600 ms and is accepted.
     */
    private long lastActionTime = 0;
    private long currentActionTime = 0;
    /**
     * Updated only in onScrolled, so firstVisiblePosition stays 0 until the user first scrolls.
     */
    private int firstVisiblePosition;
    private int lastVisiblePosition;
    private int visibleChildCount;
    /**
     * Toggled by ShowHideReceiver: hidden on SHOW_CACHE_MOVIE_VIEW and visible on any other action
     * it receives.
     */
    private View stubView;
    /**
     * Public handler running on the main looper. A message with what 40000 is forwarded as
     * MSG_START_FIRST, which starts row 0.
     */
    public Handler handler = new Handler(new Handler.Callback() {
                @Override
        public boolean handleMessage(Message msg) {
            if (msg.what== 40000){

                uiHandler.sendEmptyMessage(MSG_START_FIRST);

            }
            // Returning false lets Handler's own handleMessage run too; that method has no
            // override here.
            return false;
        }
    });

    /**
     * Returns the live instance or null after destroy; findContentLayout uses it as the dialog
     * context.
     */
    public static CacheMoviesActivity getActivity()
    {
        return activity;
    }
    /**
     * Static nested class, so queued messages hold no strong reference to the activity. Each case
     * first removes pending copies of its own code, which merges a burst of broadcasts into a
     * single pass.
     */
    private static class UiHandler extends Handler
    {
        private WeakReference<CacheMoviesActivity> activityRef;

        UiHandler(CacheMoviesActivity activity)
        {
            this.activityRef = new WeakReference<CacheMoviesActivity>(activity);
        }

        public void handleMessage(Message msg)
        {
            final CacheMoviesActivity activity = this.activityRef.get();
            // Drops the message once the activity is collected or finishing, so no case touches
            // views that are being torn down.
            if (activity == null || activity.isFinishing())
            {
                return;
            }
            switch (msg.what)
            {
                case MSG_LOAD_UI:
                    activity.uiHandler.removeMessages(MSG_LOAD_UI);
                    // Rows loaded from the store come in fresh, so edit mode is re-applied: the
                    // edit button, memory bar, selection bar and isRedact flags are set again
                    // after a reload in edit mode. downloadingSelected is reset because the queue
                    // row is new.
                    if(activity.finishedInfos !=null){
                        if (activity.editMode){
                            PkLog.e(TAG10, "ADD_UI_DATA----更新编辑状态");
                            activity.editMode = true;
                            activity.rightActionView.setText(R.string.cancel);
                            activity.memoryLayout.setVisibility(View.GONE);
                            activity.redactLayout.setVisibility(View.VISIBLE);
                            activity.downloadingSelected = false;
                            for (VideoDownloadInfo info : activity.finishedInfos) {
                                info.isRedact = true;
                            }
                        }
                        // finishedInfos is emptied after the hand-off, so a second MSG_LOAD_UI
                        // without a new rebuild has nothing to add. The closing call then redraws
                        // the whole list.
                        activity.addItems(activity.finishedInfos);
                        activity.finishedInfos.clear();
                        activity.unregisterJumpReceiver();
                    }
                    break;
                case MSG_UPDATE_PROGRESS:

                    activity.uiHandler.removeMessages(MSG_UPDATE_PROGRESS);
                    // Only the first two progress ticks after a resume rebind every row; later
                    // ticks write straight into the top row's views to avoid a full rebind on each
                    // tick.
                    if(activity.refreshCount<2){
                        ++activity.refreshCount;
                        activity.unregisterJumpReceiver();
                    }
                    // The child index is 0 minus firstVisiblePosition. It addresses the top child
                    // only while the list's first visible position is 0; after scrolling down the
                    // index is negative, getChildAt returns null, and the direct update is
                    // skipped.
                    int firstItemPosition = 0 - activity.firstVisiblePosition;
                    activity.firstItemView = activity.recyclerView.getChildAt(firstItemPosition);
                    if(activity.firstItemView != null){
                        activity.sizeTextView = (TextView) activity.firstItemView.findViewById(R.id.txt_filesize);
                        activity.itemProgressView = (ProgressBar) activity.firstItemView.findViewById(R.id.progressBar);
                        activity.speedTextView = (TextView) activity.firstItemView.findViewById(R.id.txt_speed);
                        if(activity.adapter.getDataList().size()>0){
                            // While the file size is still 0, the size text is left alone. Once
                            // the speed view is visible, the size view shows the speed; before
                            // that it shows downloaded/total MB. For example, 157286400 of
                            // 314572800 bytes shows as 150 and 300.
                            if(activity.sizeTextView!=null&&activity.adapter.getDataList().get(0).getFileSize()!=0){
                                if(activity.speedTextView.getVisibility()==View.VISIBLE){
                                    activity.sizeTextView.setText(activity.getResources().getString(R.string.cache_speed, ""+activity.adapter.getDataList().get(0).getSpeed()));
                                }else{
                                    activity.sizeTextView.setText(activity.getResources().getString(R.string.cache_download_size, ""+activity.adapter.getDataList().get(0).getDownloadSize()/activity.bytesPerMb, ""+activity.adapter.getDataList().get(0).getFileSize()/activity.bytesPerMb));
                                }
                            }
                            if(activity.itemProgressView!=null){
                                // Progress is kept in KB so sizes up to about 2 TB still fit in an
                                // int. For example, 314572800 bytes gives a max of 307200.
                                activity.itemProgressView.setMax((int)(activity.adapter.getDataList().get(0).getFileSize() / 1024));
                                activity.itemProgressView.setProgress((int)(activity.adapter.getDataList().get(0).getDownloadSize() / 1024));
                                activity.itemProgressView.setVisibility(View.VISIBLE);
                            }
                            if(activity.speedTextView!=null){
                                // The speed view is given the downloaded/total MB text and made
                                // visible. From the next tick on, the size view therefore switches
                                // to showing the speed.
                                activity.speedTextView.setText(activity.getResources().getString(R.string.cache_download_size, ""+activity.adapter.getDataList().get(0).getDownloadSize()/activity.bytesPerMb, ""+activity.adapter.getDataList().get(0).getFileSize()/activity.bytesPerMb));
                                activity.speedTextView.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    // The storage bar is redrawn on every tick because the download keeps
                    // consuming space.
                    activity.openCustomerService();
                    break;
                // waiting and paused states fall through to the list refresh
                case MSG_REFRESH_WAITING:
                    activity.uiHandler.removeMessages(MSG_REFRESH_WAITING);
                case MSG_REFRESH_PAUSED:
                    activity.uiHandler.removeMessages(MSG_REFRESH_PAUSED);
                case MSG_REFRESH_LIST:
                    activity.uiHandler.removeMessages(MSG_REFRESH_LIST);
                    activity.unregisterJumpReceiver();
                    // Finds the first task in the store that is in DOWNLOAD_WAITTING, puts it in
                    // row 0 and starts it. The early return means at most one task starts per
                    // message. If none is waiting, row 0 keeps the state the broadcast gave it.
                    List<VideoDownloadInfo> infos = PumpkinGlobal.getInstance().mloadOperator.getDownloadInfoList();
                    for(VideoDownloadInfo info:infos){

                        if(info.getState()== DownloadConstant.DOWNLOAD_WAITTING&&activity.adapter.getDataList().size()>0)
                        {
                            activity.adapter.getDataList().set(0, info);
                            activity.adapter.notifyItemChanged(0);
                            DownloadManager.getInstance().download(info);
                            return;
                        }
                    }
                    break;
                // The running download reported a switch to mobile data or no network. Every
                // waiting task is parked as WAITTING_NETWORK_CHANGE_TO_MOBILE_OR_NONET, both in
                // memory and in the store, and mobile downloading is switched off globally.
                case MSG_MOBILE_NET_WARNING:
                    activity.uiHandler.removeMessages(MSG_MOBILE_NET_WARNING);
                    infos = PumpkinGlobal.getInstance().mloadOperator.getDownloadInfoList();
                    for(VideoDownloadInfo info:infos){

                        if(info.getState()== DownloadConstant.DOWNLOAD_WAITTING)
                        {
                            info.setState(DownloadConstant.WAITTING_NETWORK_CHANGE_TO_MOBILE_OR_NONET);
                            PumpkinGlobal.getInstance().mloadOperator.updateState(info.getDownloadUrl(), DownloadConstant.WAITTING_NETWORK_CHANGE_TO_MOBILE_OR_NONET);
                        }

                    }
                    activity.unregisterJumpReceiver();
                    PumpkinGlobal.getInstance().mIsMobileNetDownload = false;
                    activity.mobileDownloadAllowed = false;

                    // Two delayed checks run. At 1000 ms, being on mobile data only marks mobile
                    // download as allowed. At 2000 ms, the error toast shows only if that flag is
                    // still false and the network is not valid, so being on mobile data alone
                    // never triggers it.
                    activity.uiHandler.postDelayed(new Runnable() {
                        public void run() {
                            if(NetworkUtil.isOnlyMobileType(activity)){
                                activity.mobileDownloadAllowed = true;
                            }
                        }
                    }, 1000);
                    activity.uiHandler.postDelayed(new Runnable() {
                        public void run() {
                            if(!activity.mobileDownloadAllowed&&!NetworkUtil.isNetworkValidate(activity)){

                                ToastUtil.showToast(R.string.net_error_check_net, 2000);
                            }
                        }
                    }, 2000);

                    break;
                // Storage ran out. The first waiting task whose remaining bytes (file_size minus
                // download_size) fit on its target is started, and the dialog is skipped. Waiting
                // tasks met before it that do not fit are parked; tasks after it stay waiting. If
                // none fits, all waiting tasks are parked and the warning dialog shows.
                case MSG_MEMORY_LOW:
                    activity.uiHandler.removeMessages(MSG_MEMORY_LOW);
                    infos = PumpkinGlobal.getInstance().mloadOperator.getDownloadInfoList();
                    for(VideoDownloadInfo info:infos){

                        if(info.getState()== DownloadConstant.DOWNLOAD_WAITTING&&FileUtils.isSdcardAvailable(info.getFullDir(), info.file_size-info.download_size))
                        {
                            info.setState(DownloadConstant.DOWNLOAD_START);
                            DownloadManager.getInstance().download(info);
                            activity.unregisterJumpReceiver();
                            return;
                        }else if(info.getState()== DownloadConstant.DOWNLOAD_WAITTING&&!FileUtils.isSdcardAvailable(info.getFullDir(), info.file_size-info.download_size)){
                            info.setState(DownloadConstant.WAITTING_NETWORK_CHANGE_TO_MOBILE_OR_NONET);
                            PumpkinGlobal.getInstance().mloadOperator.updateState(info.getDownloadUrl(), DownloadConstant.WAITTING_NETWORK_CHANGE_TO_MOBILE_OR_NONET);
                        }

                    }
                    WarnDialog warnDialog = new WarnDialog(activity, R.string.memory_not_enough, R.string.ok);
                    warnDialog.show();

                    activity.unregisterJumpReceiver();
                    break;
                // A download finished. The rows are rebuilt from the store; if the new row 0 is a
                // waiting task it is started, and MSG_LOAD_UI then redraws the rebuilt rows.
                case MSG_DOWNLOAD_DONE:
                    activity.uiHandler.removeMessages(MSG_DOWNLOAD_DONE);
                    if (activity.adapter.getDataList() != null)  {
                        activity.adapter.getDataList().clear();

                    }
                    activity.registerJumpReceiver();
                    if(activity.finishedInfos.get(0).getState() == DownloadConstant.DOWNLOAD_WAITTING){
                        activity.finishedInfos.get(0).setState(DownloadConstant.DOWNLOAD_START);
                        DownloadManager.getInstance().download(activity.finishedInfos.get(0));
                    }
                    PkLog.e(TAG10, "DOWNLOAD_FINISH--------isRedact:"+activity.editMode);
                    activity.uiHandler.sendEmptyMessage(MSG_LOAD_UI);
                    break;
                // Starts row 0 whatever its current state, so it needs a non-empty row list.
                case MSG_START_FIRST:
                    activity.uiHandler.removeMessages(MSG_START_FIRST);
                    activity.adapter.getDataList().get(0).setState(DownloadConstant.DOWNLOAD_START);
                    DownloadManager.getInstance().download(activity.adapter.getDataList().get(0));
                    activity.unregisterJumpReceiver();
                    break;
                // Empty state: the edit button, content area and list are hidden, the no-network
                // image and text are reused with the empty-cache message, and edit mode is
                // dropped.
                case MSG_SHOW_EMPTY:
                    activity.uiHandler.removeMessages(MSG_SHOW_EMPTY);
                    activity.rightActionView.setVisibility(View.GONE);
                    activity.contentLayout2.setVisibility(View.GONE);
                    activity.editMode = false;
                    activity.noNetImage.setImageResource(R.drawable.icon_cache_empty);
                    activity.noNetText.setText(R.string.case_file_null);
                    activity.noNetText.setTextColor(activity.getResources().getColor(R.color.color_FE4284));
                    activity.recyclerView.setVisibility(View.GONE);
                    activity.emptyView.setVisibility(View.VISIBLE);
                    break;
                // Wi-Fi came back while nothing was downloading. Parked tasks return to waiting.
                // Every task stopped while running (START_NETWORK_CHANGE_TO_MOBILE_OR_NONET or
                // DOWNLOAD_EXIT) is restarted.
                case MSG_NET_CHANGE_TO_WIFI:
                    activity.uiHandler.removeMessages(MSG_NET_CHANGE_TO_WIFI);
                    infos = PumpkinGlobal.getInstance().mloadOperator.getDownloadInfoList();
                    boolean isRefreshed = false;
                    for(VideoDownloadInfo info:infos){
                        if(info.getState() == DownloadConstant.WAITTING_NETWORK_CHANGE_TO_MOBILE_OR_NONET){
                            info.setState(DownloadConstant.DOWNLOAD_WAITTING);
                            PumpkinGlobal.getInstance().mloadOperator.updateState(info.getDownloadUrl(), DownloadConstant.DOWNLOAD_WAITTING);
                        }
                        if(info.getState() == DownloadConstant.START_NETWORK_CHANGE_TO_MOBILE_OR_NONET||info.getState() == DownloadConstant.DOWNLOAD_EXIT){
                            info.setState(DownloadConstant.DOWNLOAD_START);
                            DownloadManager.getInstance().download(info);
                            isRefreshed = true;
                        }
                    }
                    // Only if no interrupted task was restarted does the first waiting task start.
                    // Tasks just un-parked by the loop above count as waiting here.
                    if(!isRefreshed){

                        Iterator<VideoDownloadInfo> iterator = infos.iterator();
                        while (iterator.hasNext()) {
                            VideoDownloadInfo info = iterator.next();
                            if (info.getState() == DownloadConstant.DOWNLOAD_WAITTING) {
                                info.setState(DownloadConstant.DOWNLOAD_START);
                                DownloadManager.getInstance().download(info);
                                break;
                            }
                        }
                    }
                    activity.unregisterJumpReceiver();
                    break;
                // Wi-Fi came back while a download is still running. Parked tasks whose remaining
                // bytes fit are re-queued as waiting, and no new download is started.
                case MSG_NET_WIFI_DOWNLOADING:
                    activity.uiHandler.removeMessages(MSG_NET_WIFI_DOWNLOADING);
                    //当前正在下载就不需要更新了只需要更改wifi中断
                    infos = PumpkinGlobal.getInstance().mloadOperator.getDownloadInfoList();
                    if(infos!=null&&infos.size()>0){
                        for(VideoDownloadInfo info:infos){
                            if(info.getState() == DownloadConstant.WAITTING_NETWORK_CHANGE_TO_MOBILE_OR_NONET&&FileUtils.isSdcardAvailable(info.getFullDir(), info.getFileSize()-info.getDownloadSize())){
                                info.setState(DownloadConstant.DOWNLOAD_WAITTING);
                                PumpkinGlobal.getInstance().mloadOperator.updateState(info.getDownloadUrl(), DownloadConstant.DOWNLOAD_WAITTING);
                            }
                        }
                    }
                    activity.unregisterJumpReceiver();
                    break;
                // Follows a cancel made with DOWNLOADING_ALL_DELETE. The queue row is removed, and
                // the file and record of every unfinished task are deleted; finished downloads are
                // untouched.
                case MSG_REMOVE_HEAD:
                    activity.uiHandler.removeMessages(MSG_REMOVE_HEAD);
                    activity.adapter.getDataList().remove(0);
                    activity.adapter.notifyItemRemoved(0);
                    List<VideoDownloadInfo> downloadInfos = PumpkinGlobal.getInstance().mloadOperator.getDownloadInfoList();
                    for (VideoDownloadInfo info:downloadInfos){
                        if(info.state!=DownloadConstant.DOWNLOAD_FINISH){
                            final File localFile = info.saveFile;
                            if (localFile != null && localFile.exists())
                            {
                                localFile.delete();
                            }
                            PumpkinGlobal.getInstance().mloadOperator.deleteInfoByTag(info.download_url);
                        }
                    }
                    activity.openCustomerService();
                    if(activity.adapter.getDataList().size()==0){
                        activity.uiHandler.sendEmptyMessage(MSG_SHOW_EMPTY);
                    }
                    break;
                // Follows a cancel made with DELETE_ALL_CACHE_MOVIE. Every file and record is
                // deleted, the store is wiped, and the stored paused-task key is removed so
                // registerJumpReceiver cannot bring that task back.
                case MSG_CLEAR_ALL:
                    activity.uiHandler.removeMessages(MSG_CLEAR_ALL);
                    downloadInfos = PumpkinGlobal.getInstance().mloadOperator.getDownloadInfoList();
                    for(VideoDownloadInfo info:downloadInfos){
                        final File localFile = info.saveFile;
                        if (localFile != null && localFile.exists()) {

                            localFile.delete();
                        }
                        PumpkinGlobal.getInstance().mloadOperator.deleteInfoByTag(info.download_url);
                    }
                    PumpkinGlobal.getInstance().mloadOperator.deleteAllInfo();
                    activity.adapter.getDataList().clear();
                    SPUtils.getInstance().deleteData("DOWNLOAD_MOVIE_TAG");
                    activity.adapter.notifyDataSetChanged();
                    activity.openCustomerService();
                    activity.uiHandler.sendEmptyMessage(MSG_SHOW_EMPTY);
                    break;
                case MSG_DELETE_ALL:
                    activity.uiHandler.removeMessages(MSG_DELETE_ALL);
                    // With no rows there is nothing to delete, so only the storage bar is
                    // refreshed.
                    if(activity.adapter.getDataList().size()==0){

                        activity.openCustomerService();
                        return;
                    }
                    // While row 0 is actively downloading, the engine is only told to cancel. The
                    // cleanup is left to MSG_CLEAR_ALL, which progressReceiver posts when a
                    // finished broadcast carries state DELETE_ALL_CACHE_MOVIE.
                    if(activity.adapter.getDataList().get(0).getState() == DownloadConstant.DOWNLOAD_START&&DownloadManager.getInstance().isDownloading()){
                        DownloadManager.getInstance().cancel(DownloadConstant.DELETE_ALL_CACHE_MOVIE);

                    }else{
                        // Nothing is downloading, so every file and record is deleted right away
                        // and the empty state is shown.
                        infos = PumpkinGlobal.getInstance().mloadOperator.getDownloadInfoList();
                        for (VideoDownloadInfo info:infos){
                            final File localFile = info.saveFile;
                            if (localFile != null && localFile.exists())
                            {
                                localFile.delete();
                            }
                            PumpkinGlobal.getInstance().mloadOperator.deleteInfoByTag(info.download_url);
                        }
                        PumpkinGlobal.getInstance().mloadOperator.deleteAllInfo();
                        activity.adapter.getDataList().clear();

                        activity.adapter.notifyDataSetChanged();
                        activity.uiHandler.sendEmptyMessage(MSG_SHOW_EMPTY);
                    }
                    activity.openCustomerService();
                    break;
                case MSG_FIRST_ENTER_TIP:
                    activity.uiHandler.removeMessages(MSG_FIRST_ENTER_TIP);
                    // A stored boolean makes this tip show only once, until that preference is
                    // cleared.
                    if(!SPUtils.getInstance().getBoolean("FIRST_ENTER_CACHE_TIP_CODE")){
                        ToastUtil.showToast(R.string.case_enter_first_tip, 3000);
                        SPUtils.getInstance().saveBoolean("FIRST_ENTER_CACHE_TIP_CODE", true);
                    }

                    break;
            }
        }
    }

    /**
     * setContentView has to run before requestStoragePermission, which looks up the views and
     * builds the adapter. Both have to run before the receivers are registered, because an
     * incoming broadcast reads the adapter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cache2);
        activity=this;
        fromPageCode = getIntent().getStringExtra("FROM_PAGE_CODE");
        requestStoragePermission();
        registerBoradcastReceiver();
        showHideReceiver = new ShowHideReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("SHOW_CACHE_MOVIE_VIEW");
        intentFilter.addAction("HIDE_CACHE_MOVIE_VIEW");
        registerReceiver(showHideReceiver, intentFilter);
        homeKeyReceiver = new HomeKeyReceiver();
        IntentFilter homeFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        registerReceiver(homeKeyReceiver, homeFilter);
        // When the stored flag is set, the delete tip is hidden for this visit and the flag is
        // reset, so later visits show the tip again.
        if(SPUtils.getInstance().getBoolean("DELETE_DOWNLOAD_DATA_BEFORE_456")){
            deleteTipLayout.setVisibility(View.GONE);
            SPUtils.getInstance().saveBoolean("DELETE_DOWNLOAD_DATA_BEFORE_456", false);
        }
        // Only launches carrying this page code run the cache-count check and its dialog.
        if (fromPageCode.equals("X11")){
            findContentLayout();
        }
    }

    /**
     * Counts cached movies (is_type 1) and other videos, counted as teleplays, across the finished
     * and unfinished lists. It shows a warning dialog when there are more than 30 movies or more
     * than 4 teleplays, for example 31 movies and 0 teleplays. The dialog's buttons only log an
     * action and dismiss.
     */
    private void findContentLayout() {
        List<VideoDownloadInfo> differentFinishedVideoIdList = PumpkinGlobal.getInstance().mloadOperator.getDifferentFinishedVideoIdList();
        List<VideoDownloadInfo> differentNoFinishedTaskList = PumpkinGlobal.getInstance().mloadOperator.getDifferentNoFinishedTaskList();

        //缓存页下载完成电影和电视剧集数个数
        int downloadCacheMovieNum =0;
        int downloadCacheTeleplayNum=0;
        int noFinishDownloadCacheMovieNum = 0;
        int noFinishDownloadCacheTeleplayNum = 0;
        if(differentFinishedVideoIdList!=null){

            Log.e(TAG10, "downloadCacheInfos--size:" + differentFinishedVideoIdList.size());
            for (int i = 0; i <differentFinishedVideoIdList.size() ; i++) {
                if(differentFinishedVideoIdList.get(i).is_type==1){
                    downloadCacheMovieNum++;
                }
            }
            // Every finished entry that is not type 1 is counted as a teleplay.
            downloadCacheTeleplayNum =differentFinishedVideoIdList.size()-downloadCacheMovieNum;
            Log.e(TAG10, "downloadCacheMovieNum:"+downloadCacheMovieNum+";"+"downloadCacheTeleplayNum："+downloadCacheTeleplayNum);
        }

        if(differentNoFinishedTaskList!=null){
            Log.e(TAG10, "downloadNofinishedInfos---size" + differentNoFinishedTaskList.size());
            for (int i = 0; i < differentNoFinishedTaskList.size(); i++) {
                if(differentNoFinishedTaskList.get(i).is_type==1){
                    noFinishDownloadCacheMovieNum++;
                }
            }
            noFinishDownloadCacheTeleplayNum = differentNoFinishedTaskList.size()-noFinishDownloadCacheMovieNum;
            // A series with both finished and unfinished episodes would otherwise count twice.
            // Each finished entry with the same video_id lowers the unfinished teleplay count by
            // one. For example, finished {A} and unfinished {A, B} give 1 + (2 - 1) = 2 teleplays.
            for (int i = 0; i <differentNoFinishedTaskList.size() ; i++) {
                if(differentNoFinishedTaskList.get(i).is_type==2 && differentFinishedVideoIdList!=null){
                     for (int j = 0; j <differentFinishedVideoIdList.size() ; j++) {
                         if(differentNoFinishedTaskList.get(i).video_id==differentFinishedVideoIdList.get(j).video_id){
                             noFinishDownloadCacheTeleplayNum--;
                         }
                    }
                }
            }
            Log.e(TAG10, "noFinishDownloadCacheMovieNum:"+noFinishDownloadCacheMovieNum+";"+"noFinishDownloadCacheTeleplayNum："+noFinishDownloadCacheTeleplayNum);
        }

        int totalDownloadMovieNum = downloadCacheMovieNum+noFinishDownloadCacheMovieNum;
        int totalDownloadTeleplayNum =downloadCacheTeleplayNum+noFinishDownloadCacheTeleplayNum;
        Log.e(TAG10, "totalDownloadMovieNum:"+totalDownloadMovieNum+";"+"totalDownloadTeleplayNum:"+totalDownloadTeleplayNum);
        // Only the totals matter here; the list contents are not kept.
        if(totalDownloadMovieNum>30||totalDownloadTeleplayNum>4){
            final CacheConfirmDialog cacheConfirmDialog = new CacheConfirmDialog(getActivity(), R.string.download_num_tip, R.string.delete_cache_movie_tip, R.string.cancel);
            cacheConfirmDialog.show();
            cacheConfirmDialog.setClicklistener(new CacheConfirmDialog.ClickListenerInterface() {
                @Override
                public void onBack() {
                    cacheConfirmDialog.dismiss();
                }

                @Override
                public void doConfirm() {
                    VCLogGlobal.getInstance().setActionLog("M24");
                    cacheConfirmDialog.dismiss();
                }

                @Override
                public void doCancel() {
                    VCLogGlobal.getInstance().setActionLog("M23");
                    cacheConfirmDialog.dismiss();
                }
            });
        }
    }

    /**
     * Runs on every resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // On one device brand an extra broadcast asks for the bottom bar. SHOW_CACHE_MOVIE_VIEW
        // also reaches this activity's own ShowHideReceiver, which hides stubView.
        if (Build.BRAND.equals("Meizu"))
            sendBroadcast(new Intent("SHOW_BOTTOM_BAR"));
        sendBroadcast(new Intent("SHOW_CACHE_MOVIE_VIEW"));
        PkLog.e("kjhg", "CacheMoviesActivity-----onResume---->mIsHomeKey:" + homeKeyPressed+";;;isJump:"+jumpingToPlayer);
        // Both branches reload the same way. homeKeyPressed only decides whether the progress
        // counters are reset, and with them the first full refreshes and the row 0 replacement in
        // progressReceiver.
        if (!homeKeyPressed){
            refreshCount = 0;
            progressUpdateCount = 0;
            if (jumpingToPlayer) {
                jumpingToPlayer = false;
                // The reload order is: rebuild finishedInfos, redraw the storage bar, then let
                // MSG_LOAD_UI push the rows to the adapter.
                registerJumpReceiver();
                this.openCustomerService();
                uiHandler.sendEmptyMessage(MSG_LOAD_UI);
                return;
            }
        }else{
            if (jumpingToPlayer) {
                jumpingToPlayer = false;
                registerJumpReceiver();
                this.openCustomerService();
                uiHandler.sendEmptyMessage(MSG_LOAD_UI);
                return;
            }
        }
    }

    /**
     * Binds every view, sets up the title bar and listeners, creates the adapter and layout
     * manager, installs the row callbacks and the scroll listener, and then does the first load.
     */
    private void requestStoragePermission(){

        deleteTipLayout = (LinearLayout) findViewById(R.id.layout_delete_cache_tip);
        deleteTipText = (MarqueeTextView) findViewById(R.id.delete_cache_tip);
        deleteTipText.setText(getResources().getString(R.string.delete_cache_tip));
        deleteTipText.setTextColor(getResources().getColor(R.color.color_efefef));
        deleteTipText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_12));
        closeTipButton = (ImageView) findViewById(R.id.close_delete_cache);
        stubView = findViewById(R.id.cache_movie_stub);
        backButton = (ImageView) findViewById(R.id.left_button);
        titleView = (TextView) findViewById(R.id.top_title_content);
        rightActionView = (TextView) findViewById(R.id.txt_right);
        contentLayout2 = (RelativeLayout) findViewById(R.id.rl_content);
        recyclerView = (RecyclerView) findViewById(R.id.movieListview);
        //外部通知的编辑按钮
        redactLayout = (LinearLayout) findViewById(R.id.ll_redact);
        allChoiceView = (TextView) findViewById(R.id.txt_allchoice);
        deleteView = (TextView) findViewById(R.id.txt_delete);
        memoryLayout = (RelativeLayout) findViewById(R.id.rl_show_memory);
        memoryProgress = (ProgressBar) findViewById(R.id.memory_progressBar);
        memoryText = (TextView) findViewById(R.id.txt_memory_remind);
        emptyView = findViewById(R.id.empty_view);
        noNetImage = (ImageView) findViewById(R.id.no_net_imageView);
        noNetText = (TextView) findViewById(R.id.no_net_fillView);
        backButton.setVisibility(View.VISIBLE);
        titleView.setText(R.string.movie_cache_title);
        rightActionView.setText(R.string.redact);
        rightActionView.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this);
        rightActionView.setOnClickListener(this);
        allChoiceView.setOnClickListener(this);
        deleteView.setOnClickListener(this);
        closeTipButton.setOnClickListener(this);
        // Called before the adapter exists; this is safe because it only touches the storage
        // views.
        openCustomerService();
        adapter = new CacheMoviesAdapter(this);
        recyclerView.setAdapter(adapter);
        layoutManager =  new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter.setOnItemClickListener(new CacheMoviesAdapter.onSwipeListener() {
            @Override
            public void onDownloadingDelete(int pos) {
                currentActionTime = System.currentTimeMillis();
                // Ignores stale positions and taps inside the 1500 ms debounce window.
                if(pos >= adapter.getDataList().size()||currentActionTime-lastActionTime<=1500L){
                    return;
                }
                VCLogGlobal.getInstance().setActionLog("M1", adapter.getDataList().get(0).video_id + "");
                lastActionTime = currentActionTime;
                VideoDownloadInfo info = adapter.getDataList().get(pos);
                if(info.getState()==DownloadConstant.DOWNLOAD_START&&DownloadManager.getInstance().isDownloading()){
                    DownloadManager.getInstance().cancel(DownloadConstant.DOWNLOADING_ALL_DELETE);
                }else{
                    adapter.getDataList().remove(0);
                    adapter.notifyItemRemoved(0);
                    List<VideoDownloadInfo> infos = PumpkinGlobal.getInstance().mloadOperator.getDownloadInfoList();
                    for (VideoDownloadInfo info1:infos){
                        if(info1.state!=DownloadConstant.DOWNLOAD_FINISH){
                            final File localFile = info1.saveFile;
                            if (localFile != null && localFile.exists())
                            {   PkLog.i(TAG10,"localFile:"+localFile.getName());
                                localFile.delete();
                            }
                            PumpkinGlobal.getInstance().mloadOperator.deleteInfoByTag(info1.download_url);
                        }
                    }

                    openCustomerService();
                    if(adapter.getDataList().size()==0){
                        uiHandler.sendEmptyMessage(MSG_SHOW_EMPTY);
                    }
                }
                // Both paths drop the stored paused-task key, so a rebuild no longer picks that
                // task for the queue row.
                SPUtils.getInstance().deleteData("DOWNLOAD_MOVIE_TAG");
                unregisterJumpReceiver();
            }

            @Override
            public void onDownloadingItemView(VideoDownloadInfo videoDownloadInfo, int pos) {

                currentActionTime = System.currentTimeMillis();
                if(pos >= adapter.getDataList().size()||currentActionTime-lastActionTime<=1500L){
                    return;
                }
                lastActionTime = currentActionTime;
                if(editMode){
                    if (!videoDownloadInfo.isDelete){
                        videoDownloadInfo.isDelete = true;
                        downloadingSelected = true;

                    }else{
                        videoDownloadInfo.isDelete = false;
                        downloadingSelected = false;
                    }
                    if(downloadingSelected){
                        if(selectedInfos != null){
                            // The queue row counts as one extra selected row. For example, with 3
                            // rows, 2 finished rows selected plus the queue row make 3, so the
                            // button reads cancel_all_choice.
                            if((selectedInfos.size()+1) == adapter.getDataList().size()){
                                allChoiceView.setText(R.string.cancel_all_choice);
                                allSelected = true;
                            }else{
                                allChoiceView.setText(R.string.all_choice);
                                allSelected = false;
                            }
                        }else{
                            if(adapter.getDataList().size()==1){
                                allChoiceView.setText(R.string.cancel_all_choice);
                                allSelected = true;
                            }else{
                                allChoiceView.setText(R.string.all_choice);
                                allSelected = false;
                            }
                        }
                        deleteView.setTextColor(getResources().getColor(R.color.color_FE4284));
                    }else{
                        allChoiceView.setText(R.string.all_choice);
                        if(selectedInfos==null||selectedInfos.size() == 0){
                            deleteView.setTextColor(getResources().getColor(R.color.color_333333));
                        }else{

                            deleteView.setTextColor(getResources().getColor(R.color.color_FE4284));

                        }
                        allSelected = false;
                    }
                    unregisterJumpReceiver();
                }else{
                    jumpingToPlayer = true;
                    unregisterJumpReceiver();
                    Intent intent1 = new Intent(CacheMoviesActivity.this,DownloadingMoviesActivity.class);
                    startActivity(intent1);
                    homeKeyPressed = false;
                }
                VCLogGlobal.getInstance().setActionLog("M3");

            }

            @Override
            public void onCacheDelete(VideoDownloadInfo videoDownloadInfo, int pos) {
                currentActionTime = System.currentTimeMillis();
                if(pos >= adapter.getDataList().size()||currentActionTime-lastActionTime<=1500L){
                    return;
                }
                lastActionTime = currentActionTime;
                adapter.getDataList().remove(pos);
                adapter.notifyItemRemoved(pos);
                if(videoDownloadInfo.is_type == 1){
                    // movie_download_complete_time is compared with the current clock as an expiry
                    // instant in ms, and 0 means no time was recorded. Expired movies log M25, all
                    // others log M1.
                    if(videoDownloadInfo.movie_download_complete_time != 0){
                        if(videoDownloadInfo.movie_download_complete_time<System.currentTimeMillis()){
                            //过期的电影-长按弹出删除弹框-点击确认
                            VCLogGlobal.getInstance().setActionLog("M25",videoDownloadInfo.video_id+"");
                        }else{
                            // 未过期的电影-长按弹出删除弹框-点击确认
                            VCLogGlobal.getInstance().setActionLog("M1", videoDownloadInfo.video_id+"");
                        }
                    }else{
                        //上个版本的首次下载的未过期电影-长按弹出删除弹框-点击确认
                        VCLogGlobal.getInstance().setActionLog("M1", videoDownloadInfo.video_id+"");
                    }
                    final File localFile = videoDownloadInfo.saveFile;
                    if (localFile != null && localFile.exists())   {

                        PkLog.i(TAG10,"localFile:"+localFile.getName());
                        localFile.delete();
                    }
                    PumpkinGlobal.getInstance().mloadOperator.deleteInfoByTag(videoDownloadInfo.download_url);
                }else{
                    List<VideoDownloadInfo> finishedList = PumpkinGlobal.getInstance().mloadOperator.getFinishedList(videoDownloadInfo.video_id);

                    if(finishedList!=null&&finishedList.size()>0){
                        // A series logs M25 only when all of its finished episodes are past their
                        // time. A time of 0 is less than now, so it counts as expired in this
                        // count.
                        int expireViewNum = 0;
                        for (int i=0;i<finishedList.size();i++){
                            try {
                                if(finishedList.get(i).movie_download_complete_time<System.currentTimeMillis()) {
                                    expireViewNum++;
                                }
                            }catch (Exception e){
                               e.printStackTrace();
                            }
                        }
                        if(expireViewNum == finishedList.size()){
                            //过期的电视剧-点击专辑状态栏-点击确认
                            VCLogGlobal.getInstance().setActionLog("M25",videoDownloadInfo.video_id+"");
                        }else{
                            //未过期的电视剧-点击专辑状态栏-点击确认
                            VCLogGlobal.getInstance().setActionLog("M1", videoDownloadInfo.video_id+"");
                        }
                    }else{
                        VCLogGlobal.getInstance().setActionLog("M1", videoDownloadInfo.video_id+"");
                    }
                    List<VideoDownloadInfo> infos = PumpkinGlobal.getInstance().mloadOperator.getDownloadInfoList();
                    for(VideoDownloadInfo info:infos){
                        if(info.state == DownloadConstant.DOWNLOAD_FINISH&&info.video_id == videoDownloadInfo.video_id){
                            final File localFile = info.saveFile;
                            if (localFile != null && localFile.exists())
                            {
                                localFile.delete();
                            }
                            PumpkinGlobal.getInstance().mloadOperator.deleteInfoByTag(info.download_url);
                        }
                    }
                }
                if(adapter.getDataList().size()==0){
                    uiHandler.sendEmptyMessage(MSG_SHOW_EMPTY);
                }
                openCustomerService();
                unregisterJumpReceiver();
            }

            @Override
            public void onCacheItemView(VideoDownloadInfo videoDownloadInfo, int pos) {
                // In edit mode, a tap toggles the row's selection. Otherwise it opens the series
                // screen or the player after the debounce, expiry and file checks.
                if(pos >= adapter.getDataList().size()){
                    return;
                }
                if(videoDownloadInfo.is_type == 1) {
                    VCLogGlobal.getInstance().setActionLog("M6", videoDownloadInfo.video_id +"");
                }
                if(editMode){
                    if (!videoDownloadInfo.isDelete){
                        videoDownloadInfo.isDelete = true;
                        selectedInfos.add(videoDownloadInfo);
                    }else{
                        videoDownloadInfo.isDelete = false;
                        selectedInfos.remove(videoDownloadInfo);
                    }
                    if(selectedInfos != null){
                        // Without the queue row selected, all is selected once selectedInfos
                        // covers every row. With the queue row selected, selectedInfos needs one
                        // fewer row to count as all.
                        if(!downloadingSelected){
                            if(selectedInfos.size() == adapter.getDataList().size()){
                                allChoiceView.setText(R.string.cancel_all_choice);
                                allSelected = true;
                            }else{
                                allChoiceView.setText(R.string.all_choice);
                                allSelected = false;
                            }
                            if(selectedInfos.size()>0){
                                deleteView.setTextColor(getResources().getColor(R.color.color_FE4284));
                            }else{
                                deleteView.setTextColor(getResources().getColor(R.color.color_333333));
                            }
                        }else{
                            if((selectedInfos.size()+1) == adapter.getDataList().size()){
                                allChoiceView.setText(R.string.cancel_all_choice);
                                allSelected = true;
                            }else{
                                allChoiceView.setText(R.string.all_choice);
                                allSelected = false;
                            }
                            deleteView.setTextColor(getResources().getColor(R.color.color_FE4284));
                        }
                    }else{
                        if(downloadingSelected){
                            deleteView.setTextColor(getResources().getColor(R.color.color_FE4284));
                        }else{
                            deleteView.setTextColor(getResources().getColor(R.color.color_333333));
                        }
                    }
                    unregisterJumpReceiver();
                }else{
                    // The debounce here uses a strict less-than, so a tap exactly 1500 ms after
                    // the last one is accepted.
                    currentActionTime = System.currentTimeMillis();
                    if(currentActionTime-lastActionTime<1500L){
                        return;
                    }
                    lastActionTime = currentActionTime;
                    if(videoDownloadInfo.is_type == 2){
                        List<VideoDownloadInfo> finishedList = PumpkinGlobal.getInstance().mloadOperator.getFinishedList(videoDownloadInfo.video_id);

                        if(finishedList!=null&&finishedList.size()>0){
                            int expireViewNum = 0;
                            for (int i=0;i<finishedList.size();i++){
                                try {
                                    // In this check a time of 0 counts as not expired. So a series
                                    // opens if any finished episode has no recorded time or is
                                    // still valid; if none has a finished episode, the tap does
                                    // nothing.
                                    if(finishedList.get(i).movie_download_complete_time!=0&&finishedList.get(i).movie_download_complete_time<System.currentTimeMillis()) {
                                        expireViewNum++;
                                    }
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                            if(expireViewNum == finishedList.size()){
                                ToastUtil.showToast(R.string.click_past_cache_movie_tip, 2000);
                            }else{
                                jumpingToPlayer = true;
                                // The series screen gets the video id and the row's name under
                                // TELEPLAY_ID and SEASON_NAME.
                                Intent intent = new Intent(CacheMoviesActivity.this,TeleplayCacheSwipActivity.class);
                                intent.putExtra("TELEPLAY_ID", videoDownloadInfo.video_id);
                                intent.putExtra("SEASON_NAME",videoDownloadInfo.name);
                                startActivity(intent);
                            }
                        }

                    }else{
                        //专辑点击点击正常播放
                        try {
                            long downloadCompletedTime = videoDownloadInfo.movie_download_complete_time;
                            PkLog.e(TAG10, "1111111downloadCompletedTime:" + downloadCompletedTime);
                            // A time of 0 means none was recorded; such a movie goes to the branch
                            // below, which plays without an expiry check.
                            if (downloadCompletedTime != 0) {
                                if (downloadCompletedTime < System.currentTimeMillis()) {
                                    //点击过期电影点击播放按钮吐丝提醒
                                    ToastUtil.showToast(R.string.click_past_cache_movie_tip,2000);
                                    unregisterJumpReceiver();
                                }else{
                                    // The file is looked up by download_url in the store. If
                                    // several records match, the last one wins.
                                    File localFile = null;
                                    List<VideoDownloadInfo> infos = PumpkinGlobal.getInstance().mloadOperator.getDownloadInfoList();
                                    for (VideoDownloadInfo info : infos) {

                                        if (info.download_url.equals(videoDownloadInfo.download_url)) {
                                            localFile = info.saveFile;
                                        }
                                    }
                                    // A missing file or an incomplete download (file_size greater
                                    // than download_size) shows a toast instead of opening the
                                    // player.
                                    if (localFile == null||!localFile.exists()) {
                                        ToastUtil.cancelToast();
                                        ToastUtil.showToast(R.string.cache_delete, 2000);
                                        return ;
                                    }else if(videoDownloadInfo.file_size>videoDownloadInfo.download_size)
                                    {
                                        ToastUtil.cancelToast();
                                        ToastUtil.showToast(R.string.cache_download_error, 2000);
                                        return ;
                                    }
                                    // Marks the row watched in memory before the player opens.
                                    adapter.getDataList().get(pos).isWatch = true;
                                    unregisterJumpReceiver();
                                    jumpingToPlayer = true;
                                    MovieDetailEntity movieDetailEntity = DataUtils.getMovieDetailEntity(videoDownloadInfo);
                                    // The movie id comes from DataUtils; the season, episode, type
                                    // and episode index come from the adapter row at pos.
                                    InitParams initParams = new InitParams(movieDetailEntity.movie_id, adapter.getDataList().get(pos).season_id, adapter.getDataList().get(pos).teleplay_episode_id, adapter.getDataList().get(pos).is_type, adapter.getDataList().get(pos).teleplayIndex, 4);

                                    // The player reads everything from the single
                                    // PLAYER_BUNDLE_PARAMS bundle.
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("PLAYER_PARAMS", initParams);
                                    bundle.putString("CATEGORY_ID", "-4");
                                    bundle.putString("FROM_PAGE_CODE", "X29");
                                    startActivity(new Intent(CacheMoviesActivity.this, HorizontalActivity.class).putExtra("PLAYER_BUNDLE_PARAMS", bundle));
                                }

                            // for old version
                            } else {
                                PkLog.e(TAG10,"老版本");
                                File localFile = null;
                                List<VideoDownloadInfo> infos = PumpkinGlobal.getInstance().mloadOperator.getDownloadInfoList();
                                for (VideoDownloadInfo info : infos) {

                                    if (info.download_url.equals(videoDownloadInfo.download_url)) {
                                        localFile = info.saveFile;
                                    }
                                }
                                if (localFile == null||!localFile.exists()) {
                                    ToastUtil.cancelToast();
                                    ToastUtil.showToast(R.string.cache_delete, 2000);
                                    return ;
                                }else if(videoDownloadInfo.file_size>videoDownloadInfo.download_size)
                                {
                                    ToastUtil.cancelToast();
                                    ToastUtil.showToast(R.string.cache_download_error, 2000);
                                    return ;
                                }
                                adapter.getDataList().get(pos).isWatch = true;
                                unregisterJumpReceiver();
                                jumpingToPlayer = true;
                                MovieDetailEntity movieDetailEntity = DataUtils.getMovieDetailEntity(videoDownloadInfo);
                                InitParams initParams = new InitParams(movieDetailEntity.movie_id, adapter.getDataList().get(pos).season_id, adapter.getDataList().get(pos).teleplay_episode_id, adapter.getDataList().get(pos).is_type, adapter.getDataList().get(pos).teleplayIndex, 4);
                                Bundle bundle = new Bundle();
                                bundle.putString("CATEGORY_ID", "-4");
                                bundle.putString("FROM_PAGE_CODE", "X29");
                                bundle.putSerializable("PLAYER_PARAMS", initParams);
                                startActivity(new Intent(CacheMoviesActivity.this, HorizontalActivity.class).putExtra("PLAYER_BUNDLE_PARAMS", bundle));
                            }
                        } catch (Exception e) {
                           e.printStackTrace();
                        }
                    }
                }
            }
        });
        // Keeps the visible-range fields current. MSG_UPDATE_PROGRESS reads firstVisiblePosition
        // to locate the top row's views.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                lastVisiblePosition= layoutManager.findLastVisibleItemPosition();
                visibleChildCount = layoutManager.getChildCount();

            }
        });
        // First load: rebuild the rows, then let MSG_LOAD_UI hand them to the adapter.
        registerJumpReceiver();
        uiHandler.sendEmptyMessage(MSG_LOAD_UI);

    }

    /**
     * Redraws the storage bar for the active save path. Storage entries whose path contains "usb"
     * in any case are taken out of the storage list first.
     */
    private void openCustomerService(){
        ArrayList<StorageBean> extraSDCardPaths = StorageUtils.getStorageData(this);
        List<StorageBean> removeSDCardPaths = new ArrayList<StorageBean>();
        if (extraSDCardPaths != null && extraSDCardPaths.size() > 0){
            for (StorageBean bean : extraSDCardPaths){
                if(bean.getPath().toLowerCase().contains("usb".toLowerCase()) || bean.getPath().contains("Usb")){
                    removeSDCardPaths.add(bean);
                }
            }
            extraSDCardPaths.removeAll(removeSDCardPaths);
            for (StorageBean bean : extraSDCardPaths){
                bean.getRemovable();
            }
        }
        long totalSpace = 0;
        long availableSpace = 0;
        // moviePathType 0 selects movieSavePath; any other value selects movieSDSavePath.
        if(LoginUserManager.getInstance().moviePathType==0){
            totalSpace = StorageUtils.getTotalSize(PumpkinGlobal.getInstance().movieSavePath);
            availableSpace = StorageUtils.getAvailableSize(PumpkinGlobal.getInstance().movieSavePath);
        }else{
            totalSpace = StorageUtils.getTotalSize(PumpkinGlobal.getInstance().movieSDSavePath);
            availableSpace = StorageUtils.getAvailableSize(PumpkinGlobal.getInstance().movieSDSavePath);
        }
        long useSpace = totalSpace-availableSpace;
        // Used space as a whole percentage, truncated. For example, 64 GB total with 4.8 GB free
        // gives 92.5, shown as 92, which switches to the second drawable because it is above 90. A
        // total of 0 gives NaN, which casts to 0.
        int percent = (int)(((float)useSpace/(float)totalSpace)*100);
        if (percent <= 90) {
            memoryProgress.setProgressDrawable(getResources().getDrawable(R.drawable.memory_show_progress_bg));
        }else {
            memoryProgress.setProgressDrawable(getResources().getDrawable(R.drawable.play_seekbar_background));
        }
        memoryProgress.setProgress(percent);
        memoryText.setText(getResources().getString(R.string.memory_reminder, StorageUtils.fmtSpace(useSpace), StorageUtils.fmtSpace(availableSpace)));
    }


    /**
     * Rebuilds the row list into finishedInfos without touching the adapter's view; MSG_LOAD_UI or
     * a later full refresh displays it. It clears the adapter list and the selection first, so
     * until the next MSG_LOAD_UI the adapter shows no rows.
     */
    private void registerJumpReceiver()
    {


        if (finishedInfos != null)
            finishedInfos.clear();
        if (adapter.getDataList() != null) {
            adapter.getDataList().clear();

        }
        if(selectedInfos != null){

            selectedInfos.clear();
        }
        finishedInfos = PumpkinGlobal.getInstance().mloadOperator.getDifferentFinishedVideoIdList();

        unfinishedInfos = PumpkinGlobal.getInstance().mloadOperator.getNoFinishedTaskList();
        // When neither finished nor unfinished tasks exist, it asks for the empty state and
        // returns before any queue row is chosen.
        if((finishedInfos==null||finishedInfos.size() == 0)&&(unfinishedInfos==null||unfinishedInfos.size() == 0)){

            uiHandler.sendEmptyMessage(MSG_SHOW_EMPTY);
            return;
        }
        unfinishedCount = unfinishedInfos.size();

        if(finishedInfos!=null&&finishedInfos.size() > 0){
            if(finishedInfos != null && finishedInfos.size() > 0){
                // Keeps one finished row per video id, so a series shows once, not once per
                // episode.
                finishedInfos = this.dedupeFinished(finishedInfos);
            }
            // Each finished row gets per-video totals from the store: finished episode count,
            // finished size and watch state.
            for (VideoDownloadInfo info:finishedInfos){

                info.isDownloadTeleplayNum = PumpkinGlobal.getInstance().mloadOperator.getFinishedCounts(info.video_id);
            }

            for (VideoDownloadInfo info:finishedInfos){

                info.isDownloadTeleplaySize = PumpkinGlobal.getInstance().mloadOperator.getFinishedSize(info.video_id);
            }

            for (VideoDownloadInfo info:finishedInfos){

                info.isWatch = PumpkinGlobal.getInstance().mloadOperator.getWatchState(info.video_id);
            }
        }

        if(unfinishedInfos!=null&&unfinishedInfos.size()>0){
            boolean hasPrepareState = false;
            // Priority for the queue row: all started tasks while the engine is downloading, then
            // the task saved under DOWNLOAD_MOVIE_TAG, then one interrupted task, one waiting
            // task, one parked task, and finally the first unfinished task in any state.
            if(DownloadManager.getInstance().isDownloading()){
                for (VideoDownloadInfo info: unfinishedInfos) {
                    if(info.getState()==DownloadConstant.DOWNLOAD_START){
                        // Every started task is inserted at index 0, so with two started tasks the
                        // later one in the list ends up first.
                        finishedInfos.add(0,info);
                        hasPrepareState = true;
                    }
                }
            }
            //用户选择暂停的
            if(!hasPrepareState){
                String pausedUrl = SPUtils.getInstance().getString("DOWNLOAD_MOVIE_TAG");
                if(pausedUrl!=null&&!"".equals(pausedUrl)){
                    for (VideoDownloadInfo info:unfinishedInfos) {
                        if(info.download_url.equals(pausedUrl)&&info.getState()!=DownloadConstant.DOWNLOAD_FINISH){
                            finishedInfos.add(0,info);
                            hasPrepareState = true;
                            break;
                        }
                    }
                }
            }
            if(!hasPrepareState){
                for (VideoDownloadInfo info:unfinishedInfos) {
                    if(info.state==DownloadConstant.START_NETWORK_CHANGE_TO_MOBILE_OR_NONET){
                        finishedInfos.add(0,info);
                        hasPrepareState = true;
                        break;
                    }
                }
            }
            //等待下载
            if(!hasPrepareState){
                for (VideoDownloadInfo info:unfinishedInfos) {
                    if(info.state==DownloadConstant.DOWNLOAD_WAITTING){
                        finishedInfos.add(0,info);
                        hasPrepareState = true;
                        break;
                    }
                }
            }
            //wifi中断
            if(!hasPrepareState){
                for (VideoDownloadInfo info:unfinishedInfos) {
                    if(info.state==DownloadConstant.WAITTING_NETWORK_CHANGE_TO_MOBILE_OR_NONET){
                        finishedInfos.add(0,info);
                        hasPrepareState = true;
                        break;
                    }
                }
            }
            //失败的
            if(!hasPrepareState){
                for (VideoDownloadInfo info:unfinishedInfos) {
                    if(info.state!=DownloadConstant.DOWNLOAD_FINISH){
                        finishedInfos.add(0,info);
                        hasPrepareState = true;
                        break;
                    }
                }
            }

        }
        // The head row carries the total number of unfinished tasks; for example, 3 pending tasks
        // give isNotFinishNum 3.
        if(finishedInfos!=null&&finishedInfos.size()>0&&finishedInfos.get(0).getState()!=DownloadConstant.DOWNLOAD_FINISH){
            finishedInfos.get(0).isNotFinishNum = unfinishedCount;
        }

    }

    /**
     * Keeps the first finished entry for each video_id and every unfinished entry, in the original
     * order. For example, [A1 done, A2 done, B done] becomes [A1, B]. Each entry is checked
     * against the kept list, so the cost is quadratic.
     */
    private ArrayList<VideoDownloadInfo> dedupeFinished(List<VideoDownloadInfo> finishedInfos) {
        ArrayList<VideoDownloadInfo> newFinishedInfos = new ArrayList<>();
        for (VideoDownloadInfo info : finishedInfos) {
            if (info.state == DownloadConstant.DOWNLOAD_FINISH){
                boolean contained = false;
                for (VideoDownloadInfo newInfo : newFinishedInfos) {
                    if (newInfo.video_id == info.video_id && newInfo.state == DownloadConstant.DOWNLOAD_FINISH){
                        contained = true;
                        break;
                    }
                }
                if (!contained)
                    newFinishedInfos.add(info);
            }else{
                newFinishedInfos.add(info);
            }
        }
        return newFinishedInfos;
    }

    /**
     * Only redraws every row from the adapter's current list; it is called after almost every
     * change to rows or flags.
     */
    private void unregisterJumpReceiver()
    {
        adapter.notifyDataSetChanged();
    }

    /**
     * Passes the built row list to the adapter.
     */
    private void addItems(List<VideoDownloadInfo> invalidVersionMovieCacheInfos)
    {
        adapter.addAll(invalidVersionMovieCacheInfos);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.left_button:
                finish();
                break;
            case R.id.txt_right:
                // Entering edit mode hides the storage bar, shows the selection bar and marks each
                // row for selection. Leaving it clears every selection flag and restores the bar.
                if(!editMode){
                    editMode = true;
                    this.rightActionView.setText(R.string.cancel);
                    this.memoryLayout.setVisibility(View.GONE);
                    this.redactLayout.setVisibility(View.VISIBLE);
                    this.downloadingSelected = false;
                    for (VideoDownloadInfo info:adapter.getDataList()){

                        info.isRedact = true;
                    }
                }else{
                    editMode = false;
                    this.allSelected = false;
                    this.downloadingSelected = false;
                    if(selectedInfos != null){

                        selectedInfos.clear();
                    }
                    allChoiceView.setText(R.string.all_choice);
                    deleteView.setTextColor(getResources().getColor(R.color.color_444444));
                    this.rightActionView.setText(R.string.redact);
                    this.memoryLayout.setVisibility(View.VISIBLE);
                    this.redactLayout.setVisibility(View.GONE);
                    for (VideoDownloadInfo info:adapter.getDataList()){

                        info.isRedact = false;
                        info.isDelete = false;
                    }
                }
                unregisterJumpReceiver();
                break;
            case R.id.close_delete_cache:
                deleteTipLayout.setVisibility(View.GONE);
                break;
            // Select all marks every row. Unfinished rows set downloadingSelected, and finished
            // rows go into selectedInfos, which is cleared first so no row is added twice.
            case R.id.txt_allchoice:
                if(!allSelected){
                    allSelected = true;
                    selectedInfos.clear();
                    for (VideoDownloadInfo info:adapter.getDataList()){
                        info.isDelete = true;
                        if(info.getState()!=DownloadConstant.DOWNLOAD_FINISH){
                            downloadingSelected = true;
                        }else{
                            selectedInfos.add(info);
                        }
                    }
                    allChoiceView.setText(R.string.cancel_all_choice);
                    deleteView.setTextColor(getResources().getColor(R.color.color_FE4284));
                }else{
                    allSelected = false;
                    downloadingSelected = false;
                    for (VideoDownloadInfo info:adapter.getDataList()){
                        info.isDelete = false;
                    }
                    if(selectedInfos!=null){
                        selectedInfos.clear();
                    }
                    allChoiceView.setText(R.string.all_choice);
                    deleteView.setTextColor(getResources().getColor(R.color.color_333333));
                }
                unregisterJumpReceiver();
                VCLogGlobal.getInstance().setActionLog("M16");
                break;
            case R.id.txt_delete:
                // Deleting everything goes through a confirm dialog, and its confirm button posts
                // MSG_DELETE_ALL.
                if(allSelected){
                    final ConfirmDialog confirmDialog = new ConfirmDialog(this, R.string.case_delete_all_reminder, R.string.continue_operate, R.string.cancel);
                    confirmDialog.show();
                    confirmDialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
                        @Override
                        public void onBack() {
                            confirmDialog.dismiss();
                        }

                        @Override
                        public void doConfirm() {
                            VCLogGlobal.getInstance().setActionLog("M5");
                            uiHandler.sendEmptyMessage(MSG_DELETE_ALL);
                        }

                        @Override
                        public void doCancel() {
                            VCLogGlobal.getInstance().setActionLog("M4");
                        }
                    });

                }else{
                    // Does nothing when no finished row and no queue row is selected.
                    if((selectedInfos == null||selectedInfos.size() == 0)&&!downloadingSelected){
                        return;
                    }
                    showProgressDialog(this);
                    // A selected queue row is only cancelled here. MSG_REMOVE_HEAD removes it and
                    // its unfinished files once the engine reports DOWNLOADING_ALL_DELETE.
                    if(downloadingSelected){
                        DownloadManager.getInstance().cancel(DownloadConstant.DOWNLOADING_ALL_DELETE);
                    }
                    // For each selected row, every finished file and record with the same video_id
                    // is deleted. For a series this means every finished episode goes, not just
                    // the one shown.
                    List<VideoDownloadInfo> infos = PumpkinGlobal.getInstance().mloadOperator.getDownloadInfoList();
                    for(VideoDownloadInfo info:selectedInfos){
                        if(info.is_type == 2){

                            for (VideoDownloadInfo info1:infos){
                                if(info.video_id==info1.video_id&&info1.state==DownloadConstant.DOWNLOAD_FINISH){
                                    final File localFile = info1.saveFile;
                                    if (localFile != null && localFile.exists())
                                    {
                                        localFile.delete();
                                    }
                                    PumpkinGlobal.getInstance().mloadOperator.deleteInfoByTag(info1.download_url);
                                }
                            }
                        }else{
                            for (VideoDownloadInfo info1:infos){
                                if(info.video_id==info1.video_id&&info1.state==DownloadConstant.DOWNLOAD_FINISH){
                                    final File localFile = info1.saveFile;
                                    if (localFile != null && localFile.exists())
                                    {
                                        localFile.delete();
                                    }
                                    PumpkinGlobal.getInstance().mloadOperator.deleteInfoByTag(info1.download_url);
                                }
                            }
                        }
                    }
                    // The selected finished rows are removed from the adapter list by object
                    // identity.
                    for(VideoDownloadInfo info:selectedInfos){
                        adapter.getDataList().remove(info);
                    }

                    // The screen then leaves edit mode, exactly as the cancel path of the edit
                    // button does.
                    this.editMode = false;
                    this.allSelected = false;

                    for (VideoDownloadInfo info:adapter.getDataList()){

                        info.isRedact = false;
                        info.isDelete = false;
                    }

                    selectedInfos.clear();
                    allChoiceView.setText(R.string.all_choice);
                    deleteView.setTextColor(getResources().getColor(R.color.color_444444));
                    this.rightActionView.setText(R.string.redact);
                    this.memoryLayout.setVisibility(View.VISIBLE);
                    this.redactLayout.setVisibility(View.GONE);
                    unregisterJumpReceiver();
                    openCustomerService();
                    dismissProgressDialog();
                }
                // Logged after either delete path, including the one that only opened the dialog.
                VCLogGlobal.getInstance().setActionLog("M15");
                break;

        }
    }

    /**
     * Registered not exported, so only broadcasts sent from inside this app reach
     * progressReceiver.
     */
    public void registerBoradcastReceiver(){
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction(CACHE_SET_PROGRESS);
        myIntentFilter.addAction(CACHE_DOWNLOAD_FINISHED);
        myIntentFilter.addAction(CacheMoviesActivity.NET_CHANGE_TO_WIFI);
        ContextCompat.registerReceiver(this, progressReceiver, myIntentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Called from onDestroy; after it the receiver field is null.
     */
    public void unregisterBoradcastReceiver() {
        unregisterReceiver(progressReceiver);
        progressReceiver = null;
    }

    /**
     * Reset on resume when the home flag is clear. The first progress broadcast after that
     * replaces row 0 with the broadcast's own info object.
     */
    private int progressUpdateCount = 0;

    /**
     * Turns download broadcasts into uiHandler messages. Only broadcasts whose download_url
     * matches row 0 update that row; the others are ignored.
     */
    private BroadcastReceiver progressReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            VideoDownloadInfo info = (VideoDownloadInfo) intent.getSerializableExtra("download");

            if (action.equals(CACHE_SET_PROGRESS)){
                if (adapter.getDataList() != null&& adapter.getDataList().size() > 0){
                    if(progressUpdateCount<1){
                        ++progressUpdateCount;
                        // After this replacement the URL check below always matches for that first
                        // broadcast.
                        adapter.getDataList().set(0, info);
                    }

                    if (adapter.getDataList().get(0).download_url.equals(info.download_url)){
                        adapter.getDataList().get(0).isNotFinishNum = unfinishedCount;
                        adapter.getDataList().get(0).setFileSize(info.getFileSize());
                        adapter.getDataList().get(0).setDownloadSize(info.getDownloadSize());
                        adapter.getDataList().get(0).setSpeed(info.getSpeed());
                        adapter.getDataList().get(0).setState(info.getState());
                        final Message msg = uiHandler.obtainMessage();
                        msg.what = MSG_UPDATE_PROGRESS;
                        uiHandler.sendMessage(msg);

                    }
                }
            }else if(action.equals(CACHE_DOWNLOAD_FINISHED)){
                if (adapter.getDataList() != null&& adapter.getDataList().size() > 0){
                    if (adapter.getDataList().get(0).download_url.equals(info.download_url)){
                        adapter.getDataList().get(0).setFileSize(info.getFileSize());
                        adapter.getDataList().get(0).setDownloadSize(info.getDownloadSize());
                        adapter.getDataList().get(0).setSpeed(info.getSpeed());
                        adapter.getDataList().get(0).setState(info.getState());
                        // The finished state picks the follow-up message: pause leads to the
                        // waiting refresh, error to the paused refresh, deleted file to a list
                        // refresh, network loss to the mobile warning, full storage to the memory
                        // warning, done to reload, and the two cancel reasons to the matching
                        // delete cleanups. Any other state leaves what at 0, which no case
                        // handles.
                        final Message msg = uiHandler.obtainMessage();
                        if(info.getState()==DownloadConstant.DOWNLOAD_PAUSE)
                        {
                            msg.what = MSG_REFRESH_WAITING;
                        }else if(info.getState()==DownloadConstant.DOWNLOAD_ERROR)
                        {
                            msg.what = MSG_REFRESH_PAUSED;
                        }else if(info.getState()== DownloadConstant.DOWNLOADING_FILE_DELETEED)
                        {
                            // The file behind the download is gone, so the row's progress is reset
                            // to zero.
                            adapter.getDataList().get(0).setDownloadSize(0);
                            msg.what = MSG_REFRESH_LIST;
                        }else if(info.getState()== DownloadConstant.START_NETWORK_CHANGE_TO_MOBILE_OR_NONET){
                            msg.what = MSG_MOBILE_NET_WARNING;
                        }else if(info.getState()== DownloadConstant.SYSTEM_SPACE_NOT_ENOUGH){
                            msg.what = MSG_MEMORY_LOW;
                        }else if(info.getState()== DownloadConstant.DOWNLOAD_FINISH){
                            msg.what = MSG_DOWNLOAD_DONE;

                        }else if(info.getState()== DownloadConstant.DOWNLOADING_ALL_DELETE){
                            msg.what = MSG_REMOVE_HEAD;
                        }else if(info.getState()== DownloadConstant.DELETE_ALL_CACHE_MOVIE){
                            msg.what = MSG_CLEAR_ALL;
                        }
                        uiHandler.sendMessage(msg);

                    }
                }
            }else if(action.equals(NET_CHANGE_TO_WIFI)){
                // ISDOWNLOADING tells whether a download is still running when Wi-Fi returns,
                // which selects between only re-queuing tasks and actually resuming them.
                boolean isDownload = intent.getBooleanExtra("ISDOWNLOADING", false);
                final Message msg = uiHandler.obtainMessage();
                if(isDownload){
                    msg.what = MSG_NET_WIFI_DOWNLOADING;
                }else{
                    msg.what = MSG_NET_CHANGE_TO_WIFI;
                }
                uiHandler.sendMessage(msg);
            }
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        // Makes the next onResume rebuild the list, whatever screen was opened in between.
        jumpingToPlayer = true;
    }

    @Override
    public void onBackPressed() {
        PkLog.e(TAG10, "isRedact:"+editMode);

        // In edit mode, Back leaves edit mode and clears every selection instead of closing the
        // screen.
        if(editMode){
            editMode = false;
            this.allSelected = false;
            this.downloadingSelected = false;
            for (int i = 0; i<adapter.getDataList().size();i++){
                adapter.getDataList().get(i).isRedact = false;
                adapter.getDataList().get(i).isDelete = false;
            }
            allChoiceView.setText(R.string.all_choice);
            deleteView.setTextColor(getResources().getColor(R.color.color_444444));
            this.rightActionView.setText(R.string.redact);
            this.memoryLayout.setVisibility(View.VISIBLE);
            this.redactLayout.setVisibility(View.GONE);
            selectedInfos.clear();
            unregisterJumpReceiver();
        }else{
            super.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Unregisters all three receivers and releases Glide's memory cache. The static reference is
     * cleared only if it still points to this instance, so a newer instance stays reachable.
     */
    @Override
    protected void onDestroy() {
        if (homeKeyReceiver != null)
        {
            unregisterReceiver(homeKeyReceiver);
        }
        unregisterBoradcastReceiver();
        Glide.get(activity).clearMemory();
		VCLogGlobal.getInstance().setActionLog("M2", fromPageCode);
        unregisterReceiver(showHideReceiver);
        if (activity == this) {
            activity = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        PkLog.e("CacheMoviesActivity", "dispatchKeyEvent--->keyCode:" + keyCode);
        // A BACK key-down counts like the home key, so the next onResume skips resetting the
        // progress counters.
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK))  {
            homeKeyPressed = true;
        }
        return super.dispatchKeyEvent(event);
    }
    /**
     * Listens for ACTION_CLOSE_SYSTEM_DIALOGS and sets homeKeyPressed only when the reason extra
     * is "homekey".
     */
    public class HomeKeyReceiver extends BroadcastReceiver
    {
        private static final String HOME_KEY_VALUE = "homekey";
        private static final String REASON_KEY = "reason";
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.equals(action, Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra(REASON_KEY);
                if (TextUtils.equals(HOME_KEY_VALUE, reason))
                {
                    homeKeyPressed = true;
                }
            }
        }
    }

    /**
     * The SHOW action hides stubView, and any other action it receives, in practice HIDE, makes it
     * visible.
     */
    private class ShowHideReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent.getAction().equals("SHOW_CACHE_MOVIE_VIEW"))
                stubView.setVisibility(View.GONE);
            else
                stubView.setVisibility(View.VISIBLE);
        }
    }
}
