/*
 * Shows recommended titles as poster cards sized so three fit per row, each with a title, an
 * optional score badge and optional flag text, and reports poster taps to a listener. Data enters
 * only through addAll, which appends and notifies the inserted range. onBindViewHolder derives
 * each card's width from the shorter screen side and the poster height from that width, then fills
 * size placeholders in the image URL before loading it with Glide. The host supplies the list and
 * receives clicks through onRecyclerItemListener.
 */
package com.galderen.movie.activity.moviedetail.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.galderen.movie.R;
import com.galderen.movie.entity.favorite.Favorite;
import com.galderen.vcinemalibrary.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Description: 相关推荐
 */
public class VideoRecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = VideoRecommendAdapter.class.getName();

    private Context context;

    private LayoutInflater inflater;

    private onRecyclerItemListener itemClickListener;

    /**
     * The same live list is returned by getDataList, so changes made through it bypass the
     * adapter's notifications.
     */
    private List<Favorite> favorites = new ArrayList<>();

    public VideoRecommendAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Appends after the current last item; an empty collection leaves addAll false and triggers no
     * notification.
     */
    public void addAll(Collection<Favorite> list) {
        int position = favorites.size();
        if (this.favorites.addAll(list)) {
            this.notifyItemRangeInserted(position, list.size());
        }
    }

    public List<Favorite> getDataList() {
        return this.favorites;
    }

    @Override
    public int getItemCount() {
        return favorites == null ? 0 : favorites.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_home_product_item,
                parent, false);
        return new VideoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        final Favorite favorite = favorites.get(position);

        VideoViewHolder viewHolder = (VideoViewHolder) holder;

        int space = (int)context.getResources().getDimension(R.dimen.space_14);
        int horizontalSpace = 4 * space; //水平的space和
        int screenWidth = ScreenUtils.getScreenWidth(context);
        int screenHeight = ScreenUtils.getScreenHeight(context);
        // After this check, screenHeight holds the shorter side, so the card width does not depend
        // on orientation.
        if (screenWidth < screenHeight) {
            screenHeight = screenWidth;
        }
        // Three cards share the short side after four spacings are removed, truncated; for
        // example, 1080 px with space_14 at 42 px gives (1080 - 168) / 3 = 304 px.
        final int width = (screenHeight - horizontalSpace) / 3;
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The right and bottom margins form the gaps between grid cells.
        params.rightMargin = (int)context.getResources().getDimension(R.dimen.space_14);
        params.bottomMargin = (int)context.getResources().getDimension(R.dimen.space_17);

        viewHolder.itemContainer.setLayoutParams(params);

        //得到图片的高度
        final int height = (width * 119) / 82;
        // The poster box uses height width * 119 / 82 to keep that ratio; 304 px wide gives 36176
        // / 82 = 441 px after integer division.
        LinearLayout.LayoutParams contentLayoutParams = new LinearLayout.LayoutParams(width, height);
        viewHolder.contentLayout.setLayoutParams(contentLayoutParams);

        viewHolder.titleView.setText(favorite.movie_name);
        // The reminder text is hidden on every recommendation card.
        viewHolder.reminderView.setVisibility(View.GONE);

        if (favorite.movie_image_url != null) {
            // Substitutes the computed pixel width and height for the "<width>" and "<height>"
            // tokens in the URL template; a URL without these tokens is used as is.
            String imageUrl = favorite.movie_image_url.replace("<width>", String.valueOf(width))
                    .replace("<height>", String.valueOf(height));
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.placeholder(R.drawable.pic_big_default);
            requestOptions.error(R.drawable.pic_big_default);
            Glide.with(context)
                    .load(imageUrl)
                    .apply(requestOptions)
                    .transition(new DrawableTransitionOptions().crossFade())
                    .into(viewHolder.posterView);
        } else {
            // Clearing cancels any load still pending for this recycled ImageView, so an earlier
            // card's poster cannot land here after the default image is set.
            Glide.with(context).clear(viewHolder.posterView);
            viewHolder.posterView.setImageResource(R.drawable.pic_big_default);
        }

        // Only the poster is clickable; the favorite and position passed on are those captured
        // when this row was bound.
        viewHolder.posterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemView(favorite, position);
                }
            }
        });

        // Any exception while reading or showing the flag fields falls back to hiding the flag.
        try {
            // The flag shows only when the status value is exactly 1.
            if (favorite.seed_movie_status_int == 1) {
                viewHolder.vodFlagView.setVisibility(View.VISIBLE);
                viewHolder.vodFlagView.setText(String.valueOf(favorite.need_seed_desc_str));
            } else {
                viewHolder.vodFlagView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            viewHolder.vodFlagView.setVisibility(View.GONE);
        }

        // The score badge is hidden when the score string is null or empty.
        if (!TextUtils.isEmpty(favorite.movie_score)) {
            viewHolder.scoreView.setText(favorite.movie_score);
            viewHolder.scoreView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.scoreView.setVisibility(View.GONE);
        }
    }

    public void setOnItemClickListener(onRecyclerItemListener listener) {
        this.itemClickListener = listener;
    }

    private class VideoViewHolder extends RecyclerView.ViewHolder {

        LinearLayout itemContainer;
        RelativeLayout contentLayout;
        TextView titleView;
        ImageView posterView;
        ImageView choiceView;
        TextView reminderView;
        TextView vodFlagView;
        TextView scoreView;

        public VideoViewHolder(View itemView) {
            super(itemView);

            itemContainer = itemView.findViewById(R.id.ll_home_moview);
            contentLayout = itemView.findViewById(R.id.fl_content);
            titleView = itemView.findViewById(R.id.textView);
            reminderView = itemView.findViewById(R.id.txt_teleplay_reminder);
            posterView = itemView.findViewById(R.id.imageView);
            choiceView = itemView.findViewById(R.id.image_choice);
            vodFlagView = itemView.findViewById(R.id.tv_pumpkin_vod_flag);
            scoreView = itemView.findViewById(R.id.tv_pumpkin_movie_score_flag);
        }
    }

    public interface onRecyclerItemListener {
        void onItemView(Favorite favorite, int position);
    }

}
