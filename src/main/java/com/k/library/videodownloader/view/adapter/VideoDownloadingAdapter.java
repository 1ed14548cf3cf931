/*
 * Binds unfinished download tasks to rows of item_video_downloading through a ViewHolder that
 * looks up its views once per row. convert loads the cover and sets the title, then runs
 * bindStatusText and bindProgress in that order, so the second can overwrite the state text that
 * the first set. updateTask lets callers on any thread refresh rows: it posts to the main looper
 * and replaces each matching item in place.
 */
package com.k.library.videodownloader.view.adapter;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.k.library.videodownloader.R;

import java.util.List;

import download.DownloadTask;

public class VideoDownloadingAdapter extends BaseQuickAdapter<DownloadTask, VideoDownloadingAdapter.ViewHolder> {

    public VideoDownloadingAdapter() {
        this(null);
    }

    public VideoDownloadingAdapter(@Nullable List<DownloadTask> data) {
        super(R.layout.item_video_downloading, data);
    }

    @Override
    public void convert(@NonNull ViewHolder viewHolder, DownloadTask item) {
        // 加载视频封面
        Glide.with(viewHolder.itemView.getContext()).load(item.getCoverUrl()).into(viewHolder.iconView);
        // A null or empty title shows a placeholder label.
        viewHolder.titleView.setText(TextUtils.isEmpty(item.getTitle()) ? "未知视频" : item.getTitle());
        // For example, in state 3 the final state text is the downloaded size set by bindProgress,
        // while in state 2 the label from bindStatusText stays.
        bindStatusText(viewHolder, item);
        bindProgress(viewHolder, item);
    }

    /**
     * Matching uses DownloadTask.equals against each current item. Each match is replaced by the
     * passed instance, and a task that is not in the list is ignored.
     */
    public void updateTask(DownloadTask task) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // The scan runs when the post executes, so it sees the list as it is then rather
                // than as it was when updateTask was called.
                for (int i = 0; i < getData().size(); i++) {
                    if (VideoDownloadingAdapter.this.getData().get(i).equals(task)) {
                        setData(i, task);
                    }
                }
            }
        });
    }

    /**
     * Only states 3, 5 and 7 change views here; any other state keeps what bindStatusText set.
     */
    public final void bindProgress(ViewHolder holder, DownloadTask item) {
        int state = item.getState();
        switch (state) {
            case 3:
                // 下载中
                holder.progressBar.setVisibility(View.VISIBLE);
                // The cast drops any fractional part of the progress before it reaches the bar.
                holder.progressBar.setProgress((int) (item.getProgress()));
                holder.speedView.setVisibility(View.VISIBLE);
                // The speed view shows the task's total size text, not a transfer rate.
                holder.speedView.setText(String.format("%s", item.getTotalSizeText()));
                holder.stateView.setText(String.format("已下载：%s", item.getDownloadedSizeText()));
                break;
            case 5:
            case 7:
                // 完成或暂停
                holder.progressBar.setVisibility(View.INVISIBLE);
                holder.speedView.setVisibility(View.INVISIBLE);
                // For states 5 and 7 this replaces the pause or completion text that
                // bindStatusText wrote just before.
                holder.stateView.setText(String.format("进度：%s", item.getProgressText()));
                break;
        }
    }

    /**
     * -1 and 1 share the waiting label, 2 and 3 share the downloading label, and any unlisted
     * state shows the not-downloaded label. Waiting, error and unlisted states also hide the speed
     * and progress views.
     */
    public final void bindStatusText(ViewHolder viewHolder, DownloadTask item) {
        int state = item.getState();
        switch (state) {
            case 2:
            case 3:
                viewHolder.stateView.setText("下载中…");
                break;
            case -1:
            case 1:
                viewHolder.speedView.setVisibility(View.INVISIBLE);
                viewHolder.progressBar.setVisibility(View.INVISIBLE);
                viewHolder.stateView.setText("等待中");
                break;
            case 7:
                viewHolder.stateView.setText(String.format("下载暂停, 已下载=%s", item.getDownloadedSizeText()));
                viewHolder.speedView.setVisibility(View.INVISIBLE);
                break;
            case 6:
                viewHolder.speedView.setVisibility(View.INVISIBLE);
                viewHolder.progressBar.setVisibility(View.INVISIBLE);
                viewHolder.stateView.setText("下载出错，请重试");
                break;
            case 5:
                viewHolder.stateView.setText(String.format("下载完成, 总大小=%s", item.getDownloadedSizeText()));
                break;
            default:
                viewHolder.speedView.setVisibility(View.INVISIBLE);
                viewHolder.progressBar.setVisibility(View.INVISIBLE);
                viewHolder.stateView.setText("未下载");
        }
    }

    /**
     * Views are found once when the row is inflated, so binding needs no lookups.
     */
    public static class ViewHolder extends com.chad.library.adapter.base.viewholder.BaseViewHolder {
        public TextView controlView, speedView, stateView, titleView;
        public ProgressBar progressBar;

        public ImageView iconView;

        public ViewHolder(View view) {
            super(view);
            controlView = view.findViewById(R.id.item_control);
            progressBar = view.findViewById(R.id.update_progress);
            speedView = view.findViewById(R.id.state_speed);
            stateView = view.findViewById(R.id.state_tv);
            titleView = view.findViewById(R.id.m3u8_title);
            iconView = view.findViewById(R.id.item_icon);
        }
    }

}
