/*
 * Shows play history records as rows of R.layout.item_record with a check box for multi-selection.
 * The base selection adapter finds the check box through findItemView and passes it to
 * updateItemSelectionView to tick or clear it. convert fills the movie name, episode, progress,
 * last watch time, source and cover from the record and its MovieShelf. DiffCallBack lets DiffUtil
 * match records by id, movie url and subscription, and decide whether a matched row must be
 * rebound.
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

import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.k.widget.view.MaskableImageView;
import com.galderen.movie.R;
import com.galderen.movie.common.data.PlayHistory;
import com.galderen.movie.common.rule.bean.MovieShelf;
import com.galderen.movie.ui.adapter.base.BaseMultipleSelectionAdapter;

import java.util.Objects;

import java.util.List;

import logging.Logger;

public class HistoryAdapter extends BaseMultipleSelectionAdapter<PlayHistory, BaseViewHolder> {

    public HistoryAdapter() {
        this(null);
    }

    public HistoryAdapter(@Nullable List<PlayHistory> data) {
        super(R.layout.item_record, data);
    }

    public HistoryAdapter(@LayoutRes int layoutResId, @Nullable List<PlayHistory> data) {
        super(layoutResId, data);
    }

    @Override
    public <V extends View> V findItemView(BaseViewHolder holder, int position) {
        // The view returned here is the one later cast in updateItemSelectionView.
        return holder.getView(R.id.checkBox);
    }

    /**
     * Nothing extra is bound here; all row content is set in convert.
     */
    @Override
    public void convertItem(BaseViewHolder holder, PlayHistory item) {
    }

    /**
     * v is cast to CheckBox, so findItemView must return one.
     */
    @Override
    public <V extends View> void updateItemSelectionView(V v, boolean isSelected, BaseViewHolder holder, int position) {
        CheckBox checkBox = (CheckBox) v;
        checkBox.setChecked(isSelected);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, PlayHistory item) {
        super.convert(holder, item);
        MovieShelf shelfBook = item.getMovieJson();
        holder.setText(R.id.vod_name, shelfBook.getMovieInfoBean().getMovieName());

        String vodStatus = item.getEpisodeName();
        int startPosition = item.getStartPosition();
        // Each text field falls back to "--" after its label when there is nothing to show.
        if (!TextUtils.isEmpty(vodStatus)) {
            holder.setText(R.id.vod_status, "当前状态：" + vodStatus);
        } else {
            holder.setText(R.id.vod_status, "当前状态：--");
        }

        String vodProgress = "";
        // A start position of 0 counts as not watched and shows "--"; otherwise the milliseconds
        // are formatted as a time span keeping at most four units.
        if (startPosition != 0) {
            vodProgress = ConvertUtils.millis2FitTimeSpan(startPosition, 4);
        }
        if (!TextUtils.isEmpty(vodProgress)) {
            holder.setText(R.id.vod_progress, "已观看至：" + vodProgress);
        } else {
            holder.setText(R.id.vod_progress, "已观看至：--");
        }

        String lastWatchTime = TimeUtils.millis2String(shelfBook.getFinalDate());
        if (!TextUtils.isEmpty(lastWatchTime)) {
            holder.setText(R.id.last_watched_time, "上次观看：" + lastWatchTime);
        } else {
            holder.setText(R.id.last_watched_time, "上次观看：--");
        }

        String time = String.valueOf(shelfBook.getFinalRefreshDate());
        if (!TextUtils.isEmpty(time)) {
            //时间
            holder.getView(R.id.vod_time).setVisibility(View.VISIBLE);
            holder.setText(R.id.vod_time, TimeUtils.millis2String(Long.parseLong(time)));
        } else {
            holder.getView(R.id.vod_time).setVisibility(View.GONE);
        }
        holder.getView(R.id.vod_time).setVisibility(View.GONE);


        // Subscription entries append the subscription name to the origin, joined by " - ".
        if (!shelfBook.isSubscription()) {
            holder.setText(R.id.vod_source, "来源：" + shelfBook.getMovieInfoBean().getOrigin());
        } else {
            holder.setText(R.id.vod_source, "来源：" + shelfBook.getMovieInfoBean().getOrigin() + " - " + shelfBook.getSubscription().getName());
        }

        MaskableImageView imageView = holder.getView(R.id.vod_pic);
        // The cover is centre-cropped into the maskable image, with PlaceholderIds.DEFAULT shown
        // while it loads.
        Glide.with(getContext())
                .load(shelfBook.getMovieInfoBean().getMovieCoverUrl())
                .placeholder(PlaceholderIds.DEFAULT)
                .apply(RequestOptions.centerCropTransform())
                .into(imageView);
    }

    /**
     * Item callback for DiffUtil: areItemsTheSame decides whether two records are the same entry,
     * and only for such pairs does areContentsTheSame decide whether the row must be rebound.
     */
    public static class DiffCallBack extends DiffUtil.ItemCallback<PlayHistory> {
        public static final String TAG = "HistoryAdapter";

        @Override
        public boolean areItemsTheSame(@NonNull PlayHistory oldItem, @NonNull PlayHistory newItem) {
            try {
                MovieShelf oldShelf = oldItem.getMovieJson();
                MovieShelf newShelf = newItem.getMovieJson();

                // nameEquals compares the record ids. Both ids and movie urls must match, and for
                // a subscription record the subscriptions must also be equal.
                boolean nameEquals = oldItem.getId().equals(newItem.getId());
                boolean urlEquals = oldItem.getMovieUrl().equals(newItem.getMovieUrl());
                // True only when the old shelf is a subscription; Objects.equals treats two null
                // subscriptions as equal.
                boolean subscriptionEquals = oldShelf.isSubscription() && Objects.equals(oldShelf.getSubscription(), newShelf.getSubscription());
                boolean result;
                if (!oldShelf.isSubscription()) {
                    result = nameEquals && urlEquals;
                } else {
                    result = nameEquals && urlEquals && subscriptionEquals;
                }
                Logger.tag(TAG).log("areItemsTheSame: %s", result);
                return result;
            } catch (Exception e) {
                // Any exception, such as one from a null id, url or shelf, makes the pair count as
                // different items, so DiffUtil removes the old row and inserts the new one.
                e.printStackTrace();
                return false;
            }
        }

        @Override
        public boolean areContentsTheSame(@NonNull PlayHistory oldItem, @NonNull PlayHistory newItem) {
            try {
                MovieShelf oldShelf = oldItem.getMovieJson();
                MovieShelf newShelf = newItem.getMovieJson();

                // Matched records are redrawn when the episode name, start position, group index,
                // play index or either shelf date differs, or, for subscriptions, the
                // subscription.
                boolean nameEquals = oldItem.getEpisodeName().equals(newItem.getEpisodeName());
                boolean srcEquals = oldItem.getStartPosition() == newItem.getStartPosition();
                boolean infoEquals = oldItem.getGroupIndex() == newItem.getGroupIndex();
                boolean typeEquals = oldItem.getPlayIndex() == newItem.getPlayIndex();
                boolean subdescEquals = oldShelf.getFinalDate() == newShelf.getFinalDate();
                boolean cateEquals = oldShelf.getFinalRefreshDate() == newShelf.getFinalRefreshDate();
                boolean subscriptionEquals = oldShelf.isSubscription() && Objects.equals(oldShelf.getSubscription(), newShelf.getSubscription());
                boolean result;
                if (!oldShelf.isSubscription()) {
                    result = nameEquals && srcEquals && infoEquals && typeEquals && subdescEquals && cateEquals;
                } else {
                    result = nameEquals && srcEquals && infoEquals && typeEquals && subdescEquals && cateEquals && subscriptionEquals;
                }

                Logger.tag(TAG).log("areContentsTheSame: %s", result);
                return result;
            } catch (Exception e) {
                // A failure here reports changed contents, so the row is rebound rather than
                // skipped.
                e.printStackTrace();
                return false;
            }
        }
    }
}
