/*
 * Find-list adapter that leaves item binding to its parent adapter, keeps a separate action row
 * index and reports a fixed view source string.
 */
package com.galderen.movie.activity.main.fragment.find.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galderen.movie.entity.renew.RenewCategoryDetail;

public class FindListContentAdapter extends BaseFindListServiceAdapter{

    private static final String TAG = FindListContentAdapter.class.getSimpleName();

    /**
     * Stays -1 until setActionPosition is called; this class only stores and returns it.
     */
    private int actionPosition = -1;

    public FindListContentAdapter(int layoutResId) {
        super(layoutResId);
    }


    public int getActionPosition() {
        return actionPosition;
    }

    public void setActionPosition(int actionPosition) {
        this.actionPosition = actionPosition;
    }


    @Override
    protected void convert(BaseViewHolder helper, final RenewCategoryDetail item) {
        super.convert(helper, item);
    }

    @Override
    public String getViewSource() {
        return "-8";
    }
}
