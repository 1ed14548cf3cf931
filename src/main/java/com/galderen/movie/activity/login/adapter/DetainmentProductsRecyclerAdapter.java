/*
 * Binds one horizontal row of poster cards from a HomeEntity, where the row's category_type picks
 * both the data list and the card style for every item. getItemCount and getItemViewType read the
 * same category_type, so the count comes from homeDetails, historyList or favoriteList and each
 * position is bound by the matching branch of onBindViewHolder. Category types 2 and 3 get a wide
 * image card that opens MovieClassifyActivity on click. History, favorite, reservation and plain
 * movie rows share one poster layout and differ only in which overlays they show. Image URLs are
 * templates whose size placeholders are filled with the card's pixel size before Glide loads them.
 */
package com.galderen.movie.activity.login.adapter;

import android.content.Context;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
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
import com.galderen.movie.entity.upcoming.UpComing;
import com.galderen.movie.utils.NoFastClickUtils;
import com.galderen.movie.utils.singleton.PumpkinGlobal;
import com.galderen.movie.vclog.VCLogGlobal;
import com.galderen.vcinemalibrary.utils.PkLog;
import com.galderen.vcinemalibrary.utils.ScreenUtils;

import java.util.List;

/**
 * Holds no per-item state beyond the lists taken from homeEntity; card sizes are read again from
 * resources on every bind.
 */
public class DetainmentProductsRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Log tag used by the image-URL trace in the history branch.
     */
    private static final String TAG = "HomeProductsRecyclerAdapter";
    private Context context;
    /**
     * Row being shown; when null the list fields stay null and getItemCount returns 0.
     */
    private HomeEntity homeEntity;
    private List<HomeEntity.HomeDetailEntity> homeDetails;
    /**
     * One options object reused by every Glide load here; its placeholder and error drawables are
     * set in the constructor and set again in the serial branch.
     */
    private RequestOptions requestOptions;

    /**
     * Assigned from homeEntity in the constructor, so the adapter holds the same list objects:
     * changes to their contents show up after a notify call, but replacing the lists on homeEntity
     * does not reach the adapter.
     */
    private List<History> historyList;
    private List<Favorite> favoriteList;
    private List<UpComing> upComingList;

    /**
     * View types; every position in one adapter gets the same type, because getItemViewType looks
     * only at the row's category_type.
     */
    private static final int TYPE_MOVIE = 0;
    private static final int TYPE_SERIAL = 1;
    private static final int TYPE_HISTORY = 2;
    private static final int TYPE_FAVORITE = 3;
    private static final int TYPE_RESERVATION = 4;

    /**
     * Sets the large-poster default as both placeholder and error image, then takes the list
     * references out of homeEntity; a null homeEntity leaves all three lists null.
     */
    public DetainmentProductsRecyclerAdapter(Context context, HomeEntity homeEntity) {
        this.homeEntity = homeEntity;
        this.context = context;
        requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.pic_big_default);
        requestOptions.error(R.drawable.pic_big_default);
        if (null != homeEntity){
            this.homeDetails = homeEntity.contents;
            this.historyList = homeEntity.historyList;
            this.favoriteList = homeEntity.favoriteList;
        }

    }

    /**
     * Ignores position and maps category_type 2 or 3 to TYPE_SERIAL, 5 to TYPE_RESERVATION, 10 to
     * TYPE_HISTORY, 20 to TYPE_FAVORITE and any other value to TYPE_MOVIE; for example
     * category_type 7 falls through to TYPE_MOVIE.
     */
    @Override
    public int getItemViewType(int position) {
        if (homeEntity.category_type == 3 || homeEntity.category_type == 2) {
            return TYPE_SERIAL;
        } else if (homeEntity.category_type == 5) {
            return TYPE_RESERVATION;
        } else if (homeEntity.category_type == 10) {
            return TYPE_HISTORY;
        } else if (homeEntity.category_type == 20) {
            return TYPE_FAVORITE;
        } else {
            return TYPE_MOVIE;
        }
    }

    /**
     * Only TYPE_SERIAL inflates the wide serial layout; the four other types and any unknown type
     * share item_home_product_item with MovieViewHolder, so which overlays are visible depends on
     * what each bind branch sets.
     */
    @Override

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        View view = null;
        switch (viewType) {
            case TYPE_SERIAL:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_serial, parent, false);
                viewHolder = new SerialViewHolder(view);
                break;
            case TYPE_MOVIE:
            case TYPE_HISTORY:
            case TYPE_FAVORITE:
            case TYPE_RESERVATION:
            default:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_product_item, parent, false);
                viewHolder = new MovieViewHolder(view);
                break;
        }
        return viewHolder;
    }

    /**
     * Picks the list the same way getItemViewType picks the type: homeDetails for 2, 3, 5 and the
     * default case, historyList for 10 and favoriteList for 20. A null list counts as 0 items, so
     * no bind runs against it.
     */
    @Override
    public int getItemCount() {
        if (homeEntity == null) {
            return 0;
        }
        if (homeEntity.category_type == 3 || homeEntity.category_type == 2 || homeEntity.category_type == 5) {
            return homeDetails != null ? homeDetails.size() : 0;
        } else if (homeEntity.category_type == 10) {
            return historyList != null ? historyList.size() : 0;
        } else if (homeEntity.category_type == 20) {
            return favoriteList != null ? favoriteList.size() : 0;
        } else {
            return homeDetails != null ? homeDetails.size() : 0;
        }
    }

    /**
     * Derives the type again from category_type and checks the holder class before each cast, so a
     * holder of another class is left untouched instead of failing on the cast.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        switch (getItemViewType(position)) {
            case TYPE_MOVIE:
                if (holder instanceof MovieViewHolder) {
                    // Skips binding when the list is missing or the position is out of range; with
                    // 5 items, position 5 fails the check position > 4.
                    if ((homeDetails == null) || (position < 0) || (position > homeDetails.size() - 1)) {
                        return;
                    }
                    final HomeEntity.HomeDetailEntity entity = homeDetails.get(position);
                    final int layoutPaddingSpace = (int) context.getResources().getDimension(R.dimen.space_14);
                    // Fixed card size from dimension resources; the same width and height also
                    // fill the image URL template, so the requested image matches the poster
                    // frame.
                    final int width = (int) context.getResources().getDimension(R.dimen.base_dimen_224);
                    int height = (int) context.getResources().getDimension(R.dimen.base_dimen_352);
                    // A fresh LayoutParams on every bind resets leftMargin to 0, so a recycled
                    // holder that last sat at position 0 loses its extra leading margin.
                    RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.rightMargin = (int) context.getResources().getDimension(R.dimen.space_7);
                    // Only the first card gets a left margin, so the row opens with one space_7
                    // gap and each card is followed by one space_7 gap.
                    if (position == 0) {
                        layoutParams.leftMargin = (int) context.getResources().getDimension(R.dimen.space_7);
                    }
                    MovieViewHolder mHolder = (MovieViewHolder) holder;
                    mHolder.ll_home_moview.setLayoutParams(layoutParams);
                    // Fixes the poster frame to width by height while the outer card keeps
                    // WRAP_CONTENT height.
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, height);
                    mHolder.fl_content.setLayoutParams(lp);

                    // Hides the progress bar and reminder text, which only history rows use in
                    // this shared layout.
                    mHolder.mPbHomeHistory.setVisibility(View.GONE);
                    mHolder.mTextView.setText(entity.movie_name);
                    mHolder.txtReminder.setVisibility(View.GONE);

                    String imgUrl = entity.movie_image_url;
                    // Fills the <width> and <height> placeholders with the card's pixel size; with
                    // a 300 by 470 card, a template ending in "w=<width>&h=<height>" becomes
                    // "w=300&h=470".
                    if (imgUrl != null && !"".equals(imgUrl)) {
                        String replacedUrl = imgUrl.replace("<width>", String.valueOf(width)).replace("<height>", String.valueOf(height));
                        Glide.with(context).load(replacedUrl)
                                .apply(requestOptions)
                                .transition(new DrawableTransitionOptions().crossFade().crossFade())
                                .into(mHolder.mImageView);
                    } else {
                        // With no URL, clearing cancels any Glide load still aimed at this
                        // recycled view, so it cannot later replace the default drawable set next.
                        Glide.with(context).clear(mHolder.mImageView);
                        mHolder.mImageView.setImageResource(R.drawable.pic_big_default);
                    }
                    // Any exception while reading or showing the seed status hides the flag
                    // instead of failing the whole bind; the history, favorite and reservation
                    // branches use the same fallback.
                    try {
                        if (entity.seed_movie_status_int == 1) {
                            ((MovieViewHolder) holder).tv_pumpkin_vod_flag.setVisibility(View.VISIBLE);
                            ((MovieViewHolder) holder).tv_pumpkin_vod_flag.setText(entity.need_seed_desc_str + "");
                        } else {
                            ((MovieViewHolder) holder).tv_pumpkin_vod_flag.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        mHolder.tv_pumpkin_vod_flag.setVisibility(View.GONE);
                    }

                    // The score badge shows only for a non-empty score; TextUtils.isEmpty treats
                    // null and an empty string alike.
                    if (!TextUtils.isEmpty(entity.movie_score)) {
                        mHolder.scoreFlag.setText(entity.movie_score);
                        mHolder.scoreFlag.setVisibility(View.VISIBLE);
                    } else {
                        mHolder.scoreFlag.setVisibility(View.GONE);
                    }

                }
                break;
            case TYPE_SERIAL:
                if (holder instanceof SerialViewHolder) {
                    if ((homeDetails == null) || (position < 0) || (position > homeDetails.size() - 1)) {
                        return;
                    }
                    final HomeEntity.HomeDetailEntity serialEntity = homeDetails.get(position);
                    // Kept as a float so that twice the padding is subtracted from the screen size
                    // before the int cast.
                    final float layoutPaddingSpace = context.getResources().getDimension(R.dimen.space_14);
                    final int width = (int) (ScreenUtils.getScreenWidth(context) - (layoutPaddingSpace * 2)) * 25 / 42;
                    final int newWidth;
                    // Sizes the card from the shorter screen side, the width in portrait and the
                    // height in landscape, so it keeps one size across rotation. With a 1080-pixel
                    // shorter side and 28 pixels of padding: (1080 - 56) * 25 / 42 = 609 after
                    // integer division.
                    if (ScreenUtils.getScreenWidth(PumpkinGlobal.getInstance().mContext)
                            < ScreenUtils.getScreenHeight(PumpkinGlobal.getInstance().mContext)) {
                        newWidth = ((int) (ScreenUtils.getScreenWidth(PumpkinGlobal.getInstance().mContext)
                                - (layoutPaddingSpace * 2))) * 25 / 42;
                    } else {
                        newWidth = ((int) (ScreenUtils.getScreenHeight(PumpkinGlobal.getInstance().mContext)
                                - (layoutPaddingSpace * 2))) * 25 / 42;
                    }
                    // Keeps a 57 to 29 aspect ratio; continuing the example, 609 * 29 / 57 = 309.
                    final int newHeight = newWidth * 29 / 57;
                    RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(newWidth, newHeight);
                    // Same margin rule as the poster cards: space_7 on the right of each card and
                    // on the left of the first only.
                    rl.rightMargin = (int) context.getResources().getDimension(R.dimen.space_7);
                    if (position == 0) {
                        rl.leftMargin = (int) context.getResources().getDimension(R.dimen.space_7);
                    }
                    ((SerialViewHolder) holder).imgSerial.setLayoutParams(rl);
                    // A null URL skips the template fill and is handed to Glide unchanged.
                    String url = serialEntity.category_image_url;
                    if (url != null) {
                        url = url.replace("<width>", String.valueOf(newWidth));
                        url = url.replace("<height>", String.valueOf(newHeight));
                    }
                    // Switches the shared options to the small video default before this load.
                    requestOptions.placeholder(R.drawable.img_small_video_default);
                    requestOptions.error(R.drawable.img_small_video_default);
                    Glide.with(context).load(url)
                            .apply(requestOptions)
                            .transition(new DrawableTransitionOptions().crossFade())
                            .into(((SerialViewHolder) holder).imgSerial);
                    ((SerialViewHolder) holder).imgSerial.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens the classify screen only when NoFastClickUtils.noFastClick()
                            // returns true; otherwise the tap does nothing.
                            if (NoFastClickUtils.noFastClick()) {
                                Intent intent = new Intent(context, MovieClassifyActivity.class);
                                // Passes the tapped category, the enclosing row's category, the
                                // tapped category's name and two fixed page codes.
                                intent.putExtra("CATEGORY_ID", serialEntity.category_id);
                                intent.putExtra("CATEGORY_OUTSIDE_ID", homeEntity.category_id);
                                intent.putExtra("CATEGORY_NAME", serialEntity.category_name);
                                intent.putExtra("FROM_PAGE_CODE", "X3");
                                intent.putExtra("TO_PAGE_CODE", "X7");
                                context.startActivity(intent);
                                //Log
                                final String positionStr = homeEntity.category_id + "|" + serialEntity.category_id;
                                VCLogGlobal.getInstance().setActionLog("H3", positionStr, serialEntity.category_index);
                            }
                        }
                    });
                }
                break;
            case TYPE_HISTORY:
                if (holder instanceof MovieViewHolder) {
                    // getItemCount returns historyList.size() for this type, which keeps position
                    // in range; a null entry returns early and leaves whatever the holder showed
                    // before.
                    History histoty = historyList.get(position);
                    if (histoty == null) {
                        return;
                    }
                    int width = (int) context.getResources().getDimension(R.dimen.base_dimen_224);
                    int height = (int) context.getResources().getDimension(R.dimen.base_dimen_352);
                    RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.rightMargin = (int) context.getResources().getDimension(R.dimen.space_7);
                    if (position == 0) {
                        layoutParams.leftMargin = (int) context.getResources().getDimension(R.dimen.space_7);
                    }
                    MovieViewHolder mHolder = (MovieViewHolder) holder;
                    mHolder.ll_home_moview.setLayoutParams(layoutParams);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, height);
                    mHolder.fl_content.setLayoutParams(lp);
                    // Only history cards show the progress bar.
                    mHolder.mPbHomeHistory.setVisibility(View.VISIBLE);
                    //Display progress bar
                    if (histoty.play_length != -1 && histoty.play_length / 1000 < histoty.movie_duration) {
                        // The division by 1000 happens before the float cast, and only the
                        // quotient is converted.
                        float progress = (float) (histoty.play_length / 1000) / histoty.movie_duration;
                        if (histoty.movie_duration > 0 && progress > 0.03) {
                            mHolder.mPbHomeHistory.setMax((int) histoty.movie_duration);
                            mHolder.mPbHomeHistory.setProgress((int) (histoty.play_length / 1000));
                        } else {
                            mHolder.mPbHomeHistory.setMax(100);
                            mHolder.mPbHomeHistory.setProgress(3);
                        }
                    } else {
                        mHolder.mPbHomeHistory.setMax(100);
                        mHolder.mPbHomeHistory.setProgress(100);
                    }
                    PkLog.i("IIII", "adapter history.movie_name:" + histoty.movie_name);
                    mHolder.mTextView.setText(histoty.movie_name);
                    // For movie_type 2 the reminder joins movie_season_index_str and
                    // movie_season_series_index_str; when movie_season_is_show is 0 only the
                    // second string is shown.
                    if (histoty.movie_type == 2) {
                        mHolder.txtReminder.setVisibility(View.VISIBLE);
                        String strReminder = histoty.movie_season_index_str + histoty.movie_season_series_index_str;
                        int isShow = histoty.movie_season_is_show;
                        if (isShow == 0) {
                            strReminder = histoty.movie_season_series_index_str;
                        }
                        mHolder.txtReminder.setText(strReminder);
                    } else {
                        mHolder.txtReminder.setVisibility(View.GONE);
                    }
                    PkLog.i("CCCC", "history.movie_image_url:" + ((histoty.movie_image_url==null)?0:histoty.movie_image_url));
                    // Same template fill and clear-on-empty handling as the movie branch, with the
                    // filled URL also written to the log under TAG.
                    if (histoty.movie_image_url != null && !"".equals(histoty.movie_image_url)) {
                        String url = histoty.movie_image_url;
                        String replacedUrl = url.replace("<width>", String.valueOf(width)).replace("<height>", String.valueOf(height));
                        PkLog.i(TAG, "url:" + replacedUrl);
                        Glide.with(context).load(replacedUrl).apply(requestOptions).transition(new DrawableTransitionOptions().crossFade()).into(mHolder.mImageView);
                    } else {
                        Glide.with(context).clear(mHolder.mImageView);
                        mHolder.mImageView.setImageResource(R.drawable.pic_big_default);
                    }
                    //VOD prompt
                    try {
                        if (histoty.seed_movie_status_int == 1) {
                            ((MovieViewHolder) holder).tv_pumpkin_vod_flag.setVisibility(View.VISIBLE);
                            ((MovieViewHolder) holder).tv_pumpkin_vod_flag.setText(histoty.need_seed_desc_str + "");
                        } else {
                            ((MovieViewHolder) holder).tv_pumpkin_vod_flag.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        mHolder.tv_pumpkin_vod_flag.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(histoty.movie_score)) {
                        mHolder.scoreFlag.setText(histoty.movie_score);
                        mHolder.scoreFlag.setVisibility(View.VISIBLE);
                    } else {
                        mHolder.scoreFlag.setVisibility(View.GONE);
                    }
                }
                break;
            case TYPE_FAVORITE:
                if (holder instanceof MovieViewHolder) {
                    // Same card sizing, margins and overlays as the movie branch, but read from
                    // favoriteList, which getItemCount uses for category_type 20.
                    Favorite favorite = favoriteList.get(position);
                    int width = (int) context.getResources().getDimension(R.dimen.base_dimen_224);
                    int height = (int) context.getResources().getDimension(R.dimen.base_dimen_352);
                    RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.rightMargin = (int) context.getResources().getDimension(R.dimen.space_7);
                    if (position == 0) {
                        layoutParams.leftMargin = (int) context.getResources().getDimension(R.dimen.space_7);
                    }
                    MovieViewHolder mHolder = (MovieViewHolder) holder;
                    mHolder.ll_home_moview.setLayoutParams(layoutParams);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, height);
                    mHolder.fl_content.setLayoutParams(lp);

                    mHolder.mPbHomeHistory.setVisibility(View.GONE);
                    mHolder.mTextView.setText(favorite.movie_name);
                    mHolder.txtReminder.setVisibility(View.GONE);

                    if (favorite.movie_image_url != null && !"".equals(favorite.movie_image_url)) {
                        String url = favorite.movie_image_url;
                        String replacedUrl = url.replace("<width>", String.valueOf(width)).replace("<height>", String.valueOf(height));
                        Glide.with(context).load(replacedUrl).apply(requestOptions).transition(new DrawableTransitionOptions().crossFade()).into(mHolder.mImageView);
                    } else {
                        Glide.with(context).clear(mHolder.mImageView);
                        mHolder.mImageView.setImageResource(R.drawable.pic_big_default);
                    }
                    //VOD prompt
                    try {
                        if (favorite.seed_movie_status_int == 1) {
                            ((MovieViewHolder) holder).tv_pumpkin_vod_flag.setVisibility(View.VISIBLE);
                            ((MovieViewHolder) holder).tv_pumpkin_vod_flag.setText(favorite.need_seed_desc_str + "");
                        } else {
                            ((MovieViewHolder) holder).tv_pumpkin_vod_flag.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        mHolder.tv_pumpkin_vod_flag.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(favorite.movie_score)) {
                        mHolder.scoreFlag.setText(favorite.movie_score);
                        mHolder.scoreFlag.setVisibility(View.VISIBLE);
                    } else {
                        mHolder.scoreFlag.setVisibility(View.GONE);
                    }
                }
                break;
            case TYPE_RESERVATION:
                if (holder instanceof MovieViewHolder) {
                    // Reads homeDetails, which getItemCount uses for category_type 5, so position
                    // stays within its size.
                    final HomeEntity.HomeDetailEntity entity = homeDetails.get(position);
                    int width = (int) context.getResources().getDimension(R.dimen.base_dimen_224);
                    int height = (int) context.getResources().getDimension(R.dimen.base_dimen_352);
                    RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.rightMargin = (int) context.getResources().getDimension(R.dimen.space_7);
                    if (position == 0) {
                        layoutParams.leftMargin = (int) context.getResources().getDimension(R.dimen.space_7);
                    }
                    MovieViewHolder mHolder = (MovieViewHolder) holder;
                    mHolder.ll_home_moview.setLayoutParams(layoutParams);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, height);
                    mHolder.fl_content.setLayoutParams(lp);
                    mHolder.mPbHomeHistory.setVisibility(View.GONE);
                    mHolder.mTextView.setText(entity.movie_name);
                    mHolder.txtReminder.setVisibility(View.GONE);
                    // Hides order_button and shows onlinetime_button carrying the reservation date
                    // text.
                    mHolder.order_button.setVisibility(View.GONE);
                    mHolder.onlinetime_button.setVisibility(View.VISIBLE);
                    mHolder.onlinetime_button.setText(entity.movie_reservation_date_desc);

                    String imgUrl = entity.movie_image_url;
                    if (imgUrl != null && !"".equals(imgUrl)) {
                        String replacedUrl = imgUrl.replace("<width>", String.valueOf(width)).replace("<height>", String.valueOf(height));
                        Glide.with(context).load(replacedUrl)
                                .apply(requestOptions)
                                .transition(new DrawableTransitionOptions().crossFade().crossFade())
                                .into(mHolder.mImageView);
                    } else {
                        Glide.with(context).clear(mHolder.mImageView);
                        mHolder.mImageView.setImageResource(R.drawable.pic_big_default);
                    }
                    try {
                        if (entity.seed_movie_status_int == 1) {
                            ((MovieViewHolder) holder).tv_pumpkin_vod_flag.setVisibility(View.VISIBLE);
                            ((MovieViewHolder) holder).tv_pumpkin_vod_flag.setText(entity.need_seed_desc_str + "");
                        } else {
                            ((MovieViewHolder) holder).tv_pumpkin_vod_flag.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        mHolder.tv_pumpkin_vod_flag.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(entity.movie_score)) {
                        mHolder.scoreFlag.setText(entity.movie_score);
                        mHolder.scoreFlag.setVisibility(View.VISIBLE);
                    } else {
                        mHolder.scoreFlag.setVisibility(View.GONE);
                    }
                }
                break;
        }

    }


    /**
     * Looks up every view of the shared poster layout once, so the bind branches can set them
     * without repeated findViewById calls.
     */
    public class MovieViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout fl_content;
        public ImageView mImageView;
        public TextView mTextView;
        public TextView txtReminder;
        public ProgressBar mPbHomeHistory;
        public LinearLayout ll_home_moview;
        public TextView tv_pumpkin_vod_flag;
        TextView scoreFlag;
        public Button order_button,onlinetime_button;


        public MovieViewHolder(View itemView) {
            super(itemView);

            ll_home_moview = itemView.findViewById(R.id.ll_home_moview);
            fl_content = itemView.findViewById(R.id.fl_content);
            mTextView = itemView.findViewById(R.id.textView);
            txtReminder = itemView.findViewById(R.id.txt_teleplay_reminder);
            mImageView = itemView.findViewById(R.id.imageView);
            mPbHomeHistory = (ProgressBar) itemView.findViewById(R.id.pb_home_history);
            order_button = itemView.findViewById(R.id.order_button);
            onlinetime_button = itemView.findViewById(R.id.onlinetime_button);
            tv_pumpkin_vod_flag = itemView.findViewById(R.id.tv_pumpkin_vod_flag);
            scoreFlag = itemView.findViewById(R.id.tv_pumpkin_movie_score_flag);
        }


    }

    /**
     * Holder for the wide serial layout; binding reads only imgSerial.
     */
    public class SerialViewHolder extends RecyclerView.ViewHolder {
        public ImageView imgSerial;
        TextView scoreFlag;

        public SerialViewHolder(View itemView) {
            super(itemView);
            imgSerial = itemView.findViewById(R.id.img_serial1);
            scoreFlag = itemView.findViewById(R.id.tv_pumpkin_movie_score_flag);
        }


    }

}
