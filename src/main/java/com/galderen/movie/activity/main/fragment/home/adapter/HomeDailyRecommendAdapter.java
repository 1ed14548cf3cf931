/*
 * RecyclerView adapter for the home daily-recommend row. Each item gets a ring stroke coloured
 * from the entity, a poster image and a name image loaded by Glide from URL templates sized by
 * dimension resources, and a click that reports the position to an optional listener. The entity
 * list is kept by reference, so the caller changes it and then notifies the adapter.
 */
package com.galderen.movie.activity.main.fragment.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.galderen.movie.R;
import com.galderen.movie.entity.home.HomeDailyRecommendEntity;

import java.util.List;

public class HomeDailyRecommendAdapter extends RecyclerView.Adapter<HomeDailyRecommendAdapter.HomeDailyRecommendViewHolder> {

    private String tag = HomeDailyRecommendAdapter.class.getSimpleName();
    private Context context;
    private List<HomeDailyRecommendEntity> entities;
    /**
     * Optional; while it is null, taps do nothing.
     */
    private OnHomePreviewItemClick itemClickListener;

    public HomeDailyRecommendAdapter(Context context, List<HomeDailyRecommendEntity> entities) {
        this.context = context;
        this.entities = entities;
    }

    public void setOnHomePreviewItemClick(OnHomePreviewItemClick clickListener) {
        this.itemClickListener = clickListener;
    }


    @Override
    public HomeDailyRecommendAdapter.HomeDailyRecommendViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The item is inflated without a parent, so the RecyclerView's layout manager supplies its
        // layout params when it is attached.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_home_daily_recommend, null);
        HomeDailyRecommendAdapter.HomeDailyRecommendViewHolder holder = new HomeDailyRecommendAdapter.HomeDailyRecommendViewHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(HomeDailyRecommendAdapter.HomeDailyRecommendViewHolder holder, final int position) {

        // mutate() gives this view its own drawable state, so changing the stroke does not affect
        // other views that share the background resource.
        GradientDrawable backgroundGradientDrawable = (GradientDrawable) holder.circleView.getBackground().mutate();
        // The entity colour is used only when it is non-empty and starts with '#'. Anything else,
        // such as "FF8800" or null, gets a white 4 px stroke.
        if (entities != null && position < entities.size() && !TextUtils.isEmpty(entities.get(position).pic_backgroud_color)
                && entities.get(position).pic_backgroud_color.indexOf("#") == 0) {

            // Color.parseColor throws IllegalArgumentException for strings such as "#12" or
            // "#GGGGGG", so those also fall back to white.
            try {
                backgroundGradientDrawable.setStroke(4, Color.parseColor(entities.get(position).pic_backgroud_color));
            } catch (IllegalArgumentException e) {
                backgroundGradientDrawable.setStroke(4, Color.parseColor("#ffffff"));
            }
        } else {
            backgroundGradientDrawable.setStroke(4, Color.parseColor("#ffffff"));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position this holder was bound with.
                if (null != itemClickListener)
                    itemClickListener.onItemClick(position);
            }
        });

        String movie_image_url = entities.get(position).movie_image_url;
        if (!TextUtils.isEmpty(movie_image_url)) {
            // Both <width> and <height> are replaced by the pixel size of base_dimen_192, which
            // requests a square image. For example, with 192 px, "p?w=<width>&h=<height>" becomes
            // "p?w=192&h=192".
            int size = (int) context.getResources().getDimension(R.dimen.base_dimen_192);
            movie_image_url = movie_image_url.replace("<width>", String.valueOf(size)).replace("<height>", String.valueOf(size));

            RequestOptions options = new RequestOptions();
            // The same default drawable shows while the image loads and when it fails.
            options.placeholder(R.drawable.default_splendid_preview);
            options.error(R.drawable.default_splendid_preview);

            Glide.with(context)
                    .load(movie_image_url)
                    .apply(options)
                    .transition(new DrawableTransitionOptions().crossFade())
                    .into(holder.posterImage);
        } else {
            // Clearing the request and the drawable stops a recycled holder from showing the
            // previous item's poster.
            Glide.with(context).clear(holder.posterImage);
            holder.posterImage.setImageDrawable(null);
        }

        // The name is itself an image URL template. It is sized from base_dimen_164 by
        // base_dimen_96 and loaded without a placeholder.
        String movie_name = entities.get(position).movie_name;
        if (!TextUtils.isEmpty(movie_name)) {
            int width = (int) context.getResources().getDimension(R.dimen.base_dimen_164);
            int height = (int) context.getResources().getDimension(R.dimen.base_dimen_96);
            movie_name = movie_name.replace("<width>", String.valueOf(width)).replace("<height>", String.valueOf(height));

            Glide.with(context)
                    .load(movie_name)
                    .transition(new DrawableTransitionOptions().crossFade())
                    .into(holder.nameView);
        } else {
            // Cleared the same way as the poster, for recycled holders.
            Glide.with(context).clear(holder.nameView);
            holder.nameView.setImageDrawable(null);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items.
        return entities == null ? 0 : entities.size();
    }

    /**
     * Caches the three child views, which are looked up once per inflated item.
     */
    static class HomeDailyRecommendViewHolder extends RecyclerView.ViewHolder {

        public ImageView posterImage;
        public View circleView;
        public ImageView nameView;

        public HomeDailyRecommendViewHolder(View itemView) {
            super(itemView);

            posterImage = (ImageView) itemView.findViewById(R.id.item_image_home_daily_recommend);
            circleView = itemView.findViewById(R.id.item_circle_home_daily_recommend);
            nameView = (ImageView) itemView.findViewById(R.id.item_name_home_daily_recommend);
        }
    }

    /**
     * Receives the adapter position of the tapped item.
     */
    public interface OnHomePreviewItemClick {
        void onItemClick(int position);
    }

}
