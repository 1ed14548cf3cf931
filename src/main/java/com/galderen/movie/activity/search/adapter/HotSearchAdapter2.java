/*
 * Fills a three-across grid of hot-search titles, built with BaseQuickAdapter, showing each
 * movie's name, a poster, an optional status flag and an optional score. The poster size is
 * computed once in the constructor from the screen width and the given interval, and the same size
 * is requested for every item's image URL.
 */
package com.galderen.movie.activity.search.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galderen.movie.R;
import com.galderen.movie.entity.search.HotTitleValue;
import com.galderen.movie.utils.glide.GlideUtils;
import com.galderen.movie.utils.singleton.PumpkinGlobal;
import com.galderen.vcinemalibrary.utils.AppUtil;

public class HotSearchAdapter2 extends BaseQuickAdapter<HotTitleValue,BaseViewHolder> {
    private int imageWidth;
    private int imageHeight;

    public HotSearchAdapter2(int layoutResId,int interval) {
        super(layoutResId);
        // Integer steps, each truncating: screen width / dpbpx, minus four intervals, / 3, then ×
        // dpbpx. For example, width 1080, dpbpx 3 and interval 10 give 360 - 40 = 320, then 106,
        // then 318.
        imageWidth = (AppUtil.getScreenRealWidth(PumpkinGlobal.getInstance().mContext)/ PumpkinGlobal.getInstance().dpbpx - interval*4)/3*PumpkinGlobal.getInstance().dpbpx;
        // Keeps a 82:119 poster ratio, so a width of 318 gives 37842 / 82 = 461 after truncation.
        imageHeight = imageWidth *119/82;
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, HotTitleValue hotSearch) {
        viewHolder.setText(R.id.movie_name,hotSearch.movie_name);

        // Builds the image URL for the computed width and height, so the image fetched matches the
        // cell size.
        String url = GlideUtils.getHandleWHUrl(hotSearch.movie_image_url, imageWidth,imageHeight);
        ImageView imageView = viewHolder.getView(R.id.movie_bg);
        GlideUtils.loadImageViewLoadingFitCenter(getContext(), url, imageView, R.drawable.pic_big_default, R.drawable.pic_big_default);


        TextView vodFlagTextView = viewHolder.getView(R.id.tv_pumpkin_vod_flag);
        // The flag shows only when seed_movie_status_int is 1. Any exception while reading or
        // setting it hides the flag instead of failing the bind.
        try {
            if(hotSearch.seed_movie_status_int == 1) {
                vodFlagTextView.setVisibility(View.VISIBLE);
                vodFlagTextView.setText(String.valueOf(hotSearch.need_seed_desc_str));
            } else {
                vodFlagTextView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            vodFlagTextView.setVisibility(View.GONE);
        }

        TextView scoreTextView = viewHolder.getView(R.id.tv_pumpkin_movie_score_flag);
        // Both null and empty scores hide the badge. Each branch sets visibility because views are
        // reused between items.
        if(!TextUtils.isEmpty(hotSearch.movie_score)) {
            scoreTextView.setText(hotSearch.movie_score);
            scoreTextView.setVisibility(View.VISIBLE);
        } else {
            scoreTextView.setVisibility(View.GONE);
        }

    }
}
