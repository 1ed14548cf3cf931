/*
 * Plays magnet, thunder, torrent, ed2k and ftp links through a ThunderTask torrent engine created
 * on demand. startTorrent builds the engine plus a WifiSpeedMonitor that caps download speed from
 * the Wi-Fi link speed, and releaseTorrent tears both down. Engine events arrive in
 * torrentListener: onPause stores the task and opens file selection, and onStatus hands the stream
 * URL to the callback. showFileList keeps only video files, picks a lone one automatically and
 * otherwise shows a picker dialog. The flags active, urlPending and streamError are shared between
 * those callbacks and the lifecycle methods and decide whether loadUrl resubmits the URL or
 * reopens the current file list.
 */
package app.player3;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback;
import com.galderen.movie.common.util.ToastUtils;
import com.galderen.movie.ui.dialog.torrent.TorrentFileListDialog;

import java.util.ArrayList;

import app.buildinfo.ThunderTask;
import app.callback2.TaskListener;
import app.config2.AppConfig;
import app.device2.FullScreenUtils;
import app.extractor.ExtractorManager;
import app.movie.core.VideoExtensions;
import app.movie.core.WifiSpeedMonitor;
import app.movie.helper.ErrorMessages;
import app.notification.VideoPlayerPresenter;
import app.torrent.TorrentBase;
import app.torrent.TorrentConfig;
import app.torrent.TorrentTask;
import app.torrent.model.TorrentFileEntry;
import app.torrent.model.TorrentMeta;
import app.torrent.model.VideoFrame;
import app.util2.UrlUtils;

import logging.Logger;

import torrent.TorrentFile;

public class TorrentPlayer extends ExtractorManager.Extractor {

    public WifiSpeedMonitor speedMonitor;
    public TorrentBase torrentEngine;
    /**
     * True from the end of startTorrent until releaseTorrent. While it is set, startTorrent
     * returns at once, so repeated loads reuse the same engine.
     */
    public boolean active = false;

    /**
     * Set by onPause and read by isEnabled, loadUrl and showFileList, which reach the torrent
     * metadata through getCamera and the task's listener through getListener.
     */
    public TorrentTask torrentStream;
    public final TaskListener torrentListener = new TaskListener() {
        // Only one error dialog is kept; any earlier one is dismissed before a new one is shown.
        public MessageDialog errorDialog;

        @Override
        public void onStart(TorrentTask torrentFileInfo) {
            Logger.getLogger("TorrentEngine").log("onStreamStarted");
            streamError = false;
        }

        @Override
        public void onError(TorrentTask torrentFileInfo, Exception error) {
            if (errorDialog != null) {
                errorDialog.dismiss();
                errorDialog = null;
            }
            // A null error is only logged with no dialog, but both paths set streamError. It is
            // cleared again by onStart, start and stop.
            if (error == null) {
                Logger.getLogger("TorrentEngine").log("onStreamError");
            } else {
                Logger.getLogger("TorrentEngine").log("onStreamError: " + error.getMessage());

                String message = ErrorMessages.getErrorMessage(error);
                errorDialog = new MessageDialog("提示", message, "确定");
                errorDialog.show(getHostActivity());
            }
            streamError = true;
        }

        @Override
        public void onFinished(TorrentTask torrentFileInfo, VideoFrame videoFrame) {
            Logger.getLogger("TorrentEngine").log("onStreamProgress");
        }

        @Override
        public void onStatus(String url) {
            Logger.getLogger("TorrentEngine").log("onStreamUrl: " + url);
            // The URL is played only if it is non-empty and the top activity is still valid.
            // urlPending is cleared either way.
            if (!TextUtils.isEmpty(url) && !FullScreenUtils.isActivityInvalid(getHostActivity())) {
                ToastUtils.showToast("播放地址获取成功");
                playUrl(url);
            }
            urlPending = false;
        }

        @Override
        public void onPause(TorrentTask camera) {
            Logger.getLogger("TorrentEngine").log("onStreamPrepared");
            ToastUtils.showToast("正在获取播放地址");
            torrentStream = camera;
            if (torrentStream != null && torrentStream.getCamera() != null) {
                showFileList(torrentStream.getCamera());
            }
            urlPending = false;
        }

        @Override
        public void onCancel(TorrentTask camera) {
            if (camera == null) {
                Logger.getLogger("TorrentEngine").log("onStreamReady");
            } else if (camera.getCamera() != null) {
                Logger.getLogger("TorrentEngine").log("onStreamReady: fileCount: " + camera.getCamera().getPieceCount());
                for (TorrentFileEntry torrentFileInfo : camera.getCamera().getFiles()) {
                    Logger.getLogger("TorrentEngine").log("onStreamReady: torrentFileInfo: fileName: " + torrentFileInfo.getPath() + ", fileIndex: " + torrentFileInfo.getIndex() + ", fileSize: " + torrentFileInfo.getSize());
                }
            }
            // When the task arrives without metadata, its listener is completed directly, skipping
            // file selection.
            if (camera != null && camera.getCamera() == null) {
                camera.getListener().onComplete();
            }
        }

        // The callback's second argument is the chosen entry's path, or null when no file was
        // selected.
        public final void playUrl(String url) {
            if (selectedFile == null) {
                getCallback().onResult(url, null);
            } else {
                getCallback().onResult(url, selectedFile.getPath());
            }
        }

        @Override
        public void onAllDone() {
            Logger.getLogger("TorrentEngine").log("onStreamStopped");
        }

    };
    /**
     * While this is true, loadUrl only ensures the engine exists and submits nothing.
     */
    public boolean streamError;
    public MessageDialog dialog;
    public TorrentFileEntry selectedFile;
    /**
     * -1 means no choice has been made yet. The value is passed to the picker as its preselection,
     * set by a dialog choice, and reset by start and by each resubmission in loadUrl. An automatic
     * single-file pick leaves it unchanged.
     */
    public int selectedFileIndex = -1;

    /**
     * Uses the top activity at call time, so dialogs attach to whatever screen is in front.
     */
    public final Activity getHostActivity() {
        return ActivityUtils.getTopActivity();
    }

    public final void releaseTorrent() {
        if (torrentEngine != null) {
            torrentEngine.addTorrent(torrentListener);
            torrentEngine.release();
            torrentEngine = null;
        }
        if (speedMonitor != null) {
            speedMonitor.stop();
            speedMonitor = null;
        }
        active = false;
    }

    /**
     * Because active is false here, releaseTorrent only clears leftover objects; both checks in it
     * are null-guarded.
     */
    public final void startTorrent() {
        if (active) {
            return;
        }
        releaseTorrent();
        // 资源临时保存路径
        String savePath = AppConfig.thunderCacheDir;
        // 监测网络速率，用于自动设置下载限速
        TorrentConfig config = new TorrentConfig.Builder().config;
        config.savePath = savePath;
        config.verbose = Boolean.TRUE;
        config.autoStart = Boolean.FALSE;
        // The engine is built on the application context rather than the activity, so it does not
        // hold the activity itself.
        torrentEngine = new ThunderTask(ActivityUtils.getTopActivity().getApplicationContext());
        torrentEngine.setConfig(config);
        torrentEngine.addOnTorrentListener(torrentListener);

        speedMonitor = new WifiSpeedMonitor(ActivityUtils.getTopActivity());

        speedMonitor.setListener(new WifiSpeedMonitor.SpeedListener() {
            public int lastSpeed;

            @Override
            public void onSpeedChanged(int linkSpeed) {
                if (isPaused()) {
                    Logger.d("getDownloadProgress: " + getProgressText());
                } else {
                    Logger.d("getDownloadProgress: " + getProgressText());
                    Logger.d("getDownloadProgress: " + isSeeding());
                }

                // Limits change only while the engine is paused and the link speed differs from
                // the last applied value. lastSpeed starts at 0, so an initial reading of 0 is
                // never applied.
                if (isPaused() && lastSpeed != linkSpeed) {
                    Logger.d("onLinkSpeedUpdated: " + linkSpeed);
                    long maxDownloadSpeed = computeMaxDownloadSpeed(linkSpeed);
                    Logger.d("onLinkSpeedUpdated: maxDownloadSpeed: " + maxDownloadSpeed);
                    setMaxSpeed(maxDownloadSpeed);
                    lastSpeed = linkSpeed;
                }
            }

            // 按链路速率(Mbps)的60%换算为字节/秒，再减半
            public long computeMaxDownloadSpeed(int linkSpeed) {
                // A link speed of -1 passes through as -1. For example, 100 Mbps gives 100 × 0.6 ×
                // 1048576 / 8 / 2 = 3932160 bytes per second.
                long maxDownloadSpeed = -1;
                if (linkSpeed != -1) {
                    maxDownloadSpeed = (long) (linkSpeed * 0.6 * 1024.0 * 1024.0 / 8 / 2);
                }
                return maxDownloadSpeed;
            }

            public String getProgressText() {
                if (torrentEngine != null) {
                    return torrentEngine.getProgress();
                }
                return "";
            }

            public final boolean isSeeding() {
                return torrentEngine != null && torrentEngine.isSeeding();
            }

            public final void setMaxSpeed(long maxDownloadSpeed) {
                if (torrentEngine != null) {
                    // Only the first limit follows the link speed; the second is always passed as
                    // -1.
                    torrentEngine.setLimits(
                            maxDownloadSpeed,
                            -1
                    );
                }
            }

            public final boolean isPaused() {
                return torrentEngine != null && torrentEngine.isPaused();
            }
        });
        speedMonitor.start();
        active = true;
    }

    @Override
    public void prepare() {
        // active is set only after torrentEngine is assigned, and releaseTorrent clears both
        // together, so the engine is non-null whenever the first operand is true.
        boolean canContinuePause = active && (torrentEngine.isPaused() || torrentEngine.isSeeding());
        Logger.d("canContinuePause: " + canContinuePause);
        if (canContinuePause) {
            Logger.d("pause");
            if (torrentEngine != null) {
                torrentEngine.pause();
                urlPending = false;
            }
        }
    }

    @Override
    public boolean isEnabled() {
        // Returns false and reopens the picker when the current torrent's metadata reports
        // getPieceCount() above 1; otherwise it returns true.
        if (active && torrentStream != null && torrentStream.getCamera() != null && torrentStream.getCamera().getPieceCount() > 1) {
            showFileList(torrentStream.getCamera());
            return false;
        }
        return true;
    }

    @Override
    public void start() {
        // After stop and releaseTorrent, active is false, so the next loadUrl builds a fresh
        // engine.
        stop();
        releaseTorrent();
        streamError = false;
        selectedFileIndex = -1;
    }

    @Override
    public void loadUrl(String url) {
        getCallback().onStart();
        startTorrent();
        Logger.getLogger("TorrentEngine").log("useTorrentEngine: " + torrentEngine.getName());
        // With no pending stop and metadata already present, the picker for the current torrent is
        // reopened instead of resubmitting. On the first load torrentStream is null, so the URL is
        // always passed to removeTorrent.
        if (!streamError) {
            if (!urlPending && torrentStream != null && torrentStream.getCamera() != null) {
                showFileList(torrentStream.getCamera());
                return;
            }
            torrentEngine.removeTorrent(url);
            selectedFileIndex = -1;
        }
    }

    @Override
    public boolean matches(String url) {
        if (url == null) return false;

        return UrlUtils.isMagnetUrl(url)
                || UrlUtils.isThunderUrl(url)
                || UrlUtils.isTorrentUrl(url)
                || UrlUtils.isEd2kUrl(url)
                || UrlUtils.isFtpUrl(url)
                ;
    }

    @Override
    public void pause() {
        Logger.d("resume");
        // Resuming clears urlPending, so a following loadUrl can reuse the existing metadata.
        if (torrentEngine != null) {
            torrentEngine.resume();
            urlPending = false;
        }
    }

    /**
     * Set only by stop when an engine exists. It is cleared by onStatus, onPause, prepare's pause
     * path and pause.
     */
    public boolean urlPending;

    @Override
    public void stop() {
        if (torrentEngine != null) {
            torrentEngine.stop();
            urlPending = true;
        }
        streamError = false;
    }

    /**
     * Any previous picker is dismissed even when the method then returns early because the top
     * activity is invalid.
     */
    public final void showFileList(TorrentMeta camera) {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        if (FullScreenUtils.isActivityInvalid(ActivityUtils.getTopActivity())) {
            return;
        }
        ArrayList<TorrentFile> videoResources = new ArrayList<>();
        TorrentFileEntry[] torrentFileEntries = camera.getFiles();
        for (TorrentFileEntry torrentFileInfo : torrentFileEntries) {
            String path = torrentFileInfo.getPath();
            if (VideoExtensions.isVideoFile(path)) {
                TorrentFile torrentFile = new TorrentFile();
                torrentFile.index = torrentFileInfo.getIndex();
                torrentFile.path = path;
                torrentFile.size = torrentFileInfo.getSize();
                videoResources.add(torrentFile);
            }
        }
        // Exactly one video file is chosen automatically. For a torrent holding movie.mkv and
        // readme.txt, only movie.mkv survives the filter. Zero video files fall through to the
        // dialog with an empty list.
        if (videoResources.size() == 1) {
            int fileIndex = videoResources.get(0).getIndex();
            // The entry is looked up again by index because selectedFile stores the engine's
            // TorrentFileEntry, not the TorrentFile built for the list.
            for (TorrentFileEntry torrentFileInfo : camera.getFiles()) {
                if (fileIndex == torrentFileInfo.getIndex()) {
                    selectedFile = torrentFileInfo;
                    break;
                }
            }
            // Same sequence as a dialog choice: the chosen index goes to onProgress, then
            // onComplete is called.
            torrentStream.getListener().onProgress(fileIndex);
            torrentStream.getListener().onComplete();
        } else {
            // A floating player window is brought back to its activity before the picker is shown.
            if (getTask() != null && getTask() instanceof VideoPlayerPresenter) {
                VideoPlayerPresenter videoPlayerPresenter = (VideoPlayerPresenter) getTask();
                if (videoPlayerPresenter.isFloatWindowActive()) {
                    videoPlayerPresenter.returnToActivity();
                }
            }

            dialog = TorrentFileListDialog.showDialogAt(videoResources,
                    selectedFileIndex,
                    new TorrentFileListDialog.TorrentFileSelectListener() {
                        @Override
                        public void onSelect(TorrentFile torrentFile) {
                            int fileIndex = torrentFile.getIndex();
                            ToastUtils.showToast("准备播放：" + torrentFile.getPath());
                            for (TorrentFileEntry torrentFileInfo : camera.getFiles()) {
                                if (fileIndex == torrentFileInfo.getIndex()) {
                                    TorrentPlayer.this.selectedFile = torrentFileInfo;
                                    break;
                                }
                            }
                            selectedFileIndex = fileIndex;
                            torrentStream.getListener().onProgress(fileIndex);
                            torrentStream.getListener().onComplete();
                        }
                    });
            dialog.setMaxWidth(com.blankj.utilcode.util.ConvertUtils.dp2px(280));
            dialog.setMaxHeight(SizeUtils.dp2px(380));
            dialog.setDialogLifecycleCallback(new DialogLifecycleCallback<MessageDialog>() {
                @Override
                public void onShow(MessageDialog dialog) {
                    super.onShow(dialog);
                    // The button box is hidden each time the dialog shows, so a file can be picked
                    // only from the list.
                    dialog.getDialogImpl().boxButton.setVisibility(View.GONE);
                }
            });

            // The dialog is shown after 200 ms, and only if it is still the current one. A later
            // showFileList call within that delay replaces or clears dialog, so the stale picker
            // is never shown.
            final MessageDialog pendingDialog = dialog;
            ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    if (dialog == pendingDialog) {
                        pendingDialog.show(getHostActivity());
                    }
                }
            }, 200);
        }
    }

}
