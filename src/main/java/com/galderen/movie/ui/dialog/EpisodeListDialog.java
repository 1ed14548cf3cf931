/*
 * Shows a bottom sheet that lists episodes in a grid, with the current episode marked and scrolled
 * into view. create builds the sheet around an EpisodeListBinder and a lifecycle callback, and
 * show calls create and then shows the result. On bind, the binder picks a starting column count
 * from the longest title and corrects it once after the first layout, using measured widths. A tap
 * reports the index and episode to the listener and closes the sheet. A long press posts an
 * IntSetting for that position, and a tap on the title scrolls back to the top.
 */
package com.galderen.movie.ui.dialog;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.kongzue.dialogx.dialogs.BottomDialog;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.galderen.movie.R;
import com.galderen.movie.common.itemdecoration.SCommonItemDecoration;
import com.galderen.movie.ui.adapter.EpisodeAdapter;
import com.galderen.movie.ui.dialog.dialogx.BaseDialogLifecycleCallback;

import java.util.List;

import app.movie.core.ClickDebouncer;
import app.movie.source.VideoSource;
import app.model3.IntSetting;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import logging.Logger;

public class EpisodeListDialog {

    public static BottomDialog create(List<VideoSource> episodes, int selectedIndex, EpisodeSelectListener listener) {
        return BottomDialog.build()
                .setTitle("全部剧集")
                .setCustomView(new EpisodeListBinder(episodes, selectedIndex, listener))
                .setDialogLifecycleCallback(new BaseDialogLifecycleCallback<>(true));
    }

    /**
     * Same dialog as create, with show called on the result.
     */
    public static BottomDialog show(List<VideoSource> episodes, int selectedIndex, EpisodeSelectListener listener) {
        return create(episodes, selectedIndex, listener)
                .show();
    }

    /**
     * Receives the tapped position and the entry at that same index in the list passed to create.
     */
    public interface EpisodeSelectListener {
        void onEpisodeSelected(int index, VideoSource episode);
    }

    public static class EpisodeListBinder extends OnBindView<BottomDialog> {

        private List<VideoSource> episodes;
        /**
         * Marked as selected in the adapter and scrolled to after bind; stays 0 when the
         * no-argument constructor is used.
         */
        private int selectedIndex = 0;
        private RecyclerView recyclerView;
        private EpisodeSelectListener listener;

        public EpisodeListBinder(List<VideoSource> episodes, int selectedIndex, EpisodeSelectListener listener) {
            this();
            this.episodes = episodes;
            this.selectedIndex = selectedIndex;
            this.listener = listener;
        }

        public EpisodeListBinder() {
            super(R.layout.dialog_vod_episode_list);
        }

        public List<VideoSource> getEpisodeList() {
            return episodes;
        }

        @Override
        public void onBind(BottomDialog dialog, View v) {
            recyclerView = v.findViewById(R.id.elv_rv_episode_list);
            EpisodeAdapter adapter = new EpisodeAdapter<>(episodes);
            adapter.setSelectedPosition(selectedIndex);
            // The starting column count follows the adapter's longest title length: below 4 gives
            // 5 columns, exactly 4 gives 4, and anything longer gives 3. For example, a longest
            // title of 6 yields 3.
            int spanCount = 0, maxTitleLength = adapter.getMaxTitleLength();
            // 动态计算列数
            if (maxTitleLength < 4) {
                spanCount = 5; // 一行能放5列
            } else if (maxTitleLength == 4) {
                spanCount = 4; // 一行放4列
            } else {
                spanCount = 3; // 一行放3列
            }
            GridLayoutManager layoutManager = new GridLayoutManager(v.getContext(), spanCount);
            recyclerView.setLayoutManager(layoutManager);
            //动态检测每行列数
            final int initialSpanCount = spanCount;
            // The guess above may not match the real item width, so after the first layout pass
            // the count is recomputed as the list width divided by the first child's width. A
            // 1080-pixel list with 270-pixel items gives 4.
            recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    View firstItem = recyclerView.getChildAt(0);
                    if (firstItem != null) {
                        int itemWidth = firstItem.getWidth();
                        int recyclerViewWidth = recyclerView.getWidth();
                        int newSpanCount = recyclerViewWidth / itemWidth;
                        Logger.debug("newSpanCount: " + newSpanCount);
                        if (newSpanCount != initialSpanCount) {
                            layoutManager.setSpanCount(newSpanCount);
                        }
                    }
                    // The listener is removed whether or not a child was found, so the correction
                    // runs at most once. If no item was laid out yet, the initial count stays.
                    recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
            recyclerView.addItemDecoration(new SCommonItemDecoration.TypeSpacingBuilder(0, new SCommonItemDecoration.SCommonBuilder())
                    .allSides(ConvertUtils.dp2px(8.0F)).build().build());
            recyclerView.setAdapter(adapter);
            // Posted so the scroll runs after the current bind work, once the adapter and layout
            // manager are attached.
            recyclerView.post(() -> recyclerView.scrollToPosition(selectedIndex));

            adapter.setOnItemClickListener((OnItemClickListener) (unique, view, position) -> {
                if (listener != null) {
                    // The position indexes the same episodes list the adapter was built from, so
                    // the listener gets the entry that was shown.
                    listener.onEpisodeSelected(position, episodes.get(position));
                }
                // The sheet closes on any tap, even when no listener is set.
                dialog.dismiss();
            });
            adapter.setOnItemLongClickListener((OnItemLongClickListener) (unique, view, position) -> {
                VideoSource episode = (VideoSource) unique.getItem(position);
                if (episode != null) {
                    // A long press leaves the sheet open. It posts an IntSetting built from true
                    // and the pressed position, then consumes the press. It returns false only
                    // when the item is null, so that case is not consumed.
                    IntSetting intSetting = new IntSetting(true, position);
                    intSetting.post();
                    return true;
                }
                return false;
            });
            dialog.getDialogImpl().txtDialogTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The scroll to the top runs only when ClickDebouncer.shouldAccept(1500)
                    // accepts the tap.
                    if (ClickDebouncer.shouldAccept(1500)) {
                        recyclerView.smoothScrollToPosition(0);
                    }
                }
            });
        }

    }

}
