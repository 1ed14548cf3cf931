/*
 * Lists category names, built with BaseQuickAdapter, placing each ClassifyEntity's category_name
 * into the tv_category_name text view of the supplied layout.
 */
package com.galderen.movie.activity.search.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galderen.movie.R;
import com.galderen.movie.activity.main.fragment.classify.entity.ClassifyEntity;

public class SearchOctober1Adapter extends BaseQuickAdapter<ClassifyEntity,BaseViewHolder> {

    public SearchOctober1Adapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassifyEntity item) {
        TextView textView = helper.getView(R.id.tv_category_name);
        textView.setText(String.valueOf(item.category_name));
    }
}
