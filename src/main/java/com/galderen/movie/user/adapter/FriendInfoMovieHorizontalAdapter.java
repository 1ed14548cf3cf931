/*
 * Binds one movie poster in a horizontal list. Size comes from the screen's shorter side, so
 * posters keep the same size when the device rotates. That size is written into the image URL
 * template, and flags are set for seed status and score. The page counter is only stored here; the
 * code that loads more items reads and updates it.
 */
package com.galderen.movie.user.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galderen.movie.R;
import com.galderen.movie.entity.commentchoosemovie.CommentChooseMovieInfo;
import com.galderen.movie.utils.glide.GlideUtils;
import com.galderen.movie.utils.singleton.PumpkinGlobal;
import com.galderen.vcinemalibrary.utils.AppUtil;
import com.galderen.vcinemalibrary.utils.ScreenUtils;

public class FriendInfoMovieHorizontalAdapter extends BaseQuickAdapter<CommentChooseMovieInfo, BaseViewHolder> implements LoadMoreModule {


    /**
     * Starts at 1 and is changed only through setPage.
     */
    private int page = 1;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public FriendInfoMovieHorizontalAdapter(int layoutResId) {
        super(layoutResId);
    }


    @Override
    protected void convert(BaseViewHolder helper, CommentChooseMovieInfo s) {
        String movie_image_url = s.movie_image_url;

        // The padding is four times space_14 and is subtracted from the screen side before the
        // poster width is taken from what remains.
        float widthPadding = getContext().getResources().getDimension(R.dimen.space_14) * 4;
        int imgHeight = (int) (ScreenUtils.getScreenWidth(getContext()) - widthPadding) * 20 / 69;
        int imgWidth;
        int screenWidth = ScreenUtils.getScreenWidth(PumpkinGlobal.getInstance().mContext);
        int screenHeight = ScreenUtils.getScreenHeight(PumpkinGlobal.getInstance().mContext);
        // The smaller of width and height is used. Example: a 1080-wide portrait screen with 112
        // px of padding gives (1080 - 112) * 24 / 71 = 327 px wide.
        if (screenWidth < screenHeight) {
            imgWidth = (int) ((ScreenUtils.getScreenWidth(PumpkinGlobal.getInstance().mContext) - widthPadding) * 24 / 71);
        } else {
            imgWidth = (int) ((ScreenUtils.getScreenHeight(PumpkinGlobal.getInstance().mContext) - widthPadding) * 24 / 71);
        }

        // The height is width * 119 / 82 + 1. For a width of 327 that is 474 + 1 = 475 px.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(imgWidth, imgWidth * 119 / 82 + 1);
        lp.rightMargin = (int) getContext().getResources().getDimension(R.dimen.space_7);
        ImageView img_serial = (ImageView) helper.getView(R.id.img_serial1);


        // A fresh LayoutParams is made on every bind, so only the item at position 0 gets a left
        // margin, and a recycled holder loses it when it moves.
        if (helper.getAdapterPosition() == 0) {
            lp.leftMargin = (int) getContext().getResources().getDimension(R.dimen.space_7);
        }
        img_serial.setLayoutParams(lp);

        RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(imgWidth, AppUtil.dp2px(getContext(), 32));
        lp1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        View layout_mb = helper.getView(R.id.layout_mb);
        layout_mb.setLayoutParams(lp1);

        // The placeholders <width> and <height> are replaced with the same pixel size the view is
        // given, so the requested image matches the view.
        movie_image_url = movie_image_url.replace("<width>", String.valueOf(imgWidth));
        movie_image_url = movie_image_url.replace("<height>", String.valueOf(imgWidth * 119 / 82 + 1));


        GlideUtils.loadImageViewLoadingFitCenter(getContext(), movie_image_url, img_serial, R.drawable.pic_big_default, R.drawable.pic_big_default);

        TextView pumpkin_vod_flag = helper.getView(R.id.tv_pumpkin_vod_flag);
        // Any exception while reading the seed fields hides the flag instead of failing the bind.
        try {
            if (s.seed_movie_status_int == 1) {
                pumpkin_vod_flag.setVisibility(View.VISIBLE);
                pumpkin_vod_flag.setText(String.valueOf(s.need_seed_desc_str));
            } else {
                pumpkin_vod_flag.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            pumpkin_vod_flag.setVisibility(View.GONE);
        }

        TextView pumpkin_socre_flag = helper.getView(R.id.tv_pumpkin_movie_score_flag);
        // An empty or null score hides the flag. Setting visibility in both branches clears a
        // recycled view's old score.
        if (!TextUtils.isEmpty(s.movie_score)) {
            //有评分话显示
            pumpkin_socre_flag.setText(s.movie_score);
            pumpkin_socre_flag.setVisibility(View.VISIBLE);
        } else {
            pumpkin_socre_flag.setVisibility(View.GONE);
        }
    }
}
