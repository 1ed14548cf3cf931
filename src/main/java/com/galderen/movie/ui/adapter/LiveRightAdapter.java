/*
 * Binds the channels of a live group to R.layout.item_live, showing each channel's name and
 * loading its picture into iv_live_pic with Glide.
 */
package com.galderen.movie.ui.adapter;

import placeholder.PlaceholderIds;

import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galderen.movie.R;

import java.util.List;

import app.model.LiveGroup;

import com.bumptech.glide.request.RequestOptions;

public class LiveRightAdapter extends BaseQuickAdapter<LiveGroup.LiveChannel, BaseViewHolder> {

    public LiveRightAdapter() {
        this(null);
    }

    public LiveRightAdapter(List<LiveGroup.LiveChannel> data) {
        super(R.layout.item_live, data);
    }

    @Override
    public void convert(BaseViewHolder holder, LiveGroup.LiveChannel item) {
        // Glide clears any earlier request on that ImageView when into starts the new one, so a
        // recycled row does not keep the previous channel's picture.
        holder.setText(R.id.tv_live_name, item.getLiveName());
        // The picture address goes through Uri.parse first. The load is tied to getContext() and
        // passes PlaceholderIds.DEFAULT.
        Glide.with(getContext())
                .load(Uri.parse(item.getLivePic()))
                .placeholder(PlaceholderIds.DEFAULT)
                .apply(new RequestOptions())
                .into((ImageView) holder.getView(R.id.iv_live_pic));
    }
}
