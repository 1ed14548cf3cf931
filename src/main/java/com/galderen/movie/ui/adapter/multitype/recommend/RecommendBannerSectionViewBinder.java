/*
 * Binds a recommend banner section into a paging carousel. On each bind, a non-empty entry list
 * gets a fresh adapter whose pages load a cover with Glide. It also gets a click listener that
 * records an analytics event and then opens search or a URL by the entry's action, and the
 * carousel is then started. Separately from the list, the section's listener, if set, receives a
 * controller that starts or stops the carousel held by this view holder. Each page holder keeps
 * its pending Glide target so a rebind can cancel the old load first.
 */
package com.galderen.movie.ui.adapter.multitype.recommend;

import placeholder.PlaceholderIds;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.CompositePageTransformer;

import com.bumptech.glide.Glide;
import com.galderen.movie.R;
import com.galderen.movie.ui.activity.SearchActivity;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.List;

import com.bumptech.glide.load.MultiTransformation;

import app.image.DownsampleTransform;

import app.remote.BannerEntry;

import com.drakeet.multitype.ItemViewBinder;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.request.transition.Transition;

import com.bumptech.glide.request.target.CustomTarget;

import jp.wasabeef.blurry.Blurry;

public class RecommendBannerSectionViewBinder extends ItemViewBinder<RecommendBannerSection, RecommendBannerSectionViewBinder.ViewHolder> {

    public RecommendBannerSectionViewBinder() {
    }

    @androidx.annotation.NonNull
    @Override
    public ViewHolder onCreateViewHolder(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_recommend_banner_section, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Sets a new adapter on every bind rather than updating the old one, so a rebound holder pages
     * over the current section's list.
     */
    @Override
    public void onBindViewHolder(@androidx.annotation.NonNull ViewHolder holder, @androidx.annotation.NonNull RecommendBannerSection item) {
        final Context context = holder.itemView.getContext();
        List<BannerEntry> banners = item.getBanners();
        // With a null or empty list the carousel is left as it was: no adapter is set and it is
        // not started, though the listener below is still notified.
        if (banners != null && !banners.isEmpty()) {
            holder.banner
                    .setAdapter(new BannerAdapter<BannerEntry, BannerHolder>(banners) {
                        @Override
                        public BannerHolder onCreateHolder(ViewGroup parent, int viewType) {
                            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                            return new BannerHolder(
                                    inflater.inflate(R.layout.layout_banner, parent, false));
                        }

                        @Override
                        public void onBindView(BannerHolder holder, BannerEntry data, int position, int size) {
                            final Context context = holder.itemView.getContext();
                            holder.bannerTitle.setText(data.getBannerTitle());
                            // Pages are recycled, so the previous entry's request is cancelled
                            // before a new one starts; otherwise a slow earlier load could finish
                            // and draw the wrong cover onto this page.
                            Glide.with(holder.itemView).clear(holder.imageTarget);

                            // A vertical image is shown sharp in image with a blurred copy in
                            // imageBlur; without one, image is hidden and the plain image URL is
                            // drawn unblurred into imageBlur alone.
                            if (!TextUtils.isEmpty(data.getVerticalImageUrl())) {
                                holder.image.setVisibility(View.VISIBLE);
                                holder.imageBlur.setVisibility(View.VISIBLE);

                                // The target is kept so the next bind of this page can cancel it;
                                // corners are rounded by the spacing_4 dimension in pixels after
                                // downsampling.
                                holder.imageTarget = Glide.with(holder.itemView)
                                        .asBitmap()
                                        .load(data.getVerticalImageUrl())
                                        .placeholder(PlaceholderIds.DEFAULT)
                                        .apply(RequestOptions.centerCropTransform())
                                        .apply(new RequestOptions())
                                        .transform(new MultiTransformation<>(new DownsampleTransform(),
                                                        new RoundedCorners(context.getResources().getDimensionPixelSize(R.dimen.spacing_4))))
                                        .into(new CustomTarget<Bitmap>() {
                                            // The same decoded bitmap feeds both views: it is set
                                            // directly as the cover and also run through Blurry
                                            // into the background view.
                                            @Override
                                            public void onResourceReady(@androidx.annotation.NonNull Bitmap bitmap, @androidx.annotation.Nullable Transition<? super Bitmap> transition) {
                                                holder.image.setImageBitmap(bitmap);
                                                Blurry.with(context)
                                                        .radius(1)
                                                        .from(bitmap)
                                                        .into(holder.imageBlur);
                                            }

                                            // Glide calls this when the request is cleared or
                                            // replaced; swapping in the placeholder stops the view
                                            // from drawing a bitmap Glide may reuse.
                                            @Override
                                            public void onLoadCleared(@androidx.annotation.Nullable Drawable placeholder) {
                                                holder.image.setImageDrawable(placeholder);

                                            }
                                        });
                            } else {
                                holder.image.setVisibility(View.GONE);
                                holder.imageTarget = Glide.with(holder.itemView)
                                        .asBitmap()
                                        .load(data.getImageUrl())
                                        .placeholder(PlaceholderIds.DEFAULT)
                                        .apply(RequestOptions.centerCropTransform())
                                        .apply(new RequestOptions())
                                        .transform(new MultiTransformation<>(new DownsampleTransform(),
                                                        new RoundedCorners(context.getResources().getDimensionPixelSize(R.dimen.spacing_4))))
                                        .into(new CustomTarget<Bitmap>() {
                                            @Override
                                            public void onResourceReady(@androidx.annotation.NonNull Bitmap bitmap, @androidx.annotation.Nullable Transition<? super Bitmap> transition) {
                                                holder.imageBlur.setImageBitmap(bitmap);
                                            }

                                            // Same contract as above, applied to the only view
                                            // this branch fills.
                                            @Override
                                            public void onLoadCleared(@androidx.annotation.Nullable Drawable placeholder) {
                                                holder.imageBlur.setImageDrawable(placeholder);

                                            }
                                        });
                            }
                        }
                    })
                    .setIndicator(new CircleIndicator(context))
                    .setIndicatorGravity(2)
                    .setPageTransformer(new CompositePageTransformer())
                    .setLoopTime(5000)
                    .setOnBannerListener(new OnBannerListener<BannerEntry>() {
                        // Looks the entry up in the section's list by the clicked position instead
                        // of using the data argument; a null entry is ignored before any event is
                        // logged.
                        @Override
                        public void OnBannerClick(BannerEntry data, int position) {
                            final BannerEntry banner = item.getBanners().get(position);
                            if (banner == null) return;

                            // 点击事件
                            MobclickAgent.onEvent(context, "click_recommend_banner", banner.getBannerTitle());

                            // 跳转到对应类型
                            switch (banner.getBannerAction()) {
                                // Action "1" opens search, passing the banner title; action "2"
                                // views the banner URL; any other action value only logs the click
                                // event.
                                case "1": {
                                    SearchActivity.start(context, banner.getBannerTitle());
                                    break;
                                }
                                case "2": {
                                    String url = banner.getBannerUrl();
                                    // A null or empty URL makes the click do nothing beyond the
                                    // analytics event; otherwise the parsed URL goes out in an
                                    // ACTION_VIEW intent.
                                    if (!TextUtils.isEmpty(url)) {
                                        Uri uri = Uri.parse(banner.getBannerUrl());
                                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                        context.startActivity(intent);
                                    }
                                    break;
                                }

                            }

                        }
                    })
                    .start();
        }

        // Runs on every bind, so the listener may receive several controllers over time; each one
        // captures this holder and acts on whatever carousel the holder shows when start or stop
        // is called.
        if (item.getBannerInitListener() != null) {
            item.getBannerInitListener().onBannerInit(new BannerController() {
                @Override
                public void start() {
                    if (holder.banner != null) {
                        holder.banner.start();
                    }
                }

                @Override
                public void stop() {
                    if (holder.banner != null) {
                        holder.banner.stop();
                    }
                }
            });
        }
    }

    public RecommendBannerSectionViewBinder(int i) {
    }

    /**
     * Holds the carousel view, looked up once when the holder is created and reused across binds.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public Banner banner;

        public ViewHolder(@androidx.annotation.NonNull View itemView) {
            super(itemView);
            banner = itemView.findViewById(R.id.banner);
        }
    }

    /**
     * Implemented by the section's owner to receive a controller; called after each bind, whether
     * or not the list had entries.
     */
    public interface BannerInitListener {
        void onBannerInit(BannerController controller);
    }

    /**
     * start and stop call through to the carousel of the holder the controller was created for,
     * doing nothing if that view is null.
     */
    public interface BannerController {
        void start();
        void stop();
    }

    /**
     * Views of one carousel page; image and imageBlur are filled by the two branches of
     * onBindView.
     */
    public static class BannerHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public ImageView imageBlur;
        public TextView bannerTitle;
        /**
         * The pending Glide target for this page, null until the first bind and replaced on every
         * bind after the old one is cleared.
         */
        private CustomTarget<Bitmap> imageTarget;

        public BannerHolder(@androidx.annotation.NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            imageBlur = itemView.findViewById(R.id.imageBlur);
            bannerTitle = itemView.findViewById(R.id.bannerTitle);
        }
    }
}
