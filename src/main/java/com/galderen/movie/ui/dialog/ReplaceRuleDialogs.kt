/*
 * Builds and runs a dialog for editing one replace rule: a name, a scope and a list of pattern
 * rows. The editor works on clones of the passed rule and subscription, fills its views in onBind,
 * and on save reads the views back into that cloned rule. The rule is then stored either through
 * ReplaceRuleManager or in the stored subscription looked up by id. A popup menu copies the rule
 * to the clipboard as pretty JSON, encoded when possible, or parses clipboard text back into the
 * fields. createReplaceRuleDialog is the entry point that attaches the editor to a shown
 * MessageDialog.
 */
package com.galderen.movie.ui.dialog

import android.animation.LayoutTransition
import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.PopupMenu
import androidx.lifecycle.Lifecycle

import app.common.RxLifecycleUtils
import app.movie.helper.ImportLinks
import app.storage.AesCrypto

import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.google.android.material.textfield.TextInputLayout
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.galderen.movie.R
import com.galderen.movie.common.data.GsonBuilderFactory
import com.galderen.movie.common.data.ReplaceRuleManager
import com.galderen.movie.common.data.Subscription as SubscriptionBean
import com.galderen.movie.common.data.SubscriptionHolder
import com.galderen.movie.common.data.SubscriptionRepository
import com.galderen.movie.common.data.SubscriptionUtils
import com.galderen.movie.common.rule.bean.ReplaceRule
import com.galderen.movie.common.util.JsonUtils
import com.galderen.movie.common.util.ThemeUtils
import com.galderen.movie.common.util.ToastUtils
import util.StringUtils
import util.RxSingleTransformers.transform as toSimpleSingle

object ReplaceRuleDialogs {
    /**
     * Called only after a successful save, just before the dialog is dismissed.
     */
    fun interface SaveCallback {
        fun onSaved()
    }

    /**
     * Serves as the dialog's custom view binder and as the SubscriptionHolder that decides where a
     * saved rule goes.
     */
    class ReplaceRuleEditor : OnBindView<MessageDialog>, SubscriptionHolder {
        /**
         * Working copy that collectRule writes into; with the no-arg constructor it stays null and
         * collectRule returns a fresh rule instead.
         */
        var replaceRule: ReplaceRule? = null
        var subscriptionBean: SubscriptionBean? = null

        var callBack: SaveCallback? = null

        lateinit var ivMenu: ImageView
        lateinit var messageDialog: MessageDialog

        lateinit var tilRuleName: TextInputLayout
        lateinit var tilRuleScope: TextInputLayout

        lateinit var tvRuleAdd: TextView

        lateinit var llPatternsContainer: LinearLayout

        lateinit var btnCancel: Button
        lateinit var btnSave: Button

        constructor(
            replaceRule: ReplaceRule?,
            subscription: SubscriptionBean?,
            callBack: SaveCallback?,
        ) : this() {
            // Editing a clone keeps the caller's rule untouched if the dialog is cancelled; with
            // no rule, a new enabled rule is started.
            this.replaceRule =
                replaceRule?.clone() as? ReplaceRule ?: ReplaceRule().apply { enable = true }
            if (subscription != null) {
                setSubscription(subscription.clone() as SubscriptionBean)
            }
            this.callBack = callBack
        }

        /**
         * Passes the layout id to OnBindView, which inflates it and later calls onBind.
         */
        constructor() : super(R.layout.dialog_replace_rule_edit)

        /**
         * Resolved on first use from the inflated custom view, so it is only valid once that view
         * exists; NONE mode skips locking because it is read on the UI thread.
         */
        private val contextLazy by kotlin.lazy( kotlin.LazyThreadSafetyMode.NONE) {
            customView.context
        }

        override fun getSubscription(): SubscriptionBean? {
            return this.subscriptionBean
        }

        override fun setSubscription(subscription: SubscriptionBean) {
            this.subscriptionBean = subscription
        }

        override fun isSubscription(): Boolean {
            // Decides in saveRule between the global rule list and the subscription's own rules.
            return SubscriptionUtils.hasSubscription(this)
        }

        override fun onBind(dialog: MessageDialog, v: View) {
            messageDialog = dialog
            // The dialog's built-in button row is hidden because the layout supplies its own
            // Cancel and Save buttons.
            messageDialog.dialogImpl
                .boxButton.visibility = View.GONE

            ivMenu = v.findViewById(R.id.iv_menu)
            tilRuleName = v.findViewById(R.id.til_rule_name)
            tilRuleScope = v.findViewById(R.id.til_rule_scope)
            tvRuleAdd = v.findViewById(R.id.tv_rule_add)
            llPatternsContainer = v.findViewById(R.id.ll_patterns_container)
            btnCancel = v.findViewById(R.id.btn_cancel)
            btnSave = v.findViewById(R.id.btn_save)

            ivMenu.setOnClickListener { view: View -> this.showRuleMenu(view) }

            // Animates pattern rows as they are added and removed.
            llPatternsContainer.layoutTransition = LayoutTransition()

            populateFields(this.replaceRule)
            tvRuleAdd.setOnClickListener { view: View -> this.addPatternRow(view) }
            btnCancel.setOnClickListener { view: View -> this.dismissDialog(dialog, view) }
            btnSave.setOnClickListener { view: View -> this.saveRule(dialog, view) }
        }

        private fun populateFields(rule: ReplaceRule?) {
            llPatternsContainer.childCount
            llPatternsContainer.removeAllViews()
            // Copies the enable flag from the shown rule into the working copy, so a pasted rule's
            // flag survives into the save; a null rule gives true.
            replaceRule?.enable = rule?.enable ?: true
            // With a null rule nothing is filled and the container stays empty.
            if (rule != null) {
                tilRuleName.editText?.setText(rule.name)
                tilRuleScope.editText?.setText(rule.scope)
                val patterns = rule.patterns
                // A rule with no patterns still gets one blank row, so there is always a field to
                // type into.
                if (!patterns.isNullOrEmpty()) {
                    for (row in createPatternRows(patterns)) {
                        llPatternsContainer.addView(row)
                    }
                } else {
                    llPatternsContainer.addView(createPatternRow())
                }
            }
        }

        /**
         * Writes the trimmed view contents into the working rule itself, not into a copy, and
         * returns it.
         */
        private fun collectRule(): ReplaceRule {
            val rule = replaceRule ?: return ReplaceRule()
            rule.name = tilRuleName.editText!!.text.toString().trim()
            rule.scope = tilRuleScope.editText!!.text.toString().trim()
            val patterns: MutableList<String> = ArrayList()
            for (i in 0 until llPatternsContainer.childCount) {
                val row = llPatternsContainer.getChildAt(i)
                if (row is LinearLayout) {
                    // Relies on createPatternRow putting the EditText first and the delete icon
                    // second in each row.
                    val editView = row.getChildAt(0)
                    if (editView is EditText) {
                        val pattern = editView.text.toString().trim()
                        // Blank rows are dropped, so a rule can end up with an empty pattern list
                        // even though one row is always shown.
                        if (pattern.isNotEmpty()) {
                            patterns.add(pattern)
                        }
                    }
                }
            }
            rule.patterns = patterns
            return rule
        }

        /**
         * Serialises the current field contents, not the last saved state, with ReplaceRule's
         * exclusion strategy filtering the fields.
         */
        private fun collectRuleJson(): String {
            val gson = JsonUtils.defaultGson()
            return GsonBuilderFactory.createBuilder(gson, gson)
                .setExclusionStrategies(ReplaceRule.exclusionStrategy)
                .setPrettyPrinting()
                .create()
                .toJson(collectRule())
        }

        private fun pasteRules() {
            val str = ClipboardUtils.getText().toString()
            if (StringUtils.isEmpty(str)) {
                ToastUtils.showShort("剪贴板为空")
                return
            }
            // Clipboard text may be an import link; when parsing it yields nothing, the raw text
            // is parsed as rules instead.
            val imported = ImportLinks.parseImportLink(str)
            ReplaceRuleManager.parseReplaceRules(if (StringUtils.isEmpty(imported)) str else imported)
                .compose { actions -> toSimpleSingle(actions) }
                .`as`(RxLifecycleUtils.bindLifecycleOwnerEvent(messageDialog, Lifecycle.Event.ON_DESTROY))
                .subscribe(
                    { rules ->
                        this.populateFields(rules[0])
                    },
                    { ToastUtils.showShort("数据格式不对") }
                )
        }

        private fun addPatternRow(view: View) {
            llPatternsContainer.addView(createPatternRow())
        }

        private fun dismissDialog(dialog: MessageDialog, view: View) {
            dialog.dismiss()
        }

        private fun saveRule(dialog: MessageDialog, view: View) {
            // The collected rule is assigned before validation, so a rejected save still leaves
            // the typed values in the working copy.
            replaceRule = collectRule()
            if (!isNameValid) {
                return
            }

            // For a subscription, the stored subscription is fetched again by id and the rule is
            // added to it, rather than to the clone held here.
            if (!isSubscription) {
                ReplaceRuleManager.addReplaceRule(replaceRule!!)
            } else {
                val s = SubscriptionRepository.getSubscriptionById(subscriptionBean?.id)?.apply {
                    addReplaceRuleToReplaceRules(replaceRule!!)
                }
                SubscriptionRepository.saveSubscription(s)
            }

            ToastUtils.showShort("保存成功")
            callBack?.onSaved()
            dialog.dismiss()
        }

        /**
         * The getter also hides the keyboard and shows a toast when the name is empty, so reading
         * it has side effects.
         */
        private val isNameValid: Boolean
            get() {
                KeyboardUtils.hideSoftInput(this.customView)
                // apply runs on the Boolean from isEmpty and returns it unchanged, so the negation
                // yields true only for a non-empty name.
                return !TextUtils.isEmpty(replaceRule?.name).apply {
                    if (TextUtils.isEmpty(replaceRule?.name)) {
                        ToastUtils.showShort("名称不能为空")
                    }
                }
            }

        private fun showRuleMenu(anchor: View) {
            PopupMenu(requireContext(), anchor).apply {
                // Item ids 0 and 1 are the ids matched in handleMenuItem.
                menu.add(0, 0, 0, "拷贝规则")
                menu.add(0, 1, 1, "粘贴规则")
                setOnMenuItemClickListener { item ->
                    handleMenuItem(item)
                }
            }.run {
                show()
            }
        }

        private fun handleMenuItem(item: MenuItem): Boolean {
            when (item.itemId) {
                0 -> {
                    copyToClipboard(collectRuleJson())
                    ToastUtils.showShort("已拷贝")
                }

                1 -> pasteRules()
            }
            // Returns true for every item, marking the click as handled.
            return true
        }

        // Copies the encoded form when available, otherwise the plain JSON.
        private fun copyToClipboard(replaceRuleStr: String) {
            val encrypted = AesCrypto.encryptWithRandomKey(replaceRuleStr)
            ClipboardUtils.copyText(if (StringUtils.isEmpty(encrypted)) replaceRuleStr else encrypted)
        }

        private fun requireContext(): Context {
            return contextLazy
        }

        private fun createPatternRows(patterns: List<String>): List<LinearLayout> {
            return patterns.map { createPatternRow(it) }
        }

        /**
         * A null or empty pattern leaves only the hint visible; the default gives a blank row.
         */
        private fun createPatternRow(pattern: String? = ""): LinearLayout {
            val patternRow = LinearLayout(requireContext()).apply {
                id = View.generateViewId()
                orientation = LinearLayout.HORIZONTAL
            }

            val patternEdit = EditText(requireContext()).apply {
                // Zero width with weight 1 makes the field take all the width left beside the
                // fixed 24dp delete icon.
                layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    weight = 1f
                }
                hint = "Pattern"
                if (!TextUtils.isEmpty(pattern)) {
                    setText(pattern)
                }

                maxLines = 5
            }

            val removeBtn = ImageView(requireContext()).apply {
                val size = ConvertUtils.dp2px(24.0F)
                layoutParams = LinearLayout.LayoutParams(size, size).apply {
                    gravity = Gravity.CENTER_VERTICAL
                }

                setImageResource(R.drawable.ic_round_delete_forever_24)
                var selectableItemBackgroundBorderless: Number? = ThemeUtils.resolveAttribute(
                    context,
                    R.attr.selectableItemBackgroundBorderless,
                    0
                )
                // A resolved value of 0 means the theme attribute was not found, and the icon then
                // keeps no ripple background.
                if (selectableItemBackgroundBorderless?.toInt() == 0) {
                    selectableItemBackgroundBorderless = null
                }
                if (selectableItemBackgroundBorderless != null) {
                    setBackgroundResource(selectableItemBackgroundBorderless.toInt())
                }

                // The row is captured by the lambda, so each icon removes only its own row.
                setOnClickListener { removePatternRow(patternRow, it) }
            }

            patternRow.addView(patternEdit)
            patternRow.addView(removeBtn)
            return patternRow
        }

        private fun removePatternRow(patternRow: LinearLayout, view: View) {
            // Refuses to remove the last row; for example, with a single row left, a tap only
            // shows a toast.
            if (llPatternsContainer.childCount == 1) {
                ToastUtils.showShort("至少保留一个 Pattern")
                return
            }
            llPatternsContainer.removeView(patternRow)
        }
    }

    @JvmStatic
    fun hasInputText(messageDialog: MessageDialog): Boolean {
        // Returns true only while the soft keyboard is not visible to the dialog's activity.
        return !KeyboardUtils.isSoftInputVisible(messageDialog.ownActivity)
    }

    fun createReplaceRuleDialog(
        replaceRule: ReplaceRule?, subscription: SubscriptionBean?, callBack: SaveCallback?,
    ): MessageDialog {
        val editor = ReplaceRuleEditor(replaceRule, subscription, callBack)
        // hasInputText's result is handed to the dialog as its back-press decision, so back
        // behaves differently while the keyboard is showing.
        return MessageDialog.build()
            .setCustomView(editor)
            .setOnBackPressedListener { hasInputText(it) }
            .show()
    }
}
