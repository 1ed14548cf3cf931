/*
 * Binds each SearchHistory entry's searchText into the textView of the supplied layout, with no
 * click handling or images.
 */
package com.galderen.movie.activity.search.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galderen.movie.R;
import com.galderen.movie.entity.searchhistory.SearchHistory;

public class SearchHistoryAdapter extends BaseQuickAdapter<SearchHistory, BaseViewHolder> {

    public SearchHistoryAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, SearchHistory searchHistory) {
        viewHolder.setText(R.id.textView,searchHistory.searchText);
    }
}
