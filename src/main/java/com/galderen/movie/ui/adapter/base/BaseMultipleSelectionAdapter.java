/*
 * Adds multi-selection on top of BaseQuickAdapter. Selection state lives in selectedPositions,
 * keyed by adapter position, and selectionMode decides whether each row shows its selection view
 * and whether clicks toggle rows. convert rebinds every row from that state. toggleItem and
 * onItemLongPress change one entry through updateSelection and repaint the bound holder in place
 * instead of asking for a rebind. Mode changes and whole-list changes go through setSelectionMode
 * and setAllSelected, which refresh the full list, and every change through updateSelection or
 * setAllSelected reports isAllSelected to the optional OnAllSelectedListener.
 */
package com.galderen.movie.ui.adapter.base;

import android.util.SparseBooleanArray;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 支持多选的BaseQuickAdapter。
 * 处理通用逻辑：
 * 1. 多选模式下的视图显隐和选中效果
 * 2. 记录Item的选中状态
 * 3. 点击Item或选择框切换选中状态
 * 4. 长按进入多选模式并标记Item
 * 5. 退出多选模式时取消选中
 * 6. 控制长按功能是否可用
 * 子类需要实现视图查找和选择状态变换
 */
public abstract class BaseMultipleSelectionAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    /**
     * When true, convert gives each row a long-press listener that enters selection mode; when
     * false, rows get the base adapter's click listeners in that branch instead.
     */
    public boolean longPressSelectable = false;
    public boolean selectionMode = false; // 多选模式开关
    /**
     * Keys are adapter positions, so an entry stays with a slot, not with an item, if items move;
     * a position with no key reads as not selected.
     */
    public final SparseBooleanArray selectedPositions = new SparseBooleanArray();  // 记录每个Item的选中状态

    public BaseMultipleSelectionAdapter(int resourceId, @Nullable List<T> data) {
        super(resourceId, data);
    }

    /**
     * Binds subclass content first, then applies selection: itemView.selected mirrors the stored
     * state, the selection view shows only in selection mode, and listeners are chosen from
     * longPressSelectable and selectionMode. A position of NO_POSITION (-1) has no stored entry
     * and so binds as unselected.
     */
    @Override
    @CallSuper
    public void convert(@NonNull K holder, T item) {
        // The click and long-press listeners below read the holder's current position when they
        // fire, so they follow the row after items above it move.
        int currentPosition = holder.getBindingAdapterPosition();

        // 调用子类的convertItem方法来处理视图的内容
        boolean isSelected = isSelected(currentPosition);
        convertItem(holder, item);

        // 同步itemView的选中状态
        holder.itemView.setSelected(isSelected);

        // 获取模板视图（子类提供的具体视图）
        View itemView = findItemView(holder, currentPosition);
        if (null != itemView) {
            // 仅在多选模式下显示选择视图
            itemView.setVisibility(isSelectionMode() ? View.VISIBLE : View.GONE);
            // The selection view is drawn even while it is GONE, so it already shows the stored
            // state when selection mode makes it visible.
            updateItemSelectionView(itemView, isSelected, holder, currentPosition);
        }

        if (isLongPressSelectable()) {
            // 为 itemView 设置长按监听器
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int position = holder.getBindingAdapterPosition();
                    // A holder that is being removed or is not laid out reports NO_POSITION; the
                    // long press is still consumed but nothing is selected.
                    if (position != RecyclerView.NO_POSITION) {
                        onItemLongPress(holder, position); // 长按时的处理
                    }
                    return true; // 消费长按事件
                }
            });
        } else {
            // Long press is off here, so the base adapter's own click listeners are bound.
            bindViewClickListener(holder, holder.getItemViewType());
        }

        // 多选模式中，点击监听器来更新选中状态
        if (isSelectionMode()) {
            // 为模板中的选择框设置点击事件
            if (itemView != null) {
                // Both the selection view and the whole row toggle the same entry; the row
                // listener set below replaces any earlier click listener on itemView.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = holder.getBindingAdapterPosition();
                        if (position != RecyclerView.NO_POSITION) {
                            toggleItem(holder, position);
                        }
                    }
                });
            }

            // 为整个 itemView 设置点击事件
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getBindingAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        toggleItem(holder, position);
                    }
                }
            });
        } else {
            // Outside selection mode, clicks go to the base adapter's item listeners rather than
            // toggling.
            bindViewClickListener(holder, holder.getItemViewType());
        }
    }

    /**
     * 由子类实现，获取模板中用于选择的视图（如选择框）。
     *
     * @param holder   ViewHolder
     * @param position Item位置
     */
    public abstract <V extends View> V findItemView(K holder, int position);

    /**
     * 切换选中状态的具体操作
     *
     * @param iitemView 模板中的选择视图
     * @param selected  当前是否选中
     * @param holder    ViewHolder
     * @param position  Item位置
     */
    public abstract <V extends View> void updateItemSelectionView(V iitemView, boolean selected, K holder, int position);

    /**
     * 切换Item的选中状态
     *
     * @param holder   Item的ViewHolder
     * @param position Item的位置
     */
    public void toggleItem(K holder, int position) {
        // Outside selection mode a toggle does nothing. Passing false to updateSelection skips
        // notifyItemChanged, so the holder is repainted here directly: a selected row at position
        // 3 gets entry false, itemView.selected false and its selection view drawn unselected.
        if (isSelectionMode()) {
            boolean isSelected = isSelected(position);
            // 修改选中状态
            updateSelection(position, !isSelected, false);

            // 更新 itemView 的selected属性
            holder.itemView.setSelected(!isSelected);

            // 更新模板中的选择视图
            View itemView = findItemView(holder, position);
            if (null != itemView) {
                updateItemSelectionView(itemView, !isSelected, holder, position);
            }
        }
    }

    /**
     * 获取选中的Item数据
     *
     * @return List<T>
     */
    public List<T> getSelectedItems() {
        // Walks only stored entries, in ascending key order, and keeps those set to true, so the
        // list follows position order; positions never written are not visited.
        List<T> selectedItems = new ArrayList<>();
        for (int i = 0; i < selectedPositions.size(); i++) {
            if (selectedPositions.valueAt(i)) {
                selectedItems.add(getItem(selectedPositions.keyAt(i)));
            }
        }
        return selectedItems;
    }

    /**
     * 获取选中的Item位置
     *
     * @return SparseBooleanArray
     */
    public SparseBooleanArray getSelectedPositions() {
        // Returns the adapter's own array, so changes made by the caller alter the selection.
        return selectedPositions;
    }

    /**
     * 开启多选模式
     *
     * @param holder   Item的ViewHolder
     * @param position Item的位置
     */
    public void onItemLongPress(@NonNull K holder, int position) {
        // setSelectionMode(true) calls notifyDataSetChanged so every row rebinds with its
        // selection view shown; the entry is then set and this holder drawn selected at once.
        if (!isSelectionMode()) {
            setSelectionMode(true); // 进入多选模式
        }
        updateSelection(position, true, false); // 标记当前Item为选中状态

        // 更新 itemView 的selected属性
        holder.itemView.setSelected(true);

        // 更新模板中的选择视图
        View itemView = findItemView(holder, position);
        if (null != itemView) {
            updateItemSelectionView(itemView, true, holder, position);
        }
    }

    public boolean isLongPressSelectable() {
        return longPressSelectable;
    }

    public boolean isSelectionMode() {
        return selectionMode;
    }

    /**
     * 获取指定位置的Item的选中状态
     *
     * @param position Item的位置
     * @return 是否选中
     */
    public boolean isSelected(int position) {
        return selectedPositions.get(position);
    }

    /**
     * Does nothing without a listener; it is called after every updateSelection and
     * setAllSelected.
     */
    public void notifySelectionChanged() {
        if (null != onAllSelectedListener) {
            onAllSelectedListener.onAllSelected(isAllSelected());
        }
    }

    /**
     * 设置指定Item的选中状态
     *
     * @param position   Item的位置
     * @param isSelected 是否选中
     */
    public void setItemSelected(int position, boolean isSelected) {
        // Unlike toggleItem, this requests a rebind of the row through notifyItemChanged, so it
        // also covers rows that are off screen and works in either mode.
        updateSelection(position, isSelected, true);
    }

    /**
     * 全选或反选
     *
     * @param selectedAll 是否全选
     */
    public void setAllSelected(boolean selectedAll) {
        // Clearing first drops keys beyond the current item count, then one entry is written per
        // position: 5 items with true gives keys 0 to 4, all true.
        selectedPositions.clear();
        for (int i = 0; i < getItemCount(); i++) {
            selectedPositions.put(i, selectedAll);
        }
        // 刷新整个列表
        notifyDataSetChanged();

        // 通知监听器
        notifySelectionChanged();
    }

    /**
     * 设置是否可以通过长按进入多选模式
     *
     * @param selectable true表示可以进入多选模式，false表示不可进入
     */
    public void setLongPressSelectable(boolean selectable) {
        this.longPressSelectable = selectable;
    }

    /**
     * 是否进入多选模式
     *
     * @param isSelectionMode 是否启用多选
     */
    public void setSelectionMode(boolean isSelectionMode) {
        // Returning early avoids a full list refresh when the mode is unchanged.
        if (selectionMode == isSelectionMode) {
            return; // 如果状态没有变化，直接返回
        }
        this.selectionMode = isSelectionMode;
        // Leaving the mode writes false for every current position instead of only clearing, so
        // the array still holds one entry per item. The flag is set before notifyDataSetChanged so
        // the rebind sees the new mode.
        if (!isSelectionMode) {
            // 取消多选模式，将所有选中状态取消
            selectedPositions.clear();
            for (int i = 0; i < getItemCount(); i++) {
                selectedPositions.put(i, false);
            }
        }
        // 刷新视图
        notifyDataSetChanged();
    }

    /**
     * 更新Item的选中状态
     *
     * @param position   Item的位置
     * @param isSelected 是否选中
     */
    public void updateSelection(int position, boolean isSelected, boolean isUpdateItem) {
        // isUpdateItem chooses between a rebind of the row (true) and leaving the caller to
        // repaint the bound holder (false, as in toggleItem and onItemLongPress).
        selectedPositions.put(position, isSelected);
        if (isUpdateItem) {
            notifyItemChanged(position);
        }

        // 通知监听器
        notifySelectionChanged();
    }

    /**
     * 检查是否全部选中
     *
     * @return 是否全部选中
     */
    public boolean isAllSelected() {
        // Checks positions 0 to getItemCount() - 1 and stops at the first unselected one; with no
        // items the loop never runs and the result is true.
        for (int i = 0; i < getItemCount(); i++) {
            if (!isSelected(i)) {
                return false;  // 当前位置未选中，返回 false
            }
        }
        return true;  // 所有项都已选中，返回 true
    }

    public OnAllSelectedListener onAllSelectedListener;


    public void setOnAllSelectedListener(OnAllSelectedListener listener) {
        this.onAllSelectedListener = listener;
    }

    public interface OnAllSelectedListener {
        void onAllSelected(boolean allSelected);
    }

    /**
     * 由子类实现视图的内容填充
     */
    public abstract void convertItem(K holder, T item);
}
