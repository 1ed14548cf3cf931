package com.galderen.movie.ui.adapter;

import placeholder.PlaceholderIds;

import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.OooO0O0_2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galderen.movie.R;

import java.util.List;

import app.model.LiveGroup;

import imaging.ImageOptions;

/**
 * Channel rows: the name text plus a picture loaded from getLivePic.
 */
public class LiveRightAdapter extends BaseQuickAdapter<LiveGroup.LiveChannel, BaseViewHolder> {

    public LiveRightAdapter() {
        this(null);
    }

    public LiveRightAdapter(List<LiveGroup.LiveChannel> data) {
        super(R.layout.item_live, data);
    }

    @Override
    public void OooOooo(BaseViewHolder holder, LiveGroup.LiveChannel item) {
        holder.setText(R.id.tv_live_name, item.getLiveName());
        // The picture address goes through Uri.parse first. The load is tied to Oooo0oO() and
        // passes PlaceholderIds.DEFAULT.
        OooO0O0_2.Oooo000(Oooo0oO())
                .OooO0o(Uri.parse(item.getLivePic()))
                .OooOo0(PlaceholderIds.DEFAULT)
                .o0000oOo(ImageOptions.create())
                .o000o0Oo((ImageView) holder.getView(R.id.iv_live_pic));
    }
}
