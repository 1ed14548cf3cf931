/*
 * Feeds one home-page row of poster cells. A single HomeEntity decides everything through its
 * category_type: which list supplies the rows (contents, historyList or favoriteList) and which
 * binding every row uses, since the view type never depends on position. onCreateViewHolder
 * inflates the serial layout only for the serial type and the product-item layout for all others.
 * onBindViewHolder sizes each cell from the screen dimensions, fills the <width> and <height>
 * placeholders of the image URL with those pixel sizes, loads the image through Glide with the
 * shared requestOptions, and sets badges and a click handler. Clicks either go to the
 * OnCinemavideoListener set through setGoToVideoPlayerListener, or start MovieClassifyActivity
 * with category extras and write an action log.
 */
package com.galderen.movie.activity.main.fragment.home.adapter;

import android.content.Context;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.galderen.movie.R;
import com.galderen.movie.activity.classify.MovieClassifyActivity;
import com.galderen.movie.entity.favorite.Favorite;
import com.galderen.movie.entity.history.History;
import com.galderen.movie.entity.home.HomeEntity;
import com.galderen.movie.listener.OnCinemavideoListener;
import com.galderen.movie.utils.NoFastClickUtils;
import com.galderen.movie.utils.singleton.PumpkinGlobal;
import com.galderen.movie.vclog.VCLogGlobal;
import com.galderen.vcinemalibrary.utils.PkLog;
import com.galderen.vcinemalibrary.utils.ScreenUtils;

import java.util.Collection;
import java.util.List;

/**
 * 首页的产品Adapter
 */

public class HomeProductsRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "HomeProductsRecyclerAdapter";
    /**
     * View-type codes returned by getItemViewType. Only TYPE_SERIAL gets its own layout in
     * onCreateViewHolder; every other code shares MovieViewHolder.
     */
    private static final int TYPE_MOVIE = 0;
    private static final int TYPE_SERIAL = 1;
    private static final int TYPE_HISTORY = 2;
    private static final int TYPE_FAVORITE = 3;
    private static final int TYPE_UPCOMING = 4;
    private static final int TYPE_BANNER_MOVIE = 11;
    private static final int TYPE_BANNER_CATEGORY = 12;
    private static final int TYPE_BANNER_SPECIAL = 13;
    private static final int TYPE_VOD = 8;
    /**
     * Row descriptor whose category_type selects both the view type and the item count for every
     * position. It also supplies the outer category id, name and type passed on clicks.
     */
    private HomeEntity homeEntity;
    /**
     * Holds the same list object as homeEntity.contents, so appends through this adapter and
     * through the entity land in one list. It stays null when the adapter is built with a null
     * entity.
     */
    private List<HomeEntity.HomeDetailEntity> homeDetailEntities;
    /**
     * Same list object as homeEntity.historyList; rows come from it only when category_type is 10.
     */
    private List<History> historyList;
    /**
     * Same list object as homeEntity.favoriteList; rows come from it only when category_type is
     * 20.
     */
    private List<Favorite> favoriteList;
    /**
     * Used for dimension lookups, Glide requests and starting MovieClassifyActivity.
     */
    private Context context;
    /**
     * Set through setGoToVideoPlayerListener. The movie, upcoming, VOD and movie-banner clicks
     * call it without a null check, so it must be set before those cells are tapped. History and
     * favorite clicks skip it when it is null.
     */
    private OnCinemavideoListener cinemaVideoListener;
    /**
     * One options object shared by every Glide load in this adapter. The serial case resets its
     * placeholder and error images, and that change stays on this object for later loads.
     */
    private RequestOptions requestOptions;

    /**
     * Forwarded as the CATEGORY_PAGE_TYPE extra when a serial or category-banner cell opens
     * MovieClassifyActivity. It is null until setOutCategoryId is called.
     */
    private String outCategoryId;

    public void setOutCategoryId(String outCategoryId) {
        this.outCategoryId = outCategoryId;
    }

    /**
     * Sets the big default poster as both the placeholder and the error image, then takes the
     * three lists straight from homeEntity. With a null entity the lists stay null.
     */
    public HomeProductsRecyclerAdapter(Context context, HomeEntity homeEntity) {
        this.homeEntity = homeEntity;
        this.context = context;
        requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.pic_big_default);
        requestOptions.error(R.drawable.pic_big_default);
        if (homeEntity != null) {
            homeDetailEntities = homeEntity.contents;
            historyList = homeEntity.historyList;
            favoriteList = homeEntity.favoriteList;
        }
    }

    /**
     * 追加新数据
     */
    public void addHomeDetailEntityAll(Collection<HomeEntity.HomeDetailEntity> c) {
        // The old size is read before appending, so the notified range starts at the first new
        // index: 5 existing items plus 3 new ones notifies positions 5 to 7. addAll returns false
        // for an empty collection, so nothing is notified then. The list must not be null.
        int pos = homeDetailEntities.size();
        if (homeDetailEntities.addAll(c)) {
            notifyItemRangeInserted(pos, c.size());
        }
    }

    /**
     * Same append-and-notify pattern for history. The inserted positions match displayed rows only
     * when category_type is 10, the case where getItemCount counts historyList.
     */
    public void addHistoryAll(Collection<History> c) {
        int pos = historyList.size();
        if (historyList.addAll(c)) {
            notifyItemRangeInserted(pos, c.size());
        }

    }


    /**
     * Favorite counterpart of the append methods. The notification matches displayed rows only
     * when category_type is 20.
     */
    public void addFavoriteAll(Collection<Favorite> c) {
        int pos = favoriteList.size();
        if (favoriteList.addAll(c)) {
            notifyItemRangeInserted(pos, c.size());
        }
    }

    /**
     * 根据分类类型确定列表项的布局类型
     */
    @Override
    public int getItemViewType(int position) {
        // The result depends only on homeEntity.category_type, never on position, so every row of
        // one adapter binds through the same case. 2 and 3 give the serial type, 10 history, 20
        // favorite, 5 upcoming, 11 to 13 the three banners and 8 VOD; any other value falls
        // through to the plain movie type.
        if (homeEntity.category_type == 3 || homeEntity.category_type == 2) {
            return TYPE_SERIAL;
        }

        if (homeEntity.category_type == 10) {
            return TYPE_HISTORY;
        }

        if (homeEntity.category_type == 20) {
            return TYPE_FAVORITE;
        }

        if (homeEntity.category_type == 5) {
            return TYPE_UPCOMING;
        }

        if (homeEntity.category_type == 11) {
            return TYPE_BANNER_MOVIE;
        }
        if (homeEntity.category_type == 12) {
            return TYPE_BANNER_CATEGORY;
        }
        if (homeEntity.category_type == 13) {
            return TYPE_BANNER_SPECIAL;
        }
        if (homeEntity.category_type == 8) {
            return TYPE_VOD;
        }
        return TYPE_MOVIE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every type except TYPE_SERIAL, the banners included, shares the product-item layout and
        // MovieViewHolder. That is why the non-serial cases cast to MovieViewHolder.
        if (viewType != TYPE_SERIAL) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_product_item, parent, false);
            return new MovieViewHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_serial, parent, false);
        return new SerialViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // Re-derives the view type from the entity instead of asking the holder. Each case still
        // checks the holder class before casting.
        switch (getItemViewType(position)) {
            case TYPE_MOVIE:
                if (holder instanceof MovieViewHolder) {
                    // A missing list or an out-of-range position returns early and leaves the
                    // recycled holder showing its previous content.
                    if (homeDetailEntities == null || position < 0 || position >= homeDetailEntities.size()) {
                        return;
                    }
                    final HomeEntity.HomeDetailEntity entity = homeDetailEntities.get(position);
                    //动态适配列表的每个视频的宽和高
                    float fRightLeftMargin = (context.getResources().getDimension(R.dimen.space_14) * 4);
                    //item 视频宽
                    int fMianWidth = (int) (ScreenUtils.getScreenWidth(context) - fRightLeftMargin) * 20 / 69;

                    // Sizes the cell from the shorter screen side: the width in portrait, the
                    // height in landscape. That side minus four space_14 margins is scaled by
                    // 24/71, so the cell keeps one size across rotation. Example: a 1080x1920
                    // screen with a 42 px space_14 gives (1080 - 168) * 24 / 71 = 308.28,
                    // truncated to 308.
                    int w1 = 0;
                    if (ScreenUtils.getScreenWidth(PumpkinGlobal.getInstance().mContext) < ScreenUtils.getScreenHeight(PumpkinGlobal.getInstance().mContext)) {
                        w1 = (int) ((ScreenUtils.getScreenWidth(PumpkinGlobal.getInstance().mContext) - fRightLeftMargin) * 24 / 71);
                    } else {
                        w1 = (int) ((ScreenUtils.getScreenHeight(PumpkinGlobal.getInstance().mContext) - fRightLeftMargin) * 24 / 71);
                    }
                    // Poster height follows an 82:119 ratio plus one pixel. For the example, 308 *
                    // 119 / 82 is 446 in integer division, so h1 is 447.
                    int h1 = w1 * 119 / 82 + 1;
                    //item 视频宽
                    RecyclerView.LayoutParams layoutParams;
                    // A fresh LayoutParams is built on every bind, so a holder recycled from
                    // position 0 loses its extra left margin. Only the first cell gets the leading
                    // space_7 gap; every cell gets the trailing one.
                    layoutParams = new RecyclerView.LayoutParams(w1, RecyclerView.LayoutParams.WRAP_CONTENT);
                    layoutParams.rightMargin = (int) context.getResources().getDimension(R.dimen.space_7);
                    if (position == 0) {
                        layoutParams.leftMargin = (int) context.getResources().getDimension(R.dimen.space_7);
                    }
                    // The row container takes the cell width; fl_content below gets the exact
                    // poster width and height.
                    MovieViewHolder myHolder = (MovieViewHolder) holder;
                    myHolder.ll_home_moview.setLayoutParams(layoutParams);

                    LinearLayout.LayoutParams frameParams = new LinearLayout.LayoutParams(w1, h1);
                    myHolder.fl_content.setLayoutParams(frameParams);
                    // The movie case hides the progress bar and the tag that the history binding
                    // shows.
                    myHolder.mPbHomeHistory.setVisibility(View.GONE);
                    myHolder.mTextView.setText(entity.movie_name);
                    myHolder.txtReminder.setVisibility(View.GONE);

                    if (entity.movie_image_url != null && !"".equals(entity.movie_image_url)) {
                        String iamge_width = entity.movie_image_url;
                        // The server URL carries <width> and <height> placeholders, which are
                        // filled with the cell's pixel size. With the sizes above,
                        // "a<width>b<height>" becomes "a308b447".
                        String ss_iamge_width = iamge_width.replace("<width>", String.valueOf(w1));
                        String su_width = ss_iamge_width.replace("<height>", String.valueOf(h1));

                        Log.e("JJHHHGHGUUUU", "url---------" + su_width);

                        Glide.with(context).load(su_width)
                                .apply(requestOptions)
                                .transition(new DrawableTransitionOptions().crossFade().crossFade())
                                .into(myHolder.mImageView);
                    } else {
                        // Clearing the Glide target cancels any load still pending from the
                        // holder's previous binding. Without this, a late image could replace the
                        // default poster set next.
                        Glide.with(context).clear(myHolder.mImageView);
                        myHolder.mImageView.setImageResource(R.drawable.pic_big_default);
                    }

                    ((MovieViewHolder) holder).mImageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PkLog.d(TAG, "TYPE_MOVIE");
                            // Checked again at click time, because the list can change after
                            // binding while this listener still holds the position it was bound
                            // with.
                            if (homeEntity == null || homeDetailEntities == null || position < 0 || position >= homeDetailEntities.size()) {
                                return;
                            }
                            // Passes the outer row's category type, name and id together with this
                            // item's movie id, type and index.
                            cinemaVideoListener.gotoCinemaVideoListener(((MovieViewHolder) holder).mImageView, homeEntity.category_type, homeEntity.category_name,
                                    homeEntity.category_id, entity.movie_id,
                                    entity.movie_type, entity.movie_index);
                        }
                    });


                    try {
                        // The seed badge shows only when the description is present and the count
                        // parses to a positive integer. A non-numeric count such as "x" throws
                        // NumberFormatException, which is caught below and hides the badge.
                        if (!TextUtils.isEmpty(entity.need_seed_desc_str) && !TextUtils.isEmpty(entity.need_seed_number_str) && Integer.parseInt(entity.need_seed_number_str) > 0) {
                            ((MovieViewHolder) holder).tv_pumpkin_vod_flag.setVisibility(View.VISIBLE);
                            ((MovieViewHolder) holder).tv_pumpkin_vod_flag.setText(String.valueOf(entity.need_seed_desc_str));
                        } else {
                            ((MovieViewHolder) holder).tv_pumpkin_vod_flag.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        myHolder.tv_pumpkin_vod_flag.setVisibility(View.GONE);
                    }

                    // The score badge is hidden for a null or empty score, so a recycled holder
                    // does not keep an old score.
                    if (!TextUtils.isEmpty(entity.movie_score)) {
                        myHolder.scoreFlag.setText(entity.movie_score);
                        myHolder.scoreFlag.setVisibility(View.VISIBLE);
                    }else {
                        myHolder.scoreFlag.setVisibility(View.GONE);
                    }
                }
                break;

            case TYPE_SERIAL:
                if (holder instanceof SerialViewHolder) {
                    if (homeDetailEntities == null || position < 0 || position >= homeDetailEntities.size()) {
                        return;
                    }
                    // Serial rows read the same contents list as movie rows; only the layout and
                    // the fields used differ.
                    final HomeEntity.HomeDetailEntity entity = homeDetailEntities.get(position);

                    //动态适配列表的每个视频的宽和高
                    float fRightLeftMargin = (context.getResources().getDimension(R.dimen.space_14) * 2);
                    int fMianWidth = (int) (ScreenUtils.getScreenWidth(context) - fRightLeftMargin) * 25 / 42;

                    // Here the (int) cast applies before the multiplication, so the scaling runs
                    // in integer arithmetic. With the same 1080x1920 screen and an 84 px margin,
                    // 996 * 25 / 42 gives 592. In landscape the height is scaled by 22/42 instead.
                    int w = 0;
                    if (ScreenUtils.getScreenWidth(PumpkinGlobal.getInstance().mContext) < ScreenUtils.getScreenHeight(PumpkinGlobal.getInstance().mContext)) {
                        w = (int) (ScreenUtils.getScreenWidth(PumpkinGlobal.getInstance().mContext) - fRightLeftMargin) * 25 / 42;
                    } else {
                        w = (int) (ScreenUtils.getScreenHeight(PumpkinGlobal.getInstance().mContext) - fRightLeftMargin) * 22 / 42;
                    }
                    // Height follows a 57:32 ratio: 592 * 32 / 57 gives 332.
                    int h = w * 32 / 57;

                    //item 视频宽
                    RelativeLayout.LayoutParams layoutParams;
                    // The size is set on imgSerial itself, not on a row container as in the movie
                    // layout.
                    layoutParams = new RelativeLayout.LayoutParams(w, h);
                    layoutParams.rightMargin = (int) context.getResources().getDimension(R.dimen.space_7);
                    if (position == 0) {
                        layoutParams.leftMargin = (int) context.getResources().getDimension(R.dimen.space_7);
                    }
                    SerialViewHolder myHolder = (SerialViewHolder) holder;
                    myHolder.imgSerial.setLayoutParams(layoutParams);

                    // A null category image URL becomes an empty string. Unlike the other cases,
                    // it is still handed to Glide instead of being replaced by a default resource.
                    String iamge_width = entity.category_image_url != null ? entity.category_image_url : "";
                    String ss_iamge_width = iamge_width.replace("<width>", String.valueOf(w));
                    String su_width = ss_iamge_width.replace("<height>", String.valueOf(h));
                    // Switches the shared options to the small-video default before this load.
                    requestOptions.placeholder(R.drawable.img_small_video_default);
                    requestOptions.error(R.drawable.img_small_video_default);
                    Glide.with(context).load(su_width).apply(requestOptions).transition(new DrawableTransitionOptions().crossFade()).into(myHolder.imgSerial);

                    myHolder.imgSerial.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // When NoFastClickUtils.noFastClick() returns false, the tap is
                            // ignored.
                            if (!NoFastClickUtils.noFastClick()) {
                                return;
                            }
                            PkLog.d(TAG, "imgSerial.setOnClickListener " + entity.category_type);
                            // Opens the category screen with this item's category as CATEGORY_ID
                            // and the row's category as CATEGORY_OUTSIDE_ID. The page codes X3 and
                            // X7 are fixed strings.
                            Intent intent = new Intent(context, MovieClassifyActivity.class);
                            intent.putExtra("CATEGORY_ID", entity.category_id);
                            intent.putExtra("CATEGORY_OUTSIDE_ID", homeEntity.category_id);
                            intent.putExtra("CATEGORY_NAME", entity.category_name);
                            intent.putExtra("FROM_PAGE_CODE", "X3");
                            intent.putExtra("TO_PAGE_CODE", "X7");
                            intent.putExtra("CATEGORY_PAGE_TYPE", outCategoryId);
                            context.startActivity(intent);
                            // Logs action H3 with the outer and inner category ids joined by a
                            // bar, such as "7|42", plus the item's category index.
                            VCLogGlobal.getInstance().setActionLog("H3", homeEntity.category_id + "|" + entity.category_id, entity.category_index);
                        }
                    });

                    try {
                        // Serial cells decide the badge from seed_movie_status_int equal to 1, not
                        // from the seed count used by the movie case.
                        if (entity.seed_movie_status_int == 1) {
                            ((SerialViewHolder) holder).tv_pumpkin_vod_flag.setVisibility(View.VISIBLE);
                            ((SerialViewHolder) holder).tv_pumpkin_vod_flag.setText(String.valueOf(entity.need_seed_desc_str));
                        } else {
                            ((SerialViewHolder) holder).tv_pumpkin_vod_flag.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        myHolder.tv_pumpkin_vod_flag.setVisibility(View.GONE);
                    }

                    if (!TextUtils.isEmpty(entity.movie_score)) {
                        myHolder.scoreFlag.setText(entity.movie_score);
                        myHolder.scoreFlag.setVisibility(View.VISIBLE);
                    }else {
                        myHolder.scoreFlag.setVisibility(View.GONE);
                    }


                }
                break;
            case TYPE_HISTORY:
                if (holder instanceof MovieViewHolder) {
                    // The position lies within historyList because getItemCount counts that list
                    // when category_type is 10. A null entry returns early and leaves the holder
                    // unchanged.
                    final History history = historyList.get(position);
                    if(history == null){
                        return;
                    }

                    //动态适配列表的每个视频的宽和高
                    float fRightLeftMargin = (context.getResources().getDimension(R.dimen.space_14) * 4);
                    //item 视频宽
                    int fMianWidth = (int) (ScreenUtils.getScreenWidth(context) - fRightLeftMargin) * 20 / 69;

                    int w1 = 0;
                    if (ScreenUtils.getScreenWidth(PumpkinGlobal.getInstance().mContext) < ScreenUtils.getScreenHeight(PumpkinGlobal.getInstance().mContext)) {
                        w1 = (int) ((ScreenUtils.getScreenWidth(PumpkinGlobal.getInstance().mContext) - fRightLeftMargin) * 24 / 71);
                    } else {
                        w1 = (int) ((ScreenUtils.getScreenHeight(PumpkinGlobal.getInstance().mContext) - fRightLeftMargin) * 24 / 71);
                    }
                    int h1 = w1 * 119 / 82 + 1;
                    //item 视频宽
                    RecyclerView.LayoutParams layoutParams;
                    layoutParams = new RecyclerView.LayoutParams(w1, RecyclerView.LayoutParams.WRAP_CONTENT);
                    layoutParams.rightMargin = (int) context.getResources().getDimension(R.dimen.space_7);
                    if (position == 0) {
                        layoutParams.leftMargin = (int) context.getResources().getDimension(R.dimen.space_7);
                    }
                    // Cell and poster sizing match the movie case exactly, so history posters line
                    // up with other rows.
                    MovieViewHolder myHolder = (MovieViewHolder) holder;
                    myHolder.ll_home_moview.setLayoutParams(layoutParams);

                    LinearLayout.LayoutParams frameParams = new LinearLayout.LayoutParams(w1, h1);
                    myHolder.fl_content.setLayoutParams(frameParams);

                    // History is the only case that shows the progress bar.
                    myHolder.mPbHomeHistory.setVisibility(View.VISIBLE);

                    //播放进度，不足3%时按3%显示
                    if (history.play_length == -1 || (history.play_length / 1000 >= history.movie_duration)) {
                        // Reached when play_length is -1 or play_length / 1000 reaches
                        // movie_duration; the bar is drawn full.
                        myHolder.mPbHomeHistory.setMax(100);
                        myHolder.mPbHomeHistory.setProgress(100);
                    } else if (((float) (history.play_length / 1000) / (float) history.movie_duration <= 0.03) || history.movie_duration <= 0) {
                        // Below 3% watched, or with no positive duration, the bar shows a minimum
                        // of 3 out of 100. Example: 30000 against a duration of 1800 gives 30 /
                        // 1800 = 0.017, so the bar shows 3.
                        myHolder.mPbHomeHistory.setMax(100);
                        myHolder.mPbHomeHistory.setProgress(3);
                    } else {
                        // Otherwise the duration becomes the maximum: 900000 against 1800 shows
                        // 900 of 1800, half full.
                        myHolder.mPbHomeHistory.setMax((int) history.movie_duration);
                        myHolder.mPbHomeHistory.setProgress((int) (history.play_length / 1000));
                    }
                    myHolder.mTextView.setText(history.movie_name);

                    // For movie_type 2 the tag is movie_season_index_str followed by
                    // movie_season_series_index_str, or the latter alone when movie_season_is_show
                    // is 0.
                    if (history.movie_type == 2) {
                        myHolder.txtReminder.setVisibility(View.VISIBLE);
                        String tagStr = history.movie_season_index_str + history.movie_season_series_index_str;
                        if (history.movie_season_is_show == 0) {
                            tagStr = history.movie_season_series_index_str;
                        }
                        myHolder.txtReminder.setText(tagStr);
                    } else {
                        myHolder.txtReminder.setVisibility(View.GONE);
                    }

                    // Same placeholder substitution, using the history item's own image URL.
                    if (history.movie_image_url != null && !"".equals(history.movie_image_url)) {
                        String iamge_width = history.movie_image_url;
                        String ss_iamge_width = iamge_width.replace("<width>", String.valueOf(w1));
                        String su_width = ss_iamge_width.replace("<height>", String.valueOf(h1));
                        Glide.with(context).load(su_width).apply(requestOptions).transition(new DrawableTransitionOptions().crossFade()).into(myHolder.mImageView);
                    } else {
                        Glide.with(context).clear(myHolder.mImageView);
                        myHolder.mImageView.setImageResource(R.drawable.pic_big_default);
                    }
                    ((MovieViewHolder) holder).mImageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PkLog.d(TAG, "TYPE_HISTORY");
                            // History and favorite clicks skip an unset listener. They pass
                            // neither the view nor the category name, unlike the movie case.
                            if (cinemaVideoListener != null) {
                                cinemaVideoListener.historyAndCollectToCinemaListener(homeEntity.category_id, history.movie_id,
                                        history.movie_type, history.movie_index);
                            }
                        }
                    });

                    try {
                        // As with serial cells, the badge depends on seed_movie_status_int being
                        // 1.
                        if (history.seed_movie_status_int == 1) {
                            ((MovieViewHolder) holder).tv_pumpkin_vod_flag.setVisibility(View.VISIBLE);
                            ((MovieViewHolder) holder).tv_pumpkin_vod_flag.setText(String.valueOf(history.need_seed_desc_str));
                        } else {
                            ((MovieViewHolder) holder).tv_pumpkin_vod_flag.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        myHolder.tv_pumpkin_vod_flag.setVisibility(View.GONE);
                    }

                    if (!TextUtils.isEmpty(history.movie_score)) {
                        myHolder.scoreFlag.setText(history.movie_score);
                        myHolder.scoreFlag.setVisibility(View.VISIBLE);
                    }else {
                        myHolder.scoreFlag.setVisibility(View.GONE);
                    }
                }


                break;
            case TYPE_FAVORITE:
                if (holder instanceof MovieViewHolder) {
                    // The position lies within favoriteList because getItemCount counts that list
                    // when category_type is 20.
                    final Favorite favorite = favoriteList.get(position);

                    //动态适配列表的每个视频的宽和高
                    float fRightLeftMargin = (context.getResources().getDimension(R.dimen.space_14) * 4);
                    //item 视频宽
                    int fMianWidth = (int) (ScreenUtils.getScreenWidth(context) - fRightLeftMargin) * 20 / 69;

                    int w1 = 0;
                    if (ScreenUtils.getScreenWidth(PumpkinGlobal.getInstance().mContext) < ScreenUtils.getScreenHeight(PumpkinGlobal.getInstance().mContext)) {
                        w1 = (int) ((ScreenUtils.getScreenWidth(PumpkinGlobal.getInstance().mContext) - fRightLeftMargin) * 24 / 71);
                    } else {
                        w1 = (int) ((ScreenUtils.getScreenHeight(PumpkinGlobal.getInstance().mContext) - fRightLeftMargin) * 24 / 71);
                    }
                    int h1 = w1 * 119 / 82 + 1;
                    //item 视频宽
                    RecyclerView.LayoutParams layoutParams;
                    layoutParams = new RecyclerView.LayoutParams(w1, RecyclerView.LayoutParams.WRAP_CONTENT);
                    layoutParams.rightMargin = (int) context.getResources().getDimension(R.dimen.space_7);
                    if (position == 0) {
                        layoutParams.leftMargin = (int) context.getResources().getDimension(R.dimen.space_7);
                    }
                    MovieViewHolder myHolder = (MovieViewHolder) holder;
                    myHolder.ll_home_moview.setLayoutParams(layoutParams);

                    LinearLayout.LayoutParams frameParams = new LinearLayout.LayoutParams(w1, h1);
                    myHolder.fl_content.setLayoutParams(frameParams);

                    // Favorites show no progress bar and no tag.
                    myHolder.mPbHomeHistory.setVisibility(View.GONE);

                    myHolder.mTextView.setText(favorite.movie_name);
                    myHolder.txtReminder.setVisibility(View.GONE);
                    if (favorite.movie_image_url != null && !"".equals(favorite.movie_image_url)) {
                        String iamge_width = favorite.movie_image_url;
                        String ss_iamge_width = iamge_width.replace("<width>", String.valueOf(w1));
                        String su_width = ss_iamge_width.replace("<height>", String.valueOf(h1));
                        Glide.with(context).load(su_width).apply(requestOptions).transition(new DrawableTransitionOptions().crossFade()).into(myHolder.mImageView);
                    } else {
                        Glide.with(context).clear(myHolder.mImageView);
                        myHolder.mImageView.setImageResource(R.drawable.pic_big_default);
                    }

                    ((MovieViewHolder) holder).mImageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PkLog.d(TAG, "TYPE_FAVORITE");
                            if (cinemaVideoListener != null) {
                                cinemaVideoListener.historyAndCollectToCinemaListener(homeEntity.category_id, favorite.movie_id,
                                        favorite.movie_type, favorite.movie_index);
                            }
                        }
                    });

                    try {
                        if (favorite.seed_movie_status_int == 1) {
                            ((MovieViewHolder) holder).tv_pumpkin_vod_flag.setVisibility(View.VISIBLE);
                            ((MovieViewHolder) holder).tv_pumpkin_vod_flag.setText(String.valueOf(favorite.need_seed_desc_str));
                        } else {
                            ((MovieViewHolder) holder).tv_pumpkin_vod_flag.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        myHolder.tv_pumpkin_vod_flag.setVisibility(View.GONE);
                    }

                    if (!TextUtils.isEmpty(favorite.movie_score)) {
                        myHolder.scoreFlag.setText(favorite.movie_score);
                        myHolder.scoreFlag.setVisibility(View.VISIBLE);
                    }else {
                        myHolder.scoreFlag.setVisibility(View.GONE);
                    }
                }
                break;
            case TYPE_UPCOMING:
                if (holder instanceof MovieViewHolder) {
                    // Upcoming rows read contents with the same bounds guard as the movie case.
                    if (homeDetailEntities == null || position < 0 || position >= homeDetailEntities.size()) {
                        return;
                    }

                    final HomeEntity.HomeDetailEntity entity = homeDetailEntities.get(position);
                    //动态适配列表的每个视频的宽和高
                    float fRightLeftMargin = (context.getResources().getDimension(R.dimen.space_14) * 4);
                    //item 视频宽
                    int fMianWidth = (int) (ScreenUtils.getScreenWidth(context) - fRightLeftMargin) * 20 / 69;

                    int w1 = 0;
                    if (ScreenUtils.getScreenWidth(PumpkinGlobal.getInstance().mContext) < ScreenUtils.getScreenHeight(PumpkinGlobal.getInstance().mContext)) {
                        w1 = (int) ((ScreenUtils.getScreenWidth(PumpkinGlobal.getInstance().mContext) - fRightLeftMargin) * 24 / 71);
                    } else {
                        w1 = (int) ((ScreenUtils.getScreenHeight(PumpkinGlobal.getInstance().mContext) - fRightLeftMargin) * 24 / 71);
                    }
                    int h1 = w1 * 119 / 82 + 1;
                    //item 视频宽
                    RecyclerView.LayoutParams layoutParams;
                    layoutParams = new RecyclerView.LayoutParams(w1, RecyclerView.LayoutParams.WRAP_CONTENT);
                    layoutParams.rightMargin = (int) context.getResources().getDimension(R.dimen.space_7);
                    if (position == 0) {
                        layoutParams.leftMargin = (int) context.getResources().getDimension(R.dimen.space_7);
                    }
                    MovieViewHolder myHolder = (MovieViewHolder) holder;
                    myHolder.ll_home_moview.setLayoutParams(layoutParams);

                    LinearLayout.LayoutParams frameParams = new LinearLayout.LayoutParams(w1, h1);
                    myHolder.fl_content.setLayoutParams(frameParams);


                    myHolder.mPbHomeHistory.setVisibility(View.GONE);
                    myHolder.mTextView.setText(entity.movie_name);
                    myHolder.txtReminder.setVisibility(View.GONE);
                    // Upcoming cells show both buttons: the time button carries the reservation
                    // date text, and the order button reflects movie_reservation_status.
                    myHolder.order_button.setVisibility(View.VISIBLE);
                    myHolder.onlinetime_button.setVisibility(View.VISIBLE);
                    myHolder.onlinetime_button.setText(entity.movie_reservation_date_desc);
                    // Status 1 shows the ordered text and status 0 the order text. Any other value
                    // leaves whatever text the recycled button already had.
                    if (entity.movie_reservation_status == 1) {
                        myHolder.order_button.setText(context.getResources().getText(R.string.ordered));
                    } else if (entity.movie_reservation_status == 0) {
                        myHolder.order_button.setText(context.getResources().getText(R.string.order));
                    }
                    if (entity.movie_image_url != null && !"".equals(entity.movie_image_url)) {
                        String iamge_width = entity.movie_image_url;
                        String ss_iamge_width = iamge_width.replace("<width>", String.valueOf(w1));
                        String su_width = ss_iamge_width.replace("<height>", String.valueOf(h1));
                        Glide.with(context).load(su_width).apply(requestOptions).transition(new DrawableTransitionOptions().crossFade().crossFade()).into(myHolder.mImageView);
                    } else {
                        Glide.with(context).clear(myHolder.mImageView);
                        myHolder.mImageView.setImageResource(R.drawable.pic_big_default);
                    }
                    ((MovieViewHolder) holder).mImageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PkLog.d(TAG, "TYPE_UPCOMING" + "ONLINE");
                            if (homeEntity == null || homeDetailEntities == null || position < 0 || position >= homeDetailEntities.size()) {
                                return;
                            }
                            // Upcoming clicks pass prevue_id in place of a movie id, and no
                            // category name.
                            cinemaVideoListener.gotoUpComingCinemaVideoListener(((MovieViewHolder) holder).mImageView, homeEntity.category_type, homeEntity.category_id,
                                    entity.prevue_id, entity.movie_type, entity.movie_index);
                        }
                    });
                    try {
                        if (entity.seed_movie_status_int == 1) {
                            ((MovieViewHolder) holder).tv_pumpkin_vod_flag.setVisibility(View.VISIBLE);
                            ((MovieViewHolder) holder).tv_pumpkin_vod_flag.setText(String.valueOf(entity.need_seed_desc_str));
                        } else {
                            ((MovieViewHolder) holder).tv_pumpkin_vod_flag.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        myHolder.tv_pumpkin_vod_flag.setVisibility(View.GONE);
                    }

                    if (!TextUtils.isEmpty(entity.movie_score)) {
                        myHolder.scoreFlag.setText(entity.movie_score);
                        myHolder.scoreFlag.setVisibility(View.VISIBLE);
                    }else {
                        myHolder.scoreFlag.setVisibility(View.GONE);
                    }
                }
                break;
            case TYPE_VOD:
                if (holder instanceof MovieViewHolder) {
                    if (homeDetailEntities == null || position < 0 || position >= homeDetailEntities.size()) {
                        return;
                    }
                    final HomeEntity.HomeDetailEntity entity = homeDetailEntities.get(position);
                    //动态适配列表的每个视频的宽和高
                    float fRightLeftMargin = (context.getResources().getDimension(R.dimen.space_14) * 4);
                    //item 视频宽
                    int fMianWidth = (int) (ScreenUtils.getScreenWidth(context) - fRightLeftMargin) * 20 / 69;

                    int w1 = 0;
                    if (ScreenUtils.getScreenWidth(PumpkinGlobal.getInstance().mContext) < ScreenUtils.getScreenHeight(PumpkinGlobal.getInstance().mContext)) {
                        w1 = (int) ((ScreenUtils.getScreenWidth(PumpkinGlobal.getInstance().mContext) - fRightLeftMargin) * 24 / 71);
                    } else {
                        w1 = (int) ((ScreenUtils.getScreenHeight(PumpkinGlobal.getInstance().mContext) - fRightLeftMargin) * 24 / 71);
                    }
                    int h1 = w1 * 119 / 82 + 1;
                    //item 视频宽
                    RecyclerView.LayoutParams layoutParams;
                    layoutParams = new RecyclerView.LayoutParams(w1, RecyclerView.LayoutParams.WRAP_CONTENT);
                    layoutParams.rightMargin = (int) context.getResources().getDimension(R.dimen.space_7);
                    if (position == 0) {
                        layoutParams.leftMargin = (int) context.getResources().getDimension(R.dimen.space_7);
                    }
                    MovieViewHolder myHolder = (MovieViewHolder) holder;
                    myHolder.ll_home_moview.setLayoutParams(layoutParams);

                    LinearLayout.LayoutParams frameParams = new LinearLayout.LayoutParams(w1, h1);
                    myHolder.fl_content.setLayoutParams(frameParams);


                    myHolder.mPbHomeHistory.setVisibility(View.GONE);
                    myHolder.mTextView.setText(entity.movie_name);
                    // Made visible here, but the seed check further down sets the badge's final
                    // visibility and text.
                    myHolder.tv_pumpkin_vod_flag.setVisibility(View.VISIBLE);
                    myHolder.tv_pumpkin_vod_flag.setText(entity.need_seed_desc_str);
                    myHolder.txtReminder.setVisibility(View.GONE);
                    // VOD cells hide both buttons, so the reservation text set just below is not
                    // visible.
                    myHolder.order_button.setVisibility(View.GONE);
                    myHolder.onlinetime_button.setVisibility(View.GONE);

                    if (entity.movie_reservation_status == 1) {
                        myHolder.order_button.setText(context.getResources().getText(R.string.ordered));
                    } else if (entity.movie_reservation_status == 0) {
                        myHolder.order_button.setText(context.getResources().getText(R.string.order));
                    }
                    if (entity.movie_image_url != null && !"".equals(entity.movie_image_url)) {
                        String iamge_width = entity.movie_image_url;
                        String ss_iamge_width = iamge_width.replace("<width>", String.valueOf(w1));
                        String su_width = ss_iamge_width.replace("<height>", String.valueOf(h1));
                        Glide.with(context).load(su_width).apply(requestOptions).transition(new DrawableTransitionOptions().crossFade().crossFade()).into(myHolder.mImageView);
                    } else {
                        Glide.with(context).clear(myHolder.mImageView);
                        myHolder.mImageView.setImageResource(R.drawable.pic_big_default);
                    }
                    ((MovieViewHolder) holder).mImageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PkLog.d(TAG, "TYPE_VOD");
                            if (homeEntity == null || homeDetailEntities == null || position < 0 || position >= homeDetailEntities.size()) {
                                return;
                            }
                            cinemaVideoListener.gotoCinemaVideoListener(((MovieViewHolder) holder).mImageView, homeEntity.category_type, homeEntity.category_name,
                                    homeEntity.category_id, entity.movie_id,
                                    entity.movie_type, entity.movie_index);
                        }
                    });


                    // Same seed-count test as the movie case. A VOD cell without a positive count
                    // therefore ends with the badge hidden.
                    try {
                        if (!TextUtils.isEmpty(entity.need_seed_desc_str) && !TextUtils.isEmpty(entity.need_seed_number_str) && Integer.parseInt(entity.need_seed_number_str) > 0) {
                            ((MovieViewHolder) holder).tv_pumpkin_vod_flag.setVisibility(View.VISIBLE);
                            ((MovieViewHolder) holder).tv_pumpkin_vod_flag.setText(String.valueOf(entity.need_seed_desc_str));
                        } else {
                            ((MovieViewHolder) holder).tv_pumpkin_vod_flag.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        myHolder.tv_pumpkin_vod_flag.setVisibility(View.GONE);
                    }

                    if (!TextUtils.isEmpty(entity.movie_score)) {
                        myHolder.scoreFlag.setText(entity.movie_score);
                        myHolder.scoreFlag.setVisibility(View.VISIBLE);
                    }else {
                        myHolder.scoreFlag.setVisibility(View.GONE);
                    }
                }
                break;
            case TYPE_BANNER_MOVIE:

                // bindBigPicture sizes and fills the cell and sets its click handler. The badge
                // and score are set here because only the movie banner sets them.
                bindBigPicture(holder, position, TYPE_BANNER_MOVIE);
                // Relies on the position lying within homeDetailEntities, which getItemCount
                // provides for this category.
                final HomeEntity.HomeDetailEntity entity = homeDetailEntities.get(position);
                try {
                    if (entity.seed_movie_status_int == 1) {
                        ((MovieViewHolder) holder).tv_pumpkin_vod_flag.setVisibility(View.VISIBLE);
                        ((MovieViewHolder) holder).tv_pumpkin_vod_flag.setText(String.valueOf(entity.need_seed_desc_str));
                    } else {
                        ((MovieViewHolder) holder).tv_pumpkin_vod_flag.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    ((MovieViewHolder) holder).tv_pumpkin_vod_flag.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(entity.movie_score)) {
                    ((MovieViewHolder) holder).scoreFlag.setText(entity.movie_score);
                    ((MovieViewHolder) holder).scoreFlag.setVisibility(View.VISIBLE);
                }else {
                    ((MovieViewHolder) holder).scoreFlag.setVisibility(View.GONE);
                }
                break;
            case TYPE_BANNER_CATEGORY:
                // Category and special banners get only the shared big-picture binding.
                bindBigPicture(holder, position, TYPE_BANNER_CATEGORY);

                break;
            case TYPE_BANNER_SPECIAL:
                bindBigPicture(holder, position, TYPE_BANNER_SPECIAL);

                break;
        }
    }

    /**
     * Shared binder for the three banner types. type picks both the image field and the click
     * target.
     */
    private void bindBigPicture(final RecyclerView.ViewHolder holder, final int position, final int type) {

        if (holder instanceof MovieViewHolder) {
            if (homeDetailEntities == null || position < 0 || position >= homeDetailEntities.size()) {
                return;
            }

            // The title always comes from movie_name, whatever the banner type.
            final HomeEntity.HomeDetailEntity entity = homeDetailEntities.get(position);
            PkLog.d(TAG, "bigPictureJump " + entity.category_type);

            //动态适配列表的每个视频的宽和高
            float fRightLeftMargin = (context.getResources().getDimension(R.dimen.space_14));
            int fMianWidth = ScreenUtils.getScreenWidth(PumpkinGlobal.getInstance().mContext) * 7 / 18;

            // Both branches compute the same width: 7/18 of the screen width in either
            // orientation. For example, 1080 * 7 / 18 = 420 px, and the image below is twice as
            // tall, 840 px.
            int w1 = 0;
            if (ScreenUtils.getScreenWidth(PumpkinGlobal.getInstance().mContext) < ScreenUtils.getScreenHeight(PumpkinGlobal.getInstance().mContext)) {
                w1 = ScreenUtils.getScreenWidth(PumpkinGlobal.getInstance().mContext) * 7 / 18;
            } else {
                w1 = ScreenUtils.getScreenWidth(PumpkinGlobal.getInstance().mContext) * 7 / 18;
            }
            int h1 = w1 * 2;
            //item 视频宽
            RecyclerView.LayoutParams layoutParams;
            layoutParams = new RecyclerView.LayoutParams(w1, RecyclerView.LayoutParams.WRAP_CONTENT);
            layoutParams.rightMargin = (int) context.getResources().getDimension(R.dimen.space_7);
            if (position == 0) {
                layoutParams.leftMargin = (int) context.getResources().getDimension(R.dimen.space_7);
            }
            MovieViewHolder myHolder = (MovieViewHolder) holder;
            myHolder.ll_home_moview.setLayoutParams(layoutParams);

            LinearLayout.LayoutParams frameParams = new LinearLayout.LayoutParams(w1, h1);
            myHolder.fl_content.setLayoutParams(frameParams);


            // Banners hide the progress bar and the tag; badges are left to the caller.
            myHolder.mPbHomeHistory.setVisibility(View.GONE);
            myHolder.mTextView.setText(entity.movie_name);

            myHolder.txtReminder.setVisibility(View.GONE);

            String url = "";
            // Category and special banners use the category image, the movie banner the movie
            // image. Any other type leaves the URL empty.
            if (type == TYPE_BANNER_CATEGORY || type == TYPE_BANNER_SPECIAL) {
                url = entity.category_image_url;
            } else if (type == TYPE_BANNER_MOVIE) {
                url = entity.movie_image_url;
            }
            // An empty or null URL skips loading and shows the default image.
            if (url != null && !"".equals(url)) {
                String iamge_width = url;
                String ss_iamge_width = iamge_width.replace("<width>", String.valueOf(w1));
                String su_width = ss_iamge_width.replace("<height>", String.valueOf(h1));
                Glide.with(context).load(su_width).apply(requestOptions)
                        .transition(new DrawableTransitionOptions().crossFade().crossFade())
                        .into(myHolder.mImageView);
            } else {
                Glide.with(context).clear(myHolder.mImageView);
                myHolder.mImageView.setImageResource(R.drawable.pic_big_default);
            }
            ((MovieViewHolder) holder).mImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PkLog.d(TAG, "bigPictureJump");

                    // Category and special banners open MovieClassifyActivity the same way a
                    // serial cell does, but log action H47 and have no fast-click guard.
                    if (type == TYPE_BANNER_CATEGORY || type == TYPE_BANNER_SPECIAL) {
                        Intent intent = new Intent(context, MovieClassifyActivity.class);
                        intent.putExtra("CATEGORY_ID", entity.category_id);
                        intent.putExtra("CATEGORY_OUTSIDE_ID", homeEntity.category_id);
                        intent.putExtra("CATEGORY_NAME", entity.category_name);
                        intent.putExtra("FROM_PAGE_CODE", "X3");
                        intent.putExtra("TO_PAGE_CODE", "X7");
                        intent.putExtra("CATEGORY_PAGE_TYPE", outCategoryId);
                        context.startActivity(intent);
                        PkLog.d(TAG, "CATEGORY_OUTSIDE_ID = " + entity.category_id);
                        VCLogGlobal.getInstance().setActionLog("H47", homeEntity.category_id + "|" + entity.category_id, entity.category_index);

                    } else if (type == TYPE_BANNER_MOVIE) {
                        // Only the movie-banner path checks the range again before calling the
                        // listener.
                        if (homeEntity == null || homeDetailEntities == null || position < 0 || position >= homeDetailEntities.size()) {
                            return;
                        }
                        cinemaVideoListener.gotoCinemaVideoListener(((MovieViewHolder) holder).mImageView, homeEntity.category_type, homeEntity.category_name,
                                homeEntity.category_id, entity.movie_id,
                                entity.movie_type, entity.movie_index);
                    }

                }
            });

        }
    }


    @Override
    public int getItemCount() {

        // Mirrors getItemViewType: 2 and 3 count contents, 10 history and 20 favorites. Every
        // other category, banners and upcoming included, counts contents. A null list counts as
        // zero rows.
        if (homeEntity.category_type == 3 ||
                homeEntity.category_type == 2) {
            return homeDetailEntities != null ? homeDetailEntities.size() : 0;
        }

        if (homeEntity.category_type == 10) {
            return historyList != null ? historyList.size() : 0;
        }

        if (homeEntity.category_type == 20) {
            return favoriteList != null ? favoriteList.size() : 0;
        }

        return homeDetailEntities != null ? homeDetailEntities.size() : 0;
    }

    /**
     * 播放视频
     *
     * @param gotoVideoPlayerListener
     */
    public void setGoToVideoPlayerListener(OnCinemavideoListener gotoVideoPlayerListener) {
        // Replaces any previous listener. It must be set before cells that call it without a null
        // check are tapped.
        cinemaVideoListener = gotoVideoPlayerListener;
    }

    /**
     * Holder for item_home_serial: the poster, the seed badge and the score badge.
     */
    public class SerialViewHolder extends RecyclerView.ViewHolder {
        public ImageView imgSerial;
        public TextView tv_pumpkin_vod_flag;
        TextView scoreFlag;

        /**
         * Views are looked up once per holder, so every later bind reuses them.
         */
        public SerialViewHolder(View itemView) {
            super(itemView);
            imgSerial = itemView.findViewById(R.id.img_serial1);
            tv_pumpkin_vod_flag = itemView.findViewById(R.id.tv_pumpkin_vod_flag);
            scoreFlag = itemView.findViewById(R.id.tv_pumpkin_movie_score_flag);
        }
    }

    /**
     * Holder for item_home_product_item, used by every non-serial type. Each case shows or hides
     * the progress bar, tag, buttons and badges it needs.
     */
    public class MovieViewHolder extends RecyclerView.ViewHolder {

        public TextView txtReminder;
        public ImageView mImageView;
        public TextView mTextView;
        public ProgressBar mPbHomeHistory;
        public LinearLayout ll_home_moview;
        /**
         * Declared as a RelativeLayout, but binds give it LinearLayout.LayoutParams, so its parent
         * in the layout must be a LinearLayout.
         */
        public RelativeLayout fl_content;
        public Button order_button;
        public Button onlinetime_button;
        public TextView tv_pumpkin_vod_flag;
        TextView scoreFlag;

        /**
         * Looks up all item views once, at holder creation.
         */
        public MovieViewHolder(View itemView) {
            super(itemView);
            ll_home_moview = itemView.findViewById(R.id.ll_home_moview);
            fl_content = itemView.findViewById(R.id.fl_content);
            mTextView = itemView.findViewById(R.id.textView);
            txtReminder = itemView.findViewById(R.id.txt_teleplay_reminder);
            mImageView = itemView.findViewById(R.id.imageView);
            mPbHomeHistory = itemView.findViewById(R.id.pb_home_history);
            order_button = itemView.findViewById(R.id.order_button);
            onlinetime_button = itemView.findViewById(R.id.onlinetime_button);
            tv_pumpkin_vod_flag = itemView.findViewById(R.id.tv_pumpkin_vod_flag);
            scoreFlag = itemView.findViewById(R.id.tv_pumpkin_movie_score_flag);
        }
    }


}
