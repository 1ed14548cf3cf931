/*
 * Binds finished download tasks to rows of item_video_downloaded. Each row gets the title, a fixed
 * completed label and the cover image that Glide loads from the task's cover URL.
 */
package com.k.library.videodownloader.view.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.k.library.videodownloader.R;

import java.util.List;

import download.DownloadTask;

public class VideoDownloadedAdapter extends BaseQuickAdapter<DownloadTask, BaseViewHolder> {

    public VideoDownloadedAdapter() {
        // Passing null lets BaseQuickAdapter start from its own empty list.
        this(null);
    }

    public VideoDownloadedAdapter(@Nullable List<DownloadTask> data) {
        super(R.layout.item_video_downloaded, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, DownloadTask item) {
        Context context = holder.itemView.getContext();
        holder.setText(R.id.m3u8_title, item.getTitle());
        holder.setText(R.id.m3u8_state, "已完成");
        Glide.with(context).load(item.getCoverUrl()).into((ImageView) holder.getView(R.id.m3u8_item_icon));
    }

}
