/*
 * Binds saved movie favourites into rows with a name, a source line and a cover, on top of a
 * multiple-selection base adapter. findItemView points selection handling at the row's checkbox,
 * and updateItemSelectionView sets its checked state, while convert fills only the content.
 * DiffCallBack decides when two favourites are the same entry and when a row needs redrawing. It
 * answers false whenever a comparison throws.
 */
package com.galderen.movie.ui.adapter;

import placeholder.PlaceholderIds;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.k.widget.view.MaskableImageView;
import com.galderen.movie.R;
import com.galderen.movie.common.data.Collect;
import com.galderen.movie.common.rule.bean.MovieShelf;
import com.galderen.movie.ui.adapter.base.BaseMultipleSelectionAdapter;

import java.util.Objects;

import java.util.List;

import logging.Logger;

/**
 * 影视收藏夹适配器
 */
public class CollectAdapter extends BaseMultipleSelectionAdapter<Collect, BaseViewHolder> {

    /**
     * Uses the default row layout with no initial data.
     */
    public CollectAdapter() {
        this(null);
    }

    public CollectAdapter(@Nullable List<Collect> data) {
        super(R.layout.item_collect, data);
    }

    /**
     * Allows another row layout, which must still hold every view id that convert and findItemView
     * look up.
     */
    public CollectAdapter(@LayoutRes int layoutResId, @Nullable List<Collect> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, Collect item) {
        super.convert(helper, item);
        MovieShelf vodInfo = item.getMovieJson();
        helper.setText(R.id.vod_name, vodInfo.getMovieInfoBean().getMovieName());
        String origin = vodInfo.getMovieInfoBean().getOrigin();
        // No origin hides the source line. With an origin, a subscribed movie also shows its
        // subscription name; for example, origin A and subscription B give "来源：A - B".
        if (TextUtils.isEmpty(origin)) {
            helper.getView(R.id.vod_remark).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.vod_remark).setVisibility(View.VISIBLE);
            if (!vodInfo.isSubscription()) {
                helper.setText(R.id.vod_remark, "来源：" + origin);
            } else {
                helper.setText(R.id.vod_remark, "来源：" + origin + " - " + vodInfo.getSubscription().getName());
            }
        }
        MaskableImageView pic = helper.getView(R.id.vod_pic);
        // Glide shows the placeholder until the cover URL loads, then center-crops the image to
        // the view.
        Glide.with(getContext())
                .load(vodInfo.getMovieInfoBean().getMovieCoverUrl())
                .placeholder(PlaceholderIds.DEFAULT)
                .apply(RequestOptions.centerCropTransform())
                .into(pic);
    }

    /**
     * Returns the row's checkbox whatever the position.
     */
    @Override
    public <V extends View> V findItemView(BaseViewHolder viewHolder, int position) {
        return viewHolder.getView(R.id.checkBox);
    }

    /**
     * Nothing extra is bound here. The checkbox state is set only through updateItemSelectionView.
     */
    @Override
    public void convertItem(BaseViewHolder holder, Collect item) {
    }


    /**
     * The cast to CheckBox matches the view that findItemView returns for this layout.
     */
    @Override
    public <V extends View> void updateItemSelectionView(V checkView, boolean isChecked, BaseViewHolder holder, int position) {
        ((CheckBox) checkView).setChecked(isChecked);
    }

    /**
     * Both checks read through getMovieJson. They compare subscriptions only when the old item is
     * a subscription, so a new item that has become one is not checked on that point. Any
     * exception, such as a null id on the old item, makes the answer false.
     */
    public static class DiffCallBack extends DiffUtil.ItemCallback<Collect> {
        public static final String TAG = CollectAdapter.class.getSimpleName();
        /**
         * Two favourites are the same entry when both id and movie URL match; for a subscription,
         * the subscription objects must also be equal.
         */
        @Override
        public boolean areItemsTheSame(@NonNull Collect old, @NonNull Collect neo) {
            try {
                MovieShelf vodOld = old.getMovieJson();
                MovieShelf vodNew = neo.getMovieJson();
                boolean sameVodId = old.getId().equals(neo.getId());
                boolean sameUrl = old.getMovieUrl().equals(neo.getMovieUrl());
                boolean sameSub = true;
                if (vodOld.isSubscription()) {
                    sameSub = Objects.equals(vodOld.getSubscription(), vodNew.getSubscription());
                }
                boolean result = vodOld.isSubscription() ? (sameVodId && sameUrl && sameSub) : (sameVodId && sameUrl);
                Logger.tag(TAG).d("areItemsTheSame: %s", result);
                return result;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }

        /**
         * Contents match when the final date and the final refresh date are equal, plus the
         * subscription when the old item is one. A false result makes the row bind again.
         */
        @Override
        public boolean areContentsTheSame(@NonNull Collect old, @NonNull Collect neo) {
            try {
                MovieShelf vodOld = old.getMovieJson();
                MovieShelf vodNew = neo.getMovieJson();
                boolean equalDate = vodOld.getFinalDate() == vodNew.getFinalDate();
                boolean equalRefresh = vodOld.getFinalRefreshDate() == vodNew.getFinalRefreshDate();
                boolean sameSub = true;
                if (vodOld.isSubscription()) {
                    sameSub = Objects.equals(vodOld.getSubscription(), vodNew.getSubscription());
                }
                boolean result = vodOld.isSubscription() ? (equalDate && equalRefresh && sameSub) : (equalDate && equalRefresh);
                Logger.tag(TAG).d("areContentsTheSame: %s", result);
                return result;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }
    }

}
