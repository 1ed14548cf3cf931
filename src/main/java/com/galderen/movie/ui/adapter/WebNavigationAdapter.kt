/*
 * Shows navigation groups as a list where each row holds a grid of saved links, built from one
 * outer adapter and a nested UrlAdapter per row. The outer adapter's convert hands each
 * SourceGroup to ViewHolder.bind, which sizes the grid for the device and wires an inner adapter
 * to the group's urls list. An observer on that inner adapter refreshes the empty or success
 * status layout and asks the outer adapter to rebind the row when links change. Remote groups are
 * read-only: they lose the menu and add buttons and get a shorter long-press menu, while local
 * groups can also delete and add links.
 */
package com.galderen.movie.ui.adapter

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.model.SourceGroup
import app.movie.core.NightModeHelper
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.kongzue.dialogx.dialogs.PopMenu
import com.galderen.movie.R
import com.galderen.movie.common.util.StatusLayoutUtils
import com.galderen.movie.common.util.ToastUtils
import com.galderen.movie.ui.activity.WebBrowserActivity
import com.galderen.movie.ui.dialog.UrlEditDialog
import com.chad.library.adapter.base.module.DraggableModule

/**
 * 页面导航
 *
 */
class WebNavigationAdapter(data: MutableList<SourceGroup>? = null)
    : BaseQuickAdapter<SourceGroup, WebNavigationAdapter.ViewHolder>(
    R.layout.item_web_navigation, data),
    DraggableModule{

    /**
     * Registers iv_menu as a child-click view before binding the listeners, so taps on it reach
     * the outer adapter's child-click handling; the row content itself is delegated to the holder.
     */
    override fun convert(holder: ViewHolder, item: SourceGroup) {
        super.addChildClickViewIds(R.id.iv_menu)
        super.bindViewClickListener(holder, holder.itemViewType)
        holder.bind(this, item)
    }

    /**
     * Grid adapter for one group's links, where each cell shows only the link name.
     */
    class UrlAdapter(data: MutableList<SourceGroup.SourceUrl>? = null) : BaseQuickAdapter<SourceGroup.SourceUrl, BaseViewHolder>(
        R.layout.item_web_navigation_url, data), DraggableModule {
        override fun convert(holder: BaseViewHolder, item: SourceGroup.SourceUrl) {
            val nameView = holder.getView<TextView>(R.id.tv_name)
            nameView.text = item.name
            // Elevation is dropped only when the name sits directly in a CardView and night mode
            // is active.
            if (nameView.parent is CardView) {
                val parent = nameView.parent as CardView
                if (NightModeHelper.isNightModeActive()) {
                    parent.cardElevation = 0.0f
                }
            }
        }
    }

    /**
     * Wraps rvUrl in a status layout so an empty group can show a placeholder instead of an empty
     * grid.
     */
    class ViewHolder(itemView: View) : BaseViewHolder(itemView) {
        private val nameView: TextView = getView(R.id.tv_name)
        private val menuView: ImageView = getView(R.id.iv_menu)
        private val addView: ImageView = getView(R.id.iv_add)
        private val rvUrl: RecyclerView = getView(R.id.rv_url)
        private val urlAdapter = UrlAdapter()
        private val statusLayoutManager = StatusLayoutUtils.with(rvUrl)
            .build()

        /**
         * Shrinks the empty and error messages to 12sp.
         */
        init {
            statusLayoutManager.getEmptyLayout().findViewById<TextView>(R.id.tv_status_empty_content).textSize = 12f
            statusLayoutManager.getErrorLayout().findViewById<TextView>(R.id.tv_status_error_content).textSize = 12f
        }

        /**
         * Rebuilds the inner grid on every bind, creating a new UrlAdapter and observer each time.
         */
        fun bind(webNavigationAdapter: WebNavigationAdapter, webNavigationBean: SourceGroup) {
            // A null list is replaced with an empty one, so the adapter and the click handlers
            // below always have a list to index.
            if (webNavigationBean.urls == null) {
                webNavigationBean.urls = mutableListOf()
            }
            nameView.text = webNavigationBean.groupName
            if (webNavigationBean.isRemoteSource) {
                menuView.isVisible = false
                addView.isVisible = false
            }
            else {
                menuView.isVisible = true
                addView.isVisible = true
            }
            val urlAdapter = UrlAdapter()
            // Columns depend on form factor and orientation: tablets get 6 in portrait and 10 in
            // landscape, phones 4 and 8.
            val spanCount = if (DeviceUtils.isTablet())
            {
                if (ScreenUtils.isPortrait())
                    6
                else
                    10
            }
            else
            {
                if (ScreenUtils.isPortrait())
                    4
                else
                    8
            }
            rvUrl.layoutManager = GridLayoutManager(itemView.context, spanCount)
            rvUrl.adapter = urlAdapter
            // Registered before setNewInstance, so the data-set change raised by that call already
            // runs updateEmptyState for the first render.
            urlAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver()
            {
                override fun onChanged() {
                    super.onChanged()
                    updateEmptyState()
                }
                // Changes and insertions in the grid make the outer adapter rebind this row at its
                // current binding position.
                override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
                    super.onItemRangeChanged(positionStart, itemCount)
                    notifyBoundItemChanged()
                }
                override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                    super.onItemRangeInserted(positionStart, itemCount)
                    notifyBoundItemChanged()
                }
                private fun notifyBoundItemChanged() {
                    webNavigationAdapter.notifyItemChanged(
                        bindingAdapterPosition
                    )
                }
                // Shows the grid when the group has links; otherwise shows the empty layout.
                private fun updateEmptyState() {
                    if (urlAdapter.data.isNotEmpty()) {
                        statusLayoutManager.showSuccessLayout()
                    } else {
                        statusLayoutManager.showEmptyLayout()
                        val btn: TextView = statusLayoutManager.getEmptyLayout().findViewById(R.id.bt_status_empty_click)
                        // Hiding the empty-state button is posted to the button's queue, so it
                        // runs after the pending layout pass.
                        btn.post { setViewGone(btn) }

                        //布局
                        val tvEmptyContent: TextView = statusLayoutManager.getEmptyLayout().findViewById(R.id.tv_status_empty_content)
                        val layoutParams: LinearLayout.LayoutParams = tvEmptyContent.layoutParams as LinearLayout.LayoutParams
                        // Puts 8dp below the empty message.
                        layoutParams.bottomMargin = SizeUtils.dp2px(8f)
                    }
                }

                private fun setViewGone(view: TextView)
                {
                    view.visibility = View.GONE
                }
            })

            // Both click handlers look up the tapped link in webNavigationBean.urls by adapter
            // position, not through the adapter argument.
            urlAdapter.setNewInstance(webNavigationBean.urls)
            //点击URL打开
            urlAdapter.setOnItemClickListener { adapter, view, position ->
                val urlInfo = webNavigationBean.urls[position]
                // A short tap opens the link in the in-app browser.
                WebBrowserActivity.start(itemView.context, urlInfo.url)
            }

            //菜单操作
            urlAdapter.setOnItemLongClickListener { adapter, view, position ->
                val url = webNavigationBean.urls[position]
                // Menu indices depend on the group type: remote menus are copy (0) and open in
                // browser (1); local menus insert delete at 1 and move open to 2.
                if (webNavigationBean.isRemoteSource) {
                    PopMenu.show(view, arrayOf<CharSequence>("拷贝链接", "浏览器打开")).setWidth(
                        SizeUtils.dp2px(120F)
                    ).setOverlayBaseView(false).setAlignGravity(80).setOnMenuItemClickListener { dialog, text, index ->
                        when (index)
                        {
                            0 ->
                            {
                                ClipboardUtils.copyText(url.url)
                                ToastUtils.show("已拷贝")
                            }
                            1 ->
                            {
                                // Opening fails, for example when no app handles the Uri;
                                // runCatching swallows the exception so the long press cannot
                                // crash the screen.
                                runCatching {
                                    val openBrowserIntent = Intent(Intent.ACTION_VIEW)
                                    openBrowserIntent.data = Uri.parse(url.url)
                                    itemView.context.startActivity(openBrowserIntent)
                                }
                            }
                        }
                        false
                    }
                }
                else {
                    PopMenu.show(view, arrayOf<CharSequence>("拷贝链接", "删除链接", "浏览器打开")).setWidth(
                        SizeUtils.dp2px(120F)
                    ).setOverlayBaseView(false).setAlignGravity(80).setOnMenuItemClickListener { dialog, text, index ->
                        when (index)
                        {
                            0 ->
                            {
                                ClipboardUtils.copyText(url.url)
                                ToastUtils.show("已拷贝")
                            }
                            1 ->
                            {
                                // Removes the link by its long-pressed position from the inner
                                // adapter's data.
                                urlAdapter.removeAt(position)
                            }
                            2 ->
                            {
                                runCatching {
                                    val openBrowserIntent = Intent(Intent.ACTION_VIEW)
                                    openBrowserIntent.data = Uri.parse(url.url)
                                    itemView.context.startActivity(openBrowserIntent)
                                }
                            }
                        }
                        false
                    }
                }


                // Returning true consumes the long press, so no ordinary click follows it.
                true
            }

            // The add button gets a listener only for local groups, matching its visibility above.
            if (!webNavigationBean.isRemoteSource)
            {
                addView.setOnClickListener {
                    // Opens the edit dialog with null and appends the saved link, which fires
                    // onItemRangeInserted and so rebinds this row.
                    UrlEditDialog.show2(null, object : UrlEditDialog.UrlSaveCallback {
                        override fun onUrlSaved(urlInfo: SourceGroup.SourceUrl) {
                            urlAdapter.addData(urlInfo)
                        }
                    })
                }
            }
        }
    }
}
