/*
 * Binds SearchMovie items into the compact item_video tile: a cover image through Glide, optional
 * remark and score badges, and the title. Each badge is shown only when its text is non-empty and
 * is hidden with GONE otherwise. Because both branches always run, recycled tiles never keep a
 * badge from a previous item.
 */
package com.galderen.movie.ui.adapter;

import placeholder.PlaceholderIds;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.k.widget.view.MaskableImageView;
import com.galderen.movie.R;
import com.galderen.movie.common.rule.bean.SearchMovie;
import com.galderen.movie.widget.view.MarqueeTextView;

import java.util.List;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

public class SmallSearchMovieAdapter extends BaseQuickAdapter<SearchMovie, BaseViewHolder> {
    public SmallSearchMovieAdapter(@Nullable List<SearchMovie> data) {
        super(R.layout.item_video, data);
    }

    public SmallSearchMovieAdapter() {
        this(null);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, SearchMovie item) {
        MaskableImageView ivThumb = helper.getView(R.id.video_pic);
        TextView tvType = helper.getView(R.id.video_type);
        TextView tvScore = helper.getView(R.id.video_score);
        MarqueeTextView tvTitle = helper.getView(R.id.video_name);
        // Marquee scrolling of the title is switched off on every bind, so a recycled tile starts
        // with it off.
        tvTitle.setMarquee(false);
        DrawableCrossFadeFactory.Builder config = new DrawableCrossFadeFactory.Builder();
        config.setCrossFadeEnabled(true);
        // The cover URL is wrapped with Uri.parse before loading; cross-fade lets the placeholder
        // fade as the image arrives, and into replaces any earlier request on the recycled view.
        Glide.with(getContext()).load(Uri.parse(item.getMovieCoverUrl()))
                .transition(DrawableTransitionOptions.with(config.build()))
                .placeholder(PlaceholderIds.DEFAULT)
                .apply(new RequestOptions())
                .into(ivThumb);
        // The remark fills the type badge, e.g. a remark "HD" appears there, while a null or empty
        // remark hides the badge.
        String type = item.getMovieRemark();
        if (!TextUtils.isEmpty(type)) {
            tvType.setVisibility(View.VISIBLE);
            tvType.setText(type);
        } else {
            tvType.setVisibility(View.GONE);
        }
        // Score is shown as the string it is, with no number parsing; a null or empty score hides
        // its badge.
        String score = item.getMovieScore();
        if (!TextUtils.isEmpty(score)) {
            tvScore.setVisibility(View.VISIBLE);
            tvScore.setText(score);
        } else {
            tvScore.setVisibility(View.GONE);
        }
        tvTitle.setText(item.getMovieName());
    }
}
