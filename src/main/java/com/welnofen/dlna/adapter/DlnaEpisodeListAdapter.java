/*
 * Shows episode titles as Chips that share one width, derived from the longest title and the
 * screen size. One selected position is tracked, and clicks and long clicks are forwarded with the
 * row position. The longest title length is cached in maxTitleLength and cleared whenever
 * setEpisodes replaces the list. setEpisodes changes the same list object that getEpisodes
 * returns.
 */
package com.welnofen.dlna.adapter;

import android.content.Context;
import android.content.res.Configuration;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ReflectUtils;
import com.google.android.material.chip.Chip;
import com.welnofen.R;

import java.util.ArrayList;
import java.util.List;

import logging.Logger;
import app.movie.source.DlnaItem;

public class DlnaEpisodeListAdapter<T extends DlnaItem> extends RecyclerView.Adapter<DlnaEpisodeListAdapter.EpisodeViewHolder> {
    public final Context context;
    /**
     * A copy of the constructor argument, so later changes to the caller's list do not affect the
     * adapter.
     */
    public final List<T> episodes;
    public OnEpisodeClickListener clickListener;
    public OnEpisodeLongClickListener longClickListener;
    /**
     * -1 means no chip is selected.
     */
    public int selectedPosition = -1;
    /**
     * 0 means not yet computed; getMaxTitleLength fills it lazily.
     */
    public int maxTitleLength = 0;


    public DlnaEpisodeListAdapter(Context context, List<T> episodes) {
        this.context = context;
        if (episodes == null) {
            this.episodes = new ArrayList<>();
        } else {
            this.episodes = new ArrayList<>(episodes);
        }
    }

    /**
     * Example with a container of 1080 px and 8dp equal to 24 px: length 3 gives
     * round(((1056/6)-24)*1.4) = 213, then 213*1.2 = 256; length 4 gives round(240*1.2) = 288,
     * then *1.2 = 346; length 6 gives 352-24 = 328, then *1.2 = 394.
     */
    private int calculateItemWidth(int titleLength) {
        int padding = ConvertUtils.dp2px(8.0F);

        int containerWidth;
        // Uses the display width in portrait and the height in landscape.
        if (context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            containerWidth = context.getResources().getDisplayMetrics().widthPixels;
        } else {
            containerWidth = context.getResources().getDisplayMetrics().heightPixels;
        }

        int width;

        //短标题：六分之一宽度放大1.4倍

        if (titleLength <4) {
            width = Math.round(((containerWidth - padding) / 6 - padding) * 1.4f);
        } else if (titleLength == 4) {
            //4个字：四分之一宽度放大1.2倍
            width = Math.round(((containerWidth - padding) / 4 - padding) * 1.2f);
        } else {
            //更长的标题：三分之一宽度


            width = (containerWidth - padding) / 3 - padding;
        }
        // The factor grows by 0.1 for each character after the first and is capped at 1.2; a
        // length of 1 gives 1.0 and a length of 0 gives 0.9, which shrinks the chip.
        float fixed = 1f + 0.1f * (titleLength - 1) ;
        //放大系数最多1.2
        if (fixed  > 1.2f){
            fixed = 1.2f;
        }

        return Math.round(width * fixed);
    }

    @NonNull
    @Override
    public EpisodeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_dlna_episode, parent, false);
        return new EpisodeViewHolder(itemView);
    }

    /**
     * 获取Title文字长度
     *
     * @param position 位置
     * @return 返回文字长度
     */
    public int getTitleLength(int position) {
        // Returns 0 for an out-of-range position, a null item or a null title.
        List<T> episodes = getEpisodes();
        if (episodes.isEmpty() || position<0||position>=episodes.size()){
            return 0;
        }
        T t = episodes.get(position);
        if (t==null){
            return 0;
        }
        String title = t.getTitle();
        return title == null ? 0 : title.length();

    }

    @Override
    public void onBindViewHolder(@NonNull EpisodeViewHolder holder, int position) {
        // Uses the holder's absolute adapter position rather than the position argument, and skips
        // binding when that position is past the end of the list.
        if (!(holder.getAbsoluteAdapterPosition() < episodes.size())) {
            return;
        }

        // Every chip is sized from the longest title in the whole list, so all chips share one
        // width.
        int titleLength = getMaxTitleLength();
        Logger.log("titleLength:" + titleLength);
        holder.titleChip.setWidth(calculateItemWidth(titleLength));
        try {
            // Sets the Chip's internal mGravity field through reflection to center the text; if
            // that fails, the error is ignored and the chip keeps its default gravity.
            ReflectUtils.reflect(holder.titleChip).field("mGravity", Gravity.CENTER);
            holder.titleChip.requestLayout();
            holder.titleChip.invalidate();
        }catch (Exception e){

        }
        holder.titleChip.setText(episodes.get(holder.getAbsoluteAdapterPosition()).getTitle());
        holder.titleChip.setSelected(selectedPosition == holder.getAbsoluteAdapterPosition());

        // Listeners are attached again on each bind. A click first notifies the listener, then
        // moves the selection and redraws all chips.
        holder.titleChip.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onEpisodeClick(v, holder.getAbsoluteAdapterPosition());
                }
                setSelectedPosition(holder.getAbsoluteAdapterPosition());
            }
        });

        holder.titleChip.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Consumes the long click only when a listener is set; otherwise it returns false
                // so the event passes on.
                if (longClickListener != null) {
                    longClickListener.onEpisodeLongClick(v, holder.getAbsoluteAdapterPosition());
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        return episodes.size();
    }

    public List<T> getEpisodes() {
        return episodes;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    public int getMaxTitleLength() {
        // The value is recomputed only while the cache is 0, so a list whose titles are all empty
        // or null is scanned again on every call.
        if (maxTitleLength == 0 && episodes != null && !episodes.isEmpty()) {
            for (int i = 0; i < episodes.size(); i++) {
                if (getTitleLength(i) > maxTitleLength) {
                    maxTitleLength = getTitleLength(i);
                }
            }
        }
        return maxTitleLength;
    }

    public void resetMaxTitleLength(){
        maxTitleLength = 0 ;
    }
    public void setEpisodes(@Nullable List<T> newEpisodes) {
        // When the caller passes the internal list itself, for example from getEpisodes, it is
        // copied first, because clearing it would also empty the source of addAll.
        if (newEpisodes == episodes) {
            if (!newEpisodes.isEmpty()) {
                ArrayList<T> copy = new ArrayList<>(newEpisodes);
                episodes.clear();
                episodes.addAll(copy);
            } else {
                episodes.clear();
            }
        } else {
            // A null or empty argument leaves the list empty.
            episodes.clear();
            if (newEpisodes != null && !newEpisodes.isEmpty()) {
                episodes.addAll(newEpisodes);
            }
        }
        // Clears the cached length so widths are computed from the new titles.
        resetMaxTitleLength();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnEpisodeClickListener listener) {
        this.clickListener = listener;
    }

    public void setOnItemLongClickListener(OnEpisodeLongClickListener listener) {
        this.longClickListener = listener;
    }

    public interface OnEpisodeClickListener {
        void onEpisodeClick(View view, int position);
    }

    public interface OnEpisodeLongClickListener {
        void onEpisodeLongClick(View view, int position);
    }

    public static class EpisodeViewHolder extends RecyclerView.ViewHolder {
        public Chip titleChip;

        public EpisodeViewHolder(@NonNull View itemView) {
            super(itemView);
            titleChip = itemView.findViewById(R.id.chip_episode_title);
        }
    }
}
