/*
 * Binds the Subscription list into draggable rows showing a name, optional status text, an enable
 * switch, an edit button for non-remote items, and an icon. The icon loads with Glide and falls
 * back to a round badge built from the name's first two characters. Each convert registers tv_edit
 * as a child-click view and binds click listeners. The switch's touch listener decides whether the
 * switch handles events itself or forwards taps to the row. DiffCallBack matches items by id and
 * UUID, then compares contents with equals.
 */
package com.galderen.movie.ui.adapter;

import placeholder.PlaceholderIds;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.DiffUtil;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galderen.movie.R;
import com.galderen.movie.common.data.Subscription;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import java.util.Objects;

import com.chad.library.adapter.base.module.BaseDraggableModule;
import com.chad.library.adapter.base.module.DraggableModule;

import com.amulyakhare.textdrawable.util.ColorGenerator;

import com.amulyakhare.textdrawable.TextDrawable;

import logging.Logger;

public class SubscriptionAdapter extends BaseQuickAdapter<Subscription,BaseViewHolder> implements DraggableModule {
    public SubscriptionAdapter(@Nullable List<Subscription> data) {
        super(R.layout.item_subscription, data);
    }

    public SubscriptionAdapter() {
        this(null);
    }

    @Override
    public BaseDraggableModule addDraggableModule(BaseQuickAdapter adapter) {
        // Uses the interface default, so BaseQuickAdapter can attach its drag-and-drop module to
        // this adapter.
        return DraggableModule.super.addDraggableModule(adapter);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void convert(@NonNull BaseViewHolder holder, Subscription item) {
        holder.setText(R.id.tv_name, item.getName());
        // Remote subscriptions hide the edit button with INVISIBLE, which still keeps its space in
        // the row.
        if(!item.getRemoteSource()){
            holder.getView(R.id.tv_edit).setVisibility(View.VISIBLE);
        }else{
            holder.getView(R.id.tv_edit).setVisibility(View.INVISIBLE);
        }
        // Registers tv_edit so its clicks reach the adapter's child-click listener;
        // bindViewClickListener then wires this holder's views.
        addChildClickViewIds(R.id.tv_edit);
        bindViewClickListener(holder, holder.getItemViewType());
        SwitchCompat sw = holder.getView(R.id.sc_switch);
        // When sc_switch is in the child click ids, MOVE events are consumed and all other events reach the
        // switch. Otherwise every event is consumed and an UP is turned into a click on the whole
        // row, so the switch never toggles itself.
        sw.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (getChildClickViewIds().contains(R.id.sc_switch)) {
                    if (event.getAction() == MotionEvent.ACTION_MOVE) {
                        return true ;
                    }
                }else{
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        holder.itemView.performClick();
                    }
                    return true ;
                }
                return false;
            }
        });
        // The checked state is set from the item on every bind, so a recycled switch shows this
        // subscription's state rather than the last one's.
        sw.setChecked(item.getEnable());
        String sub = item.getSubName();
        if(!TextUtils.isEmpty(sub)){
            holder.setText(R.id.tv_status,sub);
            // setGone(false) shows the status view; an empty or null sub name clears it and hides
            // it.
            holder.setGone(R.id.tv_status,false);
        }else{
            holder.setText(R.id.tv_status,"");
            holder.setGone(R.id.tv_status,true);
        }
        CircleImageView iv = holder.getView(R.id.civ_icon);
        String name = item.getName();

        // 创建文本绘制器
        String displayText = "";
        if (!TextUtils.isEmpty(name)) {
            // 限制显示的文字，避免过长
            displayText = name.length() > 2 ? name.substring(0, 2) : name;
        }

        // A 48dp round drawable with white (-1) 20dp text; its colour comes from ColorGenerator
        // keyed on the name, so the same name gets the same colour on every bind.
        TextDrawable textDrawableBuilder = TextDrawable.builder()
                .beginConfig()
                .width(ConvertUtils.dp2px(48.0F))
                .height(SizeUtils.dp2px(48.0F))
                .textColor(-1) // 文字颜色
                .fontSize(SizeUtils.dp2px(20.0F)) // 文字大小
                .toUpperCase()
                .endConfig()
                .buildRound(displayText,
                        ColorGenerator.DEFAULT.getColor(item.getName()));
        // The badge is only the error drawable, so it appears when the icon fails to load;
        // dontAnimate shows the result without a transition.
        Glide.with(getContext()).load(item.getIcon())
                .placeholder(PlaceholderIds.DEFAULT)
                .error(textDrawableBuilder)
                .dontAnimate()
                .into(iv);
    }

    /**
     * Rows are the same item only when both id and UUID match, and their contents are equal only
     * when Subscription.equals says so; each result is logged under the adapter's class name.
     */
    public static class DiffCallBack extends DiffUtil.ItemCallback<Subscription>{
        public final static String TAG = SubscriptionAdapter.class.getSimpleName();
        @Override
        public boolean areItemsTheSame(@NonNull Subscription oldItem, @NonNull Subscription newItem) {
            // Objects.equals treats two nulls as equal, so two items with null id and null UUID
            // count as the same item.
            boolean same = ((Objects.equals(oldItem.getId(), newItem.getId()))&&
                    (Objects.equals(oldItem.getUUID(), newItem.getUUID())));
            Logger.tag(TAG).d("areItemsTheSame: %s",same);
            return same;
        }

        @Override
        public boolean areContentsTheSame(@NonNull Subscription oldItem, @NonNull Subscription newItem) {
            boolean same = oldItem.equals(newItem);
            Logger.tag(TAG).d("areItemsTheSame: %s",same);
            return same;
        }
    }
}
