/*
 * Translates clicks from one bound episode section into calls on the model's own listener, adding
 * the local view updates: the reverse icon, the shared reversed flag, scroll scheduling and the
 * full-list dialog. Each instance is tied to one binder, holder, model and selection captured at
 * bind time; SourceDialogListener reaches into these fields.
 */
package com.galderen.movie.ui.adapter.multitype.detail;

import androidx.recyclerview.widget.RecyclerView;

import app.movie.source.VideoSource;
import com.kongzue.dialogx.dialogs.BottomDialog;
import com.galderen.movie.common.util.ToastUtils;
import com.galderen.movie.ui.dialog.EpisodeListDialog;

import java.util.List;

public class EpisodeListener implements EpisodeSectionModel.SectionListener {

    public final DetailEpisodeSectionViewBinder binder;
    public final DetailEpisodeSectionViewBinder.ViewHolder holder;
    public final EpisodeSectionModel model;
    public final EpisodeSectionModel.SectionSelection selection;

    public EpisodeListener(DetailEpisodeSectionViewBinder binder, DetailEpisodeSectionViewBinder.ViewHolder holder, EpisodeSectionModel model, EpisodeSectionModel.SectionSelection selection) {
        this.binder = binder;
        this.holder = holder;
        this.model = model;
        this.selection = selection;
    }

    /**
     * A line switch always goes back to normal order, even when the switch is refused below.
     */
    @Override
    public void onLineClick(int position) {
        // 切换线路，默认正序
        holder.reverseIcon.setRotation(0);
        binder.reversed = false;
        if (model.getLines() == null) {
            return;
        }
        // For a position outside the lines or a line without episodes, the chip before it is
        // checked (skipped by checkChip when position is 0) and the model listener is not called.
        if (position < 0 || position >= model.getLines().size()) {
            holder.checkChip(position - 1);
            return;
        }

        List<VideoSource> episodes = model.getLines().get(position).getVideos();
        if (episodes == null || episodes.isEmpty()) {
            holder.checkChip(position - 1);
            ToastUtils.show(String.format("线路【%s】暂无剧集~", model.getLines().get(position).getName()));
            return;
        }

        if (model.getListener() != null) {
            model.getListener().onLineClick(position);
            // 切换线路后选中选集和自动滚动
            int episodePosition = selection.getEpisodeIndex();
            binder.scheduleEpisodeScroll(holder, episodePosition);
        }
    }

    @Override
    public void onReverseClick(int lineIndex) {
        // 切换正序/倒序
        binder.reversed = !binder.reversed;
        if (model.getListener() != null) {
            model.getListener().onReverseClick(selection.getLineIndex());
        }
    }

    @Override
    public void onEpisodeClick(int position) {
        // 切换选集后自动滚动
        if (model.getListener() != null) {
            model.getListener().onEpisodeClick(position);
            // 切换剧集后自动滚动
            int episodePosition = selection.getEpisodeIndex();
            binder.scheduleEpisodeScroll(holder, episodePosition);
        }
    }

    @Override
    public void onViewAllClick(List<VideoSource> episodes) {
        if (model.getListener() != null) {
            // The dialog takes the height of the parent RecyclerView's content area, so min and
            // max height both fill it exactly.
            RecyclerView recyclerView = (RecyclerView) holder.itemView.getParent();
            int height = recyclerView.getHeight() - recyclerView.getPaddingTop() - recyclerView.getPaddingBottom();

            BottomDialog dialog = EpisodeListDialog.create(
                    episodes,
                    selection.getEpisodeIndex(),
                    new SourceDialogListener(this)
            );
            // Stops the dialog itself scrolling when its content is taller than the visible range.
            dialog.setScrollableWhenContentLargeThanVisibleRange(false);
            dialog.setMaxHeight(height);
            dialog.setMinHeight(height);
            dialog.show();
        }
    }
}
