/*
 * Plays URLs accepted by P2PProxy.isGblUrl by starting a proxy and opening LocalPlayActivity with
 * the proxy URL alongside the original one. loadUrl registers a lifecycle callback, and when
 * LocalPlayActivity is destroyed that callback calls stop. stop unregisters the callback and
 * releases the current proxy.
 */
package com.galderen.movie.provider.urlholder

import android.app.Activity
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.Utils
import com.galderen.movie.ui.activity.LocalPlayActivity
import app.proxy.P2PProxy
import app.webview.WebViewController

class UrlPlayer : WebViewController {
    companion object {
        /**
         * 全球唯一播放器代理对象。
         */
        @Volatile
        private var instance: UrlPlayer? = null

        /**
         * 获取实例。
         *
         * @return 返回实例
         */
        @JvmStatic
        fun getInstance(): UrlPlayer {
            // Double-checked locking, as in TorrentPlayer, so only one instance is created.
            return instance ?: synchronized(this) {
                instance ?: UrlPlayer().also { instance = it }
            }
        }
    }

    override fun loadUrl(url: String) {
        // Other URLs return before any proxy or listener is set up.
        if (!P2PProxy.isGblUrl(url)) {
            return
        }

        val proxyUrl = P2PProxy.startProxy(url)
        // The player opens on the UI thread after 200 ms and receives both the proxy URL and the
        // original url.
        ThreadUtils.runOnUiThreadDelayed(Runnable {
            LocalPlayActivity.startWithDecoder(topActivity, proxyUrl, url, 100)
        }, 200)

        //监听Activity
        ActivityUtils.addActivityLifecycleCallbacks(activityListener)
    }

    override fun reload() {
        TODO("Not yet implemented")
    }

    override fun postMessage(obj: Any) {
        TODO("Not yet implemented")
    }

    override fun canGoBack(): Boolean {
        TODO("Not yet implemented")
    }

    /**
     * Any LocalPlayActivity being destroyed ends the session, regardless of which URL it played.
     */
    var activityListener: Utils.ActivityLifecycleCallbacks = object : Utils.ActivityLifecycleCallbacks() {
        override fun onActivityDestroyed(activity: Activity) {
            when (activity) {
                is LocalPlayActivity -> stop()
            }
        }
    }

    val topActivity: Activity
        get() {
            return ActivityUtils.getTopActivity()
        }
    //----------------------------------资源释放，关闭资源----------------------------------
    override fun stop() {
        //取消Activity监听
        ActivityUtils.removeActivityLifecycleCallbacks(activityListener)
        //停止代理
        P2PProxy.releaseCurrent()
    }
}
