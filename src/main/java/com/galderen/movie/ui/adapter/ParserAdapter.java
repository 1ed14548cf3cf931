/*
 * Lists parser configurations in R.layout.item_parser with a name, an edit button shown only for
 * non-remote entries, and an enable switch with status text. A touch listener on the switch
 * chooses between toggling the switch and clicking the row. DiffCallBack matches entries by id,
 * and also by subscription for subscribed ones. It treats contents as unchanged only when
 * ParserConfig.equals says so.
 */
package com.galderen.movie.ui.adapter;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.DiffUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galderen.movie.R;
import com.galderen.movie.common.data.ParserConfig;

import java.util.Objects;

import java.util.List;

import logging.Logger;

public class ParserAdapter extends BaseQuickAdapter<ParserConfig, BaseViewHolder> {

    public ParserAdapter() {
        this(null);
    }

    public ParserAdapter(@Nullable List<ParserConfig> data) {
        super(R.layout.item_parser, data);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void convert(@NonNull BaseViewHolder holder, ParserConfig item) {
        holder.setText(R.id.tv_name, item.getName());
        // INVISIBLE keeps the edit button's space for remote entries.
        if (!item.getRemoteSource()) {
            holder.getView(R.id.tv_edit).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.tv_edit).setVisibility(View.INVISIBLE);
        }
        // Both ids are registered before bindViewClickListener runs for this holder, and the touch
        // listener below reads the same id set to choose its behaviour.
        addChildClickViewIds(R.id.tv_edit);
        addChildClickViewIds(R.id.sc_switch);
        bindViewClickListener(holder, holder.getItemViewType());
        SwitchCompat switchCompat = holder.getView(R.id.sc_switch);
        // Replaced on every bind. With the switch id in the child click ids, only drags are consumed and taps
        // reach the switch. Otherwise all events are consumed and releasing clicks the row
        // instead.
        switchCompat.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (ParserAdapter.this.getChildClickViewIds().contains(R.id.sc_switch)) {
                    return event.getAction() == MotionEvent.ACTION_MOVE;
                } else {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        holder.itemView.performClick();
                    }
                    return true;
                }
            }
        });

        // The switch and status text are set from getEnable on every bind, so a recycled row never
        // keeps another entry's state.
        if (item.getEnable()) {
            switchCompat.setChecked(true);
            holder.setText(R.id.tv_status, "已启用");
        } else {
            switchCompat.setChecked(false);
            holder.setText(R.id.tv_status, "已停用");

        }
    }

    /**
     * DiffUtil callback; contents are compared only for pairs that areItemsTheSame accepts.
     */
    public static class DiffCallBack extends DiffUtil.ItemCallback<ParserConfig> {
        public static final String TAG = "ParserAdapter";

        @Override
        public boolean areItemsTheSame(@NonNull ParserConfig oldItem, @NonNull ParserConfig newItem) {
            // Objects.equals lets null ids or subscriptions compare without throwing, with two
            // nulls counted as equal. A subscribed entry matches only an entry with the same id
            // and an equal subscription.
            boolean subscriptionEquals = oldItem.isSubscription() && Objects.equals(oldItem.getSubscription(), newItem.getSubscription());
            boolean result;
            if (!oldItem.isSubscription()) {
                result = Objects.equals(oldItem.getId(), newItem.getId());
            } else {
                result = Objects.equals(oldItem.getId(), newItem.getId()) && subscriptionEquals;
            }
            Logger.tag(TAG).log("areItemsTheSame: %s", result);
            return result;
        }

        @Override
        public boolean areContentsTheSame(@NonNull ParserConfig oldItem, @NonNull ParserConfig newItem) {
            // Delegates entirely to ParserConfig.equals, so any difference that method reports
            // makes the row rebind.
            boolean result = oldItem.equals(newItem);
            Logger.tag(TAG).log("areItemsTheSame: %s", result);
            return result;
        }
    }
}
