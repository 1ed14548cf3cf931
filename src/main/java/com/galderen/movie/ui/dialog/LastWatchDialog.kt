/*
 * Shows a floating card, anchored to a base view, that offers to resume the most recent
 * play-history entry. The companion's shouldShowDialog combines an in-memory flag, a non-null
 * latest history and a settings flag; callers check it before calling createDialog. Once shown,
 * the card dismisses itself after six seconds, and any dismissal clears the in-memory flag. The
 * close and continue buttons also turn the settings flag off, so shouldShowDialog stays false
 * afterwards. The view holder reads the latest history again at bind time rather than reusing the
 * earlier check.
 */
package com.galderen.movie.ui.dialog

import android.os.Handler
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback
import com.kongzue.dialogx.interfaces.OnBindView
import com.galderen.movie.R
import com.galderen.movie.common.data.AppDatabaseProvider
import com.galderen.movie.common.data.PlayHistory
import com.galderen.movie.config.AppSettings
import com.galderen.movie.ui.activity.DetailActivity

class LastWatchDialog {
    companion object {
        /**
         * createDialog sets this to true and onDismiss sets it to false, so after a dismissal
         * shouldShowDialog returns false until another dialog is created.
         */
        @JvmStatic
        @Volatile
        var shouldShow = true

        /**
         * 获取数据
         */
        private fun getLastHistory(): PlayHistory? {
            // Any exception from the lookup is treated the same as having no history, so the
            // dialog stays hidden instead of the error spreading to the caller.
            return try {
                AppDatabaseProvider.getAppDatabase().historyDao.getLast()
            } catch (e: Exception) {
                null
            }
        }

        /**
         * 检查是否有可显示的内容（用于主逻辑判断）
         */
        @JvmStatic
        fun shouldShowDialog(): Boolean {
            // The in-memory flag is checked first, so a false value short-circuits and skips the
            // database query.
            return shouldShow
                    && getLastHistory() != null
                    && AppSettings.getInstance().isNotificationEnabled
        }

        /**
         * 创建对话框视图
         */
        @JvmStatic
        fun createDialog(baseView: View): CustomDialog {
            // Makes the flag true again, undoing an earlier onDismiss for this new dialog.
            shouldShow = true
            return CustomDialog(LastWatchViewHolder())
                .setCancelable(true)
                .setBkgInterceptTouch(false)
                .setAlignBaseViewGravity(baseView, Gravity.TOP or Gravity.CENTER_HORIZONTAL)
                .setBaseViewMarginBottom(ConvertUtils.dp2px(16f))
                .setWidth(ScreenUtils.getScreenWidth() - SizeUtils.dp2px(16f) * 2)
                .setDialogLifecycleCallback(object : DialogLifecycleCallback<CustomDialog>() {
                    // Kept in a field so that onDismiss can remove exactly the Runnable that
                    // onShow posted.
                    var pendingDismiss: Runnable? = null

                    override fun onShow(dialog: CustomDialog) {
                        super.onShow(dialog)
                        if (pendingDismiss == null) {
                            pendingDismiss = Runnable { dialog.dismiss() }
                        }
                        // 6 秒后自动关闭
                        getMainHandler3().postDelayed(pendingDismiss!!, 6000)
                    }

                    // Removing the posted Runnable stops the six-second timer from calling dismiss
                    // again after the user has already closed the card.
                    override fun onDismiss(dialog: CustomDialog) {
                        super.onDismiss(dialog)
                        pendingDismiss?.let {
                            getMainHandler3().removeCallbacks(it)
                        }
                        shouldShow = false
                    }
                })
        }

        @JvmStatic
        fun getMainHandler3(): Handler {
            return ThreadUtils.getMainHandler()
        }

        // 保存是否需要显示
        @JvmStatic
        fun saveNeedToShow(need: Boolean) {
            AppSettings.getInstance().isNotificationEnabled = need
        }

        /**
         * 自定义ViewHolder，处理UI绑定和点击事件
         */
        class LastWatchViewHolder : OnBindView<CustomDialog>(R.layout.dialog_last_watch) {
            override fun onBind(dialog: CustomDialog, v: View) {
                // 关闭按钮
                val closeButton = v.findViewById<ImageView>(R.id.close)
                closeButton.setOnClickListener { view ->
                    dismissAndDisable(
                        dialog, view
                    )
                }

                // 初始化标题和继续按钮
                val title = v.findViewById<TextView>(R.id.title)
                val btnContinue = v.findViewById<TextView>(R.id.btn_continue_watch)

                // 获取数据
                val lastHistory = getLastHistory()
                // If the history is gone by bind time, the title and the continue button are left
                // unset.
                if (lastHistory != null) {
                    val name = lastHistory.movieJson.movieInfoBean.movieName
                    val theName = lastHistory.episodeName
                    // For example, movie "A" with episode "E1" gives "A E1", and an empty episode
                    // name gives just "A".
                    title.text = name + if (theName.isNotEmpty()) " $theName" else ""

                    // 设置继续观看点击事件
                    btnContinue.setOnClickListener { view ->
                        onContinueClicked(
                            v,
                            lastHistory,
                            dialog,
                            view
                        )
                    }
                }
            }

            private fun onContinueClicked(
                v: View,
                lastHistory: PlayHistory,
                dialog: CustomDialog,
                view: View
            ) {
                // 启动详情页
                DetailActivity.startFromSubscriptionPage(
                    v.context,
                    lastHistory!!.movieUrl,
                    lastHistory.movieJson.subscription
                )
                // dismiss runs onDismiss, which clears the in-memory flag; the next line turns the
                // settings flag off so the card is not offered again.
                dialog.dismiss()
                saveNeedToShow(false)
            }

            private fun dismissAndDisable(
                dialog: CustomDialog,
                view: View
            ) {
                // Same effect as the continue button, but without opening the detail page.
                dialog.dismiss()
                saveNeedToShow(false)
            }
        }
    }
}
