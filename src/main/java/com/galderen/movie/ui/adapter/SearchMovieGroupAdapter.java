/*
 * Shows one selectable card per SearchResult source, with a border that flags sources needing
 * verification. The selected state comes from one shared selectedPosition. setSelectedPosition
 * stores the index and rebinds every row, and convert compares each row's adapter position with
 * it; -1 means nothing is selected.
 */
package com.galderen.movie.ui.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.TypedValue;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.card.MaterialCardView;
import com.galderen.movie.R;
import com.galderen.movie.common.util.ThemeUtils;

import java.util.List;

import app.movie.source.SearchResult;

public class SearchMovieGroupAdapter extends BaseQuickAdapter<SearchResult, BaseViewHolder> {
    public SearchMovieGroupAdapter() {
        this(null);
    }

    public SearchMovieGroupAdapter(@Nullable List<SearchResult> data) {
        super(R.layout.item_search_movie_group, data);
    }
    /**
     * Index of the highlighted row, or -1; it is public, so writing it directly skips the rebind
     * that setSelectedPosition performs.
     */
    public int selectedPosition = -1;
    @Override
    public void convert(@NonNull BaseViewHolder helper, SearchResult item) {
        Context context = helper.itemView.getContext();

        MaterialCardView card = (MaterialCardView) helper.itemView;
        // Position is read at bind time, so after setSelectedPosition(3) only the row at absolute
        // position 3 is selected and all others are reset.
        card.setSelected(selectedPosition == helper.getAbsoluteAdapterPosition());
        // 检验状态控制边框
        if (item.isNeedVerification()) {
            // Cards needing verification get a 1.5dp border in the theme's error colour, e.g. 3px
            // at density 2.0 after the int cast.
            card.setStrokeColor(ColorStateList.valueOf(ThemeUtils.resolveColor(context, R.attr.colorError)));
            int strokeWidth = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    1.5f,
                    context.getResources().getDisplayMetrics()
            );
            card.setStrokeWidth(strokeWidth);
        } else {
            // Otherwise the colour comes from a selector resource and the width is 0dp, which
            // removes the error border a recycled card may still carry.
            card.setStrokeColor(ContextCompat.getColorStateList(context, R.color.selector_source_card_stroke));
            card.setStrokeWidth((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, context.getResources().getDisplayMetrics()));
        }
        helper.setText(R.id.tv_name, item.getMovieSourceName());
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // A full rebind is needed because both the previously selected row and the new one must
        // redraw.
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void clearSelection() {
        setSelectedPosition(-1);
    }
}
