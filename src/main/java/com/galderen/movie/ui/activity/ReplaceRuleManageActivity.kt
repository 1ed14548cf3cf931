/*
 * Shows and edits text-replacement rules, either from the app's local rule store or from one
 * subscription passed in the launch intent. initArgs picks the mode by setting the presenter's
 * subscription, and each later action asks the presenter isSubscription() to choose between
 * ReplaceRuleManager and SubscriptionRepository. Edits are written to storage first, and then an
 * event-bus event is posted. onEditSourceEvent receives these events and calls loadRules, which
 * rebuilds the adapter list and switches the status layout between loading, content and empty.
 * Import and backup go through system pickers, and the presenter reports back through the view
 * callbacks.
 */
package com.galderen.movie.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.documentfile.provider.DocumentFile
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.ThreadUtils
import com.chad.library.adapter.base.dragswipe.DragAndSwipeCallback
import com.google.gson.FormattingStyle
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.dialogs.PopMenu
import com.galderen.movie.R
import com.galderen.movie.base.BaseMvpAppActivity
import com.galderen.movie.common.data.AppDatabaseProvider
import com.galderen.movie.common.data.GsonBuilderFactory
import com.galderen.movie.common.data.ReplaceRuleManager
import com.galderen.movie.common.data.Subscription as SubscriptionBean
import com.galderen.movie.common.data.SubscriptionRepository
import com.galderen.movie.common.rule.bean.ReplaceRule
import com.galderen.movie.common.util.JsonUtils
import com.galderen.movie.common.util.StatusLayoutUtils
import com.galderen.movie.common.util.ToastUtils
import com.galderen.movie.databinding.ActivityReplaceRuleManageBinding
import com.galderen.movie.mvp.presenter.ReplaceRulePresenter
import com.galderen.movie.ui.adapter.ReplaceRuleAdapter
import com.galderen.movie.ui.dialog.ReplaceRuleDialogs
import app.contract.RuleListener as ReplaceRuleView
import app.model3.SubscriptionBean as Subscription
import util.StringUtils
import util.RxSingleTransformers.apply as toSimpleSingle
import formatter.JsonFormatter
import io.reactivex.Single
import me.bakumon.statuslayoutmanager.library.StatusLayoutManager
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.common.RxLifecycleUtils
import share.ShareLinkUtils
import java.util.ArrayList

class ReplaceRuleManageActivity : BaseMvpAppActivity<ActivityReplaceRuleManageBinding, ReplaceRulePresenter>(), ReplaceRuleView {

    /**
     * Created in initView; loadRules, updateStatusView and the drag callback read it, so they must
     * not run before initView.
     */
    private lateinit var replaceRuleAdapter: ReplaceRuleAdapter
    /**
     * Built in initView around the recycler view; only updateStatusView and loadRules switch its
     * layouts.
     */
    private lateinit var statusLayoutManager: StatusLayoutManager

    /**
     * onEditSourceEvent only runs if this screen receives bus events, so this must stay true.
     */
    override fun isEventBusEnabled(): Boolean {
        return true
    }

    /**
     * A non-empty list produces a toast with its size; an empty list produces a format-error toast
     * instead.
     */
    override fun onReplaceRulesLoaded(replaceRuleList: List<ReplaceRule>) {
        if (replaceRuleList.isNotEmpty()) {
            ToastUtils.show(String.format("已备份%d个", replaceRuleList.size))
        } else {
            ToastUtils.show("格式不对")
        }
    }

    /**
     * After a non-empty import, an event tagged for this class is posted so the list can refresh,
     * and the count is shown.
     */
    override fun onReplaceRulesSaved(replaceRuleList: List<ReplaceRule>) {
        if (replaceRuleList.isNotEmpty()) {
            Subscription(true).forClass(ReplaceRuleManageActivity::class.java).withReplaceRuleKind().post()
            ToastUtils.show(String.format("已导入%d个", replaceRuleList.size))
        } else {
            ToastUtils.show("格式不对")
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_replace_rule_manage
    }

    /**
     * With no "sub_data_key" extra, the presenter keeps its default subscription and the screen
     * works on the local rule store. With the extra, the title changes and the subscription's name
     * becomes the subtitle.
     */
    override fun initArgs(savedInstanceState: Bundle?) {
        val subscriptionByExtra = intent.getSerializableExtra("sub_data_key") as SubscriptionBean?
        if (subscriptionByExtra != null) {
            (presenter as ReplaceRulePresenter).subscription = subscriptionByExtra
            title = "净化管理"
            supportActionBar?.subtitle = subscriptionByExtra.name
        }
    }

    override fun onRulesLoadError(throwable: Throwable) {
        ToastUtils.show(throwable.message)
    }

    override fun onRulesSaveError(throwable: Throwable) {
        ToastUtils.show(throwable.message)
    }

    /**
     * Called by the base class to supply the presenter that the cast calls below rely on.
     */
    override fun createPresenter(): ReplaceRulePresenter {
        return ReplaceRulePresenter()
    }

    /**
     * The toolbar must be set as the support action bar before the subtitle in initArgs and the
     * options menu can show on it.
     */
    override fun initToolbar() {
        super.initToolbar()
        val mToolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(mToolbar)
        setHomeAsUpEnabled(true)
    }

    override fun initView() {
        super.initView()
        val replaceRuleAdapter2 = ReplaceRuleAdapter()
        replaceRuleAdapter = replaceRuleAdapter2
        (binding as ActivityReplaceRuleManageBinding).rvReplaceRule.layoutManager = GridLayoutManager(this, 1)
        (binding as ActivityReplaceRuleManageBinding).rvReplaceRule.adapter = replaceRuleAdapter2
        // The diff callback is needed for setDiffNewData in loadRules, so that only rows that
        // changed are updated.
        replaceRuleAdapter2.setDiffCallback(ReplaceRuleAdapter.DiffCallback())
        // A tap on a rule with remoteSource set does nothing; local rules get a one-entry share
        // menu, and any choice in it opens the copy menu.
        replaceRuleAdapter2.setOnItemClickListener { adapter, _, i ->
            val replaceRule = adapter.getItem(i) as ReplaceRule?
            if (replaceRule != null && !replaceRule.remoteSource) {
                PopMenu.build().setMenuList(arrayOf("分享")).setOnMenuItemClickListener { menu, str, index ->
                    PopMenu.build().setMenuList(arrayOf("复制为文本", "复制为链接")).setOnMenuItemClickListener { pupMenu, s, i ->
                        val gson = JsonUtils.getGson()
                        // The JSON is first written compact, with the fields that
                        // ReplaceRule.exclusionStrategy filters left out. If JsonFormatter returns
                        // empty text, the compact string is used as it is.
                        val gsonBuilder = GsonBuilderFactory.createBuilder(gson, gson)
                            .setExclusionStrategies(ReplaceRule.exclusionStrategy)
                        gsonBuilder.setFormattingStyle(FormattingStyle.COMPACT)
                        var export = gsonBuilder.create().toJson(replaceRule)
                        val formatted = JsonFormatter.format(export)
                        if (!StringUtils.isEmpty(formatted)) {
                            export = formatted
                        }
                        // Index 0 copies the JSON text; index 1 copies the JSON wrapped by
                        // ShareLinkUtils.toLink; any other index copies nothing.
                        if (i == 0) {
                            ClipboardUtils.copyText(export)
                            ToastUtils.show("已复制")
                        } else if (i == 1) {
                            ClipboardUtils.copyText(ShareLinkUtils.toLink(export))
                            ToastUtils.show("已复制")
                        }
                        false
                    }.show()
                    false
                }.show()
            }
        }
        // The long-press handler returns true only when a rule exists at that position, and then
        // it shows a confirmation before deleting.
        replaceRuleAdapter2.setOnItemLongClickListener { adapter, _, i ->
            val replaceRule = adapter.getItem(i) as ReplaceRule?
            if (replaceRule != null) {
                MessageDialog.show("提示", "是否删除当前规则？", "确定", "取消")
                    .setOkButton { dialog, view ->
                        if (!(presenter as ReplaceRulePresenter).isSubscription()) {
                            ReplaceRuleManager.deleteReplaceRuleById(replaceRule.id)
                            adapter.removeAt(i)
                        } else {
                            val subscriptionReplaceRule =
                                SubscriptionRepository.getSubscriptionById((presenter as ReplaceRulePresenter).subscription.id)
                            if (subscriptionReplaceRule != null) {
                                subscriptionReplaceRule.deleteReplaceRuleInReplaceRules(replaceRule.id)
                                SubscriptionRepository.saveSubscription(subscriptionReplaceRule)
                                adapter.removeAt(i)
                            }
                        }
                        Subscription(true, false).forClass(ReplaceRuleManageActivity::class.java).withReplaceRuleKind().post()
                        false
                    }
                return@setOnItemLongClickListener true
            }
            return@setOnItemLongClickListener false
        }
        // Child clicks are routed by view id: the switch toggles enable and the edit text opens
        // the edit dialog.
        replaceRuleAdapter2.setOnItemChildClickListener { adapter, view, i ->
            val replaceRule = adapter.getItem(i) as ReplaceRule?
            if (replaceRule != null) {
                when (view.id) {
                    R.id.sc_switch -> {
                        // The flag is flipped on the adapter's own object, so the row shows the
                        // new state once notifyItemChanged runs.
                        replaceRule.enable = !replaceRule.enable
                        if (!(presenter as ReplaceRulePresenter).isSubscription()) {
                            ReplaceRuleManager.saveReplaceRule(replaceRule)
                        } else {
                            // If the stored subscription can't be found, the handler stops here
                            // without refreshing the row or posting an event.
                            val subscriptionReplaceRule =
                                SubscriptionRepository.getSubscriptionById((presenter as ReplaceRulePresenter).subscription.id)
                            if (subscriptionReplaceRule != null) {
                                subscriptionReplaceRule.updateReplaceRuleToReplaceRules(
                                    replaceRule.id,
                                    replaceRule
                                )
                                SubscriptionRepository.saveSubscription(subscriptionReplaceRule)
                            } else {
                                return@setOnItemChildClickListener
                            }
                        }
                        adapter.notifyItemChanged(i)
                        Subscription(true, false).forClass(ReplaceRuleManageActivity::class.java).withReplaceRuleKind().post()
                    }
                    R.id.tv_edit -> {
                        // The edit dialog gets the current subscription, so edits go to the same
                        // store this screen shows; saving posts through EditRuleDialogCallback.
                        ReplaceRuleDialogs.createReplaceRuleDialog(
                            replaceRule,
                            (presenter as ReplaceRulePresenter).subscription,
                            EditRuleDialogCallback()
                        )
                    }
                }
            }
        }
        // Items are reordered by dragging, and clearView is where the new order gets saved.
        val draggableModule = replaceRuleAdapter2.draggableModule
        val itemDragAndSwipeCallback = object : DragAndSwipeCallback(draggableModule) {
            // This runs once the user drops an item, so the order is saved once per drag and not
            // on every move. For example, after dragging the third of rules A, B, C to the top,
            // the list C, A, B gets serial numbers 1, 2, 3.
            override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
                super.clearView(recyclerView, viewHolder)
                // Persist the new order: serial numbers start at 1
                val allData = replaceRuleAdapter.data
                if (!(presenter as ReplaceRulePresenter).isSubscription()) {
                    allData.forEachIndexed { index, value ->
                        val replaceRule = value as ReplaceRule
                        replaceRule.serialNumber = index + 1
                        ReplaceRuleManager.saveReplaceRule(replaceRule)
                    }
                    return
                }
                // In subscription mode, all rules are updated in memory and the subscription is
                // saved once at the end. Nothing is saved if the subscription is missing.
                val subscriptionReplaceRule =
                    SubscriptionRepository.getSubscriptionById((presenter as ReplaceRulePresenter).subscription.id)
                if (subscriptionReplaceRule != null) {
                    allData.forEachIndexed { index, value2 ->
                        val replaceRule2 = value2 as ReplaceRule
                        replaceRule2.serialNumber = index + 1
                        subscriptionReplaceRule.updateReplaceRuleToReplaceRules(
                            replaceRule2.id,
                            replaceRule2
                        )
                    }
                    SubscriptionRepository.saveSubscription(subscriptionReplaceRule)
                }
            }

            override fun getMovementFlags(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder
            ): Int {
                return super.getMovementFlags(recyclerView, viewHolder)
            }
        }
        itemDragAndSwipeCallback.setDragMoveFlags(3)
        draggableModule.isDragEnabled = true
        draggableModule.isDragOnLongPressEnabled = true
        // Drag starts from the tv_name view, on a long press.
        draggableModule.toggleViewId = R.id.tv_name
        draggableModule.itemTouchHelper = ItemTouchHelper(itemDragAndSwipeCallback)
        draggableModule.attachToRecyclerView((binding as ActivityReplaceRuleManageBinding).rvReplaceRule)
        // The empty view's click target is hidden, so the empty state offers no retry action.
        val statusLayoutBuilder =
            StatusLayoutUtils.with((binding as ActivityReplaceRuleManageBinding).rvReplaceRule)
        statusLayoutBuilder.setDefaultEmptyClickViewVisible(false)
        statusLayoutManager = statusLayoutBuilder.build()
        // Whole-list changes such as setList trigger onChanged, which keeps the empty or content
        // layout in line with the data.
        replaceRuleAdapter2.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                super.onChanged()
                updateStatusView()
            }
        })
    }

    /**
     * The root gets the system-bar padding on the left, top and right, and the recycler view gets
     * the bottom inset while keeping its other padding. For example, a 48px navigation bar gives
     * the list 48px of bottom padding, so the last rule can scroll above the bar.
     */
    override fun initWindowInsets() {
        val root = rootLayout
        if (root != null) {
            ViewCompat.setOnApplyWindowInsetsListener(root) { view, compat ->
                val insets = compat.getInsets(WindowInsetsCompat.Type.systemBars())
                val bottom = insets.bottom
                rootLayout.setPadding(insets.left, insets.top, insets.right, 0)
                (binding as ActivityReplaceRuleManageBinding).rvReplaceRule.setPadding(
                    (binding as ActivityReplaceRuleManageBinding).rvReplaceRule.paddingLeft,
                    (binding as ActivityReplaceRuleManageBinding).rvReplaceRule.paddingTop,
                    (binding as ActivityReplaceRuleManageBinding).rvReplaceRule.paddingRight,
                    bottom
                )
                // The insets are returned without being consumed, so child views still receive
                // them.
                compat
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_replace_rule_manage, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Events tagged for this class reload the list only when both isEnabled() and isStrict() are
     * true; every other event reloads the list without a check.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEditSourceEvent(event: Subscription) {
        if (event.matchesSimpleName(ReplaceRuleManageActivity::class.java)) {
            if (event.isEnabled() && event.isStrict()) {
                loadRules()
            }
        } else {
            loadRules()
        }
    }

    /**
     * Add, backup, clear, import and update return true. The enable-all and disable-all branches
     * start their background task and then fall through to the call to super.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId
        if (itemId == R.id.action_add_replace_rule) {
            ReplaceRuleDialogs.createReplaceRuleDialog(
                null,
                (presenter as ReplaceRulePresenter).subscription,
                AddRuleDialogCallback()
            )
            return true
        } else if (itemId == R.id.action_backup_replace_rule) {
            // The directory picker's result goes to backupLauncher, which writes the backup into
            // the chosen folder.
            val intent = Intent("android.intent.action.OPEN_DOCUMENT_TREE")
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            backupLauncher.launch(intent)
            return true
        } else if (itemId == R.id.action_clear_replace_rule) {
            // Clear removes every rule in local mode. In subscription mode it removes only that
            // subscription's rules, through the repository.
            MessageDialog.show("提示", "是否清空？", "确定", "取消")
                .setOkButton { dialog, view ->
                    if (!(presenter as ReplaceRulePresenter).isSubscription()) {
                        AppDatabaseProvider.getAppDatabase().getReplaceRuleBeanDao().deleteAll()
                    } else {
                        val subscriptionReplaceRule =
                            SubscriptionRepository.getSubscriptionById((presenter as ReplaceRulePresenter).subscription.id)
                        if (subscriptionReplaceRule != null) {
                            SubscriptionRepository.deleteSubscriptionReplaceRule(
                                subscriptionReplaceRule
                            )
                        }
                    }
                    Subscription(true).forClass(ReplaceRuleManageActivity::class.java).withReplaceRuleKind().post()
                    false
                }
            return true
        } else if (itemId == R.id.action_disable_all) {
            // The disable-all task runs on an IO thread. Local mode saves each rule on its own;
            // subscription mode edits the list in memory and then saves once. onSuccess then posts
            // an event and reloads the list.
            ThreadUtils.executeByIo(object : ThreadUtils.SimpleTask<Any?>() {
                override fun doInBackground(): Any? {
                    if (!(presenter as ReplaceRulePresenter).isSubscription()) {
                        for (replaceRule in ReplaceRuleManager.getAllReplaceRule()) {
                            replaceRule.enable = false
                            ReplaceRuleManager.saveReplaceRule(replaceRule)
                        }
                    } else {
                        val subscriptionReplaceRule =
                            SubscriptionRepository.getSubscriptionById((presenter as ReplaceRulePresenter).subscription.id)
                        if (subscriptionReplaceRule != null) {
                            val replaceRules = subscriptionReplaceRule.replaceRules
                            if (replaceRules != null) {
                                for (replaceRule2 in replaceRules) {
                                    replaceRule2.enable = false
                                }
                            }
                            SubscriptionRepository.saveSubscription(subscriptionReplaceRule)
                        }
                    }
                    return null
                }

                override fun onSuccess(result: Any?) {
                    Subscription(true).forClass(javaClass).withNoneKind().post()
                    loadRules()
                }
            })
        } else if (itemId == R.id.action_enable_all) {
            // Enable-all works the same way as disable-all, except that it sets enable to true.
            ThreadUtils.executeByIo(object : ThreadUtils.SimpleTask<Any?>() {
                override fun doInBackground(): Any? {
                    if (!(presenter as ReplaceRulePresenter).isSubscription()) {
                        for (replaceRule in ReplaceRuleManager.getAllReplaceRule()) {
                            replaceRule.enable = true
                            ReplaceRuleManager.saveReplaceRule(replaceRule)
                        }
                    } else {
                        val subscriptionReplaceRule =
                            SubscriptionRepository.getSubscriptionById((presenter as ReplaceRulePresenter).subscription.id)
                        if (subscriptionReplaceRule != null) {
                            val replaceRules = subscriptionReplaceRule.replaceRules
                            if (replaceRules != null) {
                                for (replaceRule2 in replaceRules) {
                                    replaceRule2.enable = true
                                }
                            }
                            SubscriptionRepository.saveSubscription(subscriptionReplaceRule)
                        }
                    }
                    return null
                }

                override fun onSuccess(result: Any?) {
                    Subscription(true).forClass(javaClass).withNoneKind().post()
                    loadRules()
                }
            })
        } else if (itemId == R.id.action_import_replace_rule) {
            val intent2 = Intent("android.intent.action.GET_CONTENT")
            intent2.addCategory("android.intent.category.OPENABLE")
            intent2.putExtra(
                "android.intent.extra.MIME_TYPES",
                arrayOf("text/*", "application/json")
            )
            intent2.type = "*/*"
            importLauncher.launch(intent2)
            return true
        } else if (itemId == R.id.action_update_replace_rule) {
            ToastUtils.show("Not implemented yet.")
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The last assignment to each item is the one that counts: the add item ends up visible and
     * the update item hidden in both modes.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        val addReplaceRuleItem = menu.findItem(R.id.action_add_replace_rule)
        addReplaceRuleItem.isVisible = false
        addReplaceRuleItem.isVisible = true
        val updateReplaceRuleItem = menu.findItem(R.id.action_update_replace_rule)
        updateReplaceRuleItem.isVisible = !(presenter as ReplaceRulePresenter).isSubscription()
        updateReplaceRuleItem.isVisible = false
        return super.onPrepareOptionsMenu(menu)
    }

    /**
     * The first load happens here, after the view and status layout exist.
     */
    override fun onLoaded() {
        loadRules()
    }

    /**
     * The loading layout appears only while the adapter is empty, so a refresh doesn't hide rules
     * already on screen. In subscription mode, rules come from replaceRulesByAsc when the stored
     * list is non-null; a missing subscription or a null list gives an empty list. Non-empty
     * results go through setDiffNewData, and empty results clear the adapter with setList.
     * doFinally then sets the status layout, and the ON_DESTROY binding stops delivery to a
     * destroyed screen.
     */
    private fun loadRules() {
        if (replaceRuleAdapter.data.isEmpty()) {
            statusLayoutManager.showLoadingLayout()
        }
        // In subscription mode, a subscription that can't be found leads to an empty list.
        Single.create<List<ReplaceRule>> { emitter ->
            if (!(presenter as ReplaceRulePresenter).isSubscription()) {
                emitter.onSuccess(ReplaceRuleManager.getAllReplaceRule())
            } else {
                val subscriptionReplaceRule =
                    SubscriptionRepository.getSubscriptionById((presenter as ReplaceRulePresenter).subscription.id)
                if (subscriptionReplaceRule != null) {
                    val replaceRules: List<ReplaceRule>? = if (subscriptionReplaceRule.replaceRules != null) {
                        subscriptionReplaceRule.replaceRulesByAsc
                    } else null
                    emitter.onSuccess(replaceRules ?: ArrayList<ReplaceRule>())
                } else {
                    emitter.onSuccess(ArrayList<ReplaceRule>())
                }
            }
        }
            .compose { toSimpleSingle(it) }
            .doFinally { updateStatusView() }
            .`as`(RxLifecycleUtils.bindLifecycleOwnerEvent<List<ReplaceRule>>(this, Lifecycle.Event.ON_DESTROY))
            .subscribe { replaceRuleBeans: List<ReplaceRule> ->
                if (!replaceRuleBeans.isEmpty()) {
                    replaceRuleAdapter.setDiffNewData(replaceRuleBeans.toMutableList())
                } else {
                    replaceRuleAdapter.setList(ArrayList())
                }
            }
    }

    /**
     * The content layout is shown when the adapter holds at least one rule, and the empty layout
     * otherwise.
     */
    private fun updateStatusView() {
        if (replaceRuleAdapter.data.isNotEmpty()) {
            statusLayoutManager.showSuccessLayout()
        } else {
            statusLayoutManager.showEmptyLayout()
        }
    }

    companion object {

        /**
         * Opens the screen with no extra, so it works on the local rule store.
         */
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, ReplaceRuleManageActivity::class.java))
        }

        /**
         * Only the clone from cloneWithoutData goes into the intent. The rules themselves are
         * always read back from SubscriptionRepository by the subscription's id.
         */
        @JvmStatic
        fun startWithSubscription(context: Context, subscriptionBean: SubscriptionBean) {
            val intent = Intent(context, ReplaceRuleManageActivity::class.java)
            intent.putExtra("sub_data_key", subscriptionBean.cloneWithoutData() as SubscriptionBean)
            context.startActivity(intent)
        }

    }

    /**
     * Registered when the field is initialised, before the activity starts, as the Activity Result
     * API requires. A cancelled pick or a missing URI does nothing; otherwise the presenter
     * imports from that single document.
     */
    private val importLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == RESULT_OK) {
                val data = result.data
                if (data != null) {
                    val uri = data.data
                    if (uri != null) {
                        (presenter as ReplaceRulePresenter).importRulesFromFile(DocumentFile.fromSingleUri(this, uri))
                    }
                }
            }
        }

    /**
     * The tree URI's read and write permission is made persistable, so access to the chosen folder
     * survives beyond this result. The folder is then handed to the presenter for the backup.
     */
    private val backupLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == RESULT_OK) {
                val data = result.data
                if (data != null) {
                    grantUriPermission(
                        this.packageName, data.data,
                        Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    )
                    this.contentResolver.takePersistableUriPermission(
                        data.data!!,
                        Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    )
                    val documentFile = DocumentFile.fromTreeUri(this, data.data!!)
                    (presenter as ReplaceRulePresenter).backupRulesToFile(documentFile)
                }
            }
        }

    /**
     * After an edit is saved, this posts an event tagged with its own class, which
     * onEditSourceEvent handles with an unconditional reload.
     */
    class EditRuleDialogCallback : ReplaceRuleDialogs.SaveCallback {
        override fun onSaved() {
            Subscription(true).forClass(EditRuleDialogCallback::class.java).withReplaceRuleKind().post()
        }
    }

    /**
     * Like the edit callback, this posts an event tagged with its own class, but it doesn't call
     * withReplaceRuleKind.
     */
    class AddRuleDialogCallback : ReplaceRuleDialogs.SaveCallback {
        override fun onSaved() {
            Subscription(true).forClass(AddRuleDialogCallback::class.java).post()
        }
    }

}
