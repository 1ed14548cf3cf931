/*
 * Offers download choices for the video a player is showing, plus a bottom-sheet grid of episodes
 * for in-app caching. Subclasses supply the movie shelf, the episode list and the player
 * presenter; the companion factory binds an activity weakly and must run before any method that
 * needs it. showDownloadMenu reads the current item's parse type and sends the playing URL to
 * IdmLauncher, the system DownloadManager or the cache sheet. showCacheDialog builds the sheet and
 * setupCacheList fills it; tapping an episode either queues a download task directly or starts
 * ParseWorker instances tracked in parseWorkerMap, whose callbacks queue the resolved URL with
 * headers and then release that episode's workers.
 */
package com.galderen.movie.provider

import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.FileUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.kongzue.dialogx.dialogs.PopMenu
import com.galderen.movie.R
import com.galderen.movie.common.data.ParserConfig
import com.galderen.movie.common.itemdecoration.SCommonItemDecoration
import com.galderen.movie.common.parse.ParseWorker
import com.galderen.movie.common.parse.ParseRuleLoader
import com.galderen.movie.common.parse.ParserRepository
import com.galderen.movie.common.rule.bean.MovieShelf
import com.galderen.movie.common.util.ToastUtils
import app.util2.UrlUtils
import com.galderen.movie.ui.activity.AllDownloadActivity
import com.galderen.movie.ui.adapter.CacheAdapter
import app.cast2.TaggedSource
import app.cast2.TagUtils
import app.movie.core.IdmLauncher
import app.movie.core.NightModeHelper
import app.movie.source.VideoSource as MovieSource
import app.playlist.PlaylistRegistry
import app.player.BasePlayerPresenter
import app.proxy.P2PProxy
import app.callback4.LoadCallback
import download.VideoDownloadManager
import download.DownloadTaskListener
import download.DownloadTask
import media.DataSource
import com.kk.taurus.playerbase.assist.RelationAssist as CastSession
import header.HeaderUtils
import result.ParseResult
import logging.Logger
import state.StreamState
import java.lang.ref.WeakReference
import java.net.URLDecoder

abstract class VideoDownloadStrategy : TaggedSource {
    /**
     * Maps each video's unique id to the parse workers running for it; while an entry exists a new
     * tap on that episode is refused, and callbacks, cancelParseFor or cancelAllParseWorkers
     * remove entries.
     */
    private val parseWorkerMap = HashMap<String, MutableList<ParseWorker>>()
    /**
     * Optional peek height in pixels for the cache sheet; when null the BottomSheetBehavior keeps
     * its own peek height.
     */
    private var dialogHeight: Int? = null
    /**
     * Held weakly so the strategy does not keep the activity alive; getActivity returns null after
     * it is collected.
     */
    private var activityRef: WeakReference<Activity>? = null


    companion object {
        /**
         * Binds the given instance to an activity and sheet height and returns that same instance
         * for chaining; with JvmOverloads, Java callers may omit dialogHeight.
         */
        @JvmStatic
        @JvmOverloads
        fun getVideoDownloadStrategy(videoDownloadStrategy: VideoDownloadStrategy, activity: Activity, dialogHeight: Int? = null): VideoDownloadStrategy {
            videoDownloadStrategy.activityRef = WeakReference(activity)
            videoDownloadStrategy.dialogHeight = dialogHeight
            // Only an AppCompatActivity gets automatic cleanup here; with other activities the
            // caller has to call release itself.
            if (activity is AppCompatActivity) {
                val observer = object : DefaultLifecycleObserver {
                    override fun onDestroy(owner: LifecycleOwner) {
                        super.onDestroy(owner)
                        // On destroy every pending parse worker is released, so no callback later
                        // queues a download or updates the adapter; the observer then unregisters
                        // itself.
                        videoDownloadStrategy.cancelAllParseWorkers()
                        activity.lifecycle.removeObserver(this)
                    }
                }
                // 注册 LifecycleObserver
                activity.lifecycle.addObserver(observer)
            }
            return videoDownloadStrategy
        }
    }


    /**
     * Same cleanup as the lifecycle observer, for callers that registered none.
     */
    fun release() {
        cancelAllParseWorkers()
    }

    fun createDialog(): BottomSheetDialog {
        // Requires a live activity: the non-null assertion throws once the weak reference is
        // cleared.
        val context = getActivity()!!
        val dialog = BottomSheetDialog(context, R.style.ThemeOverlay_App_BottomSheetDialog)
        val view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_vod_cache_list, null)
        dialog.setContentView(view)
        return dialog
    }

    /**
     * Provides the cover URL for download tasks, the subscription that picks parser rules and the
     * show-level parse type read by needsParse.
     */
    abstract fun movieInfoProvider(): MovieShelf


    /**
     * Episode list whose positions match the grid positions built in setupCacheList, so a click
     * index reads it directly.
     */
    abstract fun videoList(): List<MovieSource>


    /**
     * Its host holds the group value where the current item and the "data_source" entry are
     * stored.
     */
    abstract fun playerPresenter2(): BasePlayerPresenter<*>

    // TaggedSource's members, through TagUtils as the other TaggedSource classes do.
    override fun isProcessed(source: DataSource?) = TagUtils.isProcessed(this, source)
    override fun getTags(source: DataSource?): Array<String>? = TagUtils.getTags(this, source)
    override fun addTag(source: DataSource?, tag: String?): String? = TagUtils.addTag(this, source, tag)
    override fun removeTag(tag: String?, source: DataSource?): String? = TagUtils.removeTag(this, tag, source)
    override fun containsTag(tags: Array<String>?, tag: String?) = TagUtils.containsTag(this, tags, tag)
    override fun isFromError(source: DataSource?) = TagUtils.isFromError(this, source)


    fun getActivity(): Activity? {
        return activityRef?.get()
    }


    /**
     * Position of the playing item within videoList, found through the host's group value;
     * setupCacheList highlights that cell.
     */
    private val selectedParserIndex: Int
        get() = PlaylistRegistry.findCurrentIndex(videoList(), playerAssist.receiverGroup.groupValue)


    private val selectedParser: MovieSource
        get() = videoList()[selectedParserIndex]

    /**
     * 是否需要第三方解析才能播放
     */
    private fun isParseNeeded(): Boolean {
        // True when the selected source's URL is a torrent URL according to UrlUtils.
        return UrlUtils.isTorrentUrl(selectedParser.url)
    }


    //下载菜单
    fun showDownloadMenu(v: Any?) {
        // With no current item in the group value, no menu is shown.
        val media = PlaylistRegistry.getCurrentItem<MovieSource>(playerPresenter2().host.receiverGroup.groupValue) ?: return
        // Parse types 1 and 2 get a three-entry menu, type 3 a four-entry menu adding system
        // download; any other value shows nothing.
        val flag: Int = media.getParseType()
        if (flag == 1 || flag == 2) {
            PopMenu.show(arrayOf<CharSequence>("1DM下载", "内置下载", "下载中心"))
                .setOnMenuItemClickListener { dialog: PopMenu?, text: CharSequence?, position: Int ->
                    when (position) {
                        0 -> {
                            // The data source is only read once playback has started; otherwise a
                            // toast asks the user to retry.
                            if (!playerPresenter2().isInPlaybackState()) {
                                ToastUtils.show("视频未加载完成，请稍后再试")
                            } else {
                                try {
                                    // The cast throws when no data source is stored, and the catch
                                    // below shows the exception message as a toast.
                                    val dataSource = playerPresenter2().host.receiverGroup.groupValue.get<Any>("data_source") as DataSource

                                    var fileName = dataSource.title
                                    // For non-GBL sources the show's main title is stripped from
                                    // the episode title, e.g. "Show Ep 3" with main title "Show"
                                    // becomes "Ep 3".
                                    if (!P2PProxy.isGblSource(media)) {
                                        if (!TextUtils.isEmpty(media.getMainTitle())) {
                                            fileName = fileName.replace(media.getMainTitle(), "").trim()
                                        }
                                    }

                                    IdmLauncher.downloadUrlSecure(
                                        getActivity()!!, dataSource.data, null, fileName,
                                        null, null, false, true
                                    )
                                } catch (e: Exception) {
                                    ToastUtils.show(e.message)
                                }
                            }
                            false
                        }

                        1 -> {
                            showCacheDialog()
                            false
                        }

                        2 -> {
                            AllDownloadActivity.start(getActivity())
                            false
                        }

                        else -> false
                    }
                }
        } else if (flag == 3) {
            // Here playback state is checked before the menu appears, unlike the type 1 and 2
            // path, which checks only when the first entry is picked.
            if (!playerPresenter2().isInPlaybackState()) {
                ToastUtils.show("视频未加载完成，请稍后再试")
                return
            }
            PopMenu.show(arrayOf<CharSequence>("1DM下载", "系统下载", "内置下载", "下载中心"))
                .setOnMenuItemClickListener { dialog: PopMenu?, text: CharSequence?, position: Int ->
                    val dataSource = playerPresenter2().host.receiverGroup.groupValue.get<Any>("data_source") as DataSource

                    var fileName = dataSource.title // 视频名称
                    if (!P2PProxy.isGblSource(media)) {
                        if (!TextUtils.isEmpty(media.getMainTitle())) {
                            fileName = fileName.replace(media.getMainTitle(), "").trim()
                        }
                    } else {
                        // For GBL sources the name is taken from the URL decoded as GBK; if that
                        // throws, it falls back to the title plus the URL's file extension.
                        fileName = kotlin.runCatching { FileUtils.getFileName(URLDecoder.decode(dataSource.data, "GBK")) }.getOrDefault(dataSource.title + "." + FileUtils.getFileExtension(dataSource.data))
                    }

                    when (position) {
                        0 -> {
                            try {
                                ToastUtils.show("下载时请不要退出或切换视频，以免下载失败")
                                IdmLauncher.downloadUrlSecure(getActivity()!!, dataSource.data, null, fileName, null, null, false, true)
                            } catch (e: Exception) {
                                ToastUtils.show(e.message)
                            }
                            false
                        }

                        1 -> {
                            ToastUtils.show("下载时请不要退出或切换视频，以免下载失败")
                            // Hands the raw URL to Android's DownloadManager, with a notification
                            // that stays visible after completion.
                            val uri = Uri.parse(dataSource.data)
                            val request = DownloadManager.Request(uri)
                            request.setAllowedOverRoaming(false)
                            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                            request.setTitle(fileName) // title
                            request.setDescription("正在下载") // notification
                            request.setAllowedOverMetered(true)
                            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE or DownloadManager.Request.NETWORK_WIFI)
                            // The file lands in the public Downloads directory under the computed
                            // name.
                            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
                            // When the activity is gone or the service is unavailable, nothing is
                            // queued and no toast is shown.
                            val downloadManager = getActivity()?.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager?
                            if (downloadManager != null) {
                                downloadManager.enqueue(request)
                                ToastUtils.show("开始下载 $fileName")
                            }
                            false
                        }

                        2 -> {
                            ToastUtils.show("暂未实现")
                            false
                        }

                        3 -> {
                            AllDownloadActivity.start(getActivity())
                            false
                        }

                        else -> false
                    }
                }
        }
    }

    // 初始化缓存列表
    fun setupCacheList(rvEpisodeList: RecyclerView?) {

        // The shared download manager singleton; the listener added uses DownloadTaskListener's
        // default callbacks.
        val downloadManagerMMkv = VideoDownloadManager.getInstance()
        downloadManagerMMkv.addListener(object : DownloadTaskListener(0) {})


        // 初始化剧集列表
        val videoVolist = videoList()
        val streamList = ArrayList<StreamState>()
        for (mediaSource in videoVolist) {
            // Each entry is numbered by its 1-based position, e.g. the third source gets 3.
            val streamState = StreamState(videoVolist.indexOf(mediaSource) + 1, mediaSource)
            // Every row starts neither closed nor finished; a successful parse later marks its row
            // closed.
            streamState.closed = false
            streamState.finished = false
            streamList.add(streamState)
        }

        val currentEpisodeAdapter = CacheAdapter(streamList)
        currentEpisodeAdapter.selectedPosition = selectedParserIndex

        // 初始化列表 - 剧集列表，按首项宽度调整列数
        class SpanCountLayoutListener(
            private val recyclerView: RecyclerView,
            private val spanCount: Int,
            private val layoutManager: GridLayoutManager
        ) : ViewTreeObserver.OnGlobalLayoutListener {
            /**
             * Runs after the first layout: the column count becomes how many first-cell widths fit
             * in the list, e.g. a 1080 px list with 260 px cells gives 4; the listener then
             * removes itself so it runs once.
             */
            override fun onGlobalLayout() {
                val firstChild = recyclerView.getChildAt(0)
                if (firstChild != null) {
                    val itemWidth = firstChild.width
                    val recyclerViewWidth: Int = recyclerView.width
                    val newSpanCount = recyclerViewWidth / itemWidth
                    Logger.log("newSpanCount: $newSpanCount")
                    if (newSpanCount != spanCount) {
                        layoutManager.setSpanCount(newSpanCount)
                    }
                }
                recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this)
            }
        }

        // First guess from the longest title: under 4 characters gives 5 columns, exactly 4 gives
        // 4, longer gives 3; the layout listener may replace it after measuring.
        var spanCount = 4 // 默认列数为4
        val longestTitle = currentEpisodeAdapter.maxTitleLength
        spanCount = if (longestTitle < 4) {
            5 // 最长标题长度小于4时设置为5列
        } else if (longestTitle == 4) {
            4
        } else {
            3 // 标题更长时设置为3列
        }

        val layoutManager = GridLayoutManager(getActivity(), spanCount)
        // Throws when no RecyclerView is passed.
        rvEpisodeList!!.setLayoutManager(layoutManager)
        rvEpisodeList.getViewTreeObserver().addOnGlobalLayoutListener(SpanCountLayoutListener(rvEpisodeList, spanCount, layoutManager))
        rvEpisodeList.setAdapter(currentEpisodeAdapter)

        //点击下载
        currentEpisodeAdapter.setOnItemClickListener { adapter, view, i ->
            var startTime: Long
            val videoVo = videoVolist[i]

            // Refuses the tap while any worker for this episode is still tracked.
            if (parseWorkerMap.containsKey(videoVo.getUniqueId())) {
                ToastUtils.show("当前视频正在解析中，请稍后再试")
                return@setOnItemClickListener
            }

            // Only rules whose include check accepts the episode URL.
            val parserBeans = findParsers(videoVo)
            if (needsParse(parserBeans, videoVo)) {

                ToastUtils.show("解析中...")
                // 视频文件解析
                if (!parserBeans.isEmpty()) {
                    // 解析callback
                    for (bean in parserBeans) {
                        // Each matched rule gets its own worker and callback, all filed under the
                        // same episode id; the first result to arrive queues a download and then
                        // releases every worker for the episode, including ones still running.
                        startTime = System.currentTimeMillis()
                        val parseNoCancelCallback = ParseNoCancelCallback(startTime, videoVo, this, streamList, i, currentEpisodeAdapter)
                        val parseWorker = ParseWorker(parseNoCancelCallback)
                        parseWorker.parser = bean
                        val parse = parseWorker.setSourceAndParse(videoVo)
                        addParseWorker(videoVo, parse)
                    }
                } else {
                    // With no matching rule, one worker runs with no parser set; its callback also
                    // drops the workers when onComplete fires.
                    startTime = System.currentTimeMillis()
                    val parseCancelableCallback = ParseCancelableCallback(startTime, videoVo, this, streamList, i, currentEpisodeAdapter)
                    val parseWorker = ParseWorker(parseCancelableCallback)
                    val parse = parseWorker.setSourceAndParse(videoVo)
                    addParseWorker(videoVo, parse)
                }
            } else {
                // 不需要解析，直接添加下载任务
                val title = PlaylistRegistry.getDisplayTitle(videoVo)
                // Queues the episode URL unchanged, with the shelf's cover and no extra headers.
                downloadManagerMMkv.addTask(DownloadTask(videoVo.url, movieInfoProvider().getMovieInfoBean().getMovieCoverUrl(), title, ""))
                ToastUtils.show("开始下载 $title")
            }
        }
    }

    // 内置下载的剧集对话框
    fun showCacheDialog() {
        val dialog = createDialog()
        val window = dialog.window ?: return
        // The Material bottom sheet container inside the dialog window, needed to reach its
        // BottomSheetBehavior.
        val bottomSheetInternal = window.findViewById<View>(R.id.design_bottom_sheet)
        dialog.setOnShowListener { }
        val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)
        // Status bar icons stay light; navigation bar icons turn dark only outside night mode.
        windowInsetsController.isAppearanceLightStatusBars = false
        windowInsetsController.isAppearanceLightNavigationBars = !NightModeHelper.isNightModeActive()
        val bottomSheetBehavior: BottomSheetBehavior<View> = BottomSheetBehavior.from(bottomSheetInternal)
        val height = dialogHeight
        if (height != null) {
            // Peek height is the larger of the supplied height and the library's minimum peek
            // dimension, e.g. a 300 px minimum with 200 supplied gives 300.
            bottomSheetBehavior.setPeekHeight(Math.max(dialog.getContext().getResources().getDimensionPixelSize(R.dimen.design_bottom_sheet_peek_height_min), height))
        }

        val tvDownloadCenter = dialog.findViewById<TextView>(R.id.download_center)
        tvDownloadCenter!!.setOnClickListener { v: View? -> AllDownloadActivity.start(getActivity()) }
        // 关闭按钮点击事件

        val ivClose = dialog.findViewById<ImageView>(R.id.close)
        ivClose!!.setOnClickListener { v: View? -> dialog.dismiss() }
        // 初始化剧集列表
        val rvEpisodeList = dialog.findViewById<RecyclerView>(R.id.rv_episode_list)
        // 设置列表项间距
        rvEpisodeList!!.addItemDecoration(SCommonItemDecoration.TypeSpacingBuilder(0, SCommonItemDecoration.newBuilder()).allSides(
                ConvertUtils.dp2px(8f)).build().build())
        // Filling the list before show keeps the grid ready when the sheet appears.
        setupCacheList(rvEpisodeList)
        dialog.show()
    }


    /**
     * 取消指定视频的解析任务
     *
     * @param videoVo 视频资源
     */
    private fun cancelParseFor(videoVo: MovieSource) {
        // Releases every worker tracked for the video and removes its entry, which lets the
        // episode be tapped again; an unknown id has no workers and removal changes nothing.
        val workers = parseWorkerMap[videoVo.getUniqueId()]
        if (workers != null) {
            for (worker in workers) {
                worker.release()
            }
        }
        parseWorkerMap.remove(videoVo.getUniqueId())
    }

    /**
     * 取消未完成的解析任务
     */
    fun cancelAllParseWorkers() {
        // Releases all workers for all episodes, then empties the map so every episode can be
        // tapped again.
        for (workerList in parseWorkerMap.values) {
            for (worker in workerList) {
                worker.release()
            }
        }
        parseWorkerMap.clear()
    }


    // 添加解析任务到 map 中
    fun addParseWorker(videoVo: MovieSource, parseWorker: ParseWorker) {
        // The list is created for an id's first worker; later workers for the same id are
        // appended.
        if (parseWorkerMap[videoVo.getUniqueId()] == null) {
            parseWorkerMap[videoVo.getUniqueId()] = ArrayList<ParseWorker>()
        }
        val workers = parseWorkerMap[videoVo.getUniqueId()]
        workers?.add(parseWorker)
    }


    /**
     * 匹配当前视频资源的解析规则
     *
     * @param videoVo 视频资源
     * @return 解析规则列表
     */
    private fun findParsers(videoVo: MovieSource?): List<ParserConfig> {
        // A null video yields an empty list.
        val matchedParsers = ArrayList<ParserConfig>()
        if (videoVo != null) {
            for (parser in this.parserBeans) {
                if (parser.isParseInclude(videoVo.url)) {
                    matchedParsers.add(parser)
                }
            }
        }
        return matchedParsers
    }

    /**
     * 判断资源是否需解析
     *
     * @param parserBeans 解析规则
     * @param videoVo     视频资源
     * @return 是否需解析
     */
    private fun needsParse(parserBeans: List<ParserConfig>?, videoVo: MovieSource): Boolean {
        // With no rules, parsing is needed only when the show or the episode has parse type 2;
        // otherwise any rule that includes the URL makes it true before falling back to the same
        // type check.
        return if (parserBeans == null || parserBeans.isEmpty()) {
            movieInfoProvider().getParseType() == 2 || videoVo.getParseType() == 2
        } else {
            for (parserBean in parserBeans) {
                if (parserBean.isParseInclude(videoVo.url)) {
                    return true
                }
            }
            return movieInfoProvider().getParseType() == 2 || videoVo.getParseType() == 2
        }
    }

    /**
     * Recomputed on each read: rules from the shelf's subscription when present, defaults
     * otherwise.
     */
    private val parserBeans: List<ParserConfig>
        /**
         * 获取当前资源源其配置解析规则
         */
        get() {
            val subscription = movieInfoProvider().getSubscription()
            val parserBeans =
                if (subscription == null) ParserRepository.loadDefaults() else ParseRuleLoader.fromSubscription(subscription)
            return parserBeans
        }

    private fun isVideoList(media: Any?): Boolean {
        if (media is MutableList<*>) {
            // True only for a non-empty mutable list whose items are all MovieSource.
            return media.isNotEmpty() && media.all { it is MovieSource }
        }
        return false
    }

    /**
     * The presenter's host, through which the group value and its stored entries are read.
     */
    private val playerAssist: CastSession
        get() = playerPresenter2().host

    /**
     * Null when no data source is stored; the cast throws if the stored entry has another type.
     */
    private val currentDataSource: DataSource?
        get() = playerAssist.receiverGroup.groupValue.get<Any>("data_source") as DataSource?


    private class ParseNoCancelCallback(
        private val startTime: Long,
        private val videoVo: MovieSource,
        private val strategy: VideoDownloadStrategy,
        private val cacheItemList: MutableList<StreamState>,
        private val i: Int,
        private val currentEpisodeAdapter: CacheAdapter
    ) : LoadCallback {
        // Nothing runs here; cleanup happens at the end of onResult.
        override fun onComplete() {
        }

        override fun onResult(parseResult: ParseResult?) {
            if (parseResult != null) {
                // Whole seconds, truncated: 1.8 s shows as 1, and under one second the toast omits
                // the time.
                val duration = ((System.currentTimeMillis() - startTime) / 1000).toInt()
                ToastUtils.show(if (duration == 0) "解析成功" else "解析成功，耗时" + duration + "秒")

                val title = PlaylistRegistry.getDisplayTitle(videoVo)
                // The resolved URL is queued with the parser's headers normalised by HeaderUtils,
                // so requests can carry them.
                VideoDownloadManager.getInstance().addTaskWithHeaders(
                    DownloadTask(parseResult.url, strategy.movieInfoProvider().getMovieInfoBean().getMovieCoverUrl(), title, ""),
                    HeaderUtils.normalize(parseResult.headers)
                )

                // 更新当前项的下载状态
                val streamList = cacheItemList
                val cacheItem = streamList.get(i)
                // Marks the tapped row closed once; a row already closed or finished is left alone
                // and the adapter is not refreshed.
                if (!cacheItem.finished && !cacheItem.closed) {
                    cacheItem.closed = true
                    currentEpisodeAdapter.notifyDataSetChanged()
                }
                ToastUtils.show("开始下载 $title")
            } else {
                ToastUtils.show("解析错误")
            }
            // Runs after success and failure alike, releasing every worker for this episode.
            strategy.cancelParseFor(videoVo)
        }
    }

    /**
     * Same handling as ParseNoCancelCallback, except that completion also drops the episode's
     * workers.
     */
    private class ParseCancelableCallback(
        private val startTime: Long,
        private val videoVo: MovieSource,
        private val strategy: VideoDownloadStrategy,
        private val cacheItemList: MutableList<StreamState>,
        private val i: Int,
        private val currentEpisodeAdapter: CacheAdapter
    ) : LoadCallback {
        override fun onComplete() {
            // Completion without a result still clears the tracked workers, so the episode can be
            // tapped again.
            strategy.cancelParseFor(videoVo)
        }

        override fun onResult(parseResult: ParseResult?) {
            if (parseResult != null) {
                val duration = ((System.currentTimeMillis() - startTime) / 1000).toInt()
                ToastUtils.show(if (duration == 0) "解析成功" else "解析成功，耗时" + duration + "秒")

                val title = PlaylistRegistry.getDisplayTitle(videoVo)
                VideoDownloadManager.getInstance().addTaskWithHeaders(
                    DownloadTask(parseResult.url, strategy.movieInfoProvider().getMovieInfoBean().getMovieCoverUrl(), title, ""),
                    HeaderUtils.normalize(parseResult.headers)
                )

                // 更新当前项的下载状态
                val streamList = cacheItemList
                val cacheItem = streamList.get(i)
                if (!cacheItem.finished && !cacheItem.closed) {
                    cacheItem.closed = true
                    currentEpisodeAdapter.notifyDataSetChanged()
                }
                ToastUtils.show("开始下载 $title")
            } else {
                ToastUtils.show("解析错误")
            }
            // Releases the episode's workers after every result, whether a download was queued or
            // parsing failed.
            strategy.cancelParseFor(videoVo)
        }
    }

}
