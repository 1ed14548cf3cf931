/*
 * Shows up to fifteen search-word suggestions built with BaseQuickAdapter, each rendering its
 * HTML-formatted name with the rank badge hidden. Row taps go through the library's child-click
 * mechanism for ll_hot rather than a custom listener.
 */
package com.galderen.movie.activity.search.adapter;

import android.text.Html;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galderen.movie.R;
import com.galderen.movie.entity.search.WordsSearchEntity;

public class SearchWordsAdapter extends BaseQuickAdapter<WordsSearchEntity, BaseViewHolder> {

    public SearchWordsAdapter(int layoutResId) {
        super(layoutResId);
        // Registers ll_hot so that taps on it reach the adapter's child-click listener.
        addChildClickViewIds(R.id.ll_hot);
    }


    @Override
    public int getItemCount() {
        // Caps the visible rows at fifteen, so 20 entries show 15.
        return (getData().size() > 15 ? 15 : getData().size());
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, WordsSearchEntity favorite) {
        // Html.fromHtml renders any markup in movie_name_str as styled text.
        viewHolder.setText(R.id.textView, Html.fromHtml(favorite.movie_name_str));
        viewHolder.getView(R.id.txt_hot_rank).setVisibility(View.GONE);
        // The divider is hidden only for the last shown item.
        if (viewHolder.getAdapterPosition() == getItemCount() - 1){
            viewHolder.getView(R.id.line).setVisibility(View.GONE);
        }else {
            viewHolder.getView(R.id.line).setVisibility(View.VISIBLE);
        }

    }
}
