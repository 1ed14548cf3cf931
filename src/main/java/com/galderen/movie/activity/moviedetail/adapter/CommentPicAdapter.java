/*
 * Lays out the pictures attached to a comment. Each picture's size depends on how many pictures
 * there are: one large picture, a medium size for two or four, and a third of the usable width
 * otherwise. It loads each URL with its <width>/<height> placeholders filled in and reports taps
 * by position to the OnCommentPicItemClick listener. setData replaces the whole list and refreshes
 * every row.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.galderen.movie.R;
import com.galderen.movie.utils.singleton.PumpkinGlobal;
import com.galderen.vcinemalibrary.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class CommentPicAdapter extends RecyclerView.Adapter<CommentPicAdapter.CommentPicViewHolder> {

    private Context context;
    private LayoutInflater layoutInflater;
    private OnCommentPicItemClick itemClickListener;
    private List<String> pictureUrls = new ArrayList<>();

    public CommentPicAdapter(Context mContext) {
        this.context = mContext;
        this.layoutInflater = LayoutInflater.from(this.context);
    }

    public void setOnCommentPicItemClick(OnCommentPicItemClick itemClick) {
        this.itemClickListener = itemClick;
    }

    /**
     * Clears first, so passing null or an empty list leaves the adapter empty rather than keeping
     * the old pictures.
     */
    public void setData(List<String> list) {
        this.pictureUrls.clear();
        if (list != null && list.size() > 0) {
            this.pictureUrls.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public CommentPicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated with no parent, so the item root's layout_ attributes are not resolved;
        // onBindViewHolder sets the image size explicitly instead.
        return new CommentPicViewHolder(layoutInflater.inflate(R.layout.item_comment_pic, null));
    }

    @Override
    public void onBindViewHolder(CommentPicViewHolder holder, final int position) {

        int screenWidth = ScreenUtils.getScreenWidth(context);
        // Space removed from the screen width: twice base_dimen_28 for the outer margins and twice
        // base_dimen_11 between items.
        int space = (int) (context.getResources().getDimension(R.dimen.base_dimen_28) * 2.0F);
        int itemSpace = (int) (context.getResources().getDimension(R.dimen.base_dimen_11) * 2.0F);
        screenWidth = screenWidth - space - itemSpace;
        // Base size is one third of the usable width at a 107:60 ratio. For example, 1080 px with
        // dimensions of 28 and 11 px gives (1080 − 56 − 22) / 3 = 334 by 187.
        int bitmapWidth = screenWidth / 3;
        int bitmapHeight = bitmapWidth * 60 / 107;

        // A single picture grows to 218/107 of the base width at 218:123, so 334 becomes 680 by
        // 383. Two or four pictures grow to 140/107 at 140:79, so 334 becomes 437 by 246.
        if (pictureUrls.size() == 1) {
            bitmapWidth = bitmapWidth * 218 / 107;
            bitmapHeight = bitmapWidth * 123 / 218;
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(bitmapWidth, bitmapHeight);
            holder.pictureImage.setLayoutParams(lp);
        } else if (pictureUrls.size() == 2 || pictureUrls.size() == 4) {
            bitmapWidth = bitmapWidth * 140 / 107;
            bitmapHeight = bitmapWidth * 79 / 140;
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(bitmapWidth, bitmapHeight);
            holder.pictureImage.setLayoutParams(lp);
        } else {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(bitmapWidth, bitmapHeight);
            holder.pictureImage.setLayoutParams(lp);
        }
        final String url = pictureUrls.get(position);
        String actualUrl = url;

        // An empty URL skips placeholder replacement and is passed to Glide unchanged.
        if (!TextUtils.isEmpty(url)) {
            actualUrl = url.replace("<width>", String.valueOf(bitmapWidth)).replace("<height>", String.valueOf(bitmapHeight));
        }
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.img_small_video_default);
        options.error(R.drawable.img_small_video_default);
        options.priority(Priority.HIGH);
        // The request is tied to the context held by the PumpkinGlobal singleton rather than to
        // this adapter's context.
        Glide.with(PumpkinGlobal.getInstance().mContext)
                .load(actualUrl)
                .apply(options)
                .transition(new DrawableTransitionOptions().crossFade())
                .into(holder.pictureImage);

        holder.pictureImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    // Reports the position captured at bind time.
                    itemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return pictureUrls == null ? 0 : pictureUrls.size();
    }

    class CommentPicViewHolder extends RecyclerView.ViewHolder {

        ImageView pictureImage;

        public CommentPicViewHolder(View itemView) {
            super(itemView);
            pictureImage = (ImageView) itemView.findViewById(R.id.image_comment_pic);
        }

    }

    public interface OnCommentPicItemClick {

        void onItemClick(int position);
    }
}
