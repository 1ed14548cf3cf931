/*
 * Trailer adapter for the online list. It supplies fixed log codes and view source, and after base
 * binding it also writes the getNeed_seed_desc_str text, which the base class puts in tv_action,
 * into tv_right_action.
 */
package com.galderen.movie.activity.renew.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galderen.movie.R;
import com.galderen.movie.entity.renew.BaseRenewVideoEntity;

public class RenewOnlineAdapter extends BaseRenewServiceAdapter {
    public RenewOnlineAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected String getPlayBtnLogCode() {
        return "P22";
    }
    @Override
    public String getViewSource(){
        return "-38";
    }

    @Override
    protected void convert(BaseViewHolder holder, BaseRenewVideoEntity entity) {
        // Base binding runs first, then this adds the right-action text.
        super.convert(holder, entity);
        TextView rightActionView = holder.getView(R.id.tv_right_action);
        rightActionView.setText(String.valueOf(entity.getNeed_seed_desc_str()));
    }

    @Override
    protected String getReplayBtnLogCode() {
        return "P24";
    }
}
