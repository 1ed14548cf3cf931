/*
 * Binds each SearchMovie from a search result list into the item_result row. Each text field gets
 * a fixed label prefix, or the label followed by "--" when the value is empty. The remark view
 * appears only when it has text. The source line shows the origin, plus the subscription name for
 * subscription results. The cover loads asynchronously with Glide. BaseQuickAdapter calls convert
 * once per bound row, so every branch sets its view explicitly to overwrite state left behind by a
 * recycled row.
 */
package com.galderen.movie.ui.adapter;

import placeholder.PlaceholderIds;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.k.widget.view.MaskableImageView;
import com.galderen.movie.R;
import com.galderen.movie.common.rule.bean.SearchMovie;

import java.util.List;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

public class SearchMovieAdapter extends BaseQuickAdapter<SearchMovie, BaseViewHolder> {
    public SearchMovieAdapter(@Nullable List<SearchMovie> data) {
        super(R.layout.item_result, data);
    }

    public SearchMovieAdapter() {
        this(null);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, SearchMovie item) {
        if (!TextUtils.isEmpty(item.getMovieName())) {
            holder.setText(R.id.vod_name, item.getMovieName());
        } else {
            // The name is cleared rather than left alone, because a recycled holder would
            // otherwise still show the previous movie's name.
            holder.setText(R.id.vod_name, "");
        }
        if (!TextUtils.isEmpty(item.getMovieActor())) {
            holder.setText(R.id.vod_actor, "主演：" + item.getMovieActor());
        } else {
            // TextUtils.isEmpty treats null and "" alike, so both fall back to the label followed
            // by "--".
            holder.setText(R.id.vod_actor, "主演：--");
        }
        if (!TextUtils.isEmpty(item.getMovieDirector())) {
            holder.setText(R.id.vod_director, "导演：" + item.getMovieDirector());
        } else {
            holder.setText(R.id.vod_director, "导演：--");
        }
        if (!TextUtils.isEmpty(item.getMovieYear())) {
            holder.setText(R.id.vod_year, "年代：" + item.getMovieYear());
        } else {
            holder.setText(R.id.vod_year, "年代：--");
        }
        if (!TextUtils.isEmpty(item.getMovieArea())) {
            holder.setText(R.id.vod_area, "地区：" + item.getMovieArea());
        } else {
            holder.setText(R.id.vod_area, "地区：--");
        }
        if (!TextUtils.isEmpty(item.getMovieRemark())) {
            holder.getView(R.id.vod_remark).setVisibility(View.VISIBLE);
            holder.setText(R.id.vod_remark, item.getMovieRemark());
        } else {
            // GONE, not INVISIBLE, so the remark takes no space; the VISIBLE branch above is what
            // undoes this on a recycled row.
            holder.getView(R.id.vod_remark).setVisibility(View.GONE);
        }
        // For a subscription result the subscription's name follows the origin, e.g. origin "A"
        // with subscription "B" gives the label then "A - B"; getSubscription() is only
        // dereferenced in this branch.
        if (!item.isSubscription()) {
            holder.setText(R.id.vod_source, "来源：" + item.getOrigin());
        } else {
            holder.setText(R.id.vod_source, "来源：" + item.getOrigin() + " - " + item.getSubscription().getName());
        }
        MaskableImageView ivThumb = holder.getView(R.id.vod_pic);
        // A new cross-fade factory is built on every bind; enabling cross-fade makes the
        // placeholder fade out as the cover fades in, instead of the cover drawing over it.
        DrawableCrossFadeFactory.Builder config = new DrawableCrossFadeFactory.Builder();
        config.setCrossFadeEnabled(true);
        // into(ivThumb) replaces any earlier request on this recycled view, so a late image for a
        // previous item does not land in this row.
        Glide.with(getContext()).load(item.getMovieCoverUrl())
                .transition(DrawableTransitionOptions.with(config.build()))
                .placeholder(PlaceholderIds.DEFAULT)
                .apply(new RequestOptions())
                .into(ivThumb);
    }
}
