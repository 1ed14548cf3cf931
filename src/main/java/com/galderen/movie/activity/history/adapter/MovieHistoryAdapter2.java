/*
 * Renders watch-history rows the same way as MovieHistoryAdapter, on top of BaseQuickAdapter,
 * which owns the data and inflates the layout id it is given. Clicks are not handled here: the
 * constructor registers three child view ids so the library routes their taps to its child-click
 * listener, and the caller decides the action. Views are fetched through BaseViewHolder.getView on
 * every bind, and covers load through GlideUtils with the adapter's context.
 */
package com.galderen.movie.activity.history.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galderen.movie.R;
import com.galderen.movie.entity.history.History;
import com.galderen.movie.utils.glide.GlideUtils;
import com.galderen.movie.utils.singleton.PumpkinGlobal;
import com.galderen.movie.view.SwipeMenuView;
import com.galderen.vcinemalibrary.utils.PkLog;
import com.galderen.vcinemalibrary.utils.ScreenUtils;
import com.galderen.vcinemalibrary.utils.TimeUtil;

public class MovieHistoryAdapter2 extends BaseQuickAdapter<History, BaseViewHolder> {
    /**
     * Uses the same tag text as MovieHistoryAdapter, so both adapters log under one tag.
     */
    private static final String TAG = "MovieHistoryAdapter";

    /**
     * The base class inflates this layout for every row; it needs a SwipeMenuView root and the ids
     * used in convert.
     */
    public MovieHistoryAdapter2(int layoutResId) {
        super(layoutResId);
        // Taps on these three views go to the library's child-click listener set by the caller;
        // this adapter attaches no click handlers of its own.
        addChildClickViewIds(R.id.txt_write_comment, R.id.ll_content, R.id.txt_delete);
    }

    /**
     * The base class calls this for each bound row; the root cast assumes the layout's root is a
     * SwipeMenuView.
     */
    @Override
    protected void convert(final BaseViewHolder holder, History history) {
        ((SwipeMenuView) holder.itemView).setLeftSwipe(true);

        // Uses the same sizing as the other adapter: two fifths of the shorter screen side, then
        // 16:9, so 1080 wide in portrait gives 432 by 243.
        int screenWidth = ScreenUtils.getScreenWidth(PumpkinGlobal.getInstance().mContext);
        screenWidth = screenWidth * 2 / 5;
        if (ScreenUtils.getScreenWidth(PumpkinGlobal.getInstance().mContext) > ScreenUtils.getScreenHeight(PumpkinGlobal.getInstance().mContext)) {
            screenWidth = (ScreenUtils.getScreenHeight(PumpkinGlobal.getInstance().mContext)) * 2 / 5;
        }
        int h = screenWidth * 9 / 16;
        LinearLayout.LayoutParams ll_params = new LinearLayout.LayoutParams(screenWidth, h);
        holder.getView(R.id.fl_img).setLayoutParams(ll_params);

        ((TextView) holder.getView(R.id.movie_name)).setText(history.movie_name);
        TextView areaTextView = holder.getView(R.id.area);
        String area = history.movie_country + "/" + history.movie_year;
        // Null fields concatenate as "null", so only both being null hides the line, and INVISIBLE
        // keeps its space.
        if (!area.equals("null/null")) {
            areaTextView.setText(area);
            areaTextView.setVisibility(View.VISIBLE);
        } else {
            areaTextView.setVisibility(View.INVISIBLE);
        }

        TextView reminderText = holder.getView(R.id.txt_teleplay_reminder);
        //是否显示更新剧集的提示（2 为剧集类型）
        if (history.movie_type == 2) {
            // A series row shows the reminder only for a positive season index; otherwise it stays
            // hidden.
            if (history.movie_season_index > 0) {
                reminderText.setVisibility(View.VISIBLE);
                String seasonStr = history.movie_season_index_str;
                String seriesStr = seasonStr + history.movie_season_series_index_str;
                //不显示季时只显示集数
                if (history.movie_season_is_show == 0) {
                    seriesStr = history.movie_season_series_index_str;
                }
                reminderText.setText(seriesStr);
            } else {
                //隐藏
                reminderText.setVisibility(View.GONE);
            }
        } else {
            reminderText.setVisibility(View.GONE);
        }

        //观看进度
        TextView timeTextView = holder.getView(R.id.view_time);
        // -1 means finished and shows the completed text instead of a time.
        if (history.play_length != -1) {
            timeTextView.setText(PumpkinGlobal.getInstance().mContext.getResources().getString(R.string.playlength_prefix_with_suffix, TimeUtil.formatTimeToColon(history.play_length)));
            timeTextView.setVisibility(View.VISIBLE);
        } else {
            //播放完成
            timeTextView.setText(R.string.play_completed);
        }

        ImageView imageView = holder.getView(R.id.movie_bg);
        if (history.movie_cover_image_url != null) {
            // The width and height placeholders are filled with the box size, and GlideUtils gets
            // the default drawable for both of its drawable arguments.
            String imgUrl = history.movie_cover_image_url.replace("<width>", String.valueOf(screenWidth)).replace("<height>", String.valueOf(h));
            GlideUtils.loadImageViewLoadingFitCenter(getContext(), imgUrl, imageView, R.drawable.img_small_video_default, R.drawable.img_small_video_default);
        } else {
            // Clearing stops a pending load from an earlier row from landing in this reused view.
            Glide.with(getContext()).clear(imageView);
            imageView.setImageResource(R.drawable.img_small_video_default);
        }

        TextView vodFlagText = holder.getView(R.id.tv_pumpkin_vod_flag);
        // Any failure while setting the flag is logged and hides it.
        try {
            if (history.seed_movie_status_int == 1) {
                PkLog.d(TAG, "tv_pumpkin_vod_flag VISIBLE");
                vodFlagText.setVisibility(View.VISIBLE);
                vodFlagText.setText(String.valueOf(history.need_seed_desc_str));

            } else {
                PkLog.d(TAG, "tv_pumpkin_vod_flag GONE");
                vodFlagText.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            PkLog.d(TAG, String.valueOf(e));
            vodFlagText.setVisibility(View.GONE);
        }

        TextView scoreText = holder.getView(R.id.tv_pumpkin_movie_score_flag);
        // A null or empty score hides the badge.
        if (!TextUtils.isEmpty(history.movie_score)) {
            scoreText.setText(history.movie_score);
            scoreText.setVisibility(View.VISIBLE);
        } else {
            scoreText.setVisibility(View.GONE);
        }

        ProgressBar progressBar = holder.getView(R.id.pb_home_history);
        progressBar.setVisibility(View.VISIBLE);
        // Follows the same rules as the other adapter: finished, or at or past the duration, gives
        // 100 of 100. Above 3% the real values are used, such as 600000 against 3600 giving max
        // 3600 and progress 600, and anything lower, such as 54000 giving 0.015, shows 3 of 100.
        if (history.play_length == -1 || history.play_length / 1000 >= history.movie_duration) {
            progressBar.setMax(100);//进度条总长100，当前进度为100，达到100%啊。
            progressBar.setProgress(100);
        } else {
            float progress = (float) (history.play_length / 1000) / (float) history.movie_duration;
            if (history.movie_duration > 0 && progress > 0.03) {
                progressBar.setMax((int) history.movie_duration);
                progressBar.setProgress((int) (history.play_length / 1000));
            } else {
                progressBar.setMax(100);
                progressBar.setProgress(3);
            }
        }
    }
}
