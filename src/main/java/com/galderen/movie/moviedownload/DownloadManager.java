/*
 * Runs video downloads one at a time and decides which stored task runs next. addDownloadTask
 * stores a task and, when idle, download asks the server for the task's link list, picks the entry
 * whose resolution equals chipRate, converts it with Download.getDownloadUrl and hands it to
 * startDownload. startDownload builds an RxJava chain on an io thread: createDownloadInfo binds
 * currentInfo and probes the size, resolveSaveFileName fixes the target file, and
 * DownloadSubscriber streams the bytes with a Range header, pushing progress to downLoadObserver
 * on the main thread. downLoadObserver broadcasts progress to the cache screens, and its
 * onFinished posts MSG_DOWNLOAD_FINISHED so DownloadHandler can start the next waiting task or
 * hold the others. The flags taskActive and isDownloading, the fields currentInfo and currentCall
 * and the URL-keyed downCalls map are shared by all these steps and by the network callbacks,
 * which restore held tasks on wifi and ask before going on over mobile data.
 */
package com.galderen.movie.moviedownload;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import cn.vcinema.terminal.cache.Download;
import cn.vcinema.terminal.cache.PlayType;

import com.google.gson.Gson;
import com.galderen.movie.R;
import com.galderen.movie.activity.moviecache.CacheMoviesActivity;
import com.galderen.movie.activity.moviecache.DownloadingMoviesActivity;
import com.galderen.movie.application.PumpkinApplication;
import com.galderen.movie.download.IOUtil;
import com.galderen.movie.entity.history.History;
import com.galderen.movie.entity.videodetail.MovieDownloadUrlEntity;
import com.galderen.movie.entity.videodetail.MovieDownloadUrlResult;
import com.galderen.movie.exception.DownloadException;
import com.galderen.movie.moviedownload.entity.VideoDownloadInfo;
import com.galderen.movie.network.ObserverCallback;
import com.galderen.movie.network.RequestManager;
import com.galderen.movie.pumpkinplayer.service.pcdn.PumpkinPcdnManager;
import com.galderen.movie.receiver.NetworkBroadcastReceiver;
import com.galderen.movie.utils.DataUtils;
import com.galderen.movie.utils.FileUtils;
import com.galderen.movie.utils.GetFileMD5Utils;
import com.galderen.movie.utils.ToastUtil;
import com.galderen.movie.utils.singleton.LoginUserManager;
import com.galderen.movie.utils.singleton.PumpkinAppGlobal;
import com.galderen.movie.utils.singleton.PumpkinGlobal;
import com.galderen.movie.vclog.logCollect.DownloadLogCollect;
import com.galderen.movie.view.customdialog.ConfirmDialog;
import com.galderen.movie.view.customdialog.WarnDialog;
import com.galderen.vcinemalibrary.base.BaseEntity;
import com.galderen.vcinemalibrary.utils.DateTools;
import com.galderen.vcinemalibrary.utils.ExceptionErrorCollectManager;
import com.galderen.vcinemalibrary.utils.NetworkUtil;
import com.galderen.vcinemalibrary.utils.PkLog;
import com.galderen.vcinemalibrary.utils.SPUtils;
import com.galderen.vcinemalibrary.utils.StringUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.SocketException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.litepal.LitePal;
import org.litepal.crud.callback.FindMultiCallback;

public class DownloadManager implements NetworkBroadcastReceiver.NetworkNotifyListener {
    /**
     * Carry the same strings as the keys read from the map that Download.getDownloadUrl returns in
     * handleDownloadUrlResult, where the literals are written out instead.
     */
    public static final String MPVIE_DOWNLOAD_URL = "download_url";
    public static final String MPVIE_DOWNLOAD_URL_TYPE = "download_type";
    private static final String TAG = DownloadManager.class.getName();
    /**
     * Holds the single manager; getInstance fills it with compareAndSet so that concurrent first
     * calls agree on one object.
     */
    private final static AtomicReference<DownloadManager> instanceRef = new AtomicReference<>();
    private static DownloadManager instance;
    /**
     * Matches the last folder of the save path built in createDownloadInfo, which spells the same
     * name out as a literal.
     */
    public final static String SAVE_DIR_NAME = "pumpkinvideo";
    /**
     * Used by the read loop as the gap between progress saves and storage checks: after the first
     * buffer, the next save happens on the first buffer that arrives more than 30,000 ms after the
     * previous save.
     */
    private final static long STALL_TIMEOUT_MS = 30 * 1000L;
    /**
     * 下载完成
     */
    private static final int MSG_DOWNLOAD_FINISHED = 88000;
    /**
     * wifi下继续自动下载
     */
    private static final int MSG_WIFI_RESUME = 88001;
    /**
     * mqtt连接
     */
    private static final int MSG_MQTT_CONNECT = 88002;
    /**
     * 提交历史记录
     */
    private static final int MSG_SUBMIT_HISTORY = 88003;

    /**
     * Set when a task is accepted by addDownloadTask or startDownload and cleared when the link
     * fetch fails or the transfer ends; addDownloadTask reads it together with isDownloading to
     * choose between starting a task and only storing it.
     */
    private boolean taskActive = false;
    /**
     * Set by startDownload before the chain is subscribed and again on each buffer read, cleared
     * in DownloadSubscriber's early exits and in its finally block; onWifiConnected passes it to
     * the cache screens and MSG_WIFI_RESUME resumes only while it is false.
     */
    public boolean isDownloading = false;
    /**
     * Assigned only in createDownloadInfo, when the task has no save file yet;
     * resolveSaveFileName, the transfer's file fallback and onFinished's checksum all resolve
     * names against it, so it stays null until such a task has gone through createDownloadInfo.
     */
    private File saveDir;
    /**
     * The no-argument Handler constructor binds to the Looper of the thread that builds it, so the
     * first getInstance call has to come from a thread with a Looper, and every message below is
     * handled on that thread.
     */
    private DownloadHandler handler = new DownloadHandler(this);
    /**
     * Set by the one-second check in the finished handler when only mobile data is up; the
     * two-second check then skips its check-network toast.
     */
    boolean mobilePaused = false;

    /**
     * The task being transferred. createDownloadInfo sets it only when it is null, and
     * DownloadSubscriber clears it on the unknown-size exit and at the end of its finally block,
     * after copying it into lastInfo.
     */
    private VideoDownloadInfo currentInfo = null;
    /**
     * Weak, so setListener never keeps a listener alive by itself; startDownload passes
     * downLoadObserver, which this object holds strongly, so get() stays non-null for it.
     */
    private WeakReference<DownLoadObserver> observerRef;
    /**
     * The task that was current when the last transfer ended; the mobile-network dialog shown
     * outside the cache screens restarts it on confirm.
     */
    private VideoDownloadInfo lastInfo = null;

    /**
     * Set by resolveSaveFileName to a newly made name and set to null when the task already had
     * one; onFinished falls back to the task's file_name in that case.
     */
    private String fileName;
    /**
     * The OkHttp call of the latest transfer, made in DownloadSubscriber; both cancel methods
     * cancel it before looking anything up in downCalls.
     */
    private Call currentCall;
    /**
     * 网络切换导致下载暂停时置为true，弹出移动网络提示框前置为false，保证只弹一次
     */
    private boolean mobileDialogShown = false;
    /**
     * Receives the chain's emissions: onNext and onComplete arrive on the main thread through
     * observeOn, while DownloadSubscriber calls onFinished directly on its io thread.
     */
    public DownLoadObserver downLoadObserver = new DownLoadObserver() {
        @Override
        public void onComplete() {
        }

        @Override
        public void onNext(VideoDownloadInfo downloadInfo) {
            super.onNext(downloadInfo);
            PkLog.e(TAG, "downLoadObserver-------onNext");
            Bundle bundle = new Bundle();
            bundle.putSerializable("download", downloadInfo);
            //开始下载日志收集
            int vodId = downloadInfo.video_id;
            // is_type为2时是剧集
            if (downloadInfo.is_type == 2) {
                vodId = downloadInfo.teleplay_episode_id;
            }
            // Both log calls take the size so far, cast to int, so the start record shows where
            // this run resumes.
            DataUtils.getStartDownloadLogData(String.valueOf(vodId), (int) downloadInfo.getDownloadSize(), downloadInfo.getDownloadUrl(), downloadInfo.saveFile);
            DataUtils.getIsKillEndDownloadLogData((int) downloadInfo.getDownloadSize());

            // The target screen is chosen by a substring match on the running activity's name;
            // when neither cache screen is running, progress is not broadcast at all.
            if (PumpkinApplication.getRunningActivityName() != null && PumpkinApplication.getRunningActivityName().toString().contains("CacheMoviesActivity")) {
                Intent intent = new Intent("CACHE_SET_PROGRESS");
                intent.putExtras(bundle);
                PumpkinGlobal.getInstance().mContext.sendBroadcast(intent);
            } else if (PumpkinApplication.getRunningActivityName() != null && PumpkinApplication.getRunningActivityName().toString().contains("DownloadingMoviesActivity")) {
                Intent intent = new Intent("DOWNLOAD_SET_PROGRESS");
                intent.putExtras(bundle);
                PumpkinGlobal.getInstance().mContext.sendBroadcast(intent);
            }
        }

        @Override
        public void onFinished(VideoDownloadInfo downloadInfo) {
            super.onFinished(downloadInfo);
            PkLog.i(TAG, "onFinished-----（进入下载完成回调方法）devLog" + downloadInfo.getFileSize());

            // -1 is what getContentLength returns when the size could not be learned, so only runs
            // with a known size get an end log and a saved size.
            if (downloadInfo.getFileSize() != -1L) {
                // resolveSaveFileName sets fileName when it generates a new name and clears it
                // otherwise. For a task that already has a name, its stored file_name is used.
                if (TextUtils.isEmpty(fileName)) {
                    fileName = downloadInfo.file_name;
                }
                PkLog.i(TAG, "mFileName-----（下载完成文件的名字）devLog" + fileName + "  " + downloadInfo.file_name);
                LoginUserManager.getInstance().endDownloadSize = (int) (downloadInfo.getDownloadSize());

                //用于生成日志中的md5码
                String cmdString = "";
                // The checksum is computed only for a file that exists under saveDir; otherwise
                // the end log gets an empty string.
                File file = new File(saveDir, fileName);
                if (file.exists()) {
                    cmdString = GetFileMD5Utils.getFileMD5(file);
                }
                //结束下载日志收集
                DataUtils.getEndDownloadLogData(downloadInfo.saveFile, cmdString);
                PkLog.i(TAG, "getDownloadSize()" + downloadInfo.getDownloadSize() + "," + downloadInfo.name + downloadInfo.teleplayIndex + "-----（下载完的大小）devLog");
                // Persists the final byte count by download URL so that a later run resumes from
                // the same point.
                PumpkinGlobal.getInstance().mloadOperator.updateDownloadSize(downloadInfo.getDownloadUrl(), downloadInfo.getDownloadSize());

            } else {
                PkLog.i(TAG, "VideoDownloadInfo.TOTAL_ERROR-----（进入下载完成回调方法）devLog" + downloadInfo.getFileSize());
                DataUtils.getErrorDownloadLogData(downloadInfo.video_id, downloadInfo.download_url);
            }
            // Hands the rest to DownloadHandler; the message carries the same info object, whose
            // end state DownloadSubscriber has already set.
            Message msg = handler.obtainMessage();
            msg.what = MSG_DOWNLOAD_FINISHED;
            msg.obj = downloadInfo;
            handler.sendMessage(msg);
        }


    };


    /**
     * Maps a download URL to its running call. startDownload and DownloadSubscriber go ahead only
     * while it is empty, so it holds at most one entry, and the read loop stops with code 800 as
     * soon as cancel removes that entry.
     */
    private HashMap<String, Call> downCalls = new HashMap<>();
    /**
     * Shared by the size probe and the transfer.
     */
    private OkHttpClient httpClient = new OkHttpClient.Builder().build();

    /**
     * Private, so getInstance is the only way to get a manager.
     */
    private DownloadManager() {
    }

    /**
     * Lock-free lazy singleton: if two threads both find no instance, both build one, one
     * compareAndSet succeeds and the other thread loops round and returns the winner's object.
     */
    public static DownloadManager getInstance() {
        for (; ; ) {
            DownloadManager instance = instanceRef.get();
            if (instance != null) {
                return instance;
            }
            instance = new DownloadManager();
            if (instanceRef.compareAndSet(null, instance)) {
                return instance;
            }
        }
    }

    /**
     * 添加下载任务
     */
    public boolean addDownloadTask(VideoDownloadInfo downloadInfo) {
        // Returns whether saveOrUpdate stored the task. When idle it marks the manager active and
        // starts the task unless the save failed or the task is held in
        // WAITTING_NETWORK_CHANGE_TO_MOBILE_OR_NONET, in which case the flag is cleared again.
        // When busy it only stores the task; the finished handler or MSG_WIFI_RESUME picks it up
        // later from storage.
        boolean isSave;
        if (!taskActive && !isDownloading) {
            taskActive = true;
            isSave = PumpkinGlobal.getInstance().mloadOperator.saveOrUpdate(downloadInfo, true);
            if (downloadInfo.getState() != DownloadConstant.WAITTING_NETWORK_CHANGE_TO_MOBILE_OR_NONET
                    && isSave) {
                download(downloadInfo);
            } else {
                taskActive = false;
            }
        } else {
            isSave = PumpkinGlobal.getInstance().mloadOperator.saveOrUpdate(downloadInfo, true);
        }
        PkLog.i("TTTT", "isSave:" + isSave);
        PkLog.i("TTTT", "id:" + downloadInfo.video_id);
        return isSave;
    }


    /**
     * 通过地址获取下载地址下载
     *
     * @param downloadInfo 下载数据
     */
    public void download(VideoDownloadInfo downloadInfo) {
        // Only requests the link; the transfer itself begins later from the request callback,
        // which calls startDownload.
        PkLog.e(TAG, "------------download开始下载-------------");
        fetchDownloadUrl(downloadInfo);

    }


    /**
     * 开始下载
     *
     * @param downloadInfo 下载数据
     */
    public void startDownload(final VideoDownloadInfo downloadInfo) {
        // Starts only when nothing is downloading and downCalls is empty; both flags are set
        // before subscribing so a second call made meanwhile does nothing. The emitted task comes
        // from createDownloadInfo, which keeps an existing currentInfo, so the argument is used
        // only when no task is bound.
        PkLog.i(TAG, "downloadLength:" + downloadInfo.getDownloadSize() + "-----（startDownload()已经下载好的长度）devLog");
        PkLog.e(TAG, "isDownloading:" + isDownloading + ";downCalls.get(info.getDownloadUrl()):" + downCalls.get(downloadInfo.getDownloadUrl()) + ";downCalls.size():" + downCalls.size());
        //根据url判断downCalls里面有没有该请求
        if (!isDownloading && downCalls.get(downloadInfo.getDownloadUrl()) == null && downCalls.size() == 0) {
            taskActive = true;
            isDownloading = true;

            PkLog.i(TAG, "addDownloading:" + taskActive);
            PkLog.i(TAG, "downloadInfo:" + (currentInfo == null ? 0 : 1));
            // Registers downLoadObserver so that observerRef.get(), passed to subscribe below, is
            // not null.
            setListener(downLoadObserver);
            Observable.just(downloadInfo)
                    .filter(new Predicate<VideoDownloadInfo>() {
                        @Override
                        public boolean test(VideoDownloadInfo downloadInfos) throws Exception {
                            // Drops the task when its URL already has a call, so the later steps
                            // never run for it.
                            return !downCalls.containsKey(downloadInfos.getDownloadUrl());
                        }
                    })
                    .flatMap(new Function<VideoDownloadInfo, Observable<VideoDownloadInfo>>() {
                        @Override
                        public Observable<VideoDownloadInfo> apply(VideoDownloadInfo downloadInfos) throws Exception {
                            // Runs on the io thread, where getContentLength may block on a network
                            // request.
                            return Observable.just(createDownloadInfo(downloadInfos));
                        }
                    })
                    .map(new Function<VideoDownloadInfo, VideoDownloadInfo>() {
                        @Override
                        public VideoDownloadInfo apply(VideoDownloadInfo downloadInfos) throws Exception {
                            // In RxJava 2 a null returned from map ends the chain with an error,
                            // which is what happens here when no task is bound.
                            return resolveSaveFileName(downloadInfos);
                        }
                    })
                    .flatMap(new Function<VideoDownloadInfo, Observable<VideoDownloadInfo>>() {
                        @Override
                        public Observable<VideoDownloadInfo> apply(VideoDownloadInfo downloadInfos) throws Exception {
                            // The emitter reads currentInfo, not the value passed in, so the steps
                            // above must have bound it.
                            return Observable.create(new DownloadSubscriber());
                        }
                    })
                    // 回调到主线程更新UI
                    .observeOn(AndroidSchedulers.mainThread())

                    // 在子线程执行下载任务
                    .subscribeOn(Schedulers.io())
                    .subscribe(observerRef.get());
        }
    }

    /**
     * 根据视频id获取下载链接
     *
     * @param info
     */
    private void fetchDownloadUrl(final VideoDownloadInfo info) {
        // is_type为1时是电影
        RequestManager.get_download_url(info.is_type == 1 ? info.video_id : info.teleplay_episode_id, new ObserverCallback() {

            // fetchDownloadUrl asks for links by video_id for a movie (is_type 1) and by
            // teleplay_episode_id otherwise; this success path passes the result on unchecked, and
            // every failure clears taskActive so that the next addDownloadTask can start.
            @Override
            public void onSuccess(BaseEntity baseEntity) {
                MovieDownloadUrlResult movieDownloadUrlResult = (MovieDownloadUrlResult) baseEntity;
                handleDownloadUrlResult(movieDownloadUrlResult);
            }

            @Override
            public void onFailed(String error) {
                // isDownloading is not touched because startDownload has not run yet.
                taskActive = false;
                ToastUtil.cancelToast();
                ToastUtil.showToast(R.string.text_wrong_data, 2000);
            }
            // Each unusable answer (no result, no content, no link list, no link for the wanted
            // resolution) ends the same way: taskActive is cleared and the same error toast is
            // shown.
            public void handleDownloadUrlResult(MovieDownloadUrlResult movieDownloadUrlResult) {
                if (null == movieDownloadUrlResult) {
                    taskActive = false;
                    ToastUtil.cancelToast();
                    ToastUtil.showToast(R.string.text_wrong_data, 2000);
                    return;
                }
                Gson gson = new Gson();
                String result = gson.toJson(movieDownloadUrlResult);
                PkLog.e(TAG, "x下载惊悚：" + result);
                final MovieDownloadUrlEntity movieDownloadUrlEntity = movieDownloadUrlResult.content;
                if (null == movieDownloadUrlEntity) {
                    taskActive = false;
                    ToastUtil.cancelToast();
                    ToastUtil.showToast(R.string.text_wrong_data, 2000);
                    return;
                }
                List<MovieDownloadUrlEntity.MovieDownloadUrlList> movieDownloadUrl = movieDownloadUrlEntity.movie_download_url;
                if (movieDownloadUrl == null || movieDownloadUrl.size() == 0) {
                    taskActive = false;
                    ToastUtil.cancelToast();
                    ToastUtil.showToast(R.string.text_wrong_data, 2000);
                    return;
                }

                final Download download = new Download();

                String downloadStr = "";
                // There is no break, so the last entry whose media_resolution equals chipRate
                // wins; with entries for resolutions A, B, A and chipRate A, the third entry's URL
                // is used. chipRate must not be null, as equals is called on it.
                for (int i = 0; i < movieDownloadUrl.size(); i++) {
                    PkLog.e(TAG, "mediasize:" + movieDownloadUrl.get(i).media_size);
                    if (info.chipRate.equals(movieDownloadUrl.get(i).media_resolution)) {
                        downloadStr = movieDownloadUrl.get(i).media_url;
                    }
                }
                PkLog.e(TAG, "原始下载地址：" + downloadStr);
                if (TextUtils.isEmpty(downloadStr)) {
                    taskActive = false;
                    ToastUtil.cancelToast();
                    ToastUtil.showToast(R.string.text_wrong_data, 2000);
                    return;
                }
                // Converts the raw link using the server-checked time and the peer-delivery status
                // flags read from PumpkinPcdnManager; the returned map carries the final URL under
                // "download_url" and a PlayType under "download_type".
                Map<String, Object> maps = download.getDownloadUrl(downloadStr, DateTools.getServerVerifyTimeMillis()
                        , PumpkinPcdnManager.getInstance().isAliyunP2pStatus() || PumpkinPcdnManager.getInstance().isAliP2pDownloadStatus()
                        , PumpkinPcdnManager.getInstance().isQcloudP2pStatus(), PumpkinPcdnManager.getInstance().isXunleiP2pStatus() ||
                                PumpkinPcdnManager.getInstance().isXunleiP2pDownloadStatus(),
                        false);

                String url = maps.get("download_url").toString();
                PkLog.e(TAG, "去除防盗链的地址:downloadUrl-->" + url);
                PlayType playType = (PlayType) maps.get("download_type");
                PkLog.d(TAG, "PlayType = " + playType.name());
                // Only a default case exists, so every PlayType takes the same path.
                switch (playType) {

                    default:
                    {
                        // The converted URL replaces the task's download_url in memory and in
                        // storage, keyed by movie or episode id; from here on this URL is the
                        // task's key in downCalls and in every updateState call.
                        info.download_url = url;
                        if (info.is_type == 1) {
                            PumpkinGlobal.getInstance().mloadOperator.updateMovieDownloadUrl(url, (info.video_id));
                        } else {
                            PumpkinGlobal.getInstance().mloadOperator.updateTeleplayDownloadUrl(url, (info.teleplay_episode_id));
                        }
                        startDownload(info);
                        break;
                    }
                }


            }
        });

    }

    /**
     * Runs the follow-up work posted by this manager on the Looper thread it was created on. As an
     * inner class it reaches the manager's fields directly, so the weak reference is only checked
     * for being null.
     */
    private class DownloadHandler extends Handler {
        private WeakReference<DownloadManager> managerRef;

        public DownloadHandler(DownloadManager manager) {
            managerRef = new WeakReference<>(manager);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (managerRef == null) {
                return;
            }
            switch (msg.what) {
                // When a cache screen is running it is told by broadcast and nothing is started
                // here; otherwise the finished task's state picks one of three paths.
                case MSG_DOWNLOAD_FINISHED: {
                    final VideoDownloadInfo info = (VideoDownloadInfo) msg.obj;
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("download", info);

                    if (PumpkinApplication.getRunningActivityName() != null && PumpkinApplication.getRunningActivityName().toString().contains("CacheMoviesActivity")) {
                        PkLog.e(TAG, "DOWNLOAD_OVER----11111111");
                        Intent intent = new Intent("CACHE_DOWNLOAD_FINISHED");
                        intent.putExtras(bundle);
                        PumpkinGlobal.getInstance().mContext.sendBroadcast(intent);
                    } else if (PumpkinApplication.getRunningActivityName() != null && PumpkinApplication.getRunningActivityName().toString().contains("DownloadingMoviesActivity")) {
                        PkLog.e(TAG, "DOWNLOAD_OVER----22222222");
                        Intent intent = new Intent("DOWNLOAD_DOWNLOAD_FINISHED");
                        intent.putExtras(bundle);
                        PumpkinGlobal.getInstance().mContext.sendBroadcast(intent);
                    } else if (PumpkinApplication.getRunningActivityName() == null
                            || !PumpkinApplication.getRunningActivityName().toString().contains("CacheMoviesActivity") && !PumpkinApplication.getRunningActivityName().toString().contains("DownloadingMoviesActivity")) {

                        // The transfer was cut by a network change: every task still
                        // DOWNLOAD_WAITTING is moved to WAITTING_NETWORK_CHANGE_TO_MOBILE_OR_NONET
                        // in memory and in storage, so none starts until MSG_WIFI_RESUME brings
                        // them back.
                        if (info.getState() == DownloadConstant.START_NETWORK_CHANGE_TO_MOBILE_OR_NONET) {
                            LitePal.findAllAsync(VideoDownloadInfo.class).listen(new FindMultiCallback<VideoDownloadInfo>() {
                                @Override
                                public void onFinish(List<VideoDownloadInfo> list) {
                                    for (VideoDownloadInfo downloadInfo : list) {
                                        if (downloadInfo.getState() == DownloadConstant.DOWNLOAD_WAITTING) {
                                            downloadInfo.setState(DownloadConstant.WAITTING_NETWORK_CHANGE_TO_MOBILE_OR_NONET);
                                            PumpkinGlobal.getInstance().mloadOperator.updateState(downloadInfo.getDownloadUrl(), DownloadConstant.WAITTING_NETWORK_CHANGE_TO_MOBILE_OR_NONET);
                                        }
                                    }

                                    //影片出错后提示用户检查网络
                                    if (PumpkinApplication.getRunningActivityName() != null && PumpkinApplication.getRunningActivityName().toString().contains("HorizonPlayActivity")) {
                                        PumpkinGlobal.getInstance().mIsMobileNetDownload = false;
                                        handler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (NetworkUtil.isOnlyMobileType(PumpkinGlobal.getInstance().mContext)) {
                                                    mobilePaused = true;
                                                    ToastUtil.showToast(R.string.mobile_net_downloading_pause, 2000);
                                                }
                                            }
                                        }, 1000);
                                        handler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (!mobilePaused) {
                                                    if (!NetworkUtil.isNetworkValidate(PumpkinGlobal.getInstance().mContext)) {
                                                        ToastUtil.showToast(R.string.net_error_check_net, 2000);
                                                    }
                                                }
                                            }
                                        }, 2000);

                                    } else {
                                        PumpkinGlobal.getInstance().mIsMobileNetDownload = false;
                                        handler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (!mobilePaused) {
                                                    if (!NetworkUtil.isNetworkValidate(PumpkinGlobal.getInstance().mContext)) {
                                                        ToastUtil.showToast(R.string.net_error_check_net, 2000);
                                                    }
                                                }
                                            }
                                        }, 2000);

                                    }
                                }
                            });
                        } else if (info.getState() == DownloadConstant.SYSTEM_SPACE_NOT_ENOUGH) {
                            PkLog.i("FFFF", "SYSTEM_SPACE_NOT_ENOUGH");
                            LitePal.findAllAsync(VideoDownloadInfo.class).listen(new FindMultiCallback<VideoDownloadInfo>() {
                                @Override
                                public void onFinish(List<VideoDownloadInfo> list) {
                                    for (VideoDownloadInfo downloadInfo : list) {
                                        if (downloadInfo.getState() == DownloadConstant.DOWNLOAD_WAITTING && FileUtils.isSdcardAvailable(downloadInfo.getFullDir(),
                                                downloadInfo.file_size - downloadInfo.download_size)) {
                                            //有内存空间可用
                                            downloadInfo.setState(DownloadConstant.DOWNLOAD_START);
                                            DownloadManager.getInstance().download(downloadInfo);
                                            return;
                                        }
                                        if (downloadInfo.getState() == DownloadConstant.DOWNLOAD_WAITTING && !FileUtils.isSdcardAvailable(downloadInfo.getFullDir(),
                                                downloadInfo.file_size - downloadInfo.download_size)) {
                                            //没有可用内存空间，更新数据库状态
                                            downloadInfo.setState(DownloadConstant.WAITTING_NETWORK_CHANGE_TO_MOBILE_OR_NONET);
                                            PumpkinGlobal.getInstance().mloadOperator.updateState(downloadInfo.getDownloadUrl(), DownloadConstant.WAITTING_NETWORK_CHANGE_TO_MOBILE_OR_NONET);
                                        }
                                    }
                                    // The playback screen gets a toast; any other screen gets a
                                    // WarnDialog.
                                    if (PumpkinApplication.getCurrentActivity() != null && PumpkinApplication.getCurrentActivity().toString().contains("HorizonPlayActivity")) {
                                        ToastUtil.showToast(R.string.memory_not_enough, 2000);
                                    } else {
                                        new WarnDialog(PumpkinApplication.getCurrentActivity(), R.string.memory_not_enough, R.string.ok).show();
                                    }
                                }
                            });
                        } else {
                            // Any other end state: the list from findAllAsync is not read; the
                            // first DOWNLOAD_WAITTING task of getDifferentNoFinishedTaskList is
                            // started and the scan stops there.
                            LitePal.findAllAsync(VideoDownloadInfo.class).listen(new FindMultiCallback<VideoDownloadInfo>() {
                                @Override
                                public void onFinish(List<VideoDownloadInfo> list) {
                                    for (VideoDownloadInfo downloadInfos : PumpkinGlobal.getInstance().mloadOperator.getDifferentNoFinishedTaskList()) {
                                        if (downloadInfos.getState() == DownloadConstant.DOWNLOAD_WAITTING) {
                                            downloadInfos.setState(DownloadConstant.DOWNLOAD_START);
                                            DownloadManager.getInstance().download(downloadInfos);
                                            return;
                                        }
                                    }
                                }
                            });
                        }
                    }

                }
                break;
                // Resumes on wifi only while idle and while wifiDownloadTag is set. The stored
                // states are first made to agree with the files on disk and the free space, then
                // one task is chosen and started; otherwise only held tasks with room become
                // waiting.
                case MSG_WIFI_RESUME: {
                    if (!isDownloading() && PumpkinGlobal.getInstance().wifiDownloadTag) {
                        LitePal.findAllAsync(VideoDownloadInfo.class).listen(new FindMultiCallback<VideoDownloadInfo>() {
                            @Override
                            public void onFinish(List<VideoDownloadInfo> list) {
                                // Written when each transfer gets its response and deleted in
                                // DownloadSubscriber's finally block when it ends as finished,
                                // deleted, paused or all paused, so a stored value names a
                                // transfer that stopped some other way.
                                String lastDownloadUrl = SPUtils.getInstance().getString("DOWNLOAD_MOVIE_TAG");
                                if (list != null && list.size() > 0) {
                                    for (VideoDownloadInfo videoDownloadInfo : list) {
                                        File saveFile = videoDownloadInfo.saveFile;
                                        // A task whose file exists and holds at least its known,
                                        // non-zero size is marked finished.
                                        if (saveFile != null && saveFile.exists() && videoDownloadInfo.file_size != 0
                                                && videoDownloadInfo.file_size <= videoDownloadInfo.download_size && videoDownloadInfo.state != DownloadConstant.DOWNLOAD_FINISH) {
                                            videoDownloadInfo.state = DownloadConstant.DOWNLOAD_FINISH;
                                            PumpkinGlobal.getInstance().mloadOperator.updateState(videoDownloadInfo.download_url, DownloadConstant.DOWNLOAD_FINISH);
                                        }
                                    }
                                    for (VideoDownloadInfo videoDownloadInfo : list) {
                                        File saveFile = videoDownloadInfo.saveFile;
                                        // && binds tighter than ||, so this reads: the file
                                        // exists, the task is finished, and either the size is
                                        // known and larger than what was downloaded, or the size
                                        // is 0. Such tasks go back to waiting.
                                        if (saveFile != null && saveFile.exists() && (videoDownloadInfo.file_size != 0
                                                && videoDownloadInfo.file_size > videoDownloadInfo.download_size || videoDownloadInfo.file_size == 0)
                                                && videoDownloadInfo.state == DownloadConstant.DOWNLOAD_FINISH) {
                                            videoDownloadInfo.state = DownloadConstant.DOWNLOAD_WAITTING;
                                            PumpkinGlobal.getInstance().mloadOperator.updateState(videoDownloadInfo.download_url, DownloadConstant.DOWNLOAD_WAITTING);
                                        }
                                    }
                                    // Held tasks return to the queue when their directory has room
                                    // for the remaining bytes:
                                    // WAITTING_NETWORK_CHANGE_TO_MOBILE_OR_NONET and
                                    // SYSTEM_SPACE_NOT_ENOUGH become DOWNLOAD_WAITTING, and
                                    // START_NETWORK_CHANGE_TO_MOBILE_OR_NONET becomes
                                    // DOWNLOAD_START.
                                    for (VideoDownloadInfo downloadInfos : list) {
                                        if (downloadInfos.getState() == DownloadConstant.WAITTING_NETWORK_CHANGE_TO_MOBILE_OR_NONET && FileUtils.isSdcardAvailable(downloadInfos.getFullDir(),
                                                downloadInfos.getFileSize() - downloadInfos.getDownloadSize())) {
                                            downloadInfos.setState(DownloadConstant.DOWNLOAD_WAITTING);
                                            PumpkinGlobal.getInstance().mloadOperator.updateState(downloadInfos.getDownloadUrl(), DownloadConstant.DOWNLOAD_WAITTING);
                                        }
                                        if (downloadInfos.getState() == DownloadConstant.SYSTEM_SPACE_NOT_ENOUGH && FileUtils.isSdcardAvailable(downloadInfos.getFullDir(),
                                                downloadInfos.getFileSize() - downloadInfos.getDownloadSize())) {
                                            downloadInfos.setState(DownloadConstant.DOWNLOAD_WAITTING);
                                            PumpkinGlobal.getInstance().mloadOperator.updateState(downloadInfos.getDownloadUrl(), DownloadConstant.DOWNLOAD_WAITTING);
                                        }
                                        if (downloadInfos.getState() == DownloadConstant.START_NETWORK_CHANGE_TO_MOBILE_OR_NONET && FileUtils.isSdcardAvailable(downloadInfos.getFullDir(),
                                                downloadInfos.getFileSize() - downloadInfos.getDownloadSize())) {
                                            downloadInfos.setState(DownloadConstant.DOWNLOAD_START);
                                            PumpkinGlobal.getInstance().mloadOperator.updateState(downloadInfos.getDownloadUrl(), DownloadConstant.DOWNLOAD_START);
                                        }
                                    }
                                    // With a stored URL, every other DOWNLOAD_START task is
                                    // demoted to waiting, and the stored one is restarted unless
                                    // it is paused, finished or lacks room. Example: tasks A and B
                                    // both in DOWNLOAD_START with B stored leave A waiting and
                                    // restart B.
                                    if (lastDownloadUrl != null && !"".equals(lastDownloadUrl)) {
                                        for (VideoDownloadInfo downloadInfos : list) {
                                            if (!downloadInfos.getDownloadUrl().equals(lastDownloadUrl) && downloadInfos.getState() == DownloadConstant.DOWNLOAD_START) {
                                                downloadInfos.setState(DownloadConstant.DOWNLOAD_WAITTING);
                                                PumpkinGlobal.getInstance().mloadOperator.updateState(downloadInfos.getDownloadUrl(), DownloadConstant.DOWNLOAD_WAITTING);
                                            }
                                            if (downloadInfos.getDownloadUrl().equals(lastDownloadUrl) && downloadInfos.getState() != DownloadConstant.DOWNLOAD_PAUSE
                                                    && downloadInfos.getState() != DownloadConstant.DOWNLOAD_FINISH
                                                    && FileUtils.isSdcardAvailable(downloadInfos.getFullDir(),
                                                    downloadInfos.getFileSize() - downloadInfos.getDownloadSize())) {
                                                DownloadManager.getInstance().download(downloadInfos);
                                            }
                                        }
                                    } else {
                                        for (VideoDownloadInfo downloadInfos : list) {
                                            if (downloadInfos.getState() == DownloadConstant.DOWNLOAD_START) {
                                                downloadInfos.getDownloadUrl();
                                                if (FileUtils.isSdcardAvailable(downloadInfos.getFullDir(),
                                                        downloadInfos.getFileSize() - downloadInfos.getDownloadSize())) {
                                                    DownloadManager.getInstance().download(downloadInfos);
                                                }
                                                return;
                                            }
                                        }
                                        if (lastDownloadUrl != null && !"".equals(lastDownloadUrl)) {
                                            for (VideoDownloadInfo downloadInfos : list) {
                                                if (downloadInfos.getState() == DownloadConstant.DOWNLOAD_START && !downloadInfos.getDownloadUrl().equals(lastDownloadUrl)) {
                                                    downloadInfos.setState(DownloadConstant.DOWNLOAD_WAITTING);
                                                    PumpkinGlobal.getInstance().mloadOperator.updateState(downloadInfos.getDownloadUrl(), DownloadConstant.DOWNLOAD_WAITTING);
                                                }
                                            }
                                        } else {
                                            for (VideoDownloadInfo downloadInfos : list) {
                                                if (downloadInfos.getState() == DownloadConstant.START_NETWORK_CHANGE_TO_MOBILE_OR_NONET) {
                                                    downloadInfos.getDownloadUrl();
                                                    if (FileUtils.isSdcardAvailable(downloadInfos.getFullDir(),
                                                            downloadInfos.getFileSize() - downloadInfos.getDownloadSize())) {
                                                        DownloadManager.getInstance().download(downloadInfos);
                                                    }
                                                    return;
                                                }
                                            }
                                            if (lastDownloadUrl == null || "".equals(lastDownloadUrl)) {
                                                for (VideoDownloadInfo downloadInfos : list) {
                                                    if (downloadInfos.getState() == DownloadConstant.DOWNLOAD_WAITTING) {
                                                        downloadInfos.getDownloadUrl();
                                                        if (FileUtils.isSdcardAvailable(downloadInfos.getFullDir(),
                                                                downloadInfos.getFileSize() - downloadInfos.getDownloadSize())) {
                                                            DownloadManager.getInstance().download(downloadInfos);
                                                        }
                                                        return;
                                                    }
                                                }
                                            }
                                            if (lastDownloadUrl == null || "".equals(lastDownloadUrl)) {
                                                for (VideoDownloadInfo downloadInfos : list) {
                                                    if (downloadInfos.getState() == DownloadConstant.WAITTING_NETWORK_CHANGE_TO_MOBILE_OR_NONET) {
                                                        downloadInfos.getDownloadUrl();
                                                        if (FileUtils.isSdcardAvailable(downloadInfos.getFullDir(),
                                                                downloadInfos.getFileSize() - downloadInfos.getDownloadSize())) {
                                                            DownloadManager.getInstance().download(downloadInfos);
                                                        }
                                                        return;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        });

                    } else {
                        LitePal.findAllAsync(VideoDownloadInfo.class).listen(new FindMultiCallback<VideoDownloadInfo>() {
                            @Override
                            public void onFinish(List<VideoDownloadInfo> list) {
                                if (list != null && list.size() > 0) {
                                    for (VideoDownloadInfo videoDownloadInfos : list) {
                                        if (videoDownloadInfos.getState() == DownloadConstant.WAITTING_NETWORK_CHANGE_TO_MOBILE_OR_NONET && FileUtils.isSdcardAvailable(videoDownloadInfos.getFullDir(),
                                                videoDownloadInfos.getFileSize() - videoDownloadInfos.getDownloadSize())) {
                                            videoDownloadInfos.setState(DownloadConstant.DOWNLOAD_WAITTING);
                                            PumpkinGlobal.getInstance().mloadOperator.updateState(videoDownloadInfos.getDownloadUrl(), DownloadConstant.DOWNLOAD_WAITTING);
                                        }
                                    }
                                }
                            }
                        });
                    }

                }
                break;
                // Connects only when there is no mqttThread yet.
                case MSG_MQTT_CONNECT: {
                    if (PumpkinGlobal.getInstance().mqttThread == null) {
                        PumpkinGlobal.getInstance().connectMqtt();
                    }
                }
                break;
                // Histories are walked from last to first and each one with isNeedUpload equal to
                // 0 is sent.
                case MSG_SUBMIT_HISTORY: {
                    LitePal.findAllAsync(History.class).listen(new FindMultiCallback<History>() {
                        @Override
                        public void onFinish(List<History> histories) {
                            if (histories != null && histories.size() > 0) {
                                for (int i = histories.size() - 1; i >= 0; i--) {
                                    if (histories.get(i).isNeedUpload == 0) {
                                        PumpkinAppGlobal.getInstance().sendNeedSubmitHistoryMovie(histories.get(i));
                                    }
                                }
                            }
                        }
                    });
                }
                break;
                default:
                    break;
            }
        }
    }

    private void retry() {
        PkLog.d(TAG, "retry()-----------");
        if (currentInfo != null) {
            if (currentCall != null) {
                try {
                    currentCall.execute();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else if (downCalls.get(currentInfo.getDownloadUrl()) != null) {
                Call call = downCalls.get(currentInfo.getDownloadUrl());
                try {
                    call.execute();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else if (currentCall != null) {
            currentCall.cancel();
        }
    }

    /**
     * Sets the state that the transfer's catch and finally blocks read, then cancels the running
     * call and removes its URL from downCalls. Removing the entry makes the read loop throw code
     * 800 after its current buffer, and cancelling the call makes a blocked read fail with an
     * IOException; the catch paths a cancel can lead to change the state only while it is still
     * DOWNLOAD_START, so the tag given here survives. Example: cancel(DOWNLOAD_PAUSE) leaves the
     * task paused and makes finally delete DOWNLOAD_MOVIE_TAG.
     */
    public void cancel(int tag) {

        if (currentInfo != null) {
            currentInfo.setState(tag);
            if (currentCall != null) {
                currentCall.cancel();
            } else if (downCalls.get(currentInfo.getDownloadUrl()) != null) {
                Call call = downCalls.get(currentInfo.getDownloadUrl());
                if (call != null) {
                    call.cancel();
                }
            }
            downCalls.remove(currentInfo.getDownloadUrl());
        } else if (currentCall != null) {
            currentCall.cancel();
        }
    }

    /**
     * Works like cancel(int) for a given task, except that the state goes on downloadInfo and
     * currentCall is cancelled whenever it exists, whether or not downloadInfo is the running
     * task.
     */
    public void cancel(int tag, VideoDownloadInfo downloadInfo) {

        if (downloadInfo != null) {
            downloadInfo.setState(tag);
            if (currentCall != null) {
                currentCall.cancel();
            } else if (downCalls.get(downloadInfo.getDownloadUrl()) != null) {
                Call call = downCalls.get(downloadInfo.getDownloadUrl());
                if (call != null) {
                    call.cancel();
                }
            }
            downCalls.remove(downloadInfo.getDownloadUrl());
        } else if (currentCall != null) {
            currentCall.cancel();
        }
    }

    /*
     * 获取下载信息
     */
    private VideoDownloadInfo createDownloadInfo(VideoDownloadInfo downloadInfo) {
        // Binds the task only when none is bound; otherwise the existing currentInfo is returned
        // unchanged. A size of 0 or -1 triggers a blocking probe whose result, possibly -1, is
        // stored; DownloadSubscriber then treats -1 as a failed run.
        PkLog.i(TAG, "createDownInfo-----info.getFileSize():devLogVideoDownloadInfo" + downloadInfo.getFileSize());

        if (currentInfo == null) {
            currentInfo = downloadInfo;
            PkLog.i(TAG, "createDownInfo-----downloadInfo.getFileSize():devLogVideoDownloadInfo" + currentInfo.getFileSize());

            if (currentInfo.getFileSize() == 0 || currentInfo.getFileSize() == -1) {
                final String url = currentInfo.getDownloadUrl();
                PkLog.i(TAG, "url:" + url);
                final long contentLength = getContentLength(url);
                PkLog.i(TAG, "contentLength:" + contentLength);
                PumpkinGlobal.getInstance().mloadOperator.updateFileSize(currentInfo.getDownloadUrl(), contentLength);
                currentInfo.setFileSize(contentLength);
            } else {
                long fileSize = currentInfo.getFileSize();
                currentInfo.setFileSize(fileSize);
            }
            // Builds the directory as targetDir + "/Android/data/" + package name +
            // "/pumpkinvideo/"; moviePathType 0 picks movieSavePath and any other value
            // movieSDSavePath. Example: targetDir "/sdcard" and package "p" give
            // "/sdcard/Android/data/p/pumpkinvideo/".
            if (currentInfo.getSaveFile() == null || "".equals(currentInfo.getSaveFile())) {

                String targetDir = PumpkinGlobal.getInstance().movieSavePath;
                if (currentInfo.getMoviePathType() == 0) {
                    targetDir = PumpkinGlobal.getInstance().movieSavePath;
                } else {
                    targetDir = PumpkinGlobal.getInstance().movieSDSavePath;
                }
                // Called on API 19 and later; the returned array is discarded.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    requestExternalDirs();
                }
                String saveDir = targetDir + "/Android/data/" + PumpkinGlobal.getInstance().mContext.getPackageName() + "/pumpkinvideo/";
                this.saveDir = new File(saveDir);
                // mkdirs also creates missing parent folders; its result is not checked.
                if (!this.saveDir.exists()) {
                    this.saveDir.mkdirs();
                }

            }
        }

        return currentInfo;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void requestExternalDirs() {

        try {
            PumpkinGlobal.getInstance().mContext.getExternalFilesDirs(null);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Replaces each double quote with a single quote and each ASCII colon with a full-width colon,
     * characters some file systems reject in names; a:b"c becomes a：b'c. The argument must not be
     * null.
     */
    private static String sanitizeFileName(String fileName) {

        return fileName.replaceAll("\"", "'")
                .replaceAll(":", "：");
    }

    /*
     * 确定文件存储信息;
     */
    private VideoDownloadInfo resolveSaveFileName(VideoDownloadInfo downloadInfo) {
        // Returns null when no task is bound or the input is null. The query string is cut off so
        // the name is taken from the path alone.
        PkLog.d(TAG, "getRealFileName++++++++++");
        if (currentInfo == null || downloadInfo == null) {
            return null;
        }

        String url = downloadInfo.getDownloadUrl();
        if (url.contains("?")) {
            url = url.substring(0, url.indexOf("?"));
        }
        long fileSize = downloadInfo.getFileSize();
        if (downloadInfo.getFileName() == null || "".equals(downloadInfo.getFileName())) {
            String tmpFileName = System.currentTimeMillis() + url.substring(url.lastIndexOf('/') + 1);
            tmpFileName = sanitizeFileName(StringUtils.isNull(tmpFileName) ? UUID.randomUUID() + ".mp4" : tmpFileName);
            PkLog.d(TAG, "getRealFileName " + tmpFileName);
            this.fileName = tmpFileName;
            File file = new File(saveDir, tmpFileName);
            long downloadLength = 0;
            if (file.exists()) {
                downloadLength = file.length();
            }
            downloadInfo.setSaveFile(file);
            downloadInfo.setFullDir(file.getAbsolutePath());
            downloadInfo.setDownloadSize(downloadLength);
            downloadInfo.setFileName(file.getName());
        } else {
            // A named task keeps its saved file; its on-disk length, not the stored count, becomes
            // the resume offset, and a missing file restarts from 0.
            this.fileName = null;
            long downloadLength = 0;


            if (downloadInfo.getSaveFile() != null && downloadInfo.getSaveFile().exists()) {
                PkLog.i(TAG, "info.getSaveFile():" + downloadInfo.getSaveFile());
                downloadLength = downloadInfo.getSaveFile().length();
            }
            downloadInfo.setDownloadSize(downloadLength);
        }

        return downloadInfo;
    }

    public boolean isDownloading() {
        return isDownloading;
    }

    /*
     * 检查存储空间是否足够
     */
    private void checkStorageSpace(VideoDownloadInfo downloadInfo) throws DownloadException {
        // Throws code 300 when FileUtils.isSdcardAvailable says the task's directory lacks room
        // for the remaining bytes; with a 500 MB file and 200 MB on disk, 300 MB must be free. The
        // read loop calls it on the first buffer and then at most about every 30 s, and code 300
        // maps to SYSTEM_SPACE_NOT_ENOUGH.
        PkLog.i(TAG, "downloadInfo.getFileSize() - downloadInfo.getDownloadSize():" + (downloadInfo.getFileSize() - downloadInfo.getDownloadSize()));
        if (!FileUtils.isSdcardAvailable(downloadInfo.getFullDir(),
                downloadInfo.getFileSize() - downloadInfo.getDownloadSize())) {
            throw new DownloadException(300, "系统空间容量不足! " + downloadInfo.download_url);
        }

    }


    /**
     * 直接执行，获取content的长度;
     */
    public long getContentLength(String url) {

        // Sends a full GET and reads only the headers, so the result is a byte count or -1, never
        // 0: a failure, a non-success answer, an unknown length and a zero length all give -1.
        long contentLength = -1L;
        // Asking for identity encoding keeps the server from compressing the body, so the reported
        // length is that of the file itself.
        Request request = new Request.Builder()
                .addHeader("Accept-Encoding", "identity")
                .url(url).build();
        try {

            Response response = httpClient.newCall(request).execute();
            if (response != null && response.isSuccessful()) {
                contentLength = response.body().contentLength();
                // Closing releases the connection without reading the body.
                response.close();
            } else if (response != null) {
                response.close();
            }
            if (contentLength == 0) {
                contentLength = -1L;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return contentLength;
    }


    public void setListener(DownLoadObserver listener) {
        // A null listener clears the reference, so every emission guarded by observerRef stops
        // being delivered.
        if (listener == null) {
            this.observerRef = null;
        } else {
            this.observerRef = new WeakReference<>(listener);
        }
    }


    /**
     * wifi连接
     */
    @Override
    public void onWifiConnected() {
        // Starts the MQTT check at once and the history upload after 5000 ms, then saves any
        // download log kept under DOWNLOAD_LOG_DATA and deletes the stored copy. A cache screen in
        // front gets a broadcast with ISDOWNLOADING and handles resuming itself; with any other
        // screen MSG_WIFI_RESUME is sent.
        PkLog.i("HHHH", "onWifiConnected");
        /*
         *wifi状态下判断是否激活mqtt
         */

        handler.sendEmptyMessage(MSG_MQTT_CONNECT);
        handler.sendEmptyMessageDelayed(MSG_SUBMIT_HISTORY, 5000);
        //网络变化后保存下载日志
        PumpkinGlobal.getInstance().downloadLogCollect = (DownloadLogCollect) SPUtils.getInstance().readObject("DOWNLOAD_LOG_DATA");
        if (PumpkinGlobal.getInstance().downloadLogCollect != null) {
            PumpkinGlobal.getInstance().downloadLogCollect.save();
            SPUtils.getInstance().deleteData("DOWNLOAD_LOG_DATA");
        }
        if (PumpkinApplication.getCurrentActivity() != null &&
                PumpkinApplication.getCurrentActivity().toString().contains("CacheMoviesActivity")) {
            Intent intent = new Intent("NET_CHANGE_TO_WIFI");
            intent.putExtra("ISDOWNLOADING", isDownloading);
            PumpkinGlobal.getInstance().mContext.sendBroadcast(intent);
        } else if (PumpkinApplication.getCurrentActivity() != null &&
                PumpkinApplication.getCurrentActivity().toString().contains("DownloadingMoviesActivity")) {
            Intent intent = new Intent("DOWNLOAD_NET_CHANGE_TO_WIFI");
            intent.putExtra("ISDOWNLOADING", isDownloading);
            PumpkinGlobal.getInstance().mContext.sendBroadcast(intent);
        } else {
            handler.sendEmptyMessage(MSG_WIFI_RESUME);
        }
    }


    /**
     * 移动网络连接
     */
    @Override
    public void onMobileConnected() {
        /*
         *如果是移动网络连接了，要激活mqtt
         */
        handler.sendEmptyMessage(MSG_MQTT_CONNECT);
        // Same network start-up as onWifiConnected. The prompt below appears only when
        // mobileDialogShown was set by a transfer cut with
        // START_NETWORK_CHANGE_TO_MOBILE_OR_NONET, and the flag is cleared first so one cut gives
        // one dialog. In the playback screen, or with no current activity, nothing is shown and
        // the flag stays set.
        handler.sendEmptyMessageDelayed(MSG_SUBMIT_HISTORY, 5000);
        //网络变化后保存下载日志
        PumpkinGlobal.getInstance().downloadLogCollect = (DownloadLogCollect) SPUtils.getInstance().readObject("DOWNLOAD_LOG_DATA");
        if (PumpkinGlobal.getInstance().downloadLogCollect != null) {
            PumpkinGlobal.getInstance().downloadLogCollect.save();
            SPUtils.getInstance().deleteData("DOWNLOAD_LOG_DATA");
        }
        /*
         * 根据当前界面弹出移动网络提示框
         */
        if (PumpkinApplication.getCurrentActivity() != null && PumpkinApplication.getCurrentActivity().toString().contains("DownloadingMoviesActivity")) {
            // On confirm mobile downloads are allowed and the screen's own handler is sent a
            // message code to go on; cancel only withdraws the permission.
            if (mobileDialogShown) {
                mobileDialogShown = false;
                ConfirmDialog confirmDialog = new ConfirmDialog(PumpkinGlobal.getInstance().mActivity, R.string.case_mobile_network_remind, R.string.continue_operate, R.string.cancel);
                confirmDialog.show();
                confirmDialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
                    @Override
                    public void onBack() {
                        confirmDialog.dismiss();
                    }

                    @Override
                    public void doConfirm() {
                        PumpkinGlobal.getInstance().mIsMobileNetDownload = true;
                        DownloadingMoviesActivity.getActivity().handler.sendEmptyMessage(50000);

                    }

                    @Override
                    public void doCancel() {
                        PumpkinGlobal.getInstance().mIsMobileNetDownload = false;

                    }
                });
            }


        } else if (PumpkinApplication.getCurrentActivity() != null && PumpkinApplication.getCurrentActivity().toString().contains("CacheMoviesActivity")) {
            // Same prompt for the cache screen, whose handler receives its own message code on
            // confirm.
            if (mobileDialogShown) {
                mobileDialogShown = false;
                ConfirmDialog confirmDialog = new ConfirmDialog(PumpkinGlobal.getInstance().mActivity, R.string.case_mobile_network_remind, R.string.continue_operate, R.string.cancel);
                confirmDialog.show();
                confirmDialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
                    @Override
                    public void onBack() {
                        confirmDialog.dismiss();
                    }

                    @Override
                    public void doConfirm() {
                        PumpkinGlobal.getInstance().mIsMobileNetDownload = true;
                        CacheMoviesActivity.getActivity().handler.sendEmptyMessage(40000);
                    }

                    @Override
                    public void doCancel() {
                        PumpkinGlobal.getInstance().mIsMobileNetDownload = false;
                    }
                });
            }
        } else {
            // Outside the cache screens the manager restarts lastInfo itself on confirm, through
            // download and a fresh link request.
            if (PumpkinApplication.getCurrentActivity() != null
                    && !PumpkinApplication.getCurrentActivity().toString().contains("HorizonPlayActivity")) {
                if (mobileDialogShown) {
                    mobileDialogShown = false;
                    ConfirmDialog confirmDialog = new ConfirmDialog(PumpkinGlobal.getInstance().mActivity, R.string.case_mobile_network_remind, R.string.continue_operate, R.string.cancel);
                    confirmDialog.show();
                    confirmDialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
                        @Override
                        public void onBack() {
                            confirmDialog.dismiss();
                        }

                        @Override
                        public void doConfirm() {
                            PumpkinGlobal.getInstance().mIsMobileNetDownload = true;
                            DownloadManager.getInstance().download(lastInfo);
                        }

                        @Override
                        public void doCancel() {
                            PumpkinGlobal.getInstance().mIsMobileNetDownload = false;
                        }
                    });

                }
            }
        }
    }

    /**
     * Nothing is done here; a transfer cut by lost connectivity ends through DownloadSubscriber's
     * exception paths.
     */
    @Override
    public void onNothingConnected() {

    }


    /**
     * Performs the transfer of currentInfo on the thread that subscribes, which is an io thread,
     * and reports through both the emitter and the observer.
     */
    private class DownloadSubscriber implements ObservableOnSubscribe<VideoDownloadInfo> {
        public DownloadSubscriber() {
        }

        @Override
        public void subscribe(ObservableEmitter<VideoDownloadInfo> subscriber) {
            PkLog.i(TAG, "DownloadSubscribe-----（进入下载）devLog");
            // Without a bound task both flags are cleared and nothing is emitted, not even
            // onComplete.
            if (currentInfo == null) {
                taskActive = false;
                isDownloading = false;
                return;

            }
            PkLog.i(TAG, "downloadInfo.getFileSize():" + currentInfo.getFileSize() + "-----（下载文件的大小）devLog");
            // -1 means the size probe failed: the task is paused in memory and in storage,
            // onFinished is called so DownloadHandler can move on, and the manager is freed for
            // the next task without any request being sent.
            if (currentInfo.getFileSize() == -1L) {
                PkLog.e(TAG, "//获取进度失败devLog");
                cancel(DownloadConstant.DOWNLOAD_PAUSE);
                PumpkinGlobal.getInstance().mloadOperator.updateState(currentInfo.getDownloadUrl(), DownloadConstant.DOWNLOAD_PAUSE);
                currentInfo.state = DownloadConstant.DOWNLOAD_PAUSE;
                if (observerRef != null && observerRef.get() != null) {
                    PkLog.i(TAG, "totalerror-----（本次下载错误调用onFinished回调接口）devLog");
                    observerRef.get().onFinished(currentInfo);
                }
                taskActive = false;
                isDownloading = false;
                currentInfo = null;
                return;
            }
            String url = currentInfo.getDownloadUrl();
            PkLog.i(TAG, "url:" + url + ";downCalls.get(url):" + downCalls.get(url) + ";downCalls.size():" + downCalls.size() + "-----（downCalls用来存放下载请求的HashMap）devLog");
            //根据url判断downCalls里面有没有该请求
            if (downCalls.get(url) == null && downCalls.size() == 0) {

                // Here downloadLength is the resume offset from resolveSaveFileName and
                // contentLength the known size.
                long downloadLength = currentInfo.getDownloadSize();
                long contentLength = currentInfo.getFileSize();

                PkLog.i(TAG, "downloadLength:" + downloadLength + ";contentLength:" + contentLength + "-----（已经下载好的长度、总长度）devLog");
                PkLog.i(TAG, "name:" + currentInfo.name + currentInfo.teleplayIndex + "-----（电影名）devLog");
                PkLog.i(TAG, "mListener:" + observerRef + ";mListener.get():" + observerRef.get() + "-----（弱引用监听）devLog");
                if (observerRef != null && observerRef.get() != null) {
                    // Delivered on the main thread before any byte, so the screens show the size
                    // already on disk.
                    subscriber.onNext(currentInfo);
                }


                // Asks only for the missing bytes. Example: 1000 of 5000 bytes on disk gives
                // bytes=1000-5000; HTTP range ends are inclusive and a server clips an end past
                // the file, so this covers the rest of the file.
                Request request = new Request.Builder()
                        .addHeader("RANGE", "bytes=" + downloadLength + "-" + contentLength)
                        .addHeader("Accept-Encoding", "identity")
                        .url(url)
                        .build();
                currentCall = httpClient.newCall(request);

                PkLog.i(TAG, "downCalls.containsKey(url):" + downCalls.containsKey(url) + "-----（根据url检查下载请求的mpa是否存在）devLog");
                if (!downCalls.containsKey(url)) {
                    // This entry is what cancel removes to stop the loop below.
                    downCalls.put(url, currentCall);
                    PkLog.i(TAG, "downCalls.size():" + downCalls.size() + "-----（存放请求map的数量）devLog");
                    if (downCalls.size() <= 1) {

                                // Declared before try so finally can close whichever streams were
                                // opened; either may still be null when passed to IOUtil.closeAll.
                                InputStream inputStream = null;
                                File file = null;
                                FileOutputStream fileOutputStream = null;
                                try {
                                    // Blocks until the headers arrive; a cancelled call fails here
                                    // or in a later read with an IOException.
                                    Response response = currentCall.execute();

                                    // The URL is stored for MSG_WIFI_RESUME and the task saved as
                                    // started before the status check, so a rejected answer still
                                    // reaches the IOException catch in DOWNLOAD_START and is
                                    // marked DOWNLOAD_ERROR.
                                    SPUtils.getInstance().saveString("DOWNLOAD_MOVIE_TAG", currentInfo.getDownloadUrl());
                                    currentInfo.setState(DownloadConstant.DOWNLOAD_START);
                                    PumpkinGlobal.getInstance().mloadOperator.updateState(currentInfo.getDownloadUrl(), DownloadConstant.DOWNLOAD_START);
                                    PumpkinGlobal.getInstance().mloadOperator.saveOrUpdate(currentInfo, false);
                                    if (!response.isSuccessful()) {
                                        response.close();
                                        throw new IOException("Unexpected response code " + response.code());
                                    }
                                    // A full body instead of the asked range starts the file
                                    // again from 0.
                                    if (response.code() != 206) {
                                        downloadLength = 0;
                                    }
                                    // When the task has a saved path, it is used. Otherwise the
                                    // file is rebuilt from saveDir and the stored name.
                                    if (currentInfo.getSaveFile() != null && !"".equals(currentInfo.getSaveFile())) {
                                        file = currentInfo.getSaveFile();
                                    } else {
                                        if (saveDir != null) {
                                            file = new File(saveDir, currentInfo.getFileName());
                                        }
                                    }

                                    inputStream = response.body().byteStream();
                                    // Appends when there is an offset and otherwise truncates;
                                    // with a success code other than 206 the offset was reset to 0
                                    // just above, so the old partial file is overwritten.
                                    fileOutputStream = new FileOutputStream(file, downloadLength > 0);

                                    long downloadTime;
                                    long speedTime;
                                    long lastLoadTime;
                                    byte[] buff = new byte[2048];
                                    // Counts from the offset, so after each write it is the
                                    // absolute size of the file.
                                    long totalBytesRead = downloadLength;
                                    speedTime = lastLoadTime = SystemClock.elapsedRealtime();

                                    PkLog.i(TAG, "downloadInfo.getState():" + currentInfo.getState() + "-----（该影片的下载状态）devLog");
                                            int retryCount = 0;
                                            while (true) {
                                                int n = inputStream.read(buff);
                                                if (n == -1) {
                                                    break;
                                                }
                                                fileOutputStream.write(buff, 0, n);
                                                totalBytesRead += n;
                                                downloadTime = SystemClock.elapsedRealtime();
                                                isDownloading = true;

                                                long runTime = downloadTime - speedTime;
                                                // && binds tighter than ||: a report is due after at
                                                // least 1000 ms, or once the known size is reached.
                                                // Speed is in KB/s: 512,000 new bytes over 1000 ms
                                                // give 512000 * 1000 / 1000 / 1024 = 500.
                                                if (runTime >= 1000 || totalBytesRead >= currentInfo.getFileSize() && currentInfo.getFileSize() != 0) {
                                                    PkLog.e(TAG, "---------下载------------");
                                                    // If the file has been removed while open, writing
                                                    // goes on but this check fails and code 400 stops
                                                    // the loop.
                                                    if (file.exists()) {
                                                        currentInfo.setDownloadSize(totalBytesRead);
                                                        // 每1s刷新一次界面
                                                        currentInfo.setSpeed((int) (((totalBytesRead - downloadLength) * 1000.0 / runTime) / 1024));
                                                        currentInfo.setState(DownloadConstant.DOWNLOAD_START);

                                                        if (observerRef != null && observerRef.get() != null) {
                                                            subscriber.onNext(currentInfo);
                                                        }
                                                        // From here downloadLength means the size at the
                                                        // last report and serves only the speed figure.
                                                        downloadLength = totalBytesRead;
                                                        speedTime = downloadTime;
                                                    } else {
                                                        PkLog.e(TAG, "Exception:400-----（下载过程，文件被移除）devLogException");
                                                        throw new DownloadException(400,
                                                                "下载过程，文件被移除");
                                                    }

                                                }

                                                // Checked after every buffer, so a cancel from
                                                // another thread ends the loop once the buffer in
                                                // progress is written.
                                                if (downCalls.get(currentInfo.getDownloadUrl()) == null) {
                                                    PkLog.e(TAG, "Exception:800-----（downCalls.get(downloadInfo.getDownloadUrl())为空! ）devLogException");
                                                    throw new DownloadException(800,
                                                            "downCalls.get(downloadInfo.getDownloadUrl())为空! " + currentInfo.download_url);
                                                }
                                                // 首次及每隔30秒保存进度并检查存储空间
                                                if ((downloadTime - lastLoadTime > STALL_TIMEOUT_MS) || retryCount == 0) {
                                                    retryCount++;
                                                    PumpkinGlobal.getInstance().mloadOperator.updateDownloadSize(currentInfo.getDownloadUrl(), currentInfo.getDownloadSize());
                                                    PkLog.i(TAG, "checkSpaceNum:" + retryCount);
                                                    checkStorageSpace(currentInfo);
                                                    lastLoadTime = downloadTime;
                                                }
                                            }
                                        PkLog.d(TAG, "state = " + currentInfo.getState() + " " + currentInfo.getDownloadSize() + " " + currentInfo.getFileSize());
                                        // Only a run still in DOWNLOAD_START with all bytes on
                                        // disk becomes finished; a state set by cancel stays as it
                                        // was.
                                        if (currentInfo.getState() == DownloadConstant.DOWNLOAD_START && currentInfo.getDownloadSize() >= currentInfo.getFileSize()) {
                                            PkLog.e(TAG, "下载结束");
                                            currentInfo.setState(DownloadConstant.DOWNLOAD_FINISH);
                                            currentInfo.movie_download_complete_time = DateTools.getFetureDate(30);
                                        }
                                        fileOutputStream.flush();
                                        // Also removed in finally; removing an absent key does
                                        // nothing.
                                        downCalls.remove(url);
                                    } catch (DownloadException e) {
                                        ExceptionErrorCollectManager.getInstance().collectError(e);
                                        e.printStackTrace();
                                        // Exception codes map to stored states: 300 (no space) to
                                        // 7, 400 (file removed while writing) to 5, and 800 (entry
                                        // gone from downCalls) to 0 while still in 1. Other codes
                                        // leave the state as it is.
                                        switch (e.getExceptionType()) {
                                            case 300: {
                                                PkLog.e(TAG, "Exception:7-----（系统空间不足）devLogException");
                                                cancel(DownloadConstant.SYSTEM_SPACE_NOT_ENOUGH);
                                            }
                                            break;
                                            case 400: {
                                                PkLog.e(TAG, "Exception:5-----（下载文件被移除）devLogException");
                                                cancel(DownloadConstant.DOWNLOADING_FILE_DELETEED);
                                            }
                                            break;
                                            default: {
                                                if (e.getExceptionType() == 800 && currentInfo.getState() == DownloadConstant.DOWNLOAD_START) {
                                                    PkLog.e(TAG, "Exception:0-----（系统等待）devLogException");
                                                    cancel(DownloadConstant.DOWNLOAD_WAITTING);
                                                }
                                                break;
                                            }
                                        }

                            } catch (SocketException e) {
                                // SocketException is caught before IOException because it is a
                                // subclass. A socket failure during an active run is treated as a
                                // network change: a pause toast and
                                // START_NETWORK_CHANGE_TO_MOBILE_OR_NONET, which the finally block
                                // turns into a pending mobile prompt. A run whose state was
                                // already changed is only logged.
                                ExceptionErrorCollectManager.getInstance().collectError(e);
                                e.printStackTrace();
                                if (currentInfo.getState() == DownloadConstant.DOWNLOAD_START) {
                                    PkLog.e(TAG, "Exception:6-----（这里是突然切换网络或者无网）devLogException");
                                    ToastUtil.showToast(R.string.mobile_net_downloading_pause, 0);
                                    if (!NetworkUtil.isWifiDataEnable(PumpkinGlobal.getInstance().mContext)) {
                                        cancel(DownloadConstant.START_NETWORK_CHANGE_TO_MOBILE_OR_NONET);
                                    } else {
                                        cancel(DownloadConstant.START_NETWORK_CHANGE_TO_MOBILE_OR_NONET);

                                    }
                                } else {

                                    PkLog.i(TAG, "downloginfo getstate:" + currentInfo.getState());
                                }

                            } catch (IOException e) {

                                // The state check separates a failure from a cancel: cancel has
                                // already moved the state away from DOWNLOAD_START, so only a real
                                // failure becomes DOWNLOAD_ERROR.
                                ExceptionErrorCollectManager.getInstance().collectError(e);
                                e.printStackTrace();


                                if (currentInfo.getState() == DownloadConstant.DOWNLOAD_START) {
                                    PkLog.e(TAG, "Exception:3-----（这里是突然切换网络（目前是没网））devLogException");
                                    cancel(DownloadConstant.DOWNLOAD_ERROR);

                                }

                            } catch (Exception e) {
                                // Any other failure in an active run, such as a runtime error, is
                                // marked DOWNLOAD_ERROR the same way.
                                ExceptionErrorCollectManager.getInstance().collectError(e);
                                e.printStackTrace();

                                if (currentInfo.getState() == DownloadConstant.DOWNLOAD_START) {
                                    PkLog.e(TAG, "Exception:3-----（异常）devLogException");
                                    cancel(DownloadConstant.DOWNLOAD_ERROR);
                                }
                            } finally {
                                PkLog.i(TAG, "finally-----（进入finally）devLog");
                                // Runs for every outcome: frees the manager for the next task,
                                // drops the call entry and closes the streams before the end state
                                // is handled.
                                taskActive = false;
                                isDownloading = false;
                                downCalls.remove(url);
                                // 关闭IO流
                                IOUtil.closeAll(inputStream, fileOutputStream);

                                // A run ended as finished, deleted, paused or all paused forgets
                                // the stored URL, so MSG_WIFI_RESUME does not restart it; other
                                // end states keep it.
                                if (currentInfo.getState() == DownloadConstant.DOWNLOAD_FINISH || currentInfo.getState() == DownloadConstant.DOWNLOADING_DELETE || currentInfo.getState() == DownloadConstant.DOWNLOAD_PAUSE || currentInfo.getState() == DownloadConstant.DOWNLOAD_ALL_PAUSE) {
                                    SPUtils.getInstance().deleteData("DOWNLOAD_MOVIE_TAG");
                                } else {
                                    if (currentInfo.getState() == DownloadConstant.START_NETWORK_CHANGE_TO_MOBILE_OR_NONET) {
                                        PkLog.e(TAG, "finallyException:6-----（这里是突然切换网络或者无网）devLogException");
                                        ToastUtil.showToast(R.string.mobile_net_downloading_pause, 0);
                                        // Makes the next onMobileConnected show the continue
                                        // dialog once.
                                        mobileDialogShown = true;
                                    }

                                }
                                // A finished state with bytes still missing is turned into
                                // DOWNLOAD_ERROR before it is saved.
                                if (currentInfo.getDownloadSize() < currentInfo.getFileSize() && currentInfo.getState() == DownloadConstant.DOWNLOAD_FINISH) {
                                    PkLog.e(TAG, "finallyException:3-----（这里是突然切换网络（目前是没网））devLogException");
                                    currentInfo.setState(DownloadConstant.DOWNLOAD_ERROR);
                                }
                                // Saves the end state and counts before onFinished posts
                                // MSG_DOWNLOAD_FINISHED, whose handler reads the stored tasks.
                                PumpkinGlobal.getInstance().mloadOperator.saveOrUpdate(currentInfo, false);
                                if (observerRef != null && observerRef.get() != null) {
                                    PkLog.e(TAG, "finally------finish");
                                    observerRef.get().onFinished(currentInfo);
                                }
                                PkLog.i("FFFF", "IOUtil is closed");
                                // Kept for the mobile dialog's restart; clearing currentInfo lets
                                // the next createDownloadInfo bind a new task.
                                lastInfo = currentInfo;
                                currentInfo = null;
                            }
                            if (observerRef != null && observerRef.get() != null) {
                                PkLog.e(TAG, "----onComplete-------");
                                // Reaches the main thread through observeOn, after onFinished has
                                // already run.
                                subscriber.onComplete();
                            }

                        }
            }
            }
        }
    }
}
