/*
 * Fills one horizontal row of items for a category, where categoryEntity.category_type picks both
 * the list and the layout: types 2 and 3 show wide serial covers from contents, 10 shows watch
 * history, 20 shows favorites, and any other value shows movie posters from contents.
 * getItemViewType and getItemCount make the same choice from the category alone, so every position
 * in one adapter has the same view type. Item sizes are worked out on each bind from the shorter
 * side of the screen, so portrait and landscape give the same item size. A tap on a serial cover
 * starts MovieClassifyActivity; a tap on any other item goes to the OnCinemavideoListener set
 * through setGoToVideoPlayerListener. The constructor keeps the very list objects held by
 * categoryEntity, so the add methods append to the entity's own lists.
 */
package com.galderen.movie.activity.main.fragment.classify.adapter;

import android.content.Context;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.galderen.movie.activity.main.fragment.classify.entity.CategoryEntity;
import com.galderen.movie.entity.favorite.Favorite;
import com.galderen.movie.entity.history.History;
import com.galderen.movie.listener.OnCinemavideoListener;
import com.galderen.movie.utils.NoFastClickUtils;
import com.galderen.movie.utils.singleton.PumpkinGlobal;
import com.galderen.movie.vclog.VCLogGlobal;
import com.galderen.vcinemalibrary.utils.PkLog;
import com.galderen.vcinemalibrary.utils.ScreenUtils;

import java.util.Collection;
import java.util.List;

public class CategoryProductsRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Tag for the image URL log line in the history branch.
     */
    private static final String TAG_LOG = "HomeProductsRecyclerAdapter";
    /**
     * Only VIEW_TYPE_SERIAL has its own layout; the movie, history and favorite types all share
     * item_home_product_item and MovieViewHolder.
     */
    private static final int VIEW_TYPE_MOVIE = 0;  //电影
    private static final int VIEW_TYPE_SERIAL = 1; //电视剧
    private static final int VIEW_TYPE_HISTORY = 2; //我的-历史
    private static final int VIEW_TYPE_FAVORITE = 3; //我的-收藏

    /**
     * The same list object as categoryEntity.contents; it is null when the entity or its contents
     * is null.
     */
    private List<CategoryEntity.HomeDetailEntity> homeDetails;
    private CategoryEntity categoryEntity;
    private List<History> historyList;
    private List<Favorite> favoriteList;
    private String pageType;

    private Context context;
    /**
     * One options object, used for every Glide request this adapter makes.
     */
    private RequestOptions requestOptions;
    /**
     * May be null; history and favorite taps check for null before calling it.
     */
    private OnCinemavideoListener listener;

    /**
     * categoryEntity must not be null, because getItemViewType and getItemCount read its
     * category_type without a check. If it is null, the three lists also stay null.
     */
    public CategoryProductsRecyclerAdapter(Context context, CategoryEntity categoryEntity, String pageType) {
        this.categoryEntity = categoryEntity;
        this.context = context;
        this.pageType = pageType;

        this.requestOptions = new RequestOptions();
        this.requestOptions.placeholder(R.drawable.pic_big_default);
        this.requestOptions.error(R.drawable.pic_big_default);

        if (categoryEntity != null) {
            this.homeDetails = categoryEntity.contents;
            this.historyList = categoryEntity.historyList;
            this.favoriteList = categoryEntity.favoriteList;
        }
    }

    /**
     * Takes the old size before appending, so the inserted range is exactly the new positions; for
     * example, 10 items plus 5 new ones notifies positions 10 to 14. An empty collection makes
     * addAll return false, so nothing is notified. homeDetails must not be null.
     */
    public void addHomeDetailEntityAll(Collection<CategoryEntity.HomeDetailEntity> c) {
        int originalSize = homeDetails.size();
        if (homeDetails.addAll(c)) {
            notifyItemRangeInserted(originalSize, c.size());
        }
    }

    /**
     * Same append-and-notify pattern as addHomeDetailEntityAll, applied to the history list; it
     * only matches what is on screen when category_type is 10.
     */
    public void addHistoryAll(Collection<History> c) {
        int originalSize = historyList.size();
        if (historyList.addAll(c)) {
            notifyItemRangeInserted(originalSize, c.size());
        }
    }

    /**
     * Same pattern for favorites; it only matches the screen when category_type is 20.
     */
    public void addFavoriteAll(Collection<Favorite> c) {
        int originalSize = favoriteList.size();
        if (favoriteList.addAll(c)) {
            notifyItemRangeInserted(originalSize, c.size());
        }
    }

    /**
     * Ignores position: the view type depends only on category_type, checked in the same order as
     * getItemCount.
     */
    @Override
    public int getItemViewType(int position) {
        if (categoryEntity.category_type == 3 || categoryEntity.category_type == 2) {
            return VIEW_TYPE_SERIAL;
        } else if (categoryEntity.category_type == 10) { //我的-历史
            return VIEW_TYPE_HISTORY;
        } else if (categoryEntity.category_type == 20) { //我的-收藏
            return VIEW_TYPE_FAVORITE;
        } else {
            return VIEW_TYPE_MOVIE;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;

        // Every type except serial inflates the poster layout, so history and favorite rows reuse
        // the movie holder.
        if (viewType != VIEW_TYPE_SERIAL) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_product_item, parent, false);
            MovieViewHolder movieViewHolder = new MovieViewHolder(view);
            viewHolder = movieViewHolder;
        }  else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_serial, parent, false);
            SerialViewHolder serialViewHolder = new SerialViewHolder(view);
            viewHolder = serialViewHolder;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Each case checks the holder class before casting, so a holder of the other class is left
        // unbound rather than throwing.
        switch (getItemViewType(position)) {
            case VIEW_TYPE_SERIAL:
                if (holder instanceof SerialViewHolder) {
                    // Guards against a missing list or a position outside it, for example after
                    // the list was replaced between layout and bind.
                    if (homeDetails == null || (position < 0 || position >= homeDetails.size())) {
                        return;
                    }
                    final CategoryEntity.HomeDetailEntity entity = homeDetails.get(position);
                    //设置各个item间距
                    float screenSpaceW = context.getResources().getDimension(R.dimen.space_14)*2;
                    // The item width below comes from the shorter screen side of the global
                    // context, not from this width, so the card size does not change with
                    // rotation.
                    int screenWidth = (int) (ScreenUtils.getScreenWidth(context) - screenSpaceW);
                    //设置每个item的大小
                    int itemWidth = 0;
                    int itemHeight = 0;
                    int itemWidthForCalculate = screenWidth * 25 / 42;
                    // Worked example: shorter side 1080 with a spacing total of 84 gives (1080 −
                    // 84) × 25 / 42 = 592 by integer division. The cast applies to the difference,
                    // and the multiply and divide are done on ints.
                    if(ScreenUtils.getScreenWidth(PumpkinGlobal.getInstance().mContext) < ScreenUtils.getScreenHeight(PumpkinGlobal.getInstance().mContext)) {
                        itemWidth = (int)(ScreenUtils.getScreenWidth(PumpkinGlobal.getInstance().mContext) - screenSpaceW) * 25 / 42;
                    } else {
                        itemWidth = (int)(ScreenUtils.getScreenHeight(PumpkinGlobal.getInstance().mContext) - screenSpaceW) * 25 / 42;
                    }
                    // Height is kept at 32:57 of the width; 592 gives 18944 / 57 = 332.
                    itemHeight = itemWidth * 32 / 57;

                    //设置item间距
                    RelativeLayout.LayoutParams layParam = new RelativeLayout.LayoutParams(itemWidth,itemHeight);
                    layParam.rightMargin = (int) context.getResources().getDimension(R.dimen.space_7);

                    // Only the first item gets a left margin, so the gap at the row start matches
                    // the gap between items, which comes from each item's right margin.
                    if(position == 0) {
                        layParam.leftMargin = (int) context.getResources().getDimension(R.dimen.space_7);
                    }
                    SerialViewHolder serialViewHolder = (SerialViewHolder) holder;
                    // The cover URL below may hold <width> and <height> placeholders, which are
                    // replaced with the computed pixel size; a null URL becomes an empty string
                    // before the replacement.
                    serialViewHolder.imgSerial.setLayoutParams(layParam);

                    //设置封面图，并为封面图加载动画
                    String imgUrl = (entity.category_image_url != null ? entity.category_image_url : "").replace("<width>",String.valueOf(itemWidth)).replace("<height>", String.valueOf(itemHeight));
                    requestOptions.placeholder(R.drawable.img_small_video_default);
                    requestOptions.error(R.drawable.img_small_video_default);
                    Glide.with(context).load(imgUrl).apply(requestOptions).transition(new DrawableTransitionOptions().crossFade()).into(serialViewHolder.imgSerial);

                    // noFastClick blocks rapid repeat taps so only one screen is started. The
                    // extras carry both this item's category id and the enclosing category id, and
                    // the action log uses the same pair joined by | after pageType.
                    serialViewHolder.imgSerial.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (NoFastClickUtils.noFastClick()) {
                                Intent goTodeatMainActivity = new Intent(context, MovieClassifyActivity.class);
                                goTodeatMainActivity.putExtra("CATEGORY_PAGE_TYPE",pageType);
                                goTodeatMainActivity.putExtra("CATEGORY_ID", entity.category_id);
                                goTodeatMainActivity.putExtra("CATEGORY_OUTSIDE_ID", categoryEntity.category_id);
                                goTodeatMainActivity.putExtra("CATEGORY_NAME",entity.category_name);
                                goTodeatMainActivity.putExtra("FROM_PAGE_CODE", "X4");
                                goTodeatMainActivity.putExtra("TO_PAGE_CODE", "X7");
                                context.startActivity(goTodeatMainActivity);
                                VCLogGlobal.getInstance().setActionLog("M22",pageType + "|" + categoryEntity.category_id + "|" + entity.category_id, entity.category_index);
                            }
                        }
                    });
                }
                break;
            case VIEW_TYPE_HISTORY:
                if (holder instanceof MovieViewHolder) {
                    // The history entry is fetched without a bounds check; a null entry ends
                    // binding early.
                    final History historyEntity = historyList.get(position);
                    if (historyEntity == null) {
                        return;
                    }


                    //设置各个item间距
                    float screenSpaceW = context.getResources().getDimension(R.dimen.space_14) * 4;
                    // Poster width uses the shorter side minus four spacings, times 24/71.
                    // Example: 1080 with a spacing total of 168 gives 912 × 24 / 71 = 308, after
                    // the float product is cast to int.
                    int screenWidth = (int) (ScreenUtils.getScreenWidth(context) - screenSpaceW);
                    //设置每个item的大小
                    int mhHomeProductItemWidth = 0;
                    int itemHeight = 0;
                    int itemWidthForCalculate = screenWidth * 20 / 69;
                    if(ScreenUtils.getScreenWidth(PumpkinGlobal.getInstance().mContext) < ScreenUtils.getScreenHeight(PumpkinGlobal.getInstance().mContext)) {
                        mhHomeProductItemWidth = (int)((ScreenUtils.getScreenWidth(PumpkinGlobal.getInstance().mContext) - screenSpaceW) * 24 / 71);
                    } else {
                        mhHomeProductItemWidth = (int)((ScreenUtils.getScreenHeight(PumpkinGlobal.getInstance().mContext) - screenSpaceW) * 24 / 71);
                    }
                    // Height is width × 119 / 82 plus 1; 308 gives 36652 / 82 = 446, then 447.
                    itemHeight = mhHomeProductItemWidth * 119 / 82 + 1;
                    //设置item左右间距
                    RecyclerView.LayoutParams layParam = new RecyclerView.LayoutParams(mhHomeProductItemWidth,RecyclerView.LayoutParams.WRAP_CONTENT);
                    layParam.rightMargin = (int) context.getResources().getDimension(R.dimen.space_7);
                    if(position == 0) {
                        layParam.leftMargin = (int) context.getResources().getDimension(R.dimen.space_7);
                    }
                    MovieViewHolder movieViewHolder = (MovieViewHolder) holder;
                    movieViewHolder.ll_home_moview.setLayoutParams(layParam);
                    LinearLayout.LayoutParams laParam = new LinearLayout.LayoutParams(mhHomeProductItemWidth, itemHeight);
                    movieViewHolder.fl_content.setLayoutParams(laParam);

                    // Only history rows show the progress bar; the favorite and movie branches
                    // hide it, so a recycled holder does not keep it.
                    movieViewHolder.mPbHomeHistory.setVisibility(View.VISIBLE);
                    /**
                     * 观看记录进度长度比例设置
                     */
                    if (!(historyEntity.play_length == -1 || (historyEntity.play_length / 1000 >= historyEntity.movie_duration))) {
                        // Integer division comes first: a play_length of 1999 becomes 1, then it
                        // is cast to float and divided by the duration.
                        float percentage = (float) (historyEntity.play_length / 1000) / historyEntity.movie_duration;
                        if (historyEntity.movie_duration > 0) {
                            if (percentage > 0.03) {
                                movieViewHolder.mPbHomeHistory.setMax((int) historyEntity.movie_duration);
                                movieViewHolder.mPbHomeHistory.setProgress((int) (historyEntity.play_length / 1000));
                            } else {
                                movieViewHolder.mPbHomeHistory.setMax(100);
                                movieViewHolder.mPbHomeHistory.setProgress(3);
                            }
                        } else {
                            movieViewHolder.mPbHomeHistory.setMax(100);
                            movieViewHolder.mPbHomeHistory.setProgress(3);
                        }
                    } else {
                        movieViewHolder.mPbHomeHistory.setMax(100);
                        movieViewHolder.mPbHomeHistory.setProgress(100);
                    }
                    PkLog.i("IIII", "adapter history.movie_name:" + historyEntity.movie_name);
                    movieViewHolder.mTextView.setText(historyEntity.movie_name);
                    // Type 2 entries show an episode line: the season text followed by the episode
                    // text, or only the episode text when movie_season_is_show is 0.
                    if (historyEntity.movie_type == 2) {
                        movieViewHolder.txtReminder.setVisibility(View.VISIBLE);
                        String movieName = historyEntity.movie_season_index_str + historyEntity.movie_season_series_index_str;
                        if (historyEntity.movie_season_is_show == 0) {
                            movieName = historyEntity.movie_season_series_index_str;
                        }
                        movieViewHolder.txtReminder.setText(movieName);
                    } else {
                        // Non-type-2 rows hide the reminder, so a recycled holder does not keep an
                        // earlier episode line.
                        movieViewHolder.txtReminder.setVisibility(View.GONE);
                    }
                    PkLog.i("CCCC", "history.movie_image_url:" + (historyEntity.movie_image_url == null ? 0 : historyEntity.movie_image_url));
                    // A null or empty URL skips the load and shows the default image.
                    if (historyEntity.movie_image_url != null && !"".equals(historyEntity.movie_image_url)) {
                        String url = historyEntity.movie_image_url;
                        if (!TextUtils.isEmpty(url)) {
                            // Fills the size placeholders with the same width and height used for
                            // the poster frame.
                            url = url.replace("<width>", String.valueOf(mhHomeProductItemWidth)).replace("<height>", String.valueOf(itemHeight));
                        }
                        PkLog.i(TAG_LOG, "url:" + url);
                        Glide.with(context).load(url).apply(requestOptions).transition(new DrawableTransitionOptions().crossFade()).into(movieViewHolder.mImageView);
                    } else {
                        // Clearing cancels any Glide request still pending on this recycled view,
                        // so a late image from an earlier item cannot replace the default.
                        Glide.with(context).clear(movieViewHolder.mImageView);
                        movieViewHolder.mImageView.setImageResource(R.drawable.pic_big_default);
                    }

                    // The tap passes the enclosing category id with the movie id, type and index;
                    // it is ignored while no listener is set.
                    movieViewHolder.mImageView.setOnClickListener(new View.OnClickListener() {//跳转到播放页面
                        @Override
                        public void onClick(View view) {
                            if (listener != null) {
                                PkLog.i("7777", "position:" + position);
                                PkLog.i("7777", "history.movie_id:" + historyEntity.movie_id + " history.movie_name:" + historyEntity.movie_name);
                                listener.historyAndCollectToCinemaListener(categoryEntity.category_id, historyEntity.movie_id, historyEntity.movie_type, historyEntity.movie_index);
                            }
                        }
                    });
                }
                break;
            case VIEW_TYPE_FAVORITE:
                if (holder instanceof MovieViewHolder) {
                    // The favorite entry is fetched without a bounds or null check, unlike the
                    // history branch.
                    final Favorite favoriteEntity = favoriteList.get(position);

                    //设置各个item间距
                    float screenSpaceW = context.getResources().getDimension(R.dimen.space_14) * 4;
                    int screenWidth = (int) (ScreenUtils.getScreenWidth(context) - screenSpaceW);
                    //设置每个item的大小
                    int mhHomeProductItemWidth = 0;
                    int itemHeight = 0;
                    int itemWidthForCalculate = screenWidth * 20 / 69;
                    if(ScreenUtils.getScreenWidth(PumpkinGlobal.getInstance().mContext) < ScreenUtils.getScreenHeight(PumpkinGlobal.getInstance().mContext)) {
                        mhHomeProductItemWidth = (int)((ScreenUtils.getScreenWidth(PumpkinGlobal.getInstance().mContext) - screenSpaceW) * 24 / 71);
                    } else {
                        mhHomeProductItemWidth = (int)((ScreenUtils.getScreenHeight(PumpkinGlobal.getInstance().mContext) - screenSpaceW) * 24 / 71);
                    }
                    itemHeight = mhHomeProductItemWidth * 119 / 82 + 1;
                    //设置间距
                    RecyclerView.LayoutParams layParam = new RecyclerView.LayoutParams(mhHomeProductItemWidth,RecyclerView.LayoutParams.WRAP_CONTENT);
                    layParam.rightMargin = (int) context.getResources().getDimension(R.dimen.space_7);
                    if(position == 0) {
                        layParam.leftMargin = (int) context.getResources().getDimension(R.dimen.space_7);
                    }
                    MovieViewHolder movieViewHolder = (MovieViewHolder) holder;
                    movieViewHolder.ll_home_moview.setLayoutParams(layParam);

                    LinearLayout.LayoutParams laParam = new LinearLayout.LayoutParams(mhHomeProductItemWidth, itemHeight);
                    movieViewHolder.fl_content.setLayoutParams(laParam);
                    // Favorites hide both the progress bar and the episode reminder.
                    movieViewHolder.mPbHomeHistory.setVisibility(View.GONE);
                    movieViewHolder.mTextView.setText(favoriteEntity.movie_name);
                    movieViewHolder.txtReminder.setVisibility(View.GONE);
                    String imgUrl = favoriteEntity.movie_image_url;
                    // A null or empty URL clears any pending load and shows the default poster
                    // instead.
                    if(null != imgUrl && !"".equals(imgUrl)) {
                        if(!TextUtils.isEmpty(imgUrl)) {
                            imgUrl = imgUrl.replace("<width>",String.valueOf(mhHomeProductItemWidth)).replace("<height>", String.valueOf(itemHeight));
                        }
                        Glide.with(context).load(imgUrl).apply(requestOptions).transition(new DrawableTransitionOptions().crossFade()).into(movieViewHolder.mImageView);
                    } else {
                        Glide.with(context).clear(movieViewHolder.mImageView);
                        movieViewHolder.mImageView.setImageResource(R.drawable.pic_big_default);
                    }
                    // Uses the same listener method as history taps, with the favorite's movie id,
                    // type and index.
                    movieViewHolder.mImageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (listener != null) {
                                listener.historyAndCollectToCinemaListener(categoryEntity.category_id, favoriteEntity.movie_id, favoriteEntity.movie_type, favoriteEntity.movie_index);
                            }
                        }
                    });
                }
                break;
            case VIEW_TYPE_MOVIE:
            default:
                if (holder instanceof MovieViewHolder) {
                    // Same guard as in the serial branch: a missing list or a position outside it
                    // leaves the holder unbound.
                    if (homeDetails == null || (position < 0 || position >= homeDetails.size())) {
                        return;
                    }
                    final CategoryEntity.HomeDetailEntity homeDetailEntity = homeDetails.get(position);

                    //设置各个item间距
                    float screenSpaceW = context.getResources().getDimension(R.dimen.space_14) * 4;
                    int screenWidth = (int) (ScreenUtils.getScreenWidth(context) - screenSpaceW);
                    //设置每个item的大小
                    int mhHomeProductItemWidth = 0;
                    int itemHeight = 0;
                    int itemWidthForCalculate = screenWidth * 20 / 69 ;
                    if(ScreenUtils.getScreenWidth(PumpkinGlobal.getInstance().mContext) < ScreenUtils.getScreenHeight(PumpkinGlobal.getInstance().mContext)) {
                        mhHomeProductItemWidth = (int)((ScreenUtils.getScreenWidth(PumpkinGlobal.getInstance().mContext) - screenSpaceW) * 24 / 71);
                    } else {
                        mhHomeProductItemWidth = (int)((ScreenUtils.getScreenHeight(PumpkinGlobal.getInstance().mContext) - screenSpaceW) * 24 / 71);
                    }

                    // Same 119:82 plus 1 height as the history and favorite posters.
                    itemHeight = mhHomeProductItemWidth * 119 / 82 + 1;
                    //设置左右间距
                    RecyclerView.LayoutParams layParam = new RecyclerView.LayoutParams(mhHomeProductItemWidth,RecyclerView.LayoutParams.WRAP_CONTENT);
                    layParam.rightMargin = (int) context.getResources().getDimension(R.dimen.space_7);
                    if(position == 0) {
                        layParam.leftMargin = (int) context.getResources().getDimension(R.dimen.space_7);
                    }

                    MovieViewHolder movieViewHolder = (MovieViewHolder)holder;
                    movieViewHolder.ll_home_moview.setLayoutParams(layParam);

                    LinearLayout.LayoutParams laParam = new LinearLayout.LayoutParams(mhHomeProductItemWidth, itemHeight);
                    movieViewHolder.fl_content.setLayoutParams(laParam);

                    // Hides the progress bar and reminder so a recycled holder from a history row
                    // does not carry them over.
                    movieViewHolder.mPbHomeHistory.setVisibility(View.GONE);
                    movieViewHolder.mTextView.setText(homeDetailEntity.movie_name);
                    movieViewHolder.txtReminder.setVisibility(View.GONE);

                    String imgUrl = homeDetailEntity.movie_image_url;
                    if(null != imgUrl && !"".equals(imgUrl)) {
                        if(!TextUtils.isEmpty(imgUrl)) {
                            imgUrl = imgUrl.replace("<width>",String.valueOf(mhHomeProductItemWidth)).replace("<height>", String.valueOf(itemHeight));
                        }
                        // Empty or null URLs fall through to clearing the view and setting the
                        // default poster.
                        Glide.with(context).load(imgUrl).apply(requestOptions).transition(new DrawableTransitionOptions().crossFade().crossFade()).into(movieViewHolder.mImageView);
                    } else {
                        Glide.with(context).clear(movieViewHolder.mImageView);
                        movieViewHolder.mImageView.setImageResource(R.drawable.pic_big_default);
                    }

                    movieViewHolder.mImageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Checks the entity and the bounds again at tap time, because the list
                            // may have changed after binding. The tapped image view is passed
                            // along with the category type, name and id and the movie's id, type
                            // and index.
                            if (categoryEntity != null && homeDetails != null && (position >= 0 && position < homeDetails.size())) {
                                listener.gotoCinemaVideoListener(((MovieViewHolder) holder).mImageView, categoryEntity.category_type,categoryEntity.category_name,
                                        categoryEntity.category_id, homeDetailEntity.movie_id, homeDetailEntity.movie_type, homeDetailEntity.movie_index);
                            }
                        }
                    });

                    // Any exception while setting the flag hides it. String.valueOf turns a null
                    // description into the text null.
                    try{
                        // seed_movie_status_int 为 1 时显示vod标识
                        if(homeDetailEntity.seed_movie_status_int == 1){
                            ((MovieViewHolder) holder).tv_pumpkin_vod_flag.setVisibility(View.VISIBLE);
                            ((MovieViewHolder) holder).tv_pumpkin_vod_flag.setText(String.valueOf(homeDetailEntity.need_seed_desc_str));
                        }else{
                            ((MovieViewHolder) holder).tv_pumpkin_vod_flag.setVisibility(View.GONE);
                        }
                    }catch (Exception e){
                        // Fallback hides the flag whenever reading the status or description
                        // throws.
                        movieViewHolder.tv_pumpkin_vod_flag.setVisibility(View.GONE);
                    }
                    // 评分
                    if (!TextUtils.isEmpty(homeDetailEntity.movie_score)){
                        movieViewHolder.scoreFlag.setText(homeDetailEntity.movie_score);
                        movieViewHolder.scoreFlag.setVisibility(View.VISIBLE);
                    }else{
                        movieViewHolder.scoreFlag.setVisibility(View.GONE);
                    }
                }
                break;
        }
    }

    /**
     * Must make the same category choice as getItemViewType, so the count comes from the list that
     * binding reads. A missing list counts as 0 items.
     */
    @Override
    public int getItemCount() {
        if (categoryEntity.category_type == 3 || categoryEntity.category_type == 2){
            return homeDetails != null ? homeDetails.size() : 0;
        } else if (categoryEntity.category_type == 10) { //我的-历史
            return historyList != null ? historyList.size() : 0;
        } else if (categoryEntity.category_type == 20) { //我的-收藏
            return favoriteList != null ? favoriteList.size() : 0;
        }  else {
            return homeDetails != null ? homeDetails.size() : 0;
        }
    }

    /**
     * 设置点击Item的观影页面
     *
     * @param listener
     */
    public void setGoToVideoPlayerListener(OnCinemavideoListener listener) {
        // Replaces any earlier listener; passing null turns off history and favorite taps.
        this.listener = listener;
    }

    /**
     * Holds the cover image for serial cards; its size and click handler are set on every bind.
     */
    public class SerialViewHolder extends RecyclerView.ViewHolder {
        public ImageView imgSerial;

        TextView scoreFlag;

        public SerialViewHolder(View itemView) {
            super(itemView);
            imgSerial = (ImageView) itemView.findViewById(R.id.img_serial1);
            // add score view
            scoreFlag = itemView.findViewById(R.id.tv_pumpkin_movie_score_flag);
        }
    }

    /**
     * Holds the poster frame, image, title, episode reminder, progress bar, flag and score views
     * shared by the movie, history and favorite types.
     */
    public class MovieViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout ll_home_moview;
        public RelativeLayout fl_content;
        public ImageView mImageView;
        public TextView txtReminder;
        public TextView mTextView;
        public ProgressBar mPbHomeHistory;
        public TextView tv_pumpkin_vod_flag;
        TextView scoreFlag;

        public MovieViewHolder(View itemView) {
            super(itemView);
            // ll_home_moview is the item root that gets the RecyclerView layout params; fl_content
            // is the inner frame sized to the poster.
            ll_home_moview = (LinearLayout)itemView.findViewById(R.id.ll_home_moview);
            fl_content = (RelativeLayout)itemView.findViewById(R.id.fl_content);
            mTextView = itemView.findViewById(R.id.textView);
            txtReminder = itemView.findViewById(R.id.txt_teleplay_reminder);
            mImageView = (ImageView) itemView.findViewById(R.id.imageView);
            mPbHomeHistory = itemView.findViewById(R.id.pb_home_history);
            tv_pumpkin_vod_flag = itemView.findViewById(R.id.tv_pumpkin_vod_flag);

            // add score view
            mTextView.setVisibility(View.GONE);
            // The title view is hidden here and binding only sets its text, so titles never show
            // unless something else makes the view visible.
            scoreFlag = itemView.findViewById(R.id.tv_pumpkin_movie_score_flag);
        }
    }
}
