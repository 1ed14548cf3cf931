/*
 * Shows a series' episodes as image cards sized from the screen. Each card carries the episode
 * number and duration, and taps go to an optional listener. Episodes are appended through addAll,
 * which notifies only the inserted range. getDataList returns the live backing list, so changes
 * made through it need their own notify calls.
 */
package com.galderen.movie.activity.moviedetail.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.galderen.movie.R;
import com.galderen.movie.entity.videodetail.MovieDetailEntity;
import com.galderen.movie.utils.singleton.PumpkinGlobal;
import com.galderen.vcinemalibrary.utils.ScreenUtils;
import com.galderen.vcinemalibrary.utils.TimeUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 电视剧分集
 */
public class TeleplayEpisodeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private OnRecyclerItemListener itemListener;

    /**
     * Created empty at construction and only appended to by addAll, so binds can always index it.
     */
    private List<MovieDetailEntity.MovieSeriesEntity> seriesList = new ArrayList<>();

    public TeleplayEpisodeAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * The old size is the start index of the insertion. Adding an empty collection returns false,
     * so no notification is sent.
     */
    public void addAll(Collection<MovieDetailEntity.MovieSeriesEntity> list) {
        int lastIndex = seriesList.size();
        if (seriesList.addAll(list)) {
            notifyItemRangeInserted(lastIndex, list.size());
        }
    }

    public List<MovieDetailEntity.MovieSeriesEntity> getDataList() {
        return seriesList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EpisodeViewHolder(inflater.inflate(R.layout.video_detail_teleplay_episode_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        EpisodeViewHolder viewHolder = (EpisodeViewHolder) holder;
        final MovieDetailEntity.MovieSeriesEntity entity = seriesList.get(position);

        // The cast applies before the multiplication, so space is three times the truncated
        // space_14 pixel size. The shorter screen side is used so that rotating the screen does
        // not enlarge the cards.
        int space = (int) context.getResources().getDimension(R.dimen.space_14) * 3;
        int widthPix = ScreenUtils.getScreenWidth(context);
        if (ScreenUtils.getScreenWidth(context) > ScreenUtils.getScreenHeight(context))
            widthPix = ScreenUtils.getScreenHeight(context);
        // Width is 4/9 of the side minus spacing, and height is 11/20 of the width. Example: a
        // 1080-pixel side with space_14 at 42 gives (1080 − 126) × 4 / 9 = 424 wide and 424 × 11 /
        // 20 = 233 high, with integer division.
        int itemWidth = (widthPix - space) * 4 / 9;
        int itemHeight = itemWidth * 11 / 20;

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemWidth, itemHeight);
        // Only the last card gets a right margin. Every bind builds new params, so a recycled
        // holder drops a margin it no longer needs.
        if (position == seriesList.size() - 1) {
            params.rightMargin = (int) context.getResources().getDimension(R.dimen.space_14);
        }
        viewHolder.container.setLayoutParams(params);
        // Loads only when the URL holds the <width> token, which is filled with the card size.
        // Otherwise the image view is reset to the default picture.
        if (entity.movie_image_url != null && !"".equals(entity.movie_image_url) && entity.movie_image_url.contains("<width>")) {
            String imageUrl = entity.movie_image_url.replace("<width>", String.valueOf(itemWidth))
                    .replace("<height>", String.valueOf(itemHeight));
            RequestOptions options = new RequestOptions();
            options.placeholder(R.drawable.img_small_video_default);
            options.error(R.drawable.img_small_video_default);
            Glide.with(PumpkinGlobal.getInstance().mContext).load(imageUrl)
                    .transition(new DrawableTransitionOptions().crossFade())
                    .apply(options)
                    .into(viewHolder.image);
        } else {
            // Clearing cancels any pending load for this recycled view, so a late image from an
            // earlier episode cannot replace the default picture.
            Glide.with(PumpkinGlobal.getInstance().mContext).clear(viewHolder.image);
            viewHolder.image.setImageResource(R.drawable.img_small_video_default);
        }
        // The label is the episode number, a space and the formatted duration, or just the
        // duration when there is no number.
        if (!TextUtils.isEmpty(entity.movie_number_str)) {
            viewHolder.name.setText(entity.movie_number_str + " " + TimeUtil.formatTimeToString(entity.movie_duration));
        } else {
            viewHolder.name.setText(TimeUtil.formatTimeToString(entity.movie_duration));
        }
        // The click captures the entity and position of this bind and forwards them only when a
        // listener is set.
        viewHolder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemListener != null) itemListener.onItemView(entity, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return seriesList == null ? 0 : seriesList.size();
    }

    public void setOnItemClickListener(OnRecyclerItemListener itemListener) {
        this.itemListener = itemListener;
    }

    /**
     * 点击监听
     * */
    public interface OnRecyclerItemListener {
        /**
         * 点击分集扩展卡片项
         * @param episodeVideo 点击的剧集影片
         * @param position 点击的下标
         * */
        void onItemView(MovieDetailEntity.MovieSeriesEntity episodeVideo, int position);
    }

    /**
     * Holds the card container, image and label found once when the holder is inflated.
     */
    private class EpisodeViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView name;
        FrameLayout container;

        public EpisodeViewHolder(View view) {
            super(view);
            container = view.findViewById(R.id.fl_content);
            image = view.findViewById(R.id.teleplay_episode_image);
            name = view.findViewById(R.id.txt_name);
        }
    }
}
