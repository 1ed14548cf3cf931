/*
 * Binds category detail rows: each shows its title and name and loads one cover URL into both the
 * cover image and the video background. The URL is a template whose <width> and <height> tokens
 * become the screen size in pixels. The holder also finds a VideoView, a play icon and a layout
 * that binding leaves unchanged.
 */
package com.galderen.movie.activity.renew.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.galderen.movie.R;
import com.galderen.movie.entity.renew.RenewCategoryDetail;
import com.galderen.vcinemalibrary.utils.ScreenUtils;

import java.util.List;

public class RenewDetailAdapter extends RecyclerView.Adapter<RenewDetailAdapter.DetailViewHolder> {
    private Context context;
    private List<RenewCategoryDetail> details;

    public RenewDetailAdapter(Context context, List<RenewCategoryDetail> details) {
        this.context = context;
        this.details = details;
    }

    @Override
    public DetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_renew_detail, parent, false);
        return new DetailViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DetailViewHolder holder, int position) {
        RenewCategoryDetail detail = details.get(position);
        holder.titleView.setText(detail.movie_title);
        holder.nameView.setText(detail.movie_name);
        // Example: "img_<width>x<height>.jpg" on a 1080x1920 screen becomes "img_1080x1920.jpg".
        // movie_cover_image_url must be non-null for replace to run.
        String url = detail.movie_cover_image_url.replace("<width>",String.valueOf(ScreenUtils.getScreenWidth(context)))
                .replace("<height>",String.valueOf(ScreenUtils.getScreenHeight(context)));

        // Only the cover shows the placeholder while loading; the background load has none.
        RequestOptions options = new RequestOptions().placeholder(R.drawable.multifunction_bg);
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(holder.coverView);
        Glide.with(context)
                .load(url)
                .into(holder.videoBgView);

    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return details == null ? 0 : details.size();
    }

    class DetailViewHolder extends RecyclerView.ViewHolder {
        LinearLayout detailLayout;
        TextView nameView;
        TextView titleView;
        VideoView videoView;
        ImageView coverView;
        ImageView trailerPlayView;
        ImageView videoBgView;
        public DetailViewHolder(View itemView) {
            super(itemView);

            videoView = itemView.findViewById(R.id.renew_video_view);
            trailerPlayView = itemView.findViewById(R.id.renew_trailler_play);
            detailLayout = itemView.findViewById(R.id.layout_renew_trailler_detail);
            titleView = itemView.findViewById(R.id.renew_trailler_title);
            coverView = itemView.findViewById(R.id.renew_trailler_image);
            nameView = itemView.findViewById(R.id.renew_trailler_name);
            videoBgView = itemView.findViewById(R.id.videoview_bg);
        }
    }
}
