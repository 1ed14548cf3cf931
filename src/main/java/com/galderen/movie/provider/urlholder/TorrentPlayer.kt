/*
 * Starts a torrent-style stream for magnet, thunder, torrent, ed2k or ftp URLs and sends the user
 * either straight to playback or to a file picker. loadUrl builds a TorrentConfig with autoStart
 * off, creates a TorrentStreamer wired to torrentListener, and starts a WifiSpeedMonitor whose
 * readings set the streamer's download limit. The onPause callback keeps only video files in
 * fileList. With one file it starts that file through the task's listener, and with more it opens
 * TorrentFileListActivity, which later hands the choice to postMessage. A lifecycle callback
 * registered in loadUrl calls stop or reload as the picker and player screens close, and stop
 * clears all per-task state.
 */
package com.galderen.movie.provider.urlholder

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import app.callback2.TaskListener
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.Utils
import com.kongzue.dialogx.dialogs.MessageDialog
import com.galderen.movie.App
import com.galderen.movie.common.util.ToastUtils
import com.galderen.movie.ui.activity.LocalPlayActivity
import com.galderen.movie.ui.activity.TorrentFileListActivity
import app.config2.AppConfig
import app.movie.core.VideoExtensions
import app.movie.core.WifiSpeedMonitor
import torrent.TorrentFile
import app.movie.helper.ErrorMessages
import logging.Logger
import app.torrent.model.TorrentFileEntry
import app.torrent.model.VideoFrame
import stream.TorrentStreamer
import app.torrent.TorrentConfig
import app.torrent.TorrentSession
import app.torrent.TorrentTask
import app.util2.UrlUtils
import app.webview.WebViewController

class TorrentPlayer : WebViewController {
    companion object {
        /**
         * 全球唯一播放器代理对象。
         */
        @Volatile
        private var instance: TorrentPlayer? = null

        /**
         * 获取实例。
         *
         * @return 返回实例
         */
        @JvmStatic
        fun getInstance(): TorrentPlayer {
            // The first read skips the lock, and the second read inside synchronized makes sure
            // only one instance is created. @Volatile makes that write visible to other threads.
            return instance ?: synchronized(this) {
                instance ?: TorrentPlayer().also { instance = it }
            }
        }
    }

    /**
     * Set in onPause and read with !! by postMessage, so a file choice must come after onPause has
     * stored a task.
     */
    private var torrent: TorrentTask? = null
    /**
     * Its path goes to LocalPlayActivity when onStatus delivers a stream URL.
     */
    private var selectedFile: TorrentFileEntry? = null
    private var streamer: TorrentSession? = null
    @JvmField
    var fileList: MutableList<TorrentFile>? = null
    var downloadMonitor: WifiSpeedMonitor? = null
    /**
     * Shared by every session created in loadUrl, so its state, including the tracked dialog,
     * lives as long as the singleton.
     */
    val torrentListener: TaskListener = object : TaskListener {
        var messageDialog: MessageDialog? = null

        override fun onError(torrent: TorrentTask?, e: Exception?) {
            // dismiss is called on any earlier error dialog and the reference is dropped first, so
            // only the newest dialog is tracked. A null exception is only logged.
            if (messageDialog != null) {
                messageDialog!!.dismiss()
                messageDialog = null
            }
            if (e == null) {
                Logger.tag("TorrentEngine").e("onStreamError")
            } else {
                Logger.tag("TorrentEngine").e("onStreamError: " + e.message)
                // Only a non-null exception produces a dialog, and its text comes from
                // ErrorMessages.
                val message = ErrorMessages.getErrorMessage(e)
                messageDialog = MessageDialog("提示", message, "确定")
                messageDialog!!.show()
            }
        }

        override fun onStart(torrent: TorrentTask?) {
            Logger.tag("TorrentEngine").e("onStreamStarted")
        }

        override fun onFinished(torrent: TorrentTask?, status: VideoFrame?) {
            Logger.tag("TorrentEngine").e("onStreamProgress")
        }

        override fun onStatus(url: String?) {
            Logger.tag("TorrentEngine").e("onStreamUrl: $url")
            // A null or empty URL opens nothing.
            if (!TextUtils.isEmpty(url)) {
                ToastUtils.show("播放地址获取成功")
                //在线播放
                LocalPlayActivity.start(this@TorrentPlayer.topActivity, url, this@TorrentPlayer.selectedFile?.path)
            }
        }

        override fun onPause(torrent: TorrentTask?) {
            Logger.tag("TorrentEngine").e("onStreamPrepared")
            this@TorrentPlayer.torrent = torrent
            val meta = torrent?.camera
            if (meta != null) {
                // A fresh list replaces any earlier one each time this callback sees camera.
                this@TorrentPlayer.fileList = ArrayList<TorrentFile>()
                val files = meta.files
                for (i in files.indices) {
                    val entry = files[i]
                    //只展现视频文件
                    if (VideoExtensions.isVideoFile(entry.path)) {
                        val torrentFile = TorrentFile()
                        torrentFile.index = entry.index
                        torrentFile.path = entry.path
                        torrentFile.size = entry.size
                        this@TorrentPlayer.fileList!!.add(torrentFile)
                    }
                }

                //启动播放
                if (this@TorrentPlayer.fileList!!.size == 1) {
                    // fileList holds TorrentFile copies, so the matching entry is looked up in
                    // meta.files by index to fill selectedFile.
                    val fileIndex = fileList!![0].index
                    for (i in meta.files.indices) {
                        if (fileIndex == meta.files[i].index) {
                            this@TorrentPlayer.selectedFile = meta.files[i]
                            break
                        }
                    }

                    //开始下载
                    this@TorrentPlayer.torrent!!.listener.onProgress(fileIndex)
                    this@TorrentPlayer.torrent!!.listener.onComplete()
                } else {
                    // Zero video files also take this branch. The 200 ms delay posts the start on
                    // the UI thread.
                    ThreadUtils.runOnUiThreadDelayed(Runnable {
                        TorrentFileListActivity.start(this@TorrentPlayer.topActivity)
                    }, 200)
                }
            }
        }

        override fun onCancel(torrent: TorrentTask?) {
            if (torrent == null) {
                Logger.tag("TorrentEngine").e("onStreamReady")
            } else if (torrent.camera != null) {
                Logger.tag("TorrentEngine").e("onStreamReady: fileCount: " + torrent.camera.pieceCount)
                for (fileInfo in torrent.camera.files) {
                    Logger.tag("TorrentEngine").e("onStreamReady: torrentFileInfo: fileName: " + fileInfo.path + ", fileIndex: " + fileInfo.index + ", fileSize: " + fileInfo.size)
                }
            }

            // Only a task without camera gets listener.onComplete() here; one with camera is only
            // logged.
            if (torrent != null && torrent.camera == null) {
                torrent.listener.onComplete()
            }
        }

        override fun onAllDone() {
            Logger.tag("TorrentEngine").e("onStreamStopped")
        }
    }

    override fun loadUrl(url: String) {
        // Any other URL returns before any session, monitor or callback is created.
        if (!UrlUtils.isMagnetUrl(url) &&
            !UrlUtils.isThunderUrl(url) &&
            !UrlUtils.isTorrentUrl(url) &&
            !UrlUtils.isEd2kUrl(url) &&
            !UrlUtils.isFtpUrl(url)) {
            return
        }

        val savePath = AppConfig.thunderCacheDir
        val mConfig = TorrentConfig.Builder().config
        mConfig.savePath = savePath
        mConfig.verbose = true
        //需要手动启动下载
        mConfig.autoStart = false

        // A new streamer replaces the field on every accepted call.
        val session = TorrentStreamer(appContext)
        session.setConfig(mConfig)
        session.addOnTorrentListener(torrentListener)
        streamer = session

        downloadMonitor = WifiSpeedMonitor(appContext)
        // 根据链路速度限制下载速度
        downloadMonitor!!.setListener(object : WifiSpeedMonitor.SpeedListener {
            // Starts at 0, so the first reported speed other than 0 counts as a change.
            var lastLinkSpeed = 0

            private val isSeeding: Boolean
                get() = streamer?.isSeeding!!

            private fun setMaxDownloadSpeed(maxDownloadSpeed: Long) {
                // The second argument is passed as -1, the same value getMaxDownloadSpeed uses for
                // no limit.
                streamer?.setLimits(maxDownloadSpeed, -1L)
            }

            private val isPaused: Boolean
                get() = streamer?.isPaused!!

            override fun onSpeedChanged(linkSpeed: Int) {
                if (isPaused) {
                    Logger.d("getDownloadProgress: $progressText")
                } else {
                    Logger.d("getDownloadProgress: $progressText")
                    Logger.d("getDownloadProgress: $isSeeding")
                }

                // A limit is applied only while isPaused is true and the speed differs from the
                // last applied one, so repeated readings do not reset it.
                if (isPaused && lastLinkSpeed != linkSpeed) {
                    Logger.d("onLinkSpeedUpdated: " + linkSpeed)
                    val maxDownloadSpeed = getMaxDownloadSpeed(linkSpeed)
                    Logger.d("onLinkSpeedUpdated: maxDownloadSpeed: $maxDownloadSpeed")
                    setMaxDownloadSpeed(maxDownloadSpeed)
                    lastLinkSpeed = linkSpeed
                }
            }

            // 取链路速度的 60% 换算为字节后再减半，-1 表示不限速
            fun getMaxDownloadSpeed(linkSpeed: Int): Long {
                var maxDownloadSpeed: Long = -1
                if (linkSpeed != -1) {
                    // For example, linkSpeed 100 gives 100 × 0.6 × 1048576 / 8 / 2 = 3932160.
                    maxDownloadSpeed = (linkSpeed * 0.6 * 1024 * 1024 / 8 / 2).toLong()
                }
                return maxDownloadSpeed
            }

            val progressText: String
                get() = streamer?.progress!!
        })

        //提示准备中
        ToastUtils.show("资源准备中")
        downloadMonitor!!.start()
        // The monitor is started before the URL is passed to removeTorrent. Playback then proceeds
        // only through torrentListener callbacks.
        streamer!!.removeTorrent(url)

        //监听Activity
        ActivityUtils.addActivityLifecycleCallbacks(activityListener)
    }

    override fun reload() {
        // Only pauses. torrent and fileList stay set, so canGoBack stays true.
        streamer?.pause()
    }

    override fun postMessage(obj: Any) {
        // Any other message type is ignored.
        if (obj !is TorrentFile) {
            return
        }

        val info = obj as TorrentFile
        // While the streamer reports paused, the choice is refused with a toast and selectedFile
        // is left unchanged.
        if (streamer != null && streamer!!.isPaused) {
            ToastUtils.show("任务尚未暂停成功，请稍后再试")
            return
        }

        val fileIndex = info.index
        ToastUtils.show("准备播放：" + info.path)

        // Same index lookup as the single-file path in onPause.
        for (fileInfo in torrent!!.camera.files) {
            if (fileIndex == fileInfo.index) {
                selectedFile = fileInfo
                break
            }
        }

        //开始下载
        torrent!!.listener.onProgress(fileIndex)
        torrent!!.listener.onComplete()
    }

    override fun canGoBack(): Boolean {
        // True only between an onPause that saw camera and the next stop.
        return torrent != null && fileList != null
    }

    private val topActivity: Activity
        get() {
            // Resolved on each read, so callbacks target whichever activity is on top at that
            // moment.
            return ActivityUtils.getTopActivity()
        }

    /**
     * Registered in loadUrl and removed in stop.
     */
    var activityListener: Utils.ActivityLifecycleCallbacks = object : Utils.ActivityLifecycleCallbacks() {
        override fun onActivityDestroyed(activity: Activity) {
            when (activity) {
                is TorrentFileListActivity -> stop()
                is LocalPlayActivity -> {
                    // If isActivityExistsInStack reports false for TorrentFileListActivity, the whole task is
                    // closed. Otherwise reload() only pauses the streamer, keeping torrent and
                    // fileList for another choice.
                    if (!ActivityUtils.isActivityExistsInStack(TorrentFileListActivity::class.java)) {
                        //关闭种子
                        stop()
                    } else {
                        reload()
                    }
                }
            }
        }
    }

    val appContext: Context by lazy {
        // Application context, so the streamer and monitor do not hold an activity.
        App.getInstance().applicationContext
    }

    //----------------------------------资源释放，关闭资源----------------------------------
    override fun stop() {
        //取消Activity监听
        ActivityUtils.removeActivityLifecycleCallbacks(activityListener)
        //停止下载
        streamer?.release()
        //停止监听速度
        downloadMonitor?.stop()
        //重置
        torrent = null
        // After this reset canGoBack returns false. The singleton itself stays alive for the next
        // loadUrl.
        selectedFile = null
        fileList = null
    }
}
