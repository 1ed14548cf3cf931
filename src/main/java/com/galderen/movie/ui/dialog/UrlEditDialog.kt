/*
 * Shows a DialogX message dialog for editing the name and address of a SourceGroup.SourceUrl.
 * show2 builds it with a UrlEditView, which hides the dialog's own button row, fills two text
 * fields from the entry and wires its own cancel and save buttons. On save the typed text is
 * written into the entry and both fields are checked, and only an entry that passes reaches
 * UrlSaveCallback before the dialog closes.
 */
package com.galderen.movie.ui.dialog

import android.text.TextUtils
import android.view.View
import android.widget.Button
import com.blankj.utilcode.util.KeyboardUtils
import com.google.android.material.textfield.TextInputLayout
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.galderen.movie.R
import com.galderen.movie.common.util.ToastUtils
import app.model.SourceGroup

object UrlEditDialog {

    interface UrlSaveCallback {
        fun onUrlSaved(urlInfo: SourceGroup.SourceUrl)
    }
    @JvmStatic
    fun isDialogNotEmpty(messageDialog: MessageDialog): Boolean {
        return isDialogInputNotEmpty(messageDialog)
    }
    private fun isDialogInputNotEmpty(messageDialog: MessageDialog): Boolean {
        val input = messageDialog.ownActivity
        return !KeyboardUtils.isSoftInputVisible(input)
    }
    fun show2(urlInfo: SourceGroup.SourceUrl?, callback: UrlSaveCallback?): MessageDialog {
        return MessageDialog.build()
            .setCustomView(UrlEditView(urlInfo, callback))
            .setOnBackPressedListener { isDialogNotEmpty(it) }
            .show()
    }

    class UrlEditView() : OnBindView<MessageDialog>(R.layout.dialog_web_navigation_url_edit) {
        private lateinit var btnCancel: Button
        private lateinit var btnSave: Button
        private var callback: UrlSaveCallback? = null
        private lateinit var tilWebName: TextInputLayout
        private lateinit var tilWebUrl: TextInputLayout
        private var urlInfo: SourceGroup.SourceUrl? = null
        /**
         * Runs inside the primary constructor, so urlInfo is not left null even when the
         * no-argument constructor is used on its own.
         */
        init {
            if (urlInfo == null) {
                urlInfo = SourceGroup.SourceUrl()
            }
        }

        /**
         * Runs after the init block and replaces its empty entry with the caller's entry, or with
         * a fresh one when null is passed.
         */
        constructor(
            urlInfo: SourceGroup.SourceUrl?,
            callback: UrlSaveCallback?
        ) : this() {
            this.urlInfo = urlInfo ?: SourceGroup.SourceUrl()
            this.callback = callback
        }

        override fun onBind(dialog: MessageDialog, v: View) {
            // The built-in button row is hidden because the layout supplies its own cancel and
            // save buttons.
            dialog.dialogImpl.boxButton.setVisibility(View.GONE)
            // 初始化对话框控件
            tilWebName = v.findViewById(R.id.til_web_name)
            tilWebUrl = v.findViewById(R.id.til_web_url)
            btnCancel = v.findViewById(R.id.btn_cancel)
            btnSave = v.findViewById(R.id.btn_save)

            // 如果 urlInfo 不为空，填充文本框
            urlInfo?.let {
                tilWebName.editText?.setText(it.name)
                tilWebUrl.editText?.setText(it.url)
            }

            // 取消按钮点击监听器
            btnCancel.setOnClickListener { dismissDialog(dialog, it) }

            // 保存按钮点击监听器
            btnSave.setOnClickListener { handleSaveClick(this,dialog, it) }
        }
        private fun dismissDialog(dialog: MessageDialog, view: View) {
            dialog.dismiss()
        }

        private fun handleSaveClick(view: UrlEditView, dialog: MessageDialog, v: View) {
            // The entry held by the view is edited in place before validation, so the object given
            // to the callback is this same instance.
            view.urlInfo?.apply {
                name = view.tilWebName.editText?.text.toString()
                url = view.tilWebUrl.editText?.text.toString()
            }
            if (view.isInputValid()) {
                ToastUtils.showShort("保存成功")
                view.callback?.onUrlSaved(view.urlInfo!!)
                dialog.dismiss()
            }
        }

        fun isInputValid(): Boolean {
            // The keyboard is closed over the dialog's custom view before any toast appears. A
            // null or empty name or address fails: for example, a filled name with a blank address
            // shows the error toast and returns false.
            KeyboardUtils.hideSoftInput(customView)
            if (TextUtils.isEmpty(urlInfo?.name) || TextUtils.isEmpty(urlInfo?.url)) {
                ToastUtils.showShort("名称和地址不能为空")
                return false
            }
            return true
        }
    }
}
