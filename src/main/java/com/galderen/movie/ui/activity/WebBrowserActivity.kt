package com.galderen.movie.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.net.Uri
import android.net.http.SslError
import android.view.Gravity
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.k.base.mvp.MvpBasePresenter
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback
import com.galderen.movie.R
import com.galderen.movie.base.BaseMvpAppActivity
import com.galderen.movie.databinding.ActivityWebBrowserBinding
import com.galderen.movie.provider.urlholder.UrlPlayHelper

import java.util.Collections
import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

import app.cast.DeviceDialogs
import app.cast.control.CastRequest
import app.cast.control.MediaRendererController
import app.filter.DefaultFilter
import app.filter.SniffFilter
import app.filter.WebSniffFilter
import app.prefs.SniffPrefs

import download.VideoDownloadManager
import download.DownloadTask
import mvp.BaseView
import ad.AdCallback
import sniff.SniffResult

class WebBrowserActivity : BaseMvpAppActivity<ActivityWebBrowserBinding, MvpBasePresenter<BaseView>>() {

    companion object {
        const val EXTRA_URL = "url"
        const val EXTRA_NOT_SNIFF = "not_sniff"

        @JvmStatic
        fun start(context: Context, url: String) {
            val intent = Intent(context, WebBrowserActivity::class.java)
            intent.putExtra(EXTRA_URL, url)
            context.startActivity(intent)
        }

        @JvmStatic
        fun startWithSniffFlag(context: Context, url: String, notSniff: Boolean) {
            val intent = Intent(context, WebBrowserActivity::class.java)
            intent.putExtra(EXTRA_URL, url)
            intent.putExtra(EXTRA_NOT_SNIFF, notSniff)
            context.startActivity(intent)
        }
    }

    private var messageDialog: MessageDialog? = null
    private var customDialog: CustomDialog? = null
    /**
     * Shared with SniffListCallback. It is written from executor threads and cleared from WebView
     * callbacks.
     */
    var sniffResults: MutableList<SniffResult> = Collections.synchronizedList(ArrayList<SniffResult>())
    private val sniffer: SniffFilter = createSniffer()
    /**
     * Zero core threads and a SynchronousQueue mean every submit goes straight to an idle thread
     * or starts a new one, with no cap, and idle threads end after 60 seconds. CallerRunsPolicy
     * runs a rejected task on the submitting thread, but once the pool is shut down it drops the
     * task instead.
     */
    private var executor: ExecutorService? = ThreadPoolExecutor(0, Int.MAX_VALUE, 60L, TimeUnit.SECONDS, SynchronousQueue()).apply {
        allowCoreThreadTimeOut(true)
        rejectedExecutionHandler = ThreadPoolExecutor.CallerRunsPolicy()
    }

    private val castHelper = MediaRendererController()

    fun createSniffer(): SniffFilter {
        // Read once when the activity is built, so a changed preference applies from the next
        // activity.
        return if (!SniffPrefs.getInstance().isFastSniffEnabled()) DefaultFilter() else WebSniffFilter()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_web_browser
    }

    fun showCastDialog(castObject: CastRequest) {
        messageDialog?.dismiss()
        // Picking a device connects to it and browses with this request. The controller's service
        // is bound and unbound from the dialog's two lifecycle callbacks.
        messageDialog = DeviceDialogs.createDeviceDialog(null) { device, position ->
            messageDialog!!.dismiss()
            ToastUtils.showShort(device.getDetails().getFriendlyName())
            castHelper.connectAndBrowse(device, castObject)
        }
        messageDialog?.setDialogLifecycleCallback(object : DialogLifecycleCallback<MessageDialog?>() {
            public override fun onDismiss(dialog: MessageDialog?) {
                super.onDismiss(dialog)
                if (messageDialog == null || messageDialog === dialog) castHelper.disconnect()
                castHelper.unbindService(dialog!!.ownActivity)
            }

            public override fun onShow(dialog: MessageDialog?) {
                super.onShow(dialog)
                castHelper.bindService(dialog!!.ownActivity)
            }
        })
        messageDialog?.show()
    }

    /**
     * SRC_IN keeps the icon's shape and paints it gray, and clearing the filter restores its
     * colours. With no drawable only the enabled flag changes, which still blocks clicks.
     */
    fun setButtonEnabled(imageView: ImageView, isEnabled: Boolean) {
        val drawable = imageView.drawable
        if (drawable != null) {
            val wrappedDrawable = DrawableCompat.wrap(drawable)

            if (!isEnabled) {
                wrappedDrawable.colorFilter = PorterDuffColorFilter(
                    ContextCompat.getColor(this, android.R.color.darker_gray),
                    PorterDuff.Mode.SRC_IN
                )
            } else {
                wrappedDrawable.clearColorFilter()
            }
            imageView.setImageDrawable(wrappedDrawable)
        }
        imageView.isEnabled = isEnabled
    }

    public override fun initData() {
        // A missing URL extra loads an empty string.
        val urlToLoad = intent.getStringExtra(EXTRA_URL) ?: ""
        val notSniff = intent.getBooleanExtra(EXTRA_NOT_SNIFF, false)

        binding.webIndicator.setMax(100)
        binding.etUrl.setFocusable(false)
        binding.etUrl.setCursorVisible(false)
        binding.etUrl.setOnLongClickListener(object : View.OnLongClickListener {
            override fun onLongClick(v: View?): Boolean {
                ClipboardUtils.copyText(binding.etUrl.getText().toString())
                ToastUtils.showShort("已拷贝")
                return true
            }
        })
        binding.ivOpenInBrowser.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val externalBrowserIntent = Intent(Intent.ACTION_VIEW)
                externalBrowserIntent.setData(Uri.parse(binding.webView.getUrl()))
                val chooser = Intent.createChooser(externalBrowserIntent, "请选择浏览器")
                // The chooser is started only when some app can open the URL. Otherwise the click
                // does nothing.
                if (externalBrowserIntent.resolveActivity(getPackageManager()) != null) {
                    startActivity(chooser)
                }
            }
        })
        // Back, forward and refresh start grayed and disabled until the first page callback
        // updates them.
        binding.ivBack.also {
            setButtonEnabled(it, false)
            it.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    binding.webView.goBack()
                }
            })
        }

        binding.ivForward.also {
            setButtonEnabled(it, false)
            it.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    binding.webView.goForward()
                }
            })
        }

        binding.ivRefresh.also {
            setButtonEnabled(it, false)
            it.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    binding.webView.reload()
                }
            })
        }
        // Only the button is hidden, and requests are still sniffed.
        if (notSniff) {
            binding.ivSniffResults.setVisibility(View.GONE)
        } else {
            binding.ivSniffResults.setVisibility(View.VISIBLE)
        }

        binding.ivSniffResults.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // With no result, a toast is shown instead of the dialog.
                if (sniffResults.isEmpty()) {
                    ToastUtils.showShort("暂无视频链接")
                    return
                }
                if (customDialog != null) {
                    customDialog!!.dismiss()
                }
                // The list view is rebuilt on each click and handed to SniffListCallback to bind.
                val recyclerView = RecyclerView(this@WebBrowserActivity)
                recyclerView.id = View.generateViewId()
                customDialog = CustomDialog.build()
                    .setCustomView(SniffListCallback(recyclerView, this@WebBrowserActivity))
                    .setAlignBaseView(binding.ivSniffResults.parent as View)
                    .setAlignBaseViewGravity(Gravity.TOP)
                    .setWidth(ScreenUtils.getScreenWidth())
                customDialog?.show()
            }
        })
        binding.ivClose.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
        binding.webView.settings.apply {
            setSupportZoom(true)
            setBuiltInZoomControls(true)
            defaultTextEncodingName = "UTF-8"
            setJavaScriptEnabled(true)

            setDomStorageEnabled(true);
        }
        binding.webView.setWebViewClient(object : WebViewClient() {
            // View exceptions are swallowed so a late callback cannot break page loading. Refresh
            // becomes enabled once any page has started.
            private fun updateNavigationState(view: WebView) {
                runCatching {
                    binding.etUrl.setText(view.getUrl())

                    setButtonEnabled(binding.ivBack, view.canGoBack())
                    setButtonEnabled(binding.ivForward, view.canGoForward())
                    setButtonEnabled(binding.ivRefresh, true)
                }
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                updateNavigationState(view!!)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                binding.webIndicator.setProgress(0)
                binding.webIndicator.show()
                // Results belong to the current page, so they are dropped whenever a new page
                // starts.
                sniffResults.clear()
                updateNavigationState(view!!)
            }

            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                // 默认实现会取消加载
                super.onReceivedSslError(view, handler, error)
            }

            // Called for every resource request, off the UI thread. Sniffing is handed to the
            // executor so the request is not held up, and super's result is returned, so the
            // WebView still loads the resource itself.
            override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
                val sniffRequest = Callable<SniffResult?>{
                    val webUrl = request?.getUrl().toString()
                    val sniffed = sniffer.filter(request, webUrl)
                    if (sniffed != null) {
                        synchronized(sniffResults) {
                        // Each match clears the list first, so results replace one another instead
                        // of piling up.
                        sniffResults.clear()
                        // A match without its own headers takes the request's headers, or an empty
                        // map, so later playback and download send what the page sent.
                        if (sniffed.headers().isEmpty()) {
                            sniffed.setHeaders((if ((request?.requestHeaders != null)) request.requestHeaders else mapOf()))
                        }
                        AdCallback.report(sniffed.headers())
                        sniffResults.add(sniffed)
                        }
                    }
                    return@Callable sniffed
                }
                try {
                    // The Future is discarded, so the task's only effect is on sniffResults. A
                    // failure to submit is ignored and the page still loads.
                    executor?.submit(sniffRequest)
                } catch (e: Exception) {
                }

                return super.shouldInterceptRequest(view, request)
            }

            // Both paths return true, so the WebView never navigates on its own. Supported URLs
            // open the play dialog and the page stays put, and other URLs are loaded here. A null
            // request gives the string "null".
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                var webUrl = request?.getUrl().toString()
                if(UrlPlayHelper.getInstance().isSupportedUrl(webUrl)){
                    UrlPlayHelper.getInstance().showUrlInputPopup("播放链接", webUrl)
                    return true
                }
                view?.loadUrl(webUrl)
                return true
            }
        })

        binding.webView.setWebChromeClient(object : WebChromeClient() {
            // Maps progress onto the bar, whose max is 100. 0 resets and hides it, 1–10 only shows
            // it, 11–94 sets the value (50 fills half), and 95 or more hides it. A return inside
            // runCatching leaves the whole method.
            public override fun onProgressChanged(view: WebView, newProgress: Int) {
                runCatching {

                    if (newProgress == 0) {
                        binding.webIndicator.setProgress(0)
                        binding.webIndicator.hide()
                        return
                    }

                    if (newProgress in 1..10) {
                        binding.webIndicator.show()
                        return
                    }

                    if (newProgress in 11..94) {
                            binding.webIndicator.setProgress(newProgress)
                        return
                    }

                    binding.webIndicator.hide()
                }
            }

            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
            }
        })

        binding.etUrl.setText(urlToLoad)
        binding.webView.loadUrl(urlToLoad)
    }


    override fun createPresenter(): MvpBasePresenter<BaseView>? {
        return null
    }

    /**
     * Back walks the page history before leaving the activity.
     */
    override fun onBackPressed() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * A row's title is read from the page title at bind time and falls back to the result's URL
     * when the title is null or empty. The same title names the playback, the download and the
     * cast.
     */
    inner class SniffResultsWebAdapter : BaseQuickAdapter<SniffResult, BaseViewHolder>(R.layout.item_sniff_result_web) {
        override fun convert(holder: BaseViewHolder, sniffResult: SniffResult) {
            // 获取网页标题，如果为空则使用URL作为标题
            var webTitle: String = binding.webView.getTitle()?:""
            if (webTitle.isEmpty()) {
                webTitle = sniffResult.url;
            }
            var title: String? = webTitle
            // 设置嗅探结果的标题和URL
            holder.setText(R.id.tv_sniff_name, title)

            val tvSniffUrl = holder.getView<TextView>(R.id.tv_sniff_url)
            tvSniffUrl.setText(sniffResult.url)

            // URL点击拷贝
            tvSniffUrl.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    ClipboardUtils.copyText(sniffResult.url)
                    ToastUtils.showShort("已拷贝")
                }
            })

            // 播放按钮点击事件
            val tvPlay = holder.getView<TextView>(R.id.tv_play)
            tvPlay.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (customDialog != null) {
                        customDialog!!.dismiss()
                    }
                    LocalPlayActivity.startWithHeaders(this@WebBrowserActivity, sniffResult.url, title, sniffResult.headers())
                }
            })

            // 下载按钮点击事件
            val tvDownload = holder.getView<TextView>(R.id.tv_download)
            tvDownload.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (!(sniffResult.url!=null)) {
                        return
                    }
                    if (customDialog != null) {
                        customDialog!!.dismiss()
                    }
                    // The shared manager keeps the DownloadConfig it was initialised with.
                    val task = DownloadTask(sniffResult.url, "", title, "")
                    VideoDownloadManager.getInstance().addTaskWithHeaders(task, sniffResult.headers())
                    ToastUtils.showShort("开始下载 $title")
                }
            })

            // DLNA投射按钮点击事件
            val tvDlnaCast = holder.getView<TextView>(R.id.tv_dlna_cast)
            tvDlnaCast.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (!(sniffResult.url!=null)) {
                        return
                    }
                    if (customDialog != null) {
                        customDialog!!.dismiss()
                    }
                    // The id is the URL's hashCode as text, so the same URL always yields the same
                    // id. The id may start with a minus sign.
                    val castRequest = CastRequest(
                        sniffResult.url,
                        sniffResult.url.hashCode().toString(),
                        title
                    )
                    showCastDialog(castRequest)
                }
            })
        }
    }

    /**
     * shutdownNow interrupts running sniff tasks, and requests arriving after this are dropped by
     * the rejection policy.
     */
    override fun onDestroy() {
        super.onDestroy()
        executor?.shutdownNow()
    }
}
