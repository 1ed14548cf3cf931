/*
 * Binds downloaded episode entries (VideoDownloadInfo items held in the base adapter's mDataList)
 * into swipeable rows. The thumbnail is sized from the screen's shorter edge. Each row shows a
 * season header only where a new season starts, then an expired marker or end-time text, the
 * length and size, and a new tag. In edit mode the row shows a checkbox in place of the swipe
 * delete button. Row and delete clicks are forwarded to the OnTeleplayItemListener registered
 * through setOnItemClickListener.
 */
package com.galderen.movie.activity.moviecache.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.galderen.movie.R;
import com.galderen.movie.moviedownload.entity.VideoDownloadInfo;
import com.galderen.movie.view.SwipeMenuView;
import com.galderen.vcinemalibrary.base.ListBaseAdapter;
import com.galderen.vcinemalibrary.utils.DateTools;
import com.galderen.vcinemalibrary.utils.DipUtil;
import com.galderen.vcinemalibrary.utils.PkLog;
import com.galderen.vcinemalibrary.utils.ScreenUtils;
import com.galderen.vcinemalibrary.utils.TimeUtil;

public class TeleplayAdapter extends ListBaseAdapter<VideoDownloadInfo> {

    private static final String TAG = "TeleplayAdapter";
    /**
     * Kept beside the inherited mContext and set to the same object; it is used for screen size
     * queries and Glide requests.
     */
    private Context context;
    private LayoutInflater layoutInflater;
    private OnTeleplayItemListener itemListener;

    public TeleplayAdapter(Context context) {
        // Both the base class field and this class's own field receive the constructor argument,
        // because onBindViewHolder reads each of them.
        this.mContext = context;
        this.context = context;
        layoutInflater = LayoutInflater.from(this.mContext);
    }

    /**
     * Bytes in one mebibyte (1024 × 1024), used to turn file_size into the "M" figure shown on
     * each row.
     */
    private int BYTES_PER_MB = 1048576;


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The parent is passed with attachToRoot false, so the root's layout params are resolved
        // against the RecyclerView while the RecyclerView itself attaches the view.
        return new TeleplayViewHolder(layoutInflater.inflate(R.layout.cache_item_teleplay_layout, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {

        final VideoDownloadInfo videoDownloadInfo = mDataList.get(position);

        TeleplayViewHolder teleplayViewHolder = (TeleplayViewHolder) viewHolder;

        // Set again on every bind because holders are recycled between rows.
        teleplayViewHolder.swipeMenuView.setLeftSwipe(true);

        int space = (int) mContext.getResources().getDimension(R.dimen.space_14);

        int width = 3 * space;

        int screenWidth = ScreenUtils.getScreenWidth(context);
        // Taking the smaller dimension keeps thumbnails the same size in landscape as in portrait.
        if (ScreenUtils.getScreenWidth(context) > ScreenUtils.getScreenHeight(context)) {
            screenWidth = ScreenUtils.getScreenHeight(context);
        }

        // Four ninths of the width left after three spacings, with a 20:11 aspect ratio. For
        // example, with a 1080 px edge and a 42 px space: (1080 − 126) × 4 / 9 = 424, and 424 × 11
        // / 20 = 233 after integer truncation.
        int pictureWidth = (screenWidth - width) * 4 / 9;
        int pictureHeight = pictureWidth * 11 / 20;
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(pictureWidth, pictureHeight);
        teleplayViewHolder.imageFrame.setLayoutParams(lp);

        if (videoDownloadInfo.teleplay_episode_image_url != null) {
            // The image URL carries <width> and <height> placeholders, which are replaced with the
            // exact pixel size so the requested image matches the frame.
            String actualUrl = videoDownloadInfo.teleplay_episode_image_url.replace("<width>", String.valueOf(pictureWidth)).replace("<height>", String.valueOf(pictureHeight));
            RequestOptions options = new RequestOptions();
            options.placeholder(R.drawable.img_small_video_default);
            options.error(R.drawable.img_small_video_default);
            options.priority(Priority.HIGH);
            Glide.with(context)
                    .load(actualUrl)
                    .apply(options)
                    .transition(new DrawableTransitionOptions().crossFade())
                    .into(teleplayViewHolder.movieImage);
        } else {
            // Clearing any pending request stops a recycled holder from later receiving the image
            // of the row it showed before.
            Glide.with(context).clear(teleplayViewHolder.movieImage);
            teleplayViewHolder.movieImage.setImageResource(R.drawable.img_small_video_default);
        }
        teleplayViewHolder.seasonText.setText(videoDownloadInfo.season_name);
        PkLog.i("CCCC", "videoDownloadInfo.movie_season_is_show:" + videoDownloadInfo.movie_season_is_show);
        // The header shows only when the item allows it and its season_number differs from the
        // previous row's, so equal seasons must be adjacent in the list. For example, seasons 1,
        // 1, 2 give visible, gone, visible.
        if (videoDownloadInfo.movie_season_is_show == 1) {
            if (position == 0) {
                teleplayViewHolder.seasonText.setVisibility(View.VISIBLE);
            } else {
                if (videoDownloadInfo.season_number == mDataList.get(position - 1).season_number) {
                    teleplayViewHolder.seasonText.setVisibility(View.GONE);
                } else {
                    teleplayViewHolder.seasonText.setVisibility(View.VISIBLE);
                }
            }
        } else {
            teleplayViewHolder.seasonText.setVisibility(View.GONE);
        }
        teleplayViewHolder.episodeNameText.setText(mContext.getResources().getString(R.string.cache_teleplay_episode_number, "" + videoDownloadInfo.teleplayIndex));

        // A failure while reading or formatting the time is printed and swallowed, so the rest of
        // the row is still bound.
        try {
            long downloadCompletedTime = videoDownloadInfo.movie_download_complete_time;
            PkLog.e(TAG, "teleplayAdapter---downloadCompletedTime:" + downloadCompletedTime);
            // A zero completion time hides the expired marker and clears the reminder text.
            if (downloadCompletedTime != 0) {
                // A stored time earlier than the current clock marks the episode as expired;
                // otherwise the time is shown as "yyyy-MM-dd HH:mm" inside the end-time tip.
                if (downloadCompletedTime < (System.currentTimeMillis())) {
                    teleplayViewHolder.pastImage.setVisibility(View.VISIBLE);
                    teleplayViewHolder.reminderText.setText(R.string.cache_movie_past_tip);
                } else {
                    teleplayViewHolder.pastImage.setVisibility(View.GONE);
                    teleplayViewHolder.reminderText.setText(mContext.getResources().getString(R.string.cache_movie_end_time_tip,
                            DateTools.longToString(downloadCompletedTime, "yyyy-MM-dd HH:mm")));
                }
            } else {
                teleplayViewHolder.pastImage.setVisibility(View.GONE);
                teleplayViewHolder.reminderText.setText("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The text is the formatted movielength plus the size in megabytes. For example, a
        // file_size of 157286400 shows as "150M".
        teleplayViewHolder.cacheSizeText.setText(TimeUtil.formatTimeToString(videoDownloadInfo.movielength) + " | " + videoDownloadInfo.file_size / BYTES_PER_MB + "M");

        // A has_saw value of 0 shows the new tag; any other value hides it.
        if (videoDownloadInfo.has_saw == 0) {
            teleplayViewHolder.newTagText.setVisibility(View.VISIBLE);
        } else {
            teleplayViewHolder.newTagText.setVisibility(View.GONE);
        }

        // In edit mode the delete text is shrunk to 0×0 so the swipe menu has nothing to reveal,
        // and the checkbox image follows isDelete. Otherwise the delete text gets its 80 dp width
        // back, because a recycled holder may have been collapsed earlier.
        if (videoDownloadInfo.isRedact) {
            teleplayViewHolder.deleteCheckImage.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(0, 0);
            teleplayViewHolder.deleteText.setLayoutParams(lp1);
            if (videoDownloadInfo.isDelete) {
                teleplayViewHolder.deleteCheckImage.setImageResource(R.drawable.checkbox_select);
            } else {
                teleplayViewHolder.deleteCheckImage.setImageResource(R.drawable.checkbox_normal);
            }
        } else {
            teleplayViewHolder.deleteCheckImage.setVisibility(View.GONE);
            int w = DipUtil.dip2px(mContext, 80);
            LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(w, LinearLayout.LayoutParams.MATCH_PARENT);
            teleplayViewHolder.deleteText.setLayoutParams(lp1);
            teleplayViewHolder.deleteText.setVisibility(View.VISIBLE);
            teleplayViewHolder.deleteText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemListener != null) {
                        // The position is the one captured at bind time, not looked up at click
                        // time.
                        itemListener.onDeleteClick(position);
                    }
                }
            });
        }
        teleplayViewHolder.movieCacheLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemListener != null) {
                    // A tap on the whole row passes both the bound item and its bind-time
                    // position.
                    itemListener.onItemViewClick(videoDownloadInfo, position);
                }
            }
        });
    }

    /**
     * Only one listener is kept; a later call replaces it, and null turns click forwarding off.
     */
    public void setOnItemClickListener(OnTeleplayItemListener itemListener) {
        this.itemListener = itemListener;
    }

    /**
     * 自定义回调
     */
    public interface OnTeleplayItemListener {
        void onItemViewClick(VideoDownloadInfo data, int position);

        void onDeleteClick(int position);
    }

    /**
     * Looks up every child view once when the row is inflated, so binds reuse the references
     * instead of searching the view tree again.
     */
    private class TeleplayViewHolder extends RecyclerView.ViewHolder {

        TextView seasonText;
        SwipeMenuView swipeMenuView;
        LinearLayout movieCacheLayout;
        ImageView deleteCheckImage;
        FrameLayout imageFrame;
        ImageView movieImage;
        TextView newTagText;
        TextView episodeNameText;
        TextView cacheSizeText;
        TextView deleteText;
        TextView reminderText;
        ImageView pastImage;

        TeleplayViewHolder(View view) {
            super(view);
            seasonText = (TextView) view.findViewById(R.id.txt_season);
            swipeMenuView = (SwipeMenuView) view.findViewById(R.id.swipmenuview);
            movieCacheLayout = (LinearLayout) view.findViewById(R.id.ll_movie_cache);
            deleteCheckImage = (ImageView) view.findViewById(R.id.cb_delete);
            imageFrame = (FrameLayout) view.findViewById(R.id.fl_bg);
            movieImage = (ImageView) view.findViewById(R.id.movie_image);
            newTagText = (TextView) view.findViewById(R.id.img_movie_tag);
            episodeNameText = (TextView) view.findViewById(R.id.txt_cache_movie_name);
            cacheSizeText = (TextView) view.findViewById(R.id.txt_cache_size);
            deleteText = (TextView) view.findViewById(R.id.tv_cache_delete);
            reminderText = (TextView) view.findViewById(R.id.txt_vip_reminder);
            pastImage = (ImageView) view.findViewById(R.id.teleplay_paster_movie_image);
        }
    }


}
