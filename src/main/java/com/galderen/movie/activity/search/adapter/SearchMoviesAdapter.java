/*
 * Shows movie poster cards for search results in a RecyclerView. Each bind sizes the card from the
 * screen's shorter side so that three cards fit across, loads the poster with Glide and sets the
 * status flag and score. A poster click reports the Favorite and its position, plus the sourceId
 * from the latest addAll call and the type from setType, so every item reports the values of the
 * most recent call.
 */
package com.galderen.movie.activity.search.adapter;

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
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.galderen.movie.R;
import com.galderen.movie.entity.favorite.Favorite;
import com.galderen.vcinemalibrary.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@Deprecated
public class SearchMoviesAdapter extends RecyclerView.Adapter {
    private Context context;
    private LayoutInflater inflater;
    private List<Favorite> dataList = new ArrayList<>();
    private onSearchItemClickListener itemClickListener;
    /**
     * Overwritten by each addAll call and shared by all items at click time.
     */
    private int sourceId;
    private int type;
    public SearchMoviesAdapter(Context c) {
        this.context = c;
        inflater= LayoutInflater.from(context);
    }

    /**
     * sourceId is replaced even when the collection is empty. Items appended earlier will then
     * report the new value.
     */
    public void addAll(Collection<Favorite> moreItems,int sourceId) {
        this.sourceId = sourceId;
        int previousSize = dataList.size();
        if (dataList.addAll(moreItems))
            notifyItemRangeInserted(previousSize, moreItems.size());
    }

    public void setType(int type){
        this.type = type;
    }

    /**
     * Clears the list without notifying the adapter, so the caller must refresh the view before it
     * binds again.
     */
    public void clearAll() {
        dataList.clear();
    }

    public List<Favorite> getDataList() {
        return dataList;
    }


    @Override
    public int getItemCount() {
        return dataList==null?0:dataList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SearchMoviesViewHolder(inflater.inflate(R.layout.item_search_product_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        SearchMoviesViewHolder viewHolder = (SearchMoviesViewHolder) holder;
        final Favorite favorite = dataList.get(position);
        // The (int) cast applies to the dimension before multiplying, so four margins of space_14
        // are subtracted in whole pixels.
        int left = (int) context.getResources().getDimension(R.dimen.space_14) * 4;
        int parentRealWidth = ScreenUtils.getScreenWidth(context);
        int height = parentRealWidth;
        // Uses the shorter screen side, so landscape sizes cards from the height.
        if(ScreenUtils.getScreenWidth(context) > ScreenUtils.getScreenHeight(context)) {
            height = ScreenUtils.getScreenHeight(context);
        }
        // Three cards per row. For a 1080 px wide portrait screen with space_14 at 42 px: left =
        // 168 and width = (1080 - 168) / 3 = 304.
        int width = (height - left)/3;

        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(width
                , LinearLayout.LayoutParams.WRAP_CONTENT);
        // Puts a space_14 right margin and a space_17 top margin on every card, the last card in a
        // row included.
        lp.rightMargin=(int) context.getResources().getDimension(R.dimen.space_14);
        lp.topMargin=(int) context.getResources().getDimension(R.dimen.space_17);
        viewHolder.contentLayout.setLayoutParams(lp);


        //更新item的布局参数
        int itemWidth = width ;
        // 82:119 poster ratio, so a width of 304 gives 36176 / 82 = 441 after truncation.
        int itemHeight = itemWidth*119/82;

        LinearLayout.LayoutParams itemLp = new LinearLayout.LayoutParams(itemWidth, itemHeight);
        viewHolder.cardLayout.setLayoutParams(itemLp);

        viewHolder.titleText.setText(favorite.movie_name);

        // The reminder line is hidden for every item in this list.
        viewHolder.reminderText.setVisibility(View.GONE);
        if(favorite.movie_image_url != null){
            // Fills the <width> and <height> tokens in the image URL with the card's pixel size,
            // so the server returns a matching image.
            String url = favorite.movie_image_url.replace("<width>",String.valueOf(itemWidth)).replace("<height>", String.valueOf(itemHeight));
            RequestOptions options = new RequestOptions();
            options.placeholder(R.drawable.pic_big_default).error(R.drawable.pic_big_default).priority(Priority.HIGH);
            Glide.with(context).load(url).apply(options).transition(new DrawableTransitionOptions().crossFade()).into(viewHolder.posterImage);
        } else {
            // Clearing cancels any load still pending for this recycled ImageView, so a previous
            // item's poster cannot arrive after the default image is set.
            Glide.with(context).clear(viewHolder.posterImage);
            viewHolder.posterImage.setImageResource(R.drawable.pic_big_default);
        }

        // Only the poster is clickable, not the whole card.
        viewHolder.posterImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null)
                    itemClickListener.onSearchItemViewClick(favorite, position, sourceId,type);
            }
        });

        try {
            // Shows the flag only for status 1. An exception while reading or setting it hides the
            // flag.
            if(favorite.seed_movie_status_int == 1) {
                viewHolder.vodFlagText.setVisibility(View.VISIBLE);
                viewHolder.vodFlagText.setText(String.valueOf(favorite.need_seed_desc_str));
            } else {
                viewHolder.vodFlagText.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            viewHolder.vodFlagText.setVisibility(View.GONE);
        }

        // Null or empty scores hide the badge. Both branches set visibility because holders are
        // reused.
        if(!TextUtils.isEmpty(favorite.movie_score)) {
            viewHolder.scoreText.setText(favorite.movie_score);
            viewHolder.scoreText.setVisibility(View.VISIBLE);
        } else {
            viewHolder.scoreText.setVisibility(View.GONE);
        }
    }

    private class SearchMoviesViewHolder extends RecyclerView.ViewHolder {
        LinearLayout contentLayout;
        RelativeLayout cardLayout;
        TextView titleText,reminderText;
        ImageView posterImage,choiceImage;
        private TextView vodFlagText;
        TextView scoreText;

        public SearchMoviesViewHolder(View itemView) {
            super(itemView);
            contentLayout = (LinearLayout) itemView.findViewById(R.id.ll_home_moview);
            cardLayout= (RelativeLayout) itemView. findViewById(R.id.fl_content);
            titleText = (TextView) itemView.findViewById(R.id.textView);
            reminderText = (TextView) itemView.findViewById(R.id.txt_teleplay_reminder);
            posterImage = (ImageView) itemView.findViewById(R.id.imageView);
            choiceImage = (ImageView) itemView.findViewById(R.id.image_choice);
            vodFlagText = (TextView) itemView.findViewById(R.id.tv_pumpkin_vod_flag);
            scoreText = (TextView) itemView.findViewById(R.id.tv_pumpkin_movie_score_flag);
        }
    }


    public interface onSearchItemClickListener {
        public void onSearchItemViewClick(Favorite favorite,int position,int sourceId,int type);
    }

    // set click listener
    public void setOnItemClickListener(onSearchItemClickListener listener) {
        itemClickListener = listener;
    }
}
