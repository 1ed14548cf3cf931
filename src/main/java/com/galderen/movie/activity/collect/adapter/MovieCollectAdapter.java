/*
 * Adapts a list of Favorite records to swipeable RecyclerView rows that reveal delete and
 * write-comment buttons. Each row's child views are looked up once into an ItemViewHolder. Every
 * bind sizes the cover box from the screen, fills the texts and badges, loads the cover with Glide
 * and attaches click handlers. The handlers pass the bound position to the single onSwipeListener
 * and do nothing while none is set. The backing list is held by the base adapter.
 */
package com.galderen.movie.activity.collect.adapter;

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
import com.galderen.movie.entity.favorite.Favorite;
import com.galderen.movie.utils.singleton.PumpkinGlobal;
import com.galderen.movie.view.SwipeMenuView;
import com.galderen.vcinemalibrary.base.ListBaseAdapter;
import com.galderen.vcinemalibrary.utils.PkLog;
import com.galderen.vcinemalibrary.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class MovieCollectAdapter extends ListBaseAdapter<Favorite> {

    private static final String TAG = MovieCollectAdapter.class.getName();

    private LayoutInflater inflater;
    SwipeMenuView swipeMenu = null;
    private ItemViewHolder lastHolder;

    private List<Integer> positions = new ArrayList<>();

    /**
     * Empties the backing list in place, so getItemCount returns 0 afterward; no change
     * notification is sent here.
     */
    public void cleanData() {
        mDataList.clear();
    }

    public MovieCollectAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        swipeMenu = new SwipeMenuView(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflated root is later cast to SwipeMenuView, so the row layout must have that view
        // as its root.
        return new ItemViewHolder(inflater.inflate(R.layout.item_movie_historyandcollect, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        //获取每个item
        final Favorite movie = mDataList.get(position);
        //得到itemview的holder
        final ItemViewHolder itemHolder = (ItemViewHolder) holder;

        ((SwipeMenuView) itemHolder.itemView).setLeftSwipe(true);
        // The box is 2/5 of the shorter screen side wide, at 16:9. A 1080x1920 screen gives
        // 1080*2/5 = 432 wide by 432*9/16 = 243 high with integer division, and 1920x1080 takes
        // the height branch for the same 432.
        int screenWidth = ScreenUtils.getScreenWidth(PumpkinGlobal.getInstance().mContext) * 2 / 5;
        if (ScreenUtils.getScreenWidth(PumpkinGlobal.getInstance().mContext) > ScreenUtils.getScreenHeight(PumpkinGlobal.getInstance().mContext)) {
            screenWidth = ScreenUtils.getScreenHeight(PumpkinGlobal.getInstance().mContext) * 2 / 5;
        }
        int screenHeight = screenWidth * 9 / 16;
        LinearLayout.LayoutParams contentLayoutParams = new LinearLayout.LayoutParams(screenWidth, screenHeight);
        itemHolder.imageContainer.setLayoutParams(contentLayoutParams);
        itemHolder.movieName.setText(movie.movie_name);

        // Concatenation renders a null field as null, so the line is hidden only when both fields
        // are null; INVISIBLE keeps its space in the layout.
        String value = movie.movie_country + "/" + movie.movie_year;
        if (!value.equals("null/null")) {
            itemHolder.area.setText(value);
            itemHolder.area.setVisibility(View.VISIBLE);
        } else {
            itemHolder.area.setVisibility(View.INVISIBLE);
        }
        //目前隐藏追剧提醒功能
        itemHolder.teleplayReminder.setVisibility(View.GONE);
        itemHolder.viewTime.setVisibility(View.GONE);

        // The cover is loaded only inside this branch. The pay badge and the score badge are
        // updated after it for every row.
        if (movie.movie_cover_image_url != null) {
            PkLog.i(TAG, "宽:" + screenWidth + "高:" + screenHeight);
            PkLog.i(TAG, "movie.movie_image_url:" + movie.movie_cover_image_url);
            // The <width> and <height> markers in the URL become the box's pixel size, e.g. 432
            // and 243.
            StringBuilder url = new StringBuilder(movie.movie_cover_image_url.replace("<width>", String.valueOf(screenWidth)).replace("<height>", String.valueOf(screenHeight)));
            PkLog.i(TAG, "url:" + url.toString());
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.placeholder(R.drawable.img_small_video_default);
            requestOptions.error(R.drawable.img_small_video_default);
            Glide.with(PumpkinGlobal.getInstance().mContext)
                    .load(url.toString()).transition(new DrawableTransitionOptions().crossFade()).apply(requestOptions).into(itemHolder.movieBackground);
        } else {
            // Clearing cancels any request still pending from this holder's earlier row, so a
            // recycled row cannot later receive another movie's cover.
            Glide.with(PumpkinGlobal.getInstance().mContext).clear(itemHolder.movieBackground);
            itemHolder.movieBackground.setImageResource(R.drawable.img_small_video_default);
        }

        // Any exception while reading the pay fields or setting the badge hides it instead of
        // failing the bind.
        try {
            // 单片付费
            if (1 == movie.seed_movie_status_int) {
                // Only status 1 shows the badge, with need_seed_desc_str as its text.
                itemHolder.vodFlag.setVisibility(View.VISIBLE);
                itemHolder.vodFlag.setText(String.valueOf(movie.need_seed_desc_str));
            } else {
                itemHolder.vodFlag.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            itemHolder.vodFlag.setVisibility(View.GONE);
        }

        // Null or empty hides the badge, so a recycled row does not keep an earlier score.
        if (!TextUtils.isEmpty(movie.movie_score)) {
            itemHolder.scoreFlag.setText(movie.movie_score);
            itemHolder.scoreFlag.setVisibility(View.VISIBLE);
        } else {
            itemHolder.scoreFlag.setVisibility(View.GONE);
        }

        // Handlers are replaced on each bind and capture the position of that bind, which is what
        // the callbacks receive.
        itemHolder.deleteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (swipeListener != null) {
                    ((SwipeMenuView) itemHolder.itemView).quickClose();
                    // The menu closes at once before the listener is told. Afterwards a global
                    // flag records the deletion and the holder is kept from being recycled.
                    swipeListener.onDelete(position);
                    PumpkinGlobal.getInstance().isDeleteCollect = true;
                    itemHolder.setIsRecyclable(false);
                }
            }
        });

        // Unlike delete, the menu closes smoothly even with no listener set; only the notification
        // depends on one.
        itemHolder.writeCommentText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((SwipeMenuView) holder.itemView).smoothClose();
                if (swipeListener != null) {
                    swipeListener.onIssueComment(position);
                }
            }
        });

        // A content tap closes the menu immediately and reports through onItemView.
        itemHolder.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (swipeListener != null) {
                    ((SwipeMenuView) holder.itemView).quickClose();
                    swipeListener.onItemView(position);
                }
            }
        });
    }

    /**
     * Holds the row's child views, found once when the row is inflated.
     */
    private class ItemViewHolder extends RecyclerView.ViewHolder {

        LinearLayout contentLayout;
        ImageView deleteCheckBox;
        FrameLayout imageContainer;
        ImageView movieBackground;
        TextView teleplayReminder;
        TextView movieName;
        TextView area;
        TextView viewTime;
        TextView deleteText;
        TextView writeCommentText;
        TextView vodFlag;
        TextView scoreFlag;

        public ItemViewHolder(View itemView) {
            super(itemView);
            contentLayout = (LinearLayout) itemView.findViewById(R.id.ll_content);
            deleteCheckBox = (ImageView) itemView.findViewById(R.id.cb_delete);
            imageContainer = (FrameLayout) itemView.findViewById(R.id.fl_img);
            movieBackground = (ImageView) itemView.findViewById(R.id.movie_bg);
            teleplayReminder = (TextView) itemView.findViewById(R.id.txt_teleplay_reminder);
            movieName = (TextView) itemView.findViewById(R.id.movie_name);
            area = (TextView) itemView.findViewById(R.id.area);
            viewTime = (TextView) itemView.findViewById(R.id.view_time);
            deleteText = (TextView) itemView.findViewById(R.id.txt_delete);
            writeCommentText = (TextView) itemView.findViewById(R.id.txt_write_comment);
            vodFlag = itemView.findViewById(R.id.tv_pumpkin_vod_flag);
            scoreFlag = itemView.findViewById(R.id.tv_pumpkin_movie_score_flag);
        }
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * Null until set. Handlers read it at click time, so a listener set after binding still gets
     * taps.
     */
    private onSwipeListener swipeListener;

    public void setOnItemClickListener(onSwipeListener swipeListener) {
        this.swipeListener = swipeListener;
    }

    public interface onSwipeListener {
        void onDelete(int pos);

        void onIssueComment(int pos);

        void onItemView(int pos);
    }

}
