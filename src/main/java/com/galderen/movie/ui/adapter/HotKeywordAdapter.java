/*
 * Lists hot search keywords in R.layout.item_hot_keyword, each with a rank badge numbered from its
 * adapter position plus one.
 */
package com.galderen.movie.ui.adapter;

import android.content.res.ColorStateList;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galderen.movie.R;

import java.util.List;

public class HotKeywordAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public HotKeywordAdapter() {
        this(null);
    }

    public HotKeywordAdapter(@Nullable List<String> data) {
        super(R.layout.item_hot_keyword, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, String item) {
        TextView levelChip = (TextView) holder.getView(R.id.tv_hot_keyword_level);
        levelChip.setText(String.valueOf(holder.getAbsoluteAdapterPosition() + 1));
        // Positions 0 to 2 take their tint from RankColors.colorForRank with the position, and
        // every later rank uses R.color.gray. For example, position 2 shows "3" in a rank color
        // and position 3 shows "4" in gray.
        if (holder.getAbsoluteAdapterPosition() <= 2) {
            ViewCompat.setBackgroundTintList(levelChip, ColorStateList.valueOf(palette.RankColors.Companion.colorForRank(holder.getAbsoluteAdapterPosition())));

        } else if (holder.getAbsoluteAdapterPosition() > 2) {
            ViewCompat.setBackgroundTintList(levelChip, ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.gray)));

        }
        holder.setText(R.id.tv_hot_keyword_text, item);
    }
}
