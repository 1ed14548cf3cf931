/*
 * Binds each collection item into a card with a cover image, a swipeable photo banner, title, star
 * rating, subtitle and expandable description. The cover and each banner page are loaded through
 * ImageRequestFactory.buildDoubanRequest and Glide, with a cross-fade and a placeholder. When a
 * row is recycled, the page its banner showed is saved in bannerPositions, and convert restores it
 * when a row is next bound at that position. A tap on a banner photo is forwarded to the whole
 * row, so item clicks behave the same over the banner.
 */
package com.galderen.movie.ui.adapter.douban;

import placeholder.PlaceholderIds;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.k.widget.view.MaskableImageView;
import com.galderen.movie.R;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.douban.CollectionResponse;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.DrawableImageViewTarget;

import app.movie.core.ImageRequestFactory;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

public class DouBanSubjectsAdapter extends BaseQuickAdapter<CollectionResponse.CollectionItem, BaseViewHolder> {
    /**
     * Maps absolute adapter position to the banner page last shown there; onViewRecycled writes
     * entries and convert reads them, keyed by slot, not by item.
     */
    public final HashMap<Integer, Integer> bannerPositions = new HashMap<>();

    public DouBanSubjectsAdapter() {
        this(null);
    }

    public DouBanSubjectsAdapter(@Nullable List<CollectionResponse.CollectionItem> data) {
        super(R.layout.item_douban_subject, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, CollectionResponse.CollectionItem item) {
        Context context = holder.itemView.getContext();
        MaskableImageView ivCover = holder.getView(R.id.iv_douban_subject_cover);
        Banner banner = holder.getView(R.id.banner_douban_subject);
        TextView tvTitle = holder.getView(R.id.tv_douban_subject_title);
        RatingBar rbValue = holder.getView(R.id.rb_douban_subject_rating);
        TextView tvValue = holder.getView(R.id.tv_douban_subject_rating);
        TextView tvYear = holder.getView(R.id.tv_douban_subject_info);
        ExpandableTextView tvDescription = holder.getView(R.id.etv_douban_subject_description);

        tvDescription.bind(item);
        // Registers the description as a child click view so taps on it reach the adapter's
        // child-click handling, and the row's listeners are then bound.
        addChildClickViewIds(R.id.etv_douban_subject_description);

        bindViewClickListener(holder, holder.getItemViewType());

        DrawableCrossFadeFactory.Builder coverConfig = new DrawableCrossFadeFactory.Builder();
        coverConfig.setCrossFadeEnabled(true);
        Glide.with(context)
            .load(ImageRequestFactory.buildDoubanRequest(item.getCover_url()))
            .transition(DrawableTransitionOptions.with(coverConfig.build()))
            .placeholder(PlaceholderIds.DEFAULT)
            .apply(new RequestOptions())
            .into(ivCover);

        // An empty list would give the banner no page, so the cover URL becomes the only photo;
        // this writes into the item itself, so later binds see the filled list.
        if (item.getPhotos() == null || item.getPhotos().isEmpty()) {
            ArrayList<String> photos = new ArrayList<>();
            photos.add(item.getCover_url());
            item.setPhotos(photos);
        }
        banner.setAdapter(new BannerImageAdapter<String>(item.getPhotos()) {
            @Override
            public void onBindView(BannerImageHolder bannerHolder, String data, int position, int size) {
                Context context = bannerHolder.itemView.getContext();
                ImageView imageView = bannerHolder.imageView;
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                // 点击图片时转发为整个列表项的点击
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // callOnClick runs whatever click listener the row currently holds, so a
                        // photo tap acts as a tap on the row.
                        holder.itemView.callOnClick();
                    }
                });

                DrawableCrossFadeFactory.Builder photoConfig = new DrawableCrossFadeFactory.Builder();
                photoConfig.setCrossFadeEnabled(true);
                Glide.with(context)
                    .load(ImageRequestFactory.buildDoubanRequest(data))
                    .transition(DrawableTransitionOptions.with(photoConfig.build()))
                    .placeholder(PlaceholderIds.DEFAULT)
                    .apply(new RequestOptions())
                    .into(new DrawableImageViewTarget(imageView) {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transitionFactory) {
                            // This custom target takes the place of the default ImageView
                            // handling, so the cross-fade is run by hand on a fresh target for the
                            // same view, and the drawable is then set directly so it shows even
                            // without a transition.
                            if (null != transitionFactory) {
                                transitionFactory.transition(resource, new DrawableImageViewTarget(imageView));
                            }
                            imageView.setImageDrawable(resource);
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            // No error drawable is configured on this request, so the value may be
                            // null, which leaves the view empty.
                            imageView.setImageDrawable(errorDrawable);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                            super.onLoadCleared(placeholder);
                        }
                    });
            }
        });
        banner.setBannerRound(context.getResources().getDimensionPixelSize(R.dimen.spacing_4));
        // With auto-looping off, pages change only by swiping.
        banner.isAutoLoop(false);
        banner.setIndicator(new CircleIndicator(context));
        // A page saved for this position is restored without animation; a position with no saved
        // page starts at page 1.
        banner.setCurrentItem((bannerPositions.get(holder.getAbsoluteAdapterPosition()) != null) ? bannerPositions.get(holder.getAbsoluteAdapterPosition()) : 1, false);
        banner.setIndicatorPageChange();

        tvTitle.setText(item.getTitle());

        if (item.getRating() != null) {
            // The value is floored before halving, so stars move in half steps: 7.6 floors to 7.0
            // and shows 3.5 stars, while the text still reads 7.6.
            rbValue.setRating((float) Math.floor(item.getRating().getValue().floatValue()) / 2);
            tvValue.setText(String.valueOf(item.getRating().getValue()));
        } else {
            // Without a rating, both the bar and its text are reset, because a recycled row may
            // still show the previous item's values.
            rbValue.setRating(0);
            tvValue.setText("");
        }

        if (!TextUtils.isEmpty(item.getCard_subtitle())) {
            tvYear.setText(item.getCard_subtitle());
            tvYear.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so an empty subtitle takes no space.
            tvYear.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(item.getDescription())) {
            tvDescription.setContent(item.getDescription());
            tvDescription.setVisibility(View.VISIBLE);
        } else {
            tvDescription.setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        Banner banner = holder.getView(R.id.banner_douban_subject);
        if (banner != null) {
            // Saves the page under the holder's absolute position; a holder that has already lost
            // its position is saved under NO_POSITION (-1).
            bannerPositions.put(holder.getAbsoluteAdapterPosition(), banner.getCurrentItem());
        }
    }
}
