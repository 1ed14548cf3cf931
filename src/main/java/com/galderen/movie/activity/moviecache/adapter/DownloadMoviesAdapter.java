/*
 * Shows downloads that are not yet finished as swipeable rows: a RecyclerView adapter with one
 * layout, filled from a VideoDownloadInfo list that addAll extends. onBindViewHolder sizes and
 * loads the cover, writes the title, episode, sizes and a state icon, and switches the row between
 * edit mode with a checkbox and normal mode with a delete button. Taps on the row content and on
 * delete go to the one onSwipeListener registered by setOnItemClickListener. Cover sizing reads
 * the screen size from the shared PumpkinGlobal context.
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
import com.galderen.vcinemalibrary.utils.DipUtil;
import com.galderen.vcinemalibrary.utils.PkLog;
import com.galderen.vcinemalibrary.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class DownloadMoviesAdapter extends RecyclerView.Adapter<DownloadMoviesAdapter.SwipeViewHolder> {

    private Context context;
    private LayoutInflater inflater;

    private ArrayList<VideoDownloadInfo> dataList = new ArrayList<>();
    private onSwipeListener listener;
    /**
     * 1048576 is 1024 × 1024, dividing byte counts into megabytes for the size text.
     */
    private int BYTES_PER_MB = 1048576;

    public DownloadMoviesAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Appends at the end and notifies only the new range; for empty input ArrayList.addAll returns
     * false, so nothing is notified, while a null collection throws NullPointerException.
     */
    public void addAll(Collection<VideoDownloadInfo> collection) {
        int lastIndex = dataList.size();
        if (dataList.addAll(collection)) {
            notifyItemRangeInserted(lastIndex, collection.size());
        }
    }

    /**
     * Returns the live list itself; changes made through it need their own notify call.
     */
    public List<VideoDownloadInfo> getDataList() {
        return dataList;
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public SwipeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses item_swip_movie_downloading; viewType is not consulted.
        SwipeViewHolder holder = new SwipeViewHolder(inflater.inflate(R.layout.item_swip_movie_downloading, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(SwipeViewHolder holder, final int position) {
        // Item and position are held as final for the click listeners below. The layout's root
        // must be a SwipeMenuView, since itemView is cast to it next.
        final VideoDownloadInfo videoDownloadInfo = dataList.get(position);
        ((SwipeMenuView) holder.itemView).setLeftSwipe(true);


        // The cover is two fifths of the shorter screen side wide with a 16:9 height, e.g. 1080 ×
        // 1920 gives 432 × 243 whichever way the screen is held.
        int screenWidth = ScreenUtils.getScreenWidth(PumpkinGlobal.getInstance().mContext) * 2 / 5;
        if (ScreenUtils.getScreenWidth(PumpkinGlobal.getInstance().mContext) > ScreenUtils.getScreenHeight(PumpkinGlobal.getInstance().mContext)) {
            screenWidth = ScreenUtils.getScreenHeight(PumpkinGlobal.getInstance().mContext) * 2 / 5;
        }
        int screenHeight = screenWidth * 9 / 16;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth, screenHeight);
        holder.downloadLayout.setLayoutParams(params);
        // The <width> and <height> markers in the URL template take the computed size; with no URL
        // the pending Glide request is cleared so an earlier item's image cannot arrive on this
        // recycled holder.
        if (videoDownloadInfo.movieImageUrl != null) {
            String url = videoDownloadInfo.movieImageUrl.replace("<width>", String.valueOf(screenWidth)).replace("<height>",String.valueOf(screenHeight));

            RequestOptions options = new RequestOptions();
            options.placeholder(R.drawable.img_small_video_default);
            options.error(R.drawable.img_small_video_default);
            options.priority(Priority.HIGH);
            Glide.with(context).load(url).transition(new DrawableTransitionOptions().crossFade()).apply(options).into(holder.movieImage);
        } else {
            Glide.with(context).clear(holder.movieImage);
            holder.movieImage.setImageResource(R.drawable.img_small_video_default);
        }
        holder.movieNameText.setText(videoDownloadInfo.name);

        // For is_type 2 the season line shows season_name plus the episode string for
        // teleplayIndex, or the episode string alone when movie_season_is_show is 0; other types
        // hide it with INVISIBLE, keeping its space.
        if(videoDownloadInfo.is_type == 2){
            holder.seasonText.setVisibility(View.VISIBLE);
            String seasonName = videoDownloadInfo.season_name + context.getResources().getString(R.string.cache_teleplay_episode_number, videoDownloadInfo.teleplayIndex + "");
            if(videoDownloadInfo.movie_season_is_show == 0){
                seasonName =  context.getResources().getString(R.string.cache_teleplay_episode_number, videoDownloadInfo.teleplayIndex + "");
            }
            holder.seasonText.setText(seasonName);
        }else{
            holder.seasonText.setVisibility(View.INVISIBLE);
        }

        // The size line first shows downloaded / total MB; during DOWNLOAD_START with a nonzero
        // file_size it switches to the speed, and the sizes move to the speed line.
        holder.sizeText.setText(context.getResources().getString(R.string.cache_download_size, videoDownloadInfo.download_size / BYTES_PER_MB + "", videoDownloadInfo.file_size / BYTES_PER_MB + ""));
        // The progress and speed views show only for DOWNLOAD_START and are tagged with
        // download_url, so a recycled view carries the current item's URL; max and progress are in
        // KB to stay within int range.
        if(videoDownloadInfo.state == DownloadConstant.DOWNLOAD_START){
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.progressBar.setTag(videoDownloadInfo.download_url);
            holder.speedText.setVisibility(View.VISIBLE);
            holder.speedText.setTag(videoDownloadInfo.download_url);
            if(videoDownloadInfo.file_size != 0){
                holder.progressBar.setMax((int) (videoDownloadInfo.getFileSize() / 1024));
                holder.progressBar.setProgress((int) (videoDownloadInfo.getDownloadSize() / 1024));
                holder.speedText.setText(context.getResources().getString(R.string.cache_download_size, videoDownloadInfo.download_size / BYTES_PER_MB + "", videoDownloadInfo.file_size / BYTES_PER_MB + ""));
                holder.sizeText.setText(context.getResources().getString(R.string.cache_speed, videoDownloadInfo.getSpeed() + ""));
            }

        }else{
            holder.progressBar.setVisibility(View.INVISIBLE);
            holder.speedText.setVisibility(View.INVISIBLE);
        }

        // DOWNLOAD_START shows the downloading icon and text, DOWNLOAD_WAITTING the waiting ones,
        // and every other state the pause icon and text.
        if(videoDownloadInfo.state == DownloadConstant.DOWNLOAD_START){
            holder.downloadIcon.setImageResource(R.drawable.cache_download_icon);
            holder.remindText.setText(context.getResources().getString(R.string.cache_downloading));
        }else if(videoDownloadInfo.state == DownloadConstant.DOWNLOAD_WAITTING){
            holder.downloadIcon.setImageResource(R.drawable.cache_wait_icon);
            holder.remindText.setText(context.getResources().getString(R.string.cache_waiting));
        }else{
            holder.downloadIcon.setImageResource(R.drawable.cache_pause_icon);
            holder.remindText.setText(context.getResources().getString(R.string.cache_pause));
        }


        // Edit mode shows the checkbox mirroring isDelete and hides the delete button with GONE
        // and 0×0 params; normal mode restores it to 80 dp by full height and binds onDelete with
        // the bind-time position.
        if(videoDownloadInfo.isRedact){
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.deleteText.setVisibility(View.GONE);
            LinearLayout.LayoutParams para = new LinearLayout.LayoutParams(0, 0);
            holder.deleteText.setLayoutParams(para);

            if(videoDownloadInfo.isDelete){
                holder.checkBox.setImageResource(R.drawable.checkbox_select);
            }else{
                holder.checkBox.setImageResource(R.drawable.checkbox_normal);
            }
            PkLog.i("BBBB","videoDownloadInfo.isDelete is "+videoDownloadInfo.isDelete);
        }else{
            holder.checkBox.setVisibility(View.GONE);

            int miniWidth = DipUtil.dip2px(context, 80);
            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(miniWidth, LinearLayout.LayoutParams.MATCH_PARENT);
            holder.deleteText.setLayoutParams(params1);
            holder.deleteText.setVisibility(View.VISIBLE);
            holder.deleteText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(listener != null){
                        listener.onDelete(position);
                    }

                }
            });


        }
        // Tapping the content area reports onDownloadItemView with the captured item and position.
        holder.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener != null){
                    listener.onDownloadItemView(videoDownloadInfo, position);
                }

            }
        });
    }

    public void setOnItemClickListener(onSwipeListener listener) {
        this.listener = listener;
    }

    /**
     * Two callbacks: opening a row gets the item and position, delete gets only the position.
     */
    public interface onSwipeListener{
        void onDownloadItemView(VideoDownloadInfo videoDownloadInfo, int posion);
        void onDelete(int posion);
    }

    /**
     * Finds the row's views by id once per holder, so binds reuse the references.
     */
    public class SwipeViewHolder extends RecyclerView.ViewHolder {

        LinearLayout contentLayout;
        ImageView checkBox;
        FrameLayout downloadLayout;
        ImageView movieImage;
        LinearLayout shadeLayout;
        ImageView downloadIcon;
        TextView remindText;
        TextView movieNameText;
        TextView seasonText;
        ProgressBar progressBar;
        TextView sizeText;
        TextView speedText;
        TextView deleteText;

        SwipeViewHolder(View view) {
            super(view);
            contentLayout = view.findViewById(R.id.ll_content);
            checkBox = view.findViewById(R.id.cb_delete);
            downloadLayout = view.findViewById(R.id.fl_download);
            movieImage = view.findViewById(R.id.movie_image);
            shadeLayout = view.findViewById(R.id.ll_shade);
            downloadIcon = view.findViewById(R.id.img_download_icon);
            remindText = view.findViewById(R.id.txt_download_remind);
            movieNameText = view.findViewById(R.id.txt_movie_name);
            seasonText = view.findViewById(R.id.txt_season_and_series);
            progressBar = view.findViewById(R.id.pb_download);
            sizeText = view.findViewById(R.id.txt_movie_size);
            speedText = view.findViewById(R.id.txt_speed);
            deleteText = view.findViewById(R.id.txt_delete);
        }
    }

}
