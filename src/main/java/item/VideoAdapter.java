/*
 * Binds a VideoItem to a poster card. Glide loads the movie's cover with a cross-fade and a
 * placeholder. The remark and score labels appear only when their text is non-empty, and the name
 * is set on a MarqueeTextView with setMarquee(false). Tapping the card starts SearchActivity with
 * the movie's name. Every view state is set on every bind, because holders are reused for
 * different movies.
 */
package item;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.galderen.movie.R;
import com.galderen.movie.ui.activity.SearchActivity;
import com.galderen.movie.widget.view.MarqueeTextView;

import com.drakeet.multitype.ItemViewBinder;

import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import placeholder.PlaceholderIds;

import com.bumptech.glide.request.RequestOptions;

public class VideoAdapter extends ItemViewBinder<VideoItem, VideoAdapter.VideoHolder> {

    public VideoAdapter() {}

    public VideoAdapter(int i) {}

    @NonNull
    @Override
    public VideoHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_video, parent, false);
        return new VideoHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull VideoHolder holder, @NonNull VideoItem item) {
        // Held final so that the click listener below can capture it.
        final Context context = holder.itemView.getContext();

        DrawableCrossFadeFactory.Builder config = new DrawableCrossFadeFactory.Builder();
        // Cross-fade makes the loaded cover fade in over the placeholder instead of replacing it
        // at once.
        config.setCrossFadeEnabled(true);
        RequestBuilder<Drawable> thumb = (RequestBuilder<Drawable>) Glide.with(context)
                .load(item.getMovie().getMovieCoverUrl())
                .transition(DrawableTransitionOptions.with(config.build()))
                .placeholder(PlaceholderIds.DEFAULT)
                .apply(new RequestOptions());
        // Loading into the ImageView lets Glide cancel any earlier request for this recycled view.
        thumb.into(holder.picView);
        // TextUtils.isEmpty treats null and the empty string alike, so a missing remark hides the
        // label. Setting GONE in the else branch keeps a recycled card from showing the last
        // movie's remark.
        if (!TextUtils.isEmpty(item.getMovie().getMovieRemark())) {
            holder.typeView.setVisibility(View.VISIBLE);
            holder.typeView.setText(item.getMovie().getMovieRemark());
        } else {
            holder.typeView.setVisibility(View.GONE);
        }
        // The score follows the same rule: a score of 8.5 is shown, while null or empty hides the
        // view.
        if (!TextUtils.isEmpty(item.getMovie().getMovieScore())) {
            holder.scoreView.setVisibility(View.VISIBLE);
            holder.scoreView.setText(item.getMovie().getMovieScore());
        } else {
            holder.scoreView.setVisibility(View.GONE);
        }
        holder.nameView.setText(item.getMovie().getMovieName());
        holder.nameView.setMarquee(false);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The movie and its name are read when the tap happens, not captured at bind time.
                if (item.getMovie() != null)
                    SearchActivity.start(context, item.getMovie().getMovieName());
            }
        });
    }


    public static class VideoHolder extends RecyclerView.ViewHolder {
        public ImageView picView;
        public TextView typeView, scoreView;
        public MarqueeTextView nameView;

        public VideoHolder(@NonNull View itemView) {
            super(itemView);
            picView = itemView.findViewById(R.id.video_pic);
            typeView = itemView.findViewById(R.id.video_type);
            scoreView = itemView.findViewById(R.id.video_score);
            nameView = itemView.findViewById(R.id.video_name);
        }
    }
}
