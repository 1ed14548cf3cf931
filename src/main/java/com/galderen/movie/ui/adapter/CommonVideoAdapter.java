/*
 * Binds movie entries into cards that show a cover, a remark tag, a score and a name. The cover
 * request is built by ImageRequestFactory and loaded by Glide with a cross-fade over the
 * placeholder. The remark and score views are hidden when their text is null or empty.
 */
package com.galderen.movie.ui.adapter;

import placeholder.PlaceholderIds;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.movie.core.ImageRequestFactory;
import app.movie.vo.MovieInfo;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.k.widget.view.MaskableImageView;
import com.galderen.movie.R;
import com.galderen.movie.widget.view.MarqueeTextView;

import java.util.List;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

public class CommonVideoAdapter extends BaseQuickAdapter<MovieInfo, BaseViewHolder> {

    public CommonVideoAdapter() {
        this(null);
    }

    public CommonVideoAdapter(@Nullable List<MovieInfo> data) {
        super(R.layout.item_video, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, MovieInfo item) {
        MaskableImageView ivCover = helper.getView(R.id.video_pic);
        TextView tvType = helper.getView(R.id.video_type);
        TextView tvRating = helper.getView(R.id.video_score);
        MarqueeTextView tvMovieName = helper.getView(R.id.video_name);

        tvMovieName.setMarquee(false);

        RequestBuilder<Drawable> builder = Glide.with(getContext())
                .load(ImageRequestFactory.buildMovieCoverRequest(item));
        // With cross-fade enabled, the placeholder fades out while the cover fades in, rather than
        // the cover simply being drawn over it.
        DrawableCrossFadeFactory.Builder configBuilder = new DrawableCrossFadeFactory.Builder();
        configBuilder.setCrossFadeEnabled(true);
        builder.transition(DrawableTransitionOptions.with(configBuilder.build()))
                .placeholder(PlaceholderIds.DEFAULT)
                .apply(new RequestOptions())
                .into(ivCover);

        String remark = item.getMovieRemark();

        // Both branches set visibility because rows are recycled; without the else, a tag shown
        // for an earlier movie would stay visible.
        if (!TextUtils.isEmpty(remark)) {
            tvType.setVisibility(View.VISIBLE);
            tvType.setText(remark);
        } else {
            tvType.setVisibility(View.GONE);
        }

        String rating = item.getMovieScore();

        // A null or empty score hides the score view in the same way.
        if (!TextUtils.isEmpty(rating)) {
            tvRating.setVisibility(View.VISIBLE);
            tvRating.setText(rating);
        } else {
            tvRating.setVisibility(View.GONE);
        }

        tvMovieName.setText(item.getMovieName());
    }

}
