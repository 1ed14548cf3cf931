/*
 * Binds watch-history entries to swipeable RecyclerView rows. On each bind it sizes the cover box
 * from the screen and fills the title, origin/year, episode reminder, watched-time text, a flag, a
 * score and a progress bar, then loads the cover through Glide. Taps on delete, comment and the
 * row body go to one onSwipeListener with the bound position, and with no listener set they do
 * nothing. The rows come from the inherited mDataList, which both getItemCount and
 * onBindViewHolder read.
 */
package com.galderen.movie.activity.history.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.galderen.movie.R;
import com.galderen.movie.entity.history.History;
import com.galderen.movie.utils.singleton.PumpkinGlobal;
import com.galderen.movie.view.SwipeMenuView;
import com.galderen.vcinemalibrary.base.ListBaseAdapter;
import com.galderen.vcinemalibrary.utils.PkLog;
import com.galderen.vcinemalibrary.utils.ScreenUtils;
import com.galderen.vcinemalibrary.utils.TimeUtil;

public class MovieHistoryAdapter extends ListBaseAdapter<History> {

    private static final String TAG = "MovieHistoryAdapter";
    /**
     * Built from the constructor context and used only to create rows; binding uses the global
     * context instead.
     */
    private LayoutInflater inflater;
    /**
     * Single receiver for all three row actions; it is null until setOnItemClickListener is
     * called, and each click handler checks it.
     */
    private onSwipeListener listener;

    public MovieHistoryAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Only empties the backing list and sends no change notification, so the caller must notify
     * the adapter before the list redraws.
     */
    public void cleanData() {
        mDataList.clear();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is still passed
        // so the XML layout params are applied.
        return new MovieHistoryViewHolder(inflater.inflate(R.layout.item_movie_historyandcollect, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {

        final History movie = mDataList.get(position);
        // The cast holds because onCreateViewHolder creates only this holder type.
        final MovieHistoryViewHolder holder = (MovieHistoryViewHolder) viewHolder;

        ((SwipeMenuView) holder.itemView).setLeftSwipe(true);
        // The box width is two fifths of the screen's shorter side: the width in portrait, but the
        // height when width exceeds height. For example, 1080 by 1920 gives 432 px.
        int screenWidth = ScreenUtils.getScreenWidth(PumpkinGlobal.getInstance().mContext);
        screenWidth = screenWidth * 2 / 5;
        if (ScreenUtils.getScreenWidth(PumpkinGlobal.getInstance().mContext) > ScreenUtils.getScreenHeight(PumpkinGlobal.getInstance().mContext)) {
            screenWidth = (ScreenUtils.getScreenHeight(PumpkinGlobal.getInstance().mContext)) * 2 / 5;
        }
        // Gives a 16:9 box height, truncated by integer division, so 432 wide gives 243 high.
        int h = screenWidth * 9 / 16;
        LinearLayout.LayoutParams ll_params = new LinearLayout.LayoutParams(screenWidth, h);

        holder.imageContainer.setLayoutParams(ll_params);
        holder.nameText.setText(movie.movie_name);
        String area = movie.movie_country + "/" + movie.movie_year;
        // Concatenating null fields yields the text "null", so the line is hidden only when both
        // country and year are null; INVISIBLE keeps its space so the row does not shift.
        if (!area.equals("null/null")) {
            holder.areaText.setText(area);
            holder.areaText.setVisibility(View.VISIBLE);
        } else {
            holder.areaText.setVisibility(View.INVISIBLE);
        }
        //是否显示更新剧集的提示（2 为剧集类型）
        if (movie.movie_type == 2) {
            // The reminder needs a positive season index, and its text is the season string
            // followed by the episode string.
            if (movie.movie_season_index > 0) {
                holder.reminderText.setVisibility(View.VISIBLE);
                String seasonStr = movie.movie_season_index_str;
                String seriesStr = seasonStr + movie.movie_season_series_index_str;
                //不显示季时只显示集数
                if (movie.movie_season_is_show == 0) {
                    seriesStr = movie.movie_season_series_index_str;
                }
                holder.reminderText.setText(seriesStr);
            } else {
                //隐藏
                holder.reminderText.setVisibility(View.GONE);
            }
        } else {
            holder.reminderText.setVisibility(View.GONE);
        }
        //观看进度
        if (movie.play_length != -1) {
            PkLog.i("VideoFragment", "movie.playLength:" + movie.play_length);
            holder.timeText.setText(PumpkinGlobal.getInstance().mContext.getResources().getString(R.string.playlength_prefix_with_suffix, TimeUtil.formatTimeToColon(movie.play_length)));
            holder.timeText.setVisibility(View.VISIBLE);
        } else {
            //播放完成
            holder.timeText.setText(R.string.play_completed);
        }

        if (movie.movie_cover_image_url != null) {
            // The URL's <width> and <height> placeholders are filled with the box size in pixels,
            // such as 432 and 243, so the requested image matches the box.
            String imgUrl = movie.movie_cover_image_url.replace("<width>", String.valueOf(screenWidth)).replace("<height>", String.valueOf(h));
            RequestOptions options = new RequestOptions();
            // The default drawable shows while loading and on failure.
            options.placeholder(R.drawable.img_small_video_default);
            options.error(R.drawable.img_small_video_default);
            options.priority(Priority.HIGH);
            Glide.with(PumpkinGlobal.getInstance().mContext)
                    .load(imgUrl)
                    .apply(options)
                    .transition(new DrawableTransitionOptions().crossFade())
                    .into(holder.coverImage);
        } else {
            // Clearing cancels any request still tied to a reused holder, so a late image from an
            // earlier row cannot replace the default.
            Glide.with(PumpkinGlobal.getInstance().mContext).clear(holder.coverImage);
            holder.coverImage.setImageResource(R.drawable.img_small_video_default);
        }

        // Any exception while reading or showing the flag is logged, and the flag is hidden rather
        // than failing the bind.
        try {
            if (movie.seed_movie_status_int == 1) {
                PkLog.d(TAG, "tv_pumpkin_vod_flag VISIBLE");
                holder.vodFlagText.setVisibility(View.VISIBLE);
                holder.vodFlagText.setText(String.valueOf(movie.need_seed_desc_str));

            } else {
                PkLog.d(TAG, "tv_pumpkin_vod_flag GONE");
                holder.vodFlagText.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            PkLog.d(TAG, String.valueOf(e));
            holder.vodFlagText.setVisibility(View.GONE);
        }


        // A null or empty score hides the badge.
        if (!TextUtils.isEmpty(movie.movie_score)) {
            holder.scoreText.setText(movie.movie_score);
            holder.scoreText.setVisibility(View.VISIBLE);
        } else {
            holder.scoreText.setVisibility(View.GONE);
        }

        holder.progressBar.setVisibility(View.VISIBLE);


        // play_length is divided by 1000 before it is compared with movie_duration. A finished
        // title (-1) or one watched to the end shows 100 of 100, and with a zero duration any
        // non-negative play_length lands here too.
        if (movie.play_length == -1 || movie.play_length / 1000 >= movie.movie_duration) {
            holder.progressBar.setMax(100);//进度条总长100，当前进度为100，达到100%啊。
            holder.progressBar.setProgress(100);
        } else {
            // Integer division truncates play_length / 1000 before the float cast. For example,
            // duration 3600 and play_length 600000 give 600 / 3600 ≈ 0.17, so the bar uses max
            // 3600 and progress 600.
            float progress = (float) (movie.play_length / 1000) / (float) movie.movie_duration;
            // Low progress is drawn as a fixed 3 of 100 so the bar is never empty; 54000 against
            // 3600 gives 0.015, which is below 0.03. The duration check keeps zero or negative
            // durations out of the scaled branch.
            if (movie.movie_duration > 0 && progress > 0.03) {
                holder.progressBar.setMax((int) movie.movie_duration);
                holder.progressBar.setProgress((int) (movie.play_length / 1000));
            } else {
                holder.progressBar.setMax(100);
                holder.progressBar.setProgress(3);
            }
        }


        // Handlers are set on every bind and capture this bind's position, which is what the
        // callbacks receive.
        holder.deleteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the open swipe menu before the delete callback, sets the global
                // isDeletePlay flag, and marks the holder not recyclable so RecyclerView keeps it
                // out of its pool.
                if (listener != null) {
                    ((SwipeMenuView) viewHolder.itemView).quickClose();
                    listener.onDelete(position);
                    PumpkinGlobal.getInstance().isDeletePlay = true;
                    holder.setIsRecyclable(false);

                }

            }
        });

        holder.commentText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Comment taps leave the swipe menu as it is and only forward the position.
                if (listener != null) {
                    listener.onIssueComment(position);
                }
            }
        });

        holder.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Row taps close the swipe menu first, then report the position as an item open.
                if (listener != null) {
                    ((SwipeMenuView) viewHolder.itemView).quickClose();
                    listener.onItemView(position);
                }

            }
        });

    }

    /**
     * Replaces any earlier listener; passing null turns off all three click actions.
     */
    public void setOnItemClickListener(onSwipeListener onItemClickListener) {
        this.listener = onItemClickListener;
    }

    /**
     * Each callback receives the position captured when the row was last bound.
     */
    public interface onSwipeListener {
        void onDelete(int pos);

        void onIssueComment(int pos);

        void onItemView(int pos);

    }

    @Override
    public int getItemCount() {
        // Uses the same list that onBindViewHolder indexes.
        return mDataList.size();
    }

    /**
     * Each child view is looked up once at creation and reused by every bind; the casts assume the
     * row layout has these view types under these ids.
     */
    private class MovieHistoryViewHolder extends RecyclerView.ViewHolder {
        ImageView coverImage, deleteIcon;
        LinearLayout contentLayout;
        TextView nameText, areaText, timeText, deleteText, commentText, reminderText, vodFlagText, scoreText;
        ProgressBar progressBar;
        FrameLayout imageContainer;

        public MovieHistoryViewHolder(View itemView) {
            super(itemView);
            contentLayout = (LinearLayout) itemView.findViewById(R.id.ll_content);
            deleteIcon = (ImageView) itemView.findViewById(R.id.cb_delete);
            imageContainer = (FrameLayout) itemView.findViewById(R.id.fl_img);
            coverImage = (ImageView) itemView.findViewById(R.id.movie_bg);
            reminderText = (TextView) itemView.findViewById(R.id.txt_teleplay_reminder);
            nameText = (TextView) itemView.findViewById(R.id.movie_name);
            areaText = (TextView) itemView.findViewById(R.id.area);
            timeText = (TextView) itemView.findViewById(R.id.view_time);
            deleteText = (TextView) itemView.findViewById(R.id.txt_delete);
            commentText = (TextView) itemView.findViewById(R.id.txt_write_comment);
            progressBar = (ProgressBar) itemView.findViewById(R.id.pb_home_history);
            vodFlagText = (TextView) itemView.findViewById(R.id.tv_pumpkin_vod_flag);
            scoreText = (TextView) itemView.findViewById(R.id.tv_pumpkin_movie_score_flag);
        }
    }

}
