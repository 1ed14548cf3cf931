/*
 * Binds a list of MovieDetailEntity items to poster cells in a RecyclerView and requests each
 * poster at one pixel size, fixed in the constructor. onBindViewHolder shows or hides the play
 * icon, the seed badge and the score for each item. It also wires a poster click that goes to the
 * OnItemClickListener set through setItemClickListener. Series (movie_type 2) go to
 * onTeleplayItemClick with a chosen season; every other type goes to onMovieItemClick. A null list
 * yields zero items.
 */
package com.galderen.movie.activity.recommend.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galderen.movie.R;
import com.galderen.movie.entity.videodetail.MovieDetailEntity;
import com.galderen.movie.utils.glide.GlideUtils;
import com.galderen.movie.utils.singleton.PumpkinGlobal;
import com.galderen.vcinemalibrary.utils.AppUtil;

import java.util.List;

public class RecommendAdapter extends RecyclerView.Adapter<RecommendAdapter.RecommendViewHolder> {

    private Context context;
    private List<MovieDetailEntity> movies;
    /**
     * Target poster size in pixels, passed to GlideUtils.getHandleWHUrl on every bind and fixed
     * for the adapter's lifetime.
     */
    private int posterWidth;
    private int posterHeight;
    /**
     * Null until setItemClickListener is called; poster taps are dropped while it is null.
     */
    private OnItemClickListener itemClickListener;

    public RecommendAdapter(Context context, List<MovieDetailEntity> movies) {
        this.context = context;
        this.movies = movies;
        int rWidth = AppUtil.getScreenRealWidth(PumpkinGlobal.getInstance().mContext) / PumpkinGlobal.getInstance().dpbpx;
        // 82 and 119 scaled by PumpkinGlobal's dpbpx; with dpbpx 3 the poster request is 246 by
        // 357.
        posterWidth = 82* PumpkinGlobal.getInstance().dpbpx;
        posterHeight = 119* PumpkinGlobal.getInstance().dpbpx;
    }

    @Override
    public RecommendViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecommendViewHolder(LayoutInflater.from(context).inflate(R.layout.item_recommend, parent, false));
    }

    @Override
    public void onBindViewHolder(RecommendViewHolder viewHolder, final int position) {
        // Matches getItemCount, which reports 0 items for a null list.
        if (movies == null) {
            return;
        }
        // A null entry leaves the recycled holder's icon, badge and score as they were, but the
        // click listener below is still replaced.
        final MovieDetailEntity movie = movies.get(position);
        if (movie != null) {
            if (movie.isShowPlayIcon) {
                viewHolder.playIcon.setVisibility(View.VISIBLE);
            } else {
                viewHolder.playIcon.setVisibility(View.GONE);
            }
            String url = GlideUtils.getHandleWHUrl(movie.movie_image_url,posterWidth,posterHeight);
            GlideUtils.loadImageViewLoadingFitCenter(context,url,viewHolder.posterImage,R.drawable.pic_big_default,
                    R.drawable.pic_big_default);

            // Any exception while reading the seed fields hides the badge instead of letting it
            // escape the bind.
            try {
                if (movie.seed_movie_status_int == 1) {
                    viewHolder.vodFlag.setVisibility(View.VISIBLE);
                    viewHolder.vodFlag.setText(String.valueOf(movie.need_seed_desc_str));
                } else {
                    viewHolder.vodFlag.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                viewHolder.vodFlag.setVisibility(View.GONE);
            }
            //score
            if (!TextUtils.isEmpty(movie.movie_score)) {
                viewHolder.scoreText.setText(movie.movie_score);
                viewHolder.scoreText.setVisibility(View.VISIBLE);
            } else {
                viewHolder.scoreText.setVisibility(View.GONE);
            }
        }
        //事件
        viewHolder.posterImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (movie != null) {
                    if (movie.movie_type == 2) {
                        //电视剧
                        MovieDetailEntity.MovieSeasonEntity movieSeasonEntity = null;
                        // Walks every season and keeps the last one whose movie_series_list is
                        // non-empty; if none qualifies, the listener receives null.
                        if (movie.movie_season_list != null && movie.movie_season_list.size() > 0) {
                            for (MovieDetailEntity.MovieSeasonEntity entity : movie.movie_season_list) {
                                if (entity.movie_series_list != null && entity.movie_series_list.size() > 0) {
                                    movieSeasonEntity = entity;
                                }
                            }
                        }
                        if (itemClickListener != null) {
                            itemClickListener.onTeleplayItemClick(movie, movieSeasonEntity, position);
                        }
                    } else {
                        if (itemClickListener != null) {
                            // Movies pass only the clicked view and position, so the listener
                            // looks up the entity itself.
                            itemClickListener.onMovieItemClick(v, position);
                        }
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return movies == null ? 0 : movies.size();
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Caches the four child views of item_recommend once per inflated row, so binds do not repeat
     * findViewById.
     */
    class RecommendViewHolder extends RecyclerView.ViewHolder {

        ImageView posterImage;
        ImageView playIcon;
        TextView vodFlag;//点播标记
        TextView scoreText;

        public RecommendViewHolder(View itemView) {
            super(itemView);
            posterImage = (ImageView) itemView.findViewById(R.id.poster_recommend);
            playIcon = (ImageView) itemView.findViewById(R.id.img_recommend_play);
            vodFlag = (TextView) itemView.findViewById(R.id.tv_pumpkin_vod_flag);
            scoreText = (TextView) itemView.findViewById(R.id.tv_pumpkin_movie_score_flag);
        }
    }

    /**
     * Receives poster taps, split between the two methods by movie_type as onBindViewHolder
     * decides.
     */
    public interface OnItemClickListener {
        void onMovieItemClick(View view, int position);

        void onTeleplayItemClick(MovieDetailEntity teleplay, MovieDetailEntity.MovieSeasonEntity seasonEntity, int position);
    }
}
