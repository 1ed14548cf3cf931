/*
 * Keeps one shared helper that takes a playback link, either typed into an input dialog or passed
 * in directly, and sends it to the right engine for its scheme. The chosen engine is held in
 * `player`, and `pause`, `isPlaying`, `setPlayerExtra` and `stopPlayback` act only on that engine.
 * The dialog's OK button goes through `onUrlInput` into `playUrl`. `playUrl` stops and forgets the
 * previous engine before it picks a new one, so only one engine is held at a time.
 */
package com.galderen.movie.provider.urlholder

import android.app.Activity
import android.text.TextUtils
import android.view.View
import com.blankj.utilcode.util.ActivityUtils
import com.kongzue.dialogx.dialogs.InputDialog
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback
import com.kongzue.dialogx.interfaces.OnInputDialogButtonClickListener
import com.galderen.movie.common.util.ToastUtils
import com.galderen.movie.ui.activity.LocalPlayActivity
import app.proxy.P2PProxy
import app.webview.WebViewController
import app.util2.UrlUtils

/**
 * URL 播放助手类
 */
class UrlPlayHelper {

    /** 当前播放器实例 */
    private var player: WebViewController? = null

    companion object {
        /**
         * The field is volatile so that a reference written inside the lock is seen by threads
         * that read it on the fast path outside the lock.
         */
        @Volatile
        private var instance: UrlPlayHelper? = null

        /**
         * 获取单例实例
         */
        @JvmStatic
        fun getInstance(): UrlPlayHelper {
            // Double-checked creation: the first null check skips locking once the instance
            // exists, and the second check inside the lock stops two threads from each building
            // one.
            return instance ?: synchronized(this) {
                instance ?: UrlPlayHelper().also { instance = it }
            }
        }

        /**
         * The return value goes back to the dialog library's OK handling: true keeps the dialog
         * open so the user can correct the link, and false lets it close after playback starts.
         */
        private fun onUrlInput(urlPopupHelper: UrlPlayHelper, dialog: InputDialog, v: View?, text: String): Boolean {

            // Whitespace-only input such as "   " trims to an empty string and is rejected here.
            val trimmed = text.trim()

            if (TextUtils.isEmpty(trimmed)) {
                ToastUtils.show("播放链接不能为空")
                return true
            }

            urlPopupHelper.playUrl(trimmed)
            return false
        }
    }

    /**
     * 检查 URL 是否支持
     * @param url：URL 字符串
     */
    fun isSupportedUrl(url: String): Boolean {
        // Any FTP link passes the last two checks together, whatever isGblUrl returns.
        if (UrlUtils.isHttpUrl(url) && UrlUtils.isTorrentUrl(url)) return true
        if (UrlUtils.isMagnetUrl(url)) return true
        if (UrlUtils.isThunderUrl(url)) return true
        if (UrlUtils.isEd2kUrl(url)) return true
        if (UrlUtils.isFtpUrl(url) && !P2PProxy.isGblUrl(url)) return true
        if (UrlUtils.isFtpUrl(url) && P2PProxy.isGblUrl(url)) return true

        return false
    }

    /**
     * 检查是否正在播放
     */
    fun isPlaying(): Boolean {
        // Returns the engine's canGoBack result, or false when no engine is held.
        return player?.canGoBack() ?: false
    }

    /** 暂停当前播放 */
    fun pause() {
        // Only the torrent engine can pause; its reload() pauses the streamer.
        (player as? TorrentPlayer)?.reload()
    }

    /**
     * 将对象转交给当前播放器
     * @param obj：要转交的对象
     */
    fun setPlayerExtra(obj: Any) {
        // Does nothing when no engine is held.
        player?.postMessage(obj)
    }

    /**
     * 弹出播放链接输入框
     * @param title：弹窗标题，为空时使用默认标题
     * @param urlString：预填的播放链接
     */
    @JvmOverloads
    fun showUrlInputPopup(title: String? = null, urlString: String? = null) {
        val dialog = InputDialog(
            title ?: "请输入播放链接",
            "支持HTTP(S)、FTP、MAGNET、THUNDER、ED2K、荐片",
            "确定",
            "取消"
        )
        dialog.setInputText(urlString)
        dialog.refreshUI()
        // A prefilled dialog cannot be cancelled, so the user must confirm or edit the link.
        dialog.setCancelable(urlString == null)
        dialog.setOkButtonClickListener(OnInputDialogButtonClickListener<InputDialog> { inputDialog, v, text -> onUrlInput(this@UrlPlayHelper, inputDialog, v, text) })
        dialog.setDialogLifecycleCallback(object : DialogLifecycleCallback<MessageDialog>() {
            override fun onShow(baseDialog: MessageDialog) {
                super.onShow(baseDialog)
                // 允许多行输入
                baseDialog.dialogImpl.txtInput.inputType =
                    baseDialog.dialogImpl.txtInput.inputType or 0x20000
                // Caps the input box at ten visible lines so a long multi-line link does not
                // stretch the dialog.
                baseDialog.dialogImpl.txtInput.maxLines = 10
            }
        }).show()
    }

    /**
     * 播放 URL
     * @param url：播放链接
     */
    fun playUrl(url: String) {
        // 停止之前的播放
        player?.stop()
        // Clearing first means a plain HTTP link or an unsupported link leaves no engine, so later
        // pause and stop calls do nothing.
        player = null

        if (UrlUtils.isHttpUrl(url) && !UrlUtils.isTorrentUrl(url)) {
            // 普通网络链接直接打开本地播放页
            LocalPlayActivity.start(getTopActivity(), url, url)
            return
        } else if (UrlUtils.isHttpUrl(url) && UrlUtils.isTorrentUrl(url)) {
            player = TorrentPlayer.getInstance()
        } else if (UrlUtils.isMagnetUrl(url)) {
            player = TorrentPlayer.getInstance()
        } else if (UrlUtils.isThunderUrl(url)) {
            player = TorrentPlayer.getInstance()
        } else if (UrlUtils.isEd2kUrl(url)) {
            player = TorrentPlayer.getInstance()
        } else if (UrlUtils.isFtpUrl(url) && !P2PProxy.isGblUrl(url)) {
            player = TorrentPlayer.getInstance()
        } else if (UrlUtils.isFtpUrl(url) && P2PProxy.isGblUrl(url)) {
            // Only FTP links that pass isGblUrl reach UrlPlayer; other FTP links use the torrent
            // engine.
            player = UrlPlayer.getInstance()
        } else {
            // 格式不支持，提示后返回
            ToastUtils.show("播放链接格式不支持")
            return
        }
        // Runs only for the branches that chose an engine, because the other two returned early.
        player?.loadUrl(url)
    }

    /**
     * 停止播放
     */
    fun stopPlayback() {
        // The engine stays referenced after stopping, so the next playUrl stops it again before
        // replacing it.
        player?.stop()
    }

    fun getTopActivity(): Activity {
        return ActivityUtils.getTopActivity()
    }
}
