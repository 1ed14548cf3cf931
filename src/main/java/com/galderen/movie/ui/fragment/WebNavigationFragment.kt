/*
 * Shows a reorderable list of source groups in which user-made local groups come first and
 * server-provided remote groups follow. Local groups are saved to AppSettings whenever the adapter
 * reports inserts, item changes or moves. Remote groups are fetched through the presenter and
 * cached in AppSettings together with a version. The cache is replaced only when the version rule
 * in onNavigationDataLoaded allows it. Import, backup, add and clear are started from a popup
 * menu, and the presenter reports back through the WebNavigationListener callbacks. initView
 * creates the adapter and statusLayoutManager, so it must run before initListeners or any callback
 * touches them.
 */
package com.galderen.movie.ui.fragment

import android.app.Activity
import android.content.Intent
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.PopupMenu
import androidx.documentfile.provider.DocumentFile
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.dragswipe.DragAndSwipeCallback
import com.kongzue.dialogx.dialogs.InputDialog
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.dialogs.PopMenu
import com.kongzue.dialogx.interfaces.OnInputDialogButtonClickListener
import com.galderen.movie.R
import com.galderen.movie.base.BaseGridFragment
import com.galderen.movie.common.itemdecoration.SCommonItemDecoration
import com.galderen.movie.common.util.JsonUtils
import com.galderen.movie.common.util.StatusLayoutUtils
import com.galderen.movie.common.util.ToastUtils
import com.galderen.movie.config.AppSettings
import com.galderen.movie.databinding.FragmentWebNavigationBinding
import com.galderen.movie.mvp.presenter.WebNavigationPresenter
import com.galderen.movie.ui.adapter.WebNavigationAdapter
import app.contract.WebNavigationListener
import app.model3.EmptyConfig
import exception.ExceptionHandler
import listener.SingleClickListener
import logging.Logger
import me.bakumon.statuslayoutmanager.library.StatusLayoutManager
import app.model.SourceGroup
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.remote.ApiResponse

class WebNavigationFragment :
    BaseGridFragment<FragmentWebNavigationBinding, WebNavigationPresenter>(),
    WebNavigationListener {

    /**
     * The list always keeps local groups before remote ones. localCount, the drag rules and
     * saveToLocal all depend on that order.
     */
    lateinit var webNavigationAdapter: WebNavigationAdapter
    private lateinit var statusLayoutManager: StatusLayoutManager

    /**
     * Registered as a field initializer because registerForActivityResult has to be called before
     * the fragment is started. A cancelled picker or a result with no URI does nothing; otherwise
     * the chosen document is passed to the presenter as a single-document DocumentFile.
     */
    private val importLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.data?.let { uri ->
                presenter.importFromFile(DocumentFile.fromSingleUri(requireContext(), uri))
            }
        }
    }

    private val backupLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // The result URI is a directory tree chosen through ACTION_OPEN_DOCUMENT_TREE, not a
            // single file.
            result.data?.let { intent ->
                // 获取持久授权
                requireContext().grantUriPermission(
                    requireContext().packageName,
                    intent.data,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                )
                // Taking a persistable grant keeps read and write access to the chosen folder
                // after the app restarts.
                requireContext().contentResolver.takePersistableUriPermission(
                    intent.data!!,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                )
                // Only local groups are written out. Remote groups are left out because they can
                // be fetched again.
                presenter.exportToFile(
                    DocumentFile.fromTreeUri(requireContext(), intent.data!!),
                    webNavigationAdapter.data.filterNot { it.isRemoteSource })
            }
        }
    }

    override fun isEventBusEnabled() = true


    override fun onNavigationLoadError(throwable: Throwable) {
        // The handler may return null for errors it does not recognise.
        val loadError = ExceptionHandler.handleException(throwable)

        // The let block yields Unit, so processed is non-null only when the handler produced a
        // message. Otherwise the raw throwable message is shown instead.
        val processed = loadError?.let {
            ToastUtils.showToast(it.displayMessage)
            Unit
        }

        if (processed == null) {
            ToastUtils.showToast(throwable.message)
        }

        // Passing false marks the pull-to-refresh as failed. The status layout then reflects
        // whatever is already in the list.
        binding.refreshLayout.finishRefresh(false)
        updateStatusLayout()
    }

    /**
     * A null payload is ignored. A non-null payload with null results is treated as an empty list.
     */
    override fun onNavigationDataLoaded(data: ApiResponse.Payload<List<SourceGroup>>?) {
        data?.let { payload ->
            val webNavigationList = payload.results ?: emptyList()
            // Flagging the groups as remote excludes them from dragging, backup and saveToLocal.
            webNavigationList.forEach { it.isRemoteSource = true }

            val settings = AppSettings.getInstance()
            val currentVersion = settings.webNavigationVersion

            // Example with stored version 3: payload 4 replaces the cache, payload 3 with no
            // results clears it, and payload 3 with results or payload 2 leaves it alone. If
            // nothing is cached yet, any version is accepted.
            val versionMatches =
                settings.remoteWebNavigationList == null || // 本地无数据
                    (payload.version > currentVersion) || // 版本号更新
                    (payload.version == currentVersion && webNavigationList.isEmpty()) // 当前版本也是空

            if (versionMatches) {
                settings.webNavigationVersion = payload.version
                // The raw results are stored here and may be null. These are the same objects that
                // were flagged remote above.
                settings.remoteWebNavigationList = payload.results

                // removeIf changes the list without notifying the adapter, which is why
                // notifyDataSetChanged follows. After the removal localCount equals the list size,
                // so the new remote groups are appended at the end.
                webNavigationAdapter.data.removeIf { it.isRemoteSource }
                if (webNavigationList.isNotEmpty()) {
                    webNavigationAdapter.addData(localCount, webNavigationList)
                }
                webNavigationAdapter.notifyDataSetChanged()
            }

            // This runs whether or not the cache was replaced, so a refresh always ends in the
            // success state here.
            binding.refreshLayout.finishRefresh()
            updateStatusLayout()
        }
    }

    // 第一个远程分组的位置，没有远程分组时为列表末尾
    val localCount: Int
        get() = webNavigationAdapter.data.indexOfFirst { it.isRemoteSource }
            .takeIf { it != -1 } ?: webNavigationAdapter.data.size

    /**
     * Called after a backup with the groups that were written; an empty list produces the
     * bad-format message.
     */
    override fun onNavigationListLoaded(webNavigationList: List<SourceGroup>) {
        if (webNavigationList.isNotEmpty()) {
            ToastUtils.showToast(String.format("已备份%d个", webNavigationList.size))
        } else {
            ToastUtils.showToast("格式不对")
        }
    }

    /**
     * Imported groups go in at localCount, after the existing local groups and before the remote
     * ones. The insert notification makes the observer save the new local list.
     */
    override fun onNavigationListSaved(webNavigationList: List<SourceGroup>) {
        if (webNavigationList.isNotEmpty()) {
            webNavigationAdapter.addData(localCount, webNavigationList)
            ToastUtils.showToast(String.format("已导入%d个", webNavigationList.size))
        } else {
            ToastUtils.showToast("格式不对")
        }
    }

    override fun onNavigationSaveError(throwable: Throwable) {
        ToastUtils.showToast(throwable.message)
    }

    override fun onNavigationListError(throwable: Throwable) {
        ToastUtils.showToast(throwable.message)
    }

    override fun createPresenter(): WebNavigationPresenter {
        return WebNavigationPresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_web_navigation
    }

    /**
     * Rebinds every row.
     */
    override fun updateGridLayout() {
        binding.recyclerView.adapter?.notifyDataSetChanged()
    }

    /**
     * Reloads the whole list: local groups from settings, then the cached remote groups. A fetch
     * happens only when no remote groups are cached; otherwise pull-to-refresh is the way to get
     * new ones. It also runs from the status-layout retry click and from onRestoreDataEvent.
     */
    override fun initListeners() {
        statusLayoutManager.showLoadingLayout()

        webNavigationAdapter.data.clear()
        webNavigationAdapter.notifyDataSetChanged()

        AppSettings.getInstance().localWebNavigationList?.let {
            if (it.isNotEmpty()) {
                // This insert also triggers saveToLocal, which writes the same local list back.
                webNavigationAdapter.addData(it)
            }
        }

        val remoteList = AppSettings.getInstance().remoteWebNavigationList
        if (!remoteList.isNullOrEmpty()) {
            webNavigationAdapter.addData(remoteList)
        } else {
            presenter.fetchNavigation()
        }
    }

    override fun initView(view: View) {
        binding.refreshLayout.setEnableLoadMore(false)

        // 初始化RecyclerView
        binding.recyclerView.layoutManager = LinearLayoutManager(
            requireContext(),
            1,
            false
        )

        // Adds spacing_8 on every side of each item.
        binding.recyclerView.addItemDecoration(
            SCommonItemDecoration.TypeSpacingBuilder(0, SCommonItemDecoration.SCommonBuilder())
                .allSides(resources.getDimensionPixelSize(R.dimen.spacing_8))
                .build().build()
        )
        // 初始化适配器
        webNavigationAdapter = WebNavigationAdapter()
        binding.recyclerView.adapter = webNavigationAdapter
        // With no animator, notifyItemChanged after a rename redraws the row in place without a
        // change animation.
        binding.recyclerView.itemAnimator = null

        webNavigationAdapter.setOnItemChildClickListener { _, childView, position ->
            val item = webNavigationAdapter.data[position]
            when (childView.id) {
                R.id.iv_menu -> {
                    PopMenu.show(
                        childView,
                        arrayOf<CharSequence>("编辑名称", "删除")
                    )
                        .setWidth(SizeUtils.dp2px(100f))
                        .setOverlayBaseView(false)
                        .setAlignGravity(Gravity.BOTTOM)
                        .setOnMenuItemClickListener(
                            { menu, _, index ->
                                when (index) {
                                    0 -> {
                                        // The first menu entry renames the group, with the input
                                        // prefilled with its current name.
                                        InputDialog("编辑名称", "", "确定", "取消").apply {
                                            setInputText(item.groupName)
                                            refreshUI()
                                            setOkButton(OnInputDialogButtonClickListener<InputDialog> { _, _, text ->
                                                if (text.isEmpty()) {
                                                    ToastUtils.showToast("名称不能为空")
                                                    return@OnInputDialogButtonClickListener false
                                                }
                                                // The new name is written straight into the shared
                                                // SourceGroup. notifyItemChanged then reaches
                                                // onItemRangeChanged, which saves the local list.
                                                item.groupName = text.toString()
                                                webNavigationAdapter.notifyItemChanged(position)
                                                false
                                            })
                                            show()
                                        }
                                    }

                                    // The second menu entry asks for confirmation, then removes
                                    // the row at the captured position.
                                    1 -> {
                                        MessageDialog.show(
                                            "提示",
                                            "是否删除分组？",
                                            "确定",
                                            "取消"
                                        ).setOkButton { _, _ ->
                                            webNavigationAdapter.removeAt(position)
                                            ToastUtils.showToast("已删除")
                                            false
                                        }
                                    }


                                }
                                // The popup is dismissed after either choice, and also when some
                                // other index arrives.
                                menu.dismiss()
                                false
                            }
                        )
                }
            }
        }

        val dragAndSwipeModule = webNavigationAdapter.draggableModule

        val itemDragAndSwipeCallback = object : DragAndSwipeCallback(dragAndSwipeModule) {
            override fun getMovementFlags(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder
            ): Int {
                // Remote rows get no movement flags, so they can never be dragged or swiped.
                return if (webNavigationAdapter.data[viewHolder.bindingAdapterPosition].isRemoteSource) {
                    ItemTouchHelper.Callback.makeMovementFlags(0, 0)
                } else {
                    super.getMovementFlags(recyclerView, viewHolder)
                }
            }

            override fun onMove(
                recyclerView: RecyclerView,
                source: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder,
            ): Boolean {
                val sourcePosition: Int = source.bindingAdapterPosition
                val targetPosition: Int = target.bindingAdapterPosition

                // Refuses to drop a local row onto a remote slot, which keeps every local row
                // ahead of the remote section. Remote rows never start a drag, so other moves go
                // to the default handling.
                return if (!webNavigationAdapter.data[sourcePosition].isRemoteSource
                    && webNavigationAdapter.data[targetPosition].isRemoteSource
                ) {
                    false
                } else {
                    super.onMove(recyclerView, source, target)
                }

            }
        }.apply {
            // 3 is ItemTouchHelper.UP (1) or DOWN (2), so dragging is vertical only.
            setDragMoveFlags(3)
        }

        dragAndSwipeModule.apply {
            // Dragging starts on a long press of the tv_name view inside each row.
            isDragEnabled = true
            // 启用长按拖动
            isDragOnLongPressEnabled = true
            // 拖动手柄
            toggleViewId = R.id.tv_name
            // The custom callback has to be set before attachToRecyclerView so that its remote-row
            // rules apply.
            itemTouchHelper = ItemTouchHelper(itemDragAndSwipeCallback)
            attachToRecyclerView(binding.recyclerView)
        }
        // 设置下拉刷新
        binding.refreshLayout.setOnRefreshListener { presenter.fetchNavigation() }
        // The status layouts wrap refreshLayout. Tapping a clickable child in them reloads the
        // list through initListeners.
        statusLayoutManager =
            StatusLayoutUtils.createStatusLayoutManager(binding.refreshLayout).apply {
                setOnStatusChildClickListener(object : SingleClickListener(0) {
                    override fun onSingleClick(view: View?) {
                        initListeners()
                    }
                })
            }.build()

        // Routes every adapter change to persistence and the status layout: inserts, item changes
        // and moves save the local groups, while a full refresh only updates the status view.
        webNavigationAdapter.registerAdapterDataObserver(object :
            RecyclerView.AdapterDataObserver() {

            // Collects the non-remote groups in list order and overwrites the stored local list,
            // so the saved order follows drags. An empty list is stored as an empty list, not
            // null.
            private fun saveToLocal() {
                val localData = ArrayList<SourceGroup>()
                webNavigationAdapter.data.forEach {
                    if (!it.isRemoteSource) {
                        localData.add(it)
                    }
                }
                // 保存到本地
                Logger.d("saveWebNavigationListToLocal: " + JsonUtils.getGson().toJson(localData))

                AppSettings.getInstance().localWebNavigationList = localData
            }

            // Reached from every notifyDataSetChanged. Nothing is saved at this point.
            override fun onChanged() {
                super.onChanged()
                updateStatusLayout()
            }

            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
                super.onItemRangeChanged(positionStart, itemCount)
                saveToLocal()
            }

            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                super.onItemRangeInserted(positionStart, itemCount)
                saveToLocal()
                updateStatusLayout()
            }

            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                super.onItemRangeRemoved(positionStart, itemCount)
            }

            // Fires for each step of a drag, so the order is saved as the row moves.
            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
                super.onItemRangeMoved(fromPosition, toPosition, itemCount)
                saveToLocal()
            }
        })
    }


    /**
     * 显示选项菜单
     */
    fun showOptionsMenu(view: View) {
        // Builds the options popup from menu_web_navigation anchored to the given view. Every
        // click returns true, so the menu treats it as handled.
        val popup = PopupMenu(requireContext(), view)
        popup.menuInflater.inflate(R.menu.menu_web_navigation, popup.menu)

        popup.setOnMenuItemClickListener { menuItem: MenuItem ->
            when (menuItem.itemId) {
                R.id.action_add_web_navigation -> {
                    InputDialog("添加", "", "确定", "取消").apply {
                        setInputHintText("请输入名称")
                        refreshUI()
                        setOkButton(OnInputDialogButtonClickListener<InputDialog> { _: InputDialog?, _: View?, text: String ->
                            if (text.isEmpty()) {
                                ToastUtils.showToast("名称不能为空")
                                return@OnInputDialogButtonClickListener false
                            }
                            // The local copy holds the insertion index steady for both the insert
                            // and the scroll. The new group is placed at the end of the local
                            // section and is flagged local explicitly.
                            val localCount = localCount
                            webNavigationAdapter.addData(
                                localCount,
                                SourceGroup(text).apply { isRemoteSource = false })
                            binding.recyclerView.scrollToPosition(localCount)

                            ToastUtils.showToast("已添加")
                            return@OnInputDialogButtonClickListener false
                        })
                        show()
                    }
                }

                R.id.action_import_web_navigation -> {
                    // GET_CONTENT with the wildcard type and EXTRA_MIME_TYPES lets the picker
                    // offer both text and JSON documents. The openable category limits results to
                    // files whose content can be read.
                    val intent = Intent(Intent.ACTION_GET_CONTENT)
                    intent.addCategory(Intent.CATEGORY_OPENABLE)
                    intent.putExtra(
                        Intent.EXTRA_MIME_TYPES, arrayOf<String>(
                            "text/*",
                            "application/json", // JSON 文件的 MIME 类型
                        )

                    )
                    intent.setType("*/*")
                    importLauncher.launch(intent)
                }


                R.id.action_backup_web_navigation -> {
                    // Asks the user to pick a folder; the backup file is created inside it by the
                    // presenter.
                    val intent = Intent(Intent.ACTION_OPEN_DOCUMENT_TREE)
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    backupLauncher.launch(intent)
                }

                R.id.action_clear_web_navigation -> {
                    MessageDialog.show("提示", "是否清空？", "确定", "取消")
                        .setOkButton { _: MessageDialog?, _: View? ->

                            webNavigationAdapter.data.clear()
                            // After clearing, onChanged shows the empty layout. Both stored lists
                            // are set to null, so the next initListeners fetches remote groups
                            // again and the version check accepts any payload.
                            webNavigationAdapter.notifyDataSetChanged()
                            AppSettings.getInstance().localWebNavigationList = null
                            AppSettings.getInstance().remoteWebNavigationList = null
                            ToastUtils.showToast("已清空")
                            return@setOkButton false
                        }
                }
            }
            true
        }

        popup.show()
    }

    /**
     * Shows content when the adapter holds any group, local or remote, and the empty layout
     * otherwise.
     */
    private fun updateStatusLayout() {
        if (webNavigationAdapter.data.isNotEmpty()) {
            statusLayoutManager.showSuccessLayout()
        } else {
            statusLayoutManager.showEmptyLayout()
        }
    }

    // 事件处理
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRestoreDataEvent(event: EmptyConfig) {
        // Skips the reload when the fragment is detached, since initListeners uses the adapter,
        // the presenter and the status layout.
        if (isDetached) {
            return
        }
        initListeners()
    }

}
