/*
 * Reuses the base card binding, then fills the right-hand action label with the entity's need-seed
 * description. Rows are tagged with view source "-37", and "P34" is logged for both play and
 * replay.
 */
package com.galderen.movie.activity.renew.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galderen.movie.R;
import com.galderen.movie.entity.renew.BaseRenewVideoEntity;

public class RenewPumpkinDotVodAdapter extends BaseRenewServiceAdapter {
    private static final String TAG = "RenewPumpkinDotVodAdapter";
    /**
     * Starts at -1 and is only read and written through the accessors below.
     */
    private int actionPosition = -1;

    @Override
    public String getViewSource() {
        return "-37";
    }

    public RenewPumpkinDotVodAdapter(int type) {
        super(type);
    }

    public int getActionPosition() {
        return actionPosition;
    }

    public void setActionPosition(int actionPosition) {
        this.actionPosition = actionPosition;
    }

    @Override
    protected void convert(BaseViewHolder holder, BaseRenewVideoEntity entity) {
        super.convert(holder, entity);
        ((TextView) holder.getView(R.id.tv_right_action)).setText(String.valueOf(entity.getNeed_seed_desc_str()));
    }

    @Override
    protected String getPlayBtnLogCode() {
        return "P34";
    }

    @Override
    protected String getReplayBtnLogCode() {
        return "P34";
    }
}
