/*
 * Binds live channel groups to a side list where one row at a time is highlighted.
 * setSelectedPosition stores the index and rebinds every row. convert styles each row as selected
 * or not by comparing that index with the holder's absolute position.
 */
package com.galderen.movie.ui.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galderen.movie.R;
import com.galderen.movie.common.util.ThemeUtils;

import java.util.List;

import app.model.LiveGroup;

public class LiveLeftAdapter extends BaseQuickAdapter<LiveGroup, BaseViewHolder> {
    /**
     * -1 matches no position, so no row is highlighted until a group is selected.
     */
    public int selectedPosition = -1;

    public LiveLeftAdapter() {
        this(null);
    }

    public LiveLeftAdapter(List<LiveGroup> data) {
        super(R.layout.item_live_left, data);
    }

    @Override
    public void convert(BaseViewHolder holder, LiveGroup item) {
        // Both branches set all four styles because rows are recycled; otherwise a row bound while
        // selected would keep its white background, visible line and bold black title.
        if (selectedPosition == holder.getAbsoluteAdapterPosition()) {
          holder.itemView.setBackgroundColor(Color.WHITE);
          holder.getView(R.id.live_left_line).setVisibility(View.VISIBLE);
            holder.setTextColor(R.id.tv_live_left_title, Color.BLACK);
            TextView textView = holder.getView(R.id.tv_live_left_title);
            textView.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            holder.itemView.setBackgroundColor(ThemeUtils.resolveColor(getContext(), android.R.attr.colorBackground));
            // INVISIBLE keeps the line's layout space, so unselected rows keep the same layout as
            // the selected one.
            holder.getView(R.id.live_left_line).setVisibility(View.INVISIBLE);
            holder.setTextColor(R.id.tv_live_left_title, ContextCompat.getColor(getContext(), R.color.black45));
            TextView textView = holder.getView(R.id.tv_live_left_title);
            textView.setTypeface(Typeface.DEFAULT);

        }
        holder.setText(R.id.tv_live_left_title, item.getTitle());

    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }
}
