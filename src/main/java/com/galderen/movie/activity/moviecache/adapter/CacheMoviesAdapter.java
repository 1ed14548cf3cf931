/*
 * Binds the offline-cache list: a RecyclerView adapter that shows stored VideoDownloadInfo items
 * in two row layouts, an optional downloading row at the top and finished rows below it.
 * getItemViewType picks the layout from the first item's state, onCreateViewHolder inflates the
 * matching holder, and onBindViewHolder fills it from dataList, which addAll extends. Taps on a
 * row or on its delete button go to the single onSwipeListener set through setOnItemClickListener,
 * together with the item and position captured at bind time. Finished rows also read the shared
 * PumpkinGlobal instance for the screen size and, for is_type 2, for the list of finished entries
 * used to judge expiry.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.galderen.movie.R;
import com.galderen.movie.moviedownload.DownloadConstant;
import com.galderen.movie.moviedownload.entity.VideoDownloadInfo;
import com.galderen.movie.utils.singleton.PumpkinGlobal;
import com.galderen.movie.view.SwipeMenuView;
import com.galderen.vcinemalibrary.utils.DateTools;
import com.galderen.vcinemalibrary.utils.DipUtil;
import com.galderen.vcinemalibrary.utils.PkLog;
import com.galderen.vcinemalibrary.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class CacheMoviesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = CacheMoviesAdapter.class.getName();
    //不同布局
    private static final int TYPE_DOWNLOADING = 0;
    /**
     * Only position 0 can ever use TYPE_DOWNLOADING; every other row uses TYPE_FINISHED, which is
     * also the fallback in onCreateViewHolder.
     */
    private static final int TYPE_FINISHED = 1;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Backing list for every row, created once and grown only through addAll; getDataList hands
     * out this same list, so callers that change it must notify the adapter themselves.
     */
    private ArrayList<VideoDownloadInfo> dataList = new ArrayList<>();
    /**
     * Single receiver for row and delete taps; while it is null, taps do nothing.
     */
    private onSwipeListener listener;
    /**
     * 1048576 is 1024 × 1024, the divisor that turns byte counts into the megabyte figures shown
     * in the size texts.
     */
    private int BYTES_PER_MB = 1048576;

    public CacheMoviesAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Appends items at the end and reports only that range as inserted, so existing rows are not
     * rebound; null or empty input returns before the list is touched. Example: with 3 rows and 2
     * new items, an insert of 2 at index 3 is notified.
     */
    public void addAll(Collection<VideoDownloadInfo> collection) {
        if (collection == null || collection.size() == 0) {
            return;
        }
        int lastIndex = dataList.size();
        if (dataList.addAll(collection)) {
            notifyItemRangeInserted(lastIndex, collection.size());
        }
    }

    public List<VideoDownloadInfo> getDataList() {
        return dataList;
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * Picks the layout from the first item alone: if its state is anything other than
     * DOWNLOAD_FINISH, row 0 gets the downloading layout and all later rows the finished one;
     * otherwise, and for an empty list, every row is finished. Example: states [START, FINISH,
     * FINISH] give types [0, 1, 1].
     */
    @Override
    public int getItemViewType(int position) {
        int type;
        if (dataList != null && dataList.size() > 0) {

            // 第一项状态不为 4 时，首行显示下载中条目
            if (dataList.get(0).state != DownloadConstant.DOWNLOAD_FINISH) {
                type = position == 0 ? TYPE_DOWNLOADING : TYPE_FINISHED;
            } else {
                type = TYPE_FINISHED;
            }
        } else {
            type = TYPE_FINISHED;
        }

        return type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case TYPE_DOWNLOADING:
                holder = new DownloadingViewHolder(inflater.inflate(R.layout.item_movie_cache_downloading, parent, false));
                break;
            case TYPE_FINISHED:
                holder = new FinishedViewHolder(inflater.inflate(R.layout.item_movie_cache_finished, parent, false));
                break;
            default:
                holder = new FinishedViewHolder(inflater.inflate(R.layout.item_movie_cache_finished, parent, false));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The item is held as final so the click listeners made below report the item and position
        // as they were at this bind; a null entry returns early and leaves the recycled holder
        // showing whatever it last displayed.
        final VideoDownloadInfo videoDownloadInfo = dataList.get(position);
        if (videoDownloadInfo == null) {
            return;
        }

        // Calling getItemViewType again keeps the bind branch in step with the layout chosen at
        // creation; the instanceof checks skip binding when a holder of the other class arrives.
        switch (getItemViewType(position)) {
            case TYPE_DOWNLOADING:
                if (holder instanceof DownloadingViewHolder) {
                    // The downloading layout's root must be a SwipeMenuView, because itemView is
                    // cast to it to call setLeftSwipe(true).
                    DownloadingViewHolder downloadingViewHolder = (DownloadingViewHolder) holder;
                    ((SwipeMenuView) downloadingViewHolder.itemView).setLeftSwipe(true);

                    // The cover frame is fixed at 90 dp high and three halves as wide; e.g. 270 px
                    // gives 270 / 2 * 3 = 405 px. The integer division runs first, so 271 px also
                    // yields 405.
                    int height = DipUtil.dip2px(context, 90);
                    int width = height / 2 * 3;
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
                    downloadingViewHolder.flDownloadingCache.setLayoutParams(params);

                    // For is_type 2 the title chains name, season_name and the
                    // cache_teleplay_episode_number string filled with teleplayIndex; when
                    // movie_season_is_show is 0 the season part is dropped. Other types show only
                    // the name.
                    if (videoDownloadInfo.is_type == 2) {
                        String title = videoDownloadInfo.name + videoDownloadInfo.season_name + context.getResources().getString(R.string.cache_teleplay_episode_number, videoDownloadInfo.teleplayIndex + "");
                        PkLog.i("CCCC", "videoDownloadInfo.movie_season_is_show:" + videoDownloadInfo.movie_season_is_show);
                        if (videoDownloadInfo.movie_season_is_show == 0) {
                            title = videoDownloadInfo.name + context.getResources().getString(R.string.cache_teleplay_episode_number, videoDownloadInfo.teleplayIndex + "");
                        }
                        downloadingViewHolder.movieNameText.setText(title);
                    } else {
                        downloadingViewHolder.movieNameText.setText(videoDownloadInfo.name + "");
                    }


                    // The size line is first written as downloaded / total MB for every state and
                    // is overwritten below only while the download is running.
                    downloadingViewHolder.downloadingNumText.setText(videoDownloadInfo.isNotFinishNum + "");
                    downloadingViewHolder.fileSizeText.setText(context.getResources().getString(R.string.cache_download_size, videoDownloadInfo.getDownloadSize() / BYTES_PER_MB + "", videoDownloadInfo.getFileSize() / BYTES_PER_MB + ""));

                    // Only DOWNLOAD_START shows progress and speed; other states hide them with
                    // INVISIBLE, which keeps their space so the row does not shift.
                    if (videoDownloadInfo.state == DownloadConstant.DOWNLOAD_START) {
                        downloadingViewHolder.progressBar.setVisibility(View.VISIBLE);
                        downloadingViewHolder.speedText.setVisibility(View.VISIBLE);
                        // Progress is set in kilobytes to stay within int: a 3 GB file is about
                        // 3.2 billion bytes, above Integer.MAX_VALUE, but about 3.1 million KB.
                        // With file_size 0, max and progress keep the values they already had.
                        if (videoDownloadInfo.file_size != 0) {
                            downloadingViewHolder.progressBar.setMax((int) (videoDownloadInfo.getFileSize() / 1024));
                            downloadingViewHolder.progressBar.setProgress((int) (videoDownloadInfo.getDownloadSize() / 1024));
                        }
                        // While downloading, the size line shows the speed and the sizes move to the
                        // speed line, as the screens' progress updates draw them.
                        downloadingViewHolder.speedText.setText(context.getResources().getString(R.string.cache_download_size, videoDownloadInfo.getDownloadSize() / BYTES_PER_MB + "", videoDownloadInfo.getFileSize() / BYTES_PER_MB + ""));
                        downloadingViewHolder.fileSizeText.setText(context.getResources().getString(R.string.cache_speed, videoDownloadInfo.getSpeed() + ""));
                    } else {
                        downloadingViewHolder.progressBar.setVisibility(View.INVISIBLE);
                        downloadingViewHolder.speedText.setVisibility(View.INVISIBLE);
                    }

                    // Edit mode (isRedact) swaps the arrow for a checkbox that mirrors isDelete
                    // and collapses the delete button to 0×0 layout params; outside it the button
                    // gets back an 80 dp width and full height.
                    if (videoDownloadInfo.isRedact) {
                        downloadingViewHolder.choiceImage.setVisibility(View.VISIBLE);
                        downloadingViewHolder.arrowImage.setVisibility(View.GONE);

                        LinearLayout.LayoutParams para = new LinearLayout.LayoutParams(0, 0);
                        downloadingViewHolder.deleteText.setLayoutParams(para);

                        if (videoDownloadInfo.isDelete) {
                            downloadingViewHolder.choiceImage.setImageResource(R.drawable.checkbox_select);
                        } else {
                            downloadingViewHolder.choiceImage.setImageResource(R.drawable.checkbox_normal);
                        }
                    } else {
                        downloadingViewHolder.choiceImage.setVisibility(View.GONE);
                        downloadingViewHolder.arrowImage.setVisibility(View.VISIBLE);

                        int miniWidth = DipUtil.dip2px(context, 80);
                        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(miniWidth, LinearLayout.LayoutParams.MATCH_PARENT);
                        downloadingViewHolder.deleteText.setLayoutParams(params1);
                        downloadingViewHolder.deleteText.setVisibility(View.VISIBLE);
                        // The delete listener is set again on each bind so it reports this bind's
                        // position, not one from the holder's earlier item.
                        downloadingViewHolder.deleteText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (listener != null) {
                                    listener.onDownloadingDelete(position);
                                }
                            }
                        });


                    }

                    // The whole content area opens the item and passes the captured item and
                    // position.
                    downloadingViewHolder.llDownloading.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (listener != null) {
                                listener.onDownloadingItemView(videoDownloadInfo, position);
                            }

                        }
                    });

                }
                break;
            case TYPE_FINISHED:
                if (holder instanceof FinishedViewHolder) {
                    FinishedViewHolder finishedViewHolder = (FinishedViewHolder) holder;
                    ((SwipeMenuView) finishedViewHolder.itemView).setLeftSwipe(true);

                    // Thumbnail width is two fifths of the screen's shorter side, so orientation
                    // does not change it, and height follows 16:9. Example: 1080 × 1920 gives 1080
                    // * 2 / 5 = 432 wide and 432 * 9 / 16 = 243 high; 1920 × 1080 gives the same.
                    int screenWidth = ScreenUtils.getScreenWidth(PumpkinGlobal.getInstance().mContext) * 2 / 5;
                    if (ScreenUtils.getScreenWidth(PumpkinGlobal.getInstance().mContext) > ScreenUtils.getScreenHeight(PumpkinGlobal.getInstance().mContext)) {
                        screenWidth = ScreenUtils.getScreenHeight(PumpkinGlobal.getInstance().mContext) * 2 / 5;
                    }
                    int screenHeight = screenWidth * 9 / 16;
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth, screenHeight);
                    finishedViewHolder.flBg.setLayoutParams(params);
                    // movieImageUrl is a template whose <width> and <height> markers take the
                    // computed pixel size, so the image is requested at the size it is shown;
                    // placeholder and error both use the default still.
                    if (videoDownloadInfo.movieImageUrl != null) {
                        PkLog.i("========", "宽:" + screenWidth + "高:" + screenHeight);
                        String url = videoDownloadInfo.movieImageUrl.replace("<width>", String.valueOf(screenWidth)).replace("<height>", String.valueOf(screenHeight));

                        RequestOptions options = new RequestOptions();
                        options.placeholder(R.drawable.img_small_video_default);
                        options.error(R.drawable.img_small_video_default);
                        options.priority(Priority.HIGH);
                        PkLog.i("========", "url:" + url);
                        PkLog.i("=====", "url" + url);
                        Glide.with(context).load(url).apply(options).transition(new DrawableTransitionOptions().crossFade()).into(finishedViewHolder.movieImage);
                    } else {
                        // Clearing the Glide request first keeps a pending load for the holder's
                        // previous item from landing on this recycled view after the default image
                        // is set.
                        Glide.with(context).clear(finishedViewHolder.movieImage);
                        finishedViewHolder.movieImage.setImageResource(R.drawable.img_small_video_default);
                    }

                    // Both expiry views are hidden before the branches below, because some paths
                    // never touch them and a recycled holder would otherwise keep the last item's
                    // state.
                    finishedViewHolder.vipReminderText.setVisibility(View.GONE);
                    finishedViewHolder.pastMovieImage.setVisibility(View.GONE);

                    // For is_type 2 the size line shows the count and total MB of downloaded
                    // episodes, and expiry is judged over the list that getFinishedList returns
                    // for this video_id.
                    if (videoDownloadInfo.is_type == 2) {
                        String count = context.getResources().getString(R.string.cache_teleplay_count, videoDownloadInfo.isDownloadTeleplayNum + "", videoDownloadInfo.isDownloadTeleplaySize / BYTES_PER_MB + "");
                        finishedViewHolder.sizeText.setText(count);
                        List<VideoDownloadInfo> finishedList = PumpkinGlobal.getInstance().mloadOperator.getFinishedList(videoDownloadInfo.video_id);

                        if (finishedList != null && finishedList.size() > 0) {
                            // count1 counts entries whose movie_download_complete_time is set and
                            // already earlier than now; null entries and zero times are not
                            // counted. The row is marked expired only when every entry counts: 3
                            // entries with 2 past and 1 at zero give 2 ≠ 3, so no mark. A null or
                            // empty list leaves both expiry views hidden.
                            int count1 = 0;
                            for (int i = 0; i < finishedList.size(); i++) {
                                VideoDownloadInfo categoriesInfo1 = finishedList.get(i);
                                if (categoriesInfo1 != null) {
                                    try {
                                        long downloadCompletedTime = categoriesInfo1.movie_download_complete_time;
                                        if (downloadCompletedTime != 0) {
                                            // 如果当前时间大于下架时间 ，展示过期提示
                                            if (downloadCompletedTime < System.currentTimeMillis()) {
                                                count1++;
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            //所有集，均显示为过期状态
                            if (count1 == finishedList.size()) {
                                finishedViewHolder.pastMovieImage.setVisibility(View.VISIBLE);
                                finishedViewHolder.vipReminderText.setVisibility(View.VISIBLE);
                                finishedViewHolder.vipReminderText.setText(R.string.cache_movie_past_tip);
                            } else {
                                finishedViewHolder.pastMovieImage.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        try {
                            // For other types a time of 0 leaves the reminder hidden; a past time
                            // shows the expired icon and tip, and a future one shows
                            // cache_movie_end_time_tip with the time formatted as yyyy-MM-dd
                            // HH:mm.
                            long downloadCompletedTime = videoDownloadInfo.movie_download_complete_time;
                            PkLog.e(TAG, "downloadCompletedTime:" + downloadCompletedTime);
                            if (downloadCompletedTime != 0) {
                                finishedViewHolder.vipReminderText.setVisibility(View.VISIBLE);
                                // 如果当前时间大于下架时间 ，展示过期提示
                                if (downloadCompletedTime < System.currentTimeMillis()) {
                                    finishedViewHolder.pastMovieImage.setVisibility(View.VISIBLE);
                                    finishedViewHolder.vipReminderText.setText(R.string.cache_movie_past_tip);
                                } else {
                                    // 否则展示有效期
                                    // 隐藏过期logo
                                    finishedViewHolder.pastMovieImage.setVisibility(View.GONE);
                                    String endTime = context.getResources().getString(R.string.cache_movie_end_time_tip
                                            , DateTools.longToString(downloadCompletedTime, "yyyy-MM-dd HH:mm"));
                                    finishedViewHolder.vipReminderText.setText(endTime);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // The size is file_size in MB followed by M.
                        finishedViewHolder.sizeText.setText(videoDownloadInfo.file_size / BYTES_PER_MB + "M");
                    }

                    finishedViewHolder.movieNameText.setText(videoDownloadInfo.name + "");

                    // movieTag stays visible until isWatch is set.
                    if (!videoDownloadInfo.isWatch) {
                        finishedViewHolder.movieTag.setVisibility(View.VISIBLE);
                    } else {
                        finishedViewHolder.movieTag.setVisibility(View.GONE);
                    }

                    // is_type 2 rows get the downloading_file drawable behind the cover; others
                    // get a transparent color, so a recycled holder loses the drawable.
                    if (videoDownloadInfo.is_type == 2) {
                        finishedViewHolder.flBg.setBackgroundResource(R.drawable.downloading_file);
                    } else {
                        finishedViewHolder.flBg.setBackgroundColor(context.getResources().getColor(R.color.transparency));
                    }


                    // Edit mode shows the checkbox mirroring isDelete and collapses the delete
                    // button to 0×0; otherwise the button is 80 dp wide and reports onCacheDelete
                    // with the item and bind-time position.
                    if (videoDownloadInfo.isRedact) {
                        finishedViewHolder.cbDelete.setVisibility(View.VISIBLE);

                        LinearLayout.LayoutParams para = new LinearLayout.LayoutParams(0, 0);
                        finishedViewHolder.deleteText.setLayoutParams(para);

                        if (videoDownloadInfo.isDelete) {
                            finishedViewHolder.cbDelete.setImageResource(R.drawable.checkbox_select);
                        } else {
                            finishedViewHolder.cbDelete.setImageResource(R.drawable.checkbox_normal);
                        }
                    } else {
                        finishedViewHolder.cbDelete.setVisibility(View.GONE);
                        int miniWidth = DipUtil.dip2px(context, 80);
                        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(miniWidth, LinearLayout.LayoutParams.MATCH_PARENT);
                        finishedViewHolder.deleteText.setLayoutParams(params1);
                        finishedViewHolder.deleteText.setVisibility(View.VISIBLE);
                        finishedViewHolder.deleteText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (listener != null) {
                                    listener.onCacheDelete(videoDownloadInfo, position);
                                }
                            }
                        });

                    }

                    // Tapping the content area reports onCacheItemView with the captured item and
                    // position.
                    finishedViewHolder.llMovieCache.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (listener != null) {
                                listener.onCacheItemView(videoDownloadInfo, position);
                            }
                        }
                    });

                }
                break;
        }

    }

    /**
     * Replaces any earlier listener; only one is held.
     */
    public void setOnItemClickListener(onSwipeListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks for both row kinds: the downloading row's delete gets only the position, while the
     * other three also get the item captured at bind time.
     */
    public interface onSwipeListener {
        void onDownloadingItemView(VideoDownloadInfo videoDownloadInfo, int posion);

        void onDownloadingDelete(int posion);

        void onCacheItemView(VideoDownloadInfo videoDownloadInfo, int posion);

        void onCacheDelete(VideoDownloadInfo videoDownloadInfo, int posion);
    }

    /**
     * Looks up the downloading layout's views once when the holder is created, so each bind reuses
     * the references.
     */
    private class DownloadingViewHolder extends RecyclerView.ViewHolder {

        LinearLayout llDownloading;
        FrameLayout flDownloadingCache;
        ImageView choiceImage;
        TextView downloadingNumText;
        TextView movieNameText;
        ProgressBar progressBar;
        TextView fileSizeText;
        TextView speedText;
        ImageView arrowImage;
        TextView deleteText;

        DownloadingViewHolder(View view) {
            super(view);
            llDownloading = view.findViewById(R.id.ll_downloading);
            flDownloadingCache = view.findViewById(R.id.fl_downloading_cache);
            choiceImage = view.findViewById(R.id.img_choice);
            downloadingNumText = view.findViewById(R.id.txt_downloading_num);
            movieNameText = view.findViewById(R.id.txt_movie_name);
            progressBar = view.findViewById(R.id.progressBar);
            fileSizeText = view.findViewById(R.id.txt_filesize);
            speedText = view.findViewById(R.id.txt_speed);
            arrowImage = view.findViewById(R.id.img_arrow);
            deleteText = view.findViewById(R.id.tv_delete);

        }
    }

    /**
     * Holds the finished layout's views, found once by id when the holder is created.
     */
    private class FinishedViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llMovieCache;
        ImageView cbDelete;
        FrameLayout flBg;
        ImageView movieImage, pastMovieImage;
        TextView movieTag;
        TextView movieNameText;
        TextView sizeText;
        TextView vipReminderText;
        TextView deleteText;

        FinishedViewHolder(View view) {
            super(view);
            llMovieCache = view.findViewById(R.id.ll_movie_cache);
            cbDelete = view.findViewById(R.id.cb_delete);
            flBg = view.findViewById(R.id.fl_bg);
            movieImage = view.findViewById(R.id.movie_image);
            movieTag = view.findViewById(R.id.img_movie_tag);
            movieNameText = view.findViewById(R.id.txt_cache_movie_name);
            sizeText = view.findViewById(R.id.txt_cache_size);
            vipReminderText = view.findViewById(R.id.txt_vip_reminder);
            deleteText = view.findViewById(R.id.tv_cache_delete);
            pastMovieImage = view.findViewById(R.id.past_movie_image);
        }
    }

}
