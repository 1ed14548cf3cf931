/*
 * Adapts a list of stream states into chip rows with a status icon. Every chip gets the same
 * width, derived from the longest title in the data; getMaxTitleLength computes it once and caches
 * it until setList clears it. Each row's icon follows the state's closed and finished flags, and
 * the ViewHolder owns a looping alpha animation that makes the icon blink. The selected row is a
 * position set from outside and compared on each bind.
 */
package com.galderen.movie.ui.adapter;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.interpolator.view.animation.FastOutLinearInInterpolator;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ReflectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.chip.Chip;
import com.galderen.movie.R;

import java.util.Collection;
import java.util.List;

import app.movie.source.DlnaItem;

import logging.Logger;

import state.StreamState;

public class CacheAdapter extends BaseQuickAdapter<StreamState, CacheAdapter.ViewHolder> {
    /**
     * Compared with each holder's absolute adapter position; setting it refreshes no row, so the
     * highlight changes only on the next bind.
     */
    public int selectedPosition;
    /**
     * A value of 0 means not yet computed, so a list whose titles are all empty or missing is
     * rescanned on every call.
     */
    public int maxTitleLength = 0;


    public static class ViewHolder extends BaseViewHolder {
        /**
         * Kept so a later call can cancel the animation; it stays null until the first
         * startBlinking.
         */
        public ObjectAnimator animator;
        public ImageView statusView;

        public ViewHolder(@NonNull View view) {
            super(view);

            statusView = view.findViewById(R.id.iv_cache_status);
        }

        /**
         * Any earlier animator is stopped first, so a recycled holder never runs two at once. The
         * icon's alpha goes from 1 to 0 over 1000 ms, then jumps back to 1, with no end.
         */
        public void startBlinking() {
            stopBlinking();
            animator = ObjectAnimator.ofFloat(statusView, "alpha", 1.0f, 0.0f);
            animator.setDuration(1000);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setRepeatMode(ValueAnimator.RESTART);
            animator.setInterpolator(new FastOutLinearInInterpolator());
            animator.start();
        }

        /**
         * Cancelling leaves alpha wherever the animation stopped, so it is set back to 1 to keep
         * the icon fully visible.
         */
        public void stopBlinking() {
            if (animator != null) {
                animator.cancel();
                statusView.setAlpha(1.0f);
            }
        }
    }

    /**
     * Orientation 2 is landscape, and there the display height is used instead of the width.
     * Titles under 4 characters get a sixth of the width scaled by 1.4, titles of exactly 4 a
     * quarter scaled by 1.2, and longer ones a third. Then a ratio of 1 plus 0.1 per character
     * beyond the first, capped at 1.2, is applied. With a width of 1080 and an 8 dp margin of 24
     * px, length 3 gives (1056/6 - 24) * 1.4 = 213, then 213 * 1.2 = 256. A length of 0 gives a
     * ratio of 0.9.
     */
    public final int getItemWidth(int titleLength) {
        int screenWidth;
        int orientation = getContext().getResources().getConfiguration().orientation;
        if (orientation != 2) {
            screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        } else {
            screenWidth = getContext().getResources().getDisplayMetrics().heightPixels;
        }

        int margin = ConvertUtils.dp2px(8.0f);
        int itemWidth;

        if (titleLength < 4) {
            itemWidth = Math.round((((screenWidth - margin) / 6) - margin) * 1.4f);
        } else if (titleLength == 4) {
            itemWidth = Math.round((((screenWidth - margin) / 4) - margin) * 1.2f);
        } else {
            itemWidth = ((screenWidth - margin) / 3) - margin;
        }

        // Calculate size increment based on title length, capped at 1.2
        float widthRatio = 1.0f + 0.1f * (titleLength - 1);
        widthRatio = widthRatio > 1.2f ? 1.2f : widthRatio;

        // Increase the item length based on the title length
        itemWidth = Math.round(itemWidth * widthRatio);

        return itemWidth;
    }

    public CacheAdapter(@Nullable List<StreamState> data) {
        super(R.layout.item_cache, data);
    }

    @Override
    public void convert(@NonNull ViewHolder holder, StreamState data) {
        Chip titleView = holder.getView(R.id.chip_cache_title);
        ImageView statusView = holder.getView(R.id.iv_cache_status);

        // Every row uses the longest title's length, so all chips share one width.
        int titleLength = getMaxTitleLength();
        Logger.d("titleLength:" + titleLength);

        titleView.setWidth(getItemWidth(titleLength));
        // Center the text vertically and horizontally
        try {
            // Writes the chip's private mGravity field by reflection. If the field is missing or
            // the write fails, the exception is swallowed and the default gravity remains.
            ReflectUtils.reflect(titleView).field("mGravity", Gravity.CENTER);
            titleView.requestLayout();
            titleView.invalidate();
        } catch (Exception ignore) {
        }

        // A state with no owner shows an empty title.
        titleView.setText(data.getOwner() != null ? data.getOwner().getTitle() : "");

        // Selected
        titleView.setSelected(getSelectedPosition() == holder.getAbsoluteAdapterPosition());

        // Processing
        if (data.closed) {
            // A closed state shows the caching icon and blinks. The finished check below then
            // swaps in the cached icon. Any other state stops blinking, and only when neither
            // flag is set is the icon hidden.
            statusView.setImageResource(R.drawable.ic_caching);
            statusView.setVisibility(View.VISIBLE);
            // Runs on every bind for a closed state, so a blink already in progress starts over.
            holder.startBlinking();
        } else {
            holder.stopBlinking();
            if (!data.finished) {
                statusView.setVisibility(View.GONE);
                holder.stopBlinking();
            }
        }

        // Cached
        if (data.finished) {
            // This branch runs after the closed branch. When both flags are set, the cached icon
            // replaces the caching one, and the blink started above keeps running.
            statusView.setImageResource(R.drawable.ic_cached);
            statusView.setVisibility(View.VISIBLE);
        } else {
            if (!data.closed) {
                statusView.setVisibility(View.GONE);
                holder.stopBlinking();
            }
        }

    }

    /**
     * Scans all items once through getTitleLength and caches the maximum; for example, titles of
     * 2, 5 and 3 characters give 5.
     */
    public int getMaxTitleLength() {
        if (maxTitleLength == 0 && !getData().isEmpty()) {
            for (int i = 0; i < getData().size(); i++) {
                if (getTitleLength(i) > maxTitleLength) {
                    maxTitleLength = getTitleLength(i);
                }
            }
        }

        return maxTitleLength;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Returns 0 for an empty list, an out-of-range position, a missing owner or an empty title, so
     * such rows never raise the maximum.
     */
    public int getTitleLength(int position) {
        if (getData().isEmpty() || position < 0 || position >= getData().size()) {
            return 0;
        }

        StreamState data = getData().get(position);

        DlnaItem owner = data.getOwner();

        if (owner == null) {
            return 0;
        }

        String title = owner.getTitle();

        if (TextUtils.isEmpty(title)) {
            return 0;
        }

        return title.length();
    }

    public void resetMaxTitleLength() {
        maxTitleLength = 0;
    }

    /**
     * The cached maximum is cleared before the new data arrives, so the next bind rescans it;
     * among the members here, only this override clears it.
     */
    @Override
    public void setList(@Nullable Collection<? extends StreamState> data) {
        resetMaxTitleLength();
        super.setList(data);
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

}
