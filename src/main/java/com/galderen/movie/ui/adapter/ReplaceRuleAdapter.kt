/*
 * Lists replace rules as rows with a name, an edit button and an enable switch, and supports drag
 * reordering through the draggable module. Touches on the switch are routed either to the switch
 * itself or to a click on the whole row, depending on whether the switch id is registered as a
 * child-click view. DiffCallback decides when two list entries are the same rule and when a row
 * must be redrawn.
 */
package com.galderen.movie.ui.adapter

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.DiffUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galderen.movie.R
import com.galderen.movie.common.rule.bean.ReplaceRule
import java.util.Objects
import com.chad.library.adapter.base.module.DraggableModule
import logging.Logger

/**
 * Starts with no data; rules are supplied later through the base adapter.
 */
class ReplaceRuleAdapter : BaseQuickAdapter<ReplaceRule, BaseViewHolder>(
    R.layout.item_replace_rule,
    null
), DraggableModule {

    @SuppressLint("ClickableViewAccessibility")
    override fun convert(holder: BaseViewHolder, item: ReplaceRule) {
        holder.setText(R.id.tv_name, item.name)
        // Remote-source rules hide the edit button with INVISIBLE rather than GONE, so the row
        // keeps its layout width.
        if (!item.remoteSource) {
            holder.getView<View>(R.id.tv_edit).setVisibility(View.VISIBLE)
        } else {
            holder.getView<View>(R.id.tv_edit).setVisibility(View.INVISIBLE)
        }
        // Registering both ids marks the edit button and the switch as child-click views for the
        // adapter's child-click listener.
        addChildClickViewIds(R.id.tv_edit)
        addChildClickViewIds(R.id.sc_switch)
        // Called here, after the ids are added, so that this holder's views get the adapter's
        // click listeners.
        bindViewClickListener(holder, holder.itemViewType)
        val scSwitch = holder.getView<SwitchCompat>(R.id.sc_switch)
        scSwitch.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent): Boolean {
                // While childClickViewIds contains the switch id, only move events are consumed and the rest
                // reach the switch. Otherwise every event is consumed, so touching does not toggle
                // the switch, and a release clicks the whole row instead.
                return if (getChildClickViewIds().contains(R.id.sc_switch)) {
                    event.action == MotionEvent.ACTION_MOVE
                } else {
                    if (event.action == MotionEvent.ACTION_UP) {
                        // Forwards the release as a row click, so the row's item-click handler
                        // runs instead of the switch toggling.
                        holder.itemView.performClick()
                    }
                    true
                }
            }
        })
        // Set on every bind because the view may be recycled from another rule.
        scSwitch.setChecked(item.enable)
    }

    /**
     * 替换规则列表的 Diff 比较
     */
    class DiffCallback : DiffUtil.ItemCallback<ReplaceRule>() {
        /**
         * A plain rule matches on id alone. A subscription rule also needs an equal subscription,
         * so ids 5 and 5 with subscriptions S and T are different items. Only oldItem's
         * isSubscription flag is checked.
         */
        override fun areItemsTheSame(oldItem: ReplaceRule, newItem: ReplaceRule): Boolean {
            val isSubscriptionSame = oldItem.isSubscription && oldItem.subscription == newItem.subscription
            val sign: Boolean = if (!oldItem.isSubscription) {
                oldItem.id == newItem.id
            } else {
                isSubscriptionSame && oldItem.id == newItem.id
            }
            Logger.tag(TAG).d("areItemsTheSame: %s", sign)
            return sign
        }

        /**
         * Rows are redrawn only when name, scope, patterns or the enabled state differ.
         * Objects.equals lets two null pattern values count as equal.
         */
        override fun areContentsTheSame(oldItem: ReplaceRule, newItem: ReplaceRule): Boolean {
            val sign = oldItem.name == newItem.name &&
                    oldItem.scope == newItem.scope &&
                    Objects.equals(oldItem.patterns, newItem.patterns) &&
                    oldItem.enable == newItem.enable
            Logger.tag(TAG).d("areContentsTheSame: %s", sign)
            return sign
        }

        companion object {
            /**
             * Both comparisons log their result under the outer adapter's simple class name, once
             * per call.
             */
            private val TAG = ReplaceRuleAdapter::class.java.simpleName
        }
    }
}
