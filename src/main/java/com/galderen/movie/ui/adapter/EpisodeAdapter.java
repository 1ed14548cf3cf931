/*
 * Binds DlnaItem entries to chips in R.layout.item_episode, highlighting the one at
 * selectedPosition and giving all chips one shared width. convert gets the longest title from
 * getMaxTitleLength, which scans the data and caches the result until setList or
 * resetMaxTitleLength clears it. calculateItemWidth then turns that length into pixels from the
 * display size.
 */
package com.galderen.movie.ui.adapter;

import android.content.res.Configuration;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.movie.source.DlnaItem;

import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.chip.Chip;
import com.galderen.movie.R;

import java.util.Objects;

import java.util.Collection;
import java.util.List;

import logging.Logger;

public class EpisodeAdapter<T extends DlnaItem> extends BaseQuickAdapter<T, EpisodeAdapter.ViewHolder> {
    /**
     * Compared with each holder's absolute position; it starts at 0, so the first item shows as
     * selected until set otherwise.
     */
    public int selectedPosition;
    /**
     * 0 means not computed, so a list whose titles are all null or empty is rescanned on every
     * bind.
     */
    public int maxTitleLength = 0;

    public EpisodeAdapter() {
        this(null);
    }

    public EpisodeAdapter(List<T> data) {
        super(R.layout.item_episode, data);
    }

    @Override
    public long getItemId(int position) {
        return Objects.hashCode(getData().get(position));
    }

    @Override
    public void convert(@NonNull EpisodeAdapter.ViewHolder holder, T item) {
        holder.chip.setText(item.getTitle());
        holder.chip.setSelected(selectedPosition == holder.getAbsoluteAdapterPosition());
        int titleLength = getMaxTitleLength();

        Logger.debug("titleLength:" + titleLength);
        int itemWidth = calculateItemWidth(titleLength);
        holder.chip.setWidth(itemWidth);
        try {
            // Centres the chip text by setting its internal mGravity field through reflection; a
            // failure is ignored and the width already set stays.
            ReflectUtils.reflect(holder.chip).field("mGravity", Gravity.CENTER);
            holder.chip.requestLayout();
            holder.chip.invalidate();
        } catch (Exception e) {
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public int getMaxTitleLength() {
        if (maxTitleLength == 0) {
            if (!this.getData().isEmpty()) {
                for (int i = 0; i < this.getData().size(); i++) {
                    if (this.getTitleLength(i) > maxTitleLength) {
                        maxTitleLength = this.getTitleLength(i);
                    }
                }
            }
        }
        return maxTitleLength;
    }

    public int getTitleLength(int i) {
        if (!this.getData().isEmpty()) {
            // Gives 0 for an empty list, an index out of range, a null item or a null title.
            if (i >= 0 && i < this.getData().size()) {
                DlnaItem detailItem = this.getData().get(i);
                if (detailItem == null) {
                    return 0;
                } else {
                    String title = detailItem.getTitle();

                    return title == null ? 0 : title.length();
                }
            } else {
                return 0;
            }
        } else {
            return 0;
        }
    }

    public void resetMaxTitleLength() {
        maxTitleLength = 0;
    }

    @Override
    public void setList(@Nullable Collection<? extends T> data) {
        // Clears the cache first so the next bind measures the new titles.
        resetMaxTitleLength();
        super.setList(data);
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    private int calculateItemWidth(int titleLength) {
        int screenWidth;

        // Landscape takes heightPixels, so the width comes from the same display side as in
        // portrait.
        if (this.getContext().getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            screenWidth = this.getContext().getResources().getDisplayMetrics().widthPixels;
        } else {
            screenWidth = this.getContext().getResources().getDisplayMetrics().heightPixels;
        }

        int marginPx = ConvertUtils.dp2px(8.0f);
        // 初始基础宽度，所有布局模式的起始宽度
        int baseWidth;
        // Under 4 characters starts from a sixth of the usable width times 1.4, exactly 4 from a
        // quarter times 1.2, and longer titles from a third, with integer division before the
        // float multiply. For screenWidth 1080 and marginPx 24, length 3 gives (1056/6 - 24) * 1.4
        // = 212.8, rounded to 213.
        if (titleLength < 4) {
            baseWidth = Math.round(((screenWidth - marginPx) / 6 - marginPx) * 1.4f);
        } else if (titleLength == 4) {
            baseWidth = Math.round(((screenWidth - marginPx) / 4 - marginPx) * 1.2f);
        } else {
            baseWidth = (screenWidth - marginPx) / 3 - marginPx;
        }

        // Adds 10% per character after the first, capped at 1.2: length 3 gives 1.2, turning 213
        // into 256.
        float scaleFactor = 1.0f + (titleLength - 1) * 0.1f;
        scaleFactor = scaleFactor > 1.2f ? 1.2f : scaleFactor;
        return Math.round(baseWidth * scaleFactor);
    }

    public static class ViewHolder extends BaseViewHolder {
        public Chip chip;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.chip = itemView.findViewById(R.id.chip_episode_title);
        }
    }
}
