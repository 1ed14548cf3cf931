/*
 * Renders the episode section of a detail page: a horizontally scrolling row of line chips, a
 * reverse-order icon and a horizontal episode list, all rebuilt from an EpisodeSectionModel on a
 * full bind. User actions go to an EpisodeListener, which forwards them to the model's own
 * listener. A partial bind with payloads only moves the chip check and episode highlight. One
 * main-thread Handler and one pending task each for chip and episode scrolling are shared by every
 * holder this binder binds, so scheduling a scroll cancels the previous one of that kind, even for
 * another holder. The reversed flag is also shared and decides the icon's rotation on each full
 * bind.
 */
package com.galderen.movie.ui.adapter.multitype.detail;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.model3.IntSetting;
import app.movie.core.RecyclerVisibility;
import com.blankj.utilcode.util.ReflectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.galderen.movie.R;
import com.galderen.movie.common.itemdecoration.SCommonItemDecoration;
import com.galderen.movie.common.rule.bean.PlayLine;
import com.galderen.movie.ui.adapter.EpisodeAdapter;

import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;

import com.drakeet.multitype.ItemViewBinder;

import app.movie.source.VideoSource;

public class DetailEpisodeSectionViewBinder extends ItemViewBinder<EpisodeSectionModel, DetailEpisodeSectionViewBinder.ViewHolder> {

    /**
     * Posts scroll tasks on the main thread, where the views may be touched.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public Runnable episodeScrollTask;
    public Runnable lineScrollTask;
    /**
     * Read on each full bind for the icon angle; EpisodeListener flips it on reverse clicks and
     * clears it on line switches.
     */
    public boolean reversed;

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull EpisodeSectionModel model) {
        Context context = holder.itemView.getContext();
        // The icon shows 180 degrees while reversed and 0 otherwise, so a rebound holder matches
        // the shared flag.
        if (!reversed) {
            holder.reverseIcon.setRotation(0);
        } else {
            holder.reverseIcon.setRotation(180);
        }

        EpisodeSectionModel.SectionSelection selection = model.getSelection();
        // The EpisodeListener created here keeps this binder, holder, model and selection, so its
        // callbacks can update the icon and schedule scrolls for this same holder.
        holder.bind(
                context, model.getLines(),
                selection.getLineIndex(),
                new EpisodeListener(this, holder, model, selection),
                selection
        );
        // Both scrolls are queued only after bind has rebuilt the chips and the episode adapter
        // they act on.
        scheduleChipScroll(holder, selection.getLineIndex());
        scheduleEpisodeScroll(holder, selection.getEpisodeIndex());
    }

    /**
     * Cancels any pending chip scroll before posting a new one, so rapid rebinds leave only the
     * latest position to scroll to.
     */
    public final void scheduleChipScroll(@NonNull ViewHolder holder, int position) {
        if (lineScrollTask != null) {
            handler.removeCallbacks(lineScrollTask);
        }
        // The 200 ms wait gives the chips just added in bind a layout pass, so their widths and
        // window positions are set before scrollChipIntoView reads them.
        int delay = 200;
        lineScrollTask = new Runnable() {
            @Override
            public void run() {
                // 使用 HorizontalScrollView 滚动到指定 chip
                scrollChipIntoView(holder, position);
            }
        };
        handler.postDelayed(lineScrollTask, delay);
    }

    /**
     * Centres the chip at position in the scroll view, clamped to the scrollable range; positions
     * outside the chip count are ignored.
     */
    public final void scrollChipIntoView(@NonNull ViewHolder holder, int position) {
        if (holder.chipScroll == null || position < 0 || position >= holder.chipGroup.getChildCount()) {
            return;
        }

        Chip targetChip = (Chip) holder.chipGroup.getChildAt(position);
        if (targetChip == null) return;

        // 获取 Chip 在 ChipGroup 中的位置
        int[] chipLocation = new int[2];
        targetChip.getLocationInWindow(chipLocation);
        int[] groupLocation = new int[2];
        holder.chipGroup.getLocationInWindow(groupLocation);
        // Both positions are window coordinates, so the difference is the chip's left edge inside
        // the ChipGroup, whatever the current scroll.
        int chipLeft = chipLocation[0] - groupLocation[0];
        int chipCenterX = chipLeft + targetChip.getWidth() / 2;

        // 获取 HorizontalScrollView 可视区域宽度
        int scrollViewWidth = holder.chipScroll.getWidth();
        // Example: chip left 300 and width 100 give centre 350; a 400-wide scroll view gives 350 -
        // 200 = 150.
        int scrollToX = chipCenterX - scrollViewWidth / 2;

        // 防止越界
        scrollToX = Math.max(0, scrollToX);
        // Example: a 1000-wide group in a 400-wide view can scroll at most 600, so 150 stays 150
        // while 700 would drop to 600.
        int maxScroll = holder.chipGroup.getWidth() - scrollViewWidth;
        scrollToX = Math.min(scrollToX, maxScroll);

        // 使用平滑滚动
        holder.chipScroll.smoothScrollTo(scrollToX, 0);
    }

    /**
     * Same cancel-then-post scheme as the chip scroll, with its own task field.
     */
    public final void scheduleEpisodeScroll(@NonNull ViewHolder holder, int position) {
        if (episodeScrollTask != null) {
            handler.removeCallbacks(episodeScrollTask);
        }
        int delay = 200;
        episodeScrollTask = new Runnable() {
            @Override
            public void run() {
                LinearLayoutManager layoutManager = (LinearLayoutManager) holder.episodeList.getLayoutManager();
                if (layoutManager != null) {
                    // Only scrolls when the position is off-screen, so an episode already in view
                    // does not make the list jump.
                    boolean visible = RecyclerVisibility.isPositionVisible(holder.episodeList, position);
                    if (position != -1 && !visible) {
                        // Offset 0 puts the episode at the list's leading edge.
                        layoutManager.scrollToPositionWithOffset(position, 0);
                    }
                }
            }
        };
        handler.postDelayed(episodeScrollTask, delay);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull EpisodeSectionModel model, @NonNull List<?> payloads) {
        // With no payload the whole section is rebuilt; any payload only moves the chip check and
        // episode highlight, keeping the existing chips and adapter.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, model);
        } else {
            // 分区间数据同步
            EpisodeSectionModel.SectionSelection selection = model.getSelection();
            if (selection != null) {
                // 同步线路
                int selectedLineIndex = selection.getLineIndex();
                holder.checkChip(selectedLineIndex);
                scheduleChipScroll(holder, selectedLineIndex);
                // 同步剧集
                int selectedEpisodeIndex = selection.getEpisodeIndex();
                holder.adapter.setSelectedPosition(selectedEpisodeIndex);
                scheduleEpisodeScroll(holder, selectedEpisodeIndex);
            }
        }
    }

    @Override
    public void onViewRecycled(@NonNull ViewHolder holder) {
        // Stops queued scrolls from running against a holder that is being reused for another
        // item.
        handler.removeCallbacks(lineScrollTask);
        handler.removeCallbacks(episodeScrollTask);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_detail_episode_section, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Holds the section's views plus the EpisodeAdapter made by the latest bind; adapter stays
     * null until bind runs.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public HorizontalScrollView chipScroll;
        public ChipGroup chipGroup;
        public ImageView reverseIcon;
        public RecyclerView episodeList;
        public TextView viewAll;
        public EpisodeAdapter<?> adapter;

        public ViewHolder(@NonNull View view) {
            super(view);
            chipScroll = view.findViewById(R.id.hsv_line);
            chipGroup = view.findViewById(R.id.chg_line);
            reverseIcon = view.findViewById(R.id.iv_reverse_episodes);
            episodeList = view.findViewById(R.id.rv_episode_list);
            viewAll = view.findViewById(R.id.tv_view_all);
        }

        /**
         * Returns -1 before the first bind, when there is no adapter yet.
         */
        public int getEpisodeSelectedPosition() {
            if (adapter == null) {
                return -1;
            }
            return adapter.getSelectedPosition();
        }

        /**
         * Reads the chips' selected state, the flag bind sets, and returns -1 if none is selected.
         */
        public int getSelectedChipIndex() {
            if (chipGroup == null) {
                return -1;
            }
            for (int i = 0; i < chipGroup.getChildCount(); i++) {
                if (chipGroup.getChildAt(i).isSelected()) {
                    return i;
                }
            }
            return -1;
        }

        /**
         * Rebuilds chips, click handlers and the episode adapter from lines; the episodes shown
         * are those of the line at lineIndex.
         */
        public void bind(Context context, List<PlayLine> lines, int lineIndex, EpisodeSectionModel.SectionListener listener, EpisodeSectionModel.SectionSelection selection) {
            // Holders are reused, so the spacing decoration is added only the first time; adding
            // it on each bind would stack the spacing.
            if (episodeList.getItemDecorationCount() == 0) {
                episodeList.addItemDecoration(new SCommonItemDecoration.TypeSpacingBuilder(0, new SCommonItemDecoration.SCommonBuilder()).rightSpace(context.getResources().getDimensionPixelSize(R.dimen.spacing_8)).build().build());
            }

            // 线路
            chipGroup.removeAllViews();
            List<String> list = new ArrayList<>();
            List<VideoSource> episodes = new ArrayList<>();
            if (lines != null){
                for (PlayLine line : lines) {
                    list.add(line.getName());
                }
                episodes.addAll(lines.get(lineIndex).getVideos());
            }
            for (int i = 0; i < list.size(); i++) {
                String label = list.get(i);
                Chip chip = new Chip(context);
                // The id equals the chip's index, so chipGroup.check(id) and checkChip(index)
                // address the same chip.
                chip.setId(i);
                chip.setText(label);
                try {
                    // Sets the chip's private mGravity field to Gravity.CENTER through reflection,
                    // then asks for a new layout and redraw; any failure is ignored and the chip
                    // keeps its default.
                    ReflectUtils.reflect(chip)
                            .field("mGravity", Gravity.CENTER);
                    chip.requestLayout();
                    chip.invalidate();
                } catch (Exception e) {
                }
                chip.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A click on the already selected line does nothing, so the listener is
                        // not called again.
                        if (v.isSelected()) {
                            return;
                        }
                        int index = chipGroup.indexOfChild(v);
                        chipGroup.check(v.getId());
                        if (listener != null) {
                            listener.onLineClick(index);
                        }
                    }
                });
                chip.setSelected(i == lineIndex);
                chipGroup.addView(chip);
            }
            // 剧集
            reverseIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Passes the lineIndex captured at bind; EpisodeListener reads the current
                        // line from the selection instead.
                        listener.onReverseClick(lineIndex);
                    }
                }
            });

            adapter = new EpisodeAdapter<>(episodes);
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    if (listener != null) {
                        listener.onEpisodeClick(position);
                        // The highlight moves only when a listener is set, and only after it has
                        // been told.
                        ViewHolder.this.adapter.setSelectedPosition(position);
                    }
                }
            });
            adapter.setOnItemLongClickListener(new OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    // Posts an IntSetting carrying the long-pressed position; returning true
                    // consumes the long click, so no plain click follows.
                    new IntSetting(true,position).post();
                    return true;
                }
            });
            if (selection != null) {
                adapter.setSelectedPosition(selection.getEpisodeIndex());
            }
            episodeList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
            episodeList.setAdapter(adapter);
            viewAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Hands over the episode list built at the last bind, which is the line
                        // that was current then.
                        listener.onViewAllClick(episodes);

                    }
                }
            });
        }

        /**
         * Positions outside the adapter's range are ignored.
         */
        public void selectEpisode(int position) {
            if (adapter == null) {
                return;
            }
            if (position >= 0 && position < adapter.getItemCount()) {
                adapter.setSelectedPosition(position);
            }
        }

        /**
         * Does nothing before the chips exist or for an index outside them, so callers may pass -1
         * or a stale index.
         */
        public void checkChip(int position) {
            if (chipGroup == null) {
                return;
            }
            if (position < 0 || position >= chipGroup.getChildCount()) {
                return;
            }

            Chip chip = (Chip) chipGroup.getChildAt(position);
            if (chip != null) {
                chipGroup.check(chip.getId());
            }
        }

    }
}
