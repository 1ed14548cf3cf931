/*
 * Binds a row of the user's liked movies inside a left-swipe menu. Each row gets a 16:9 poster
 * sized from the screen's shorter side, with that size written into the image URL. The row also
 * shows the movie name, a country/year line, and the seed and score flags. Taps on the
 * write-comment button and the content area go to the host through the child-click listener.
 */
package com.galderen.movie.user.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galderen.movie.R;
import com.galderen.movie.user.bean.MyMovieLikeBean;
import com.galderen.movie.utils.singleton.PumpkinGlobal;
import com.galderen.movie.view.SwipeMenuView;
import com.galderen.vcinemalibrary.utils.PkLog;
import com.galderen.vcinemalibrary.utils.ScreenUtils;

public class MovieLikeAdapter extends BaseQuickAdapter<MyMovieLikeBean.ContentBean, BaseViewHolder> {
    // BRVAH 2's BaseQuickAdapter had this tag; BRVAH 3's does not
    private static final String TAG = "MovieLikeAdapter";


    public MovieLikeAdapter(int layoutResId) {
        super(layoutResId);
        addChildClickViewIds(R.id.txt_write_comment, R.id.ll_content);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyMovieLikeBean.ContentBean item) {

        SwipeMenuView swipeMenuView = helper.getView(R.id.swipe_menu_view);
        // Left swipe is set again on every bind, so recycled rows always keep it.
        swipeMenuView.setLeftSwipe(true);


        // Width is two fifths of the shorter screen side. For example, on a 1080 x 1920 portrait
        // screen w = 432, and the height below is 432 * 9 / 16 = 243.
        int w = ScreenUtils.getScreenWidth(PumpkinGlobal.getInstance().mContext) * 2 / 5;//右边占一定宽度
        if (ScreenUtils.getScreenWidth(PumpkinGlobal.getInstance().mContext) > ScreenUtils.getScreenHeight(PumpkinGlobal.getInstance().mContext)) {
            w = ScreenUtils.getScreenHeight(PumpkinGlobal.getInstance().mContext) * 2 / 5;//右边占一定宽度
        }

        int h_16_9 = w * 9 / 16;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(w, h_16_9);
        helper.getView(R.id.fl_img).setLayoutParams(params);
        ((TextView) helper.getView(R.id.movie_name)).setText(item.getMovie_name());

        String str = item.getMovie_country() + "/" + item.getMovie_year();
        // String concatenation turns null into "null", so this hides the line only when both
        // country and year are null. INVISIBLE keeps the line's space so the row height does not
        // change.
        if (!str.equals("null/null")) {
            ((TextView) helper.getView(R.id.area)).setText(str);
            helper.getView(R.id.area).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.area).setVisibility(View.INVISIBLE);
        }

        ((TextView) helper.getView(R.id.txt_teleplay_reminder)).setVisibility(View.GONE);
        //hide play times
        ((TextView) helper.getView(R.id.view_time)).setVisibility(View.GONE);

        // With no URL no request is made, and the default image replaces any earlier poster.
        if (item.getMovie_image_url() != null) {
            PkLog.i(TAG, "宽:" + w + "高:" + h_16_9);
            PkLog.i(TAG, "movie.movie_image_url:" + item.getMovie_image_url());
            // The same pixel size given to fl_img is written into the URL's <width> and <height>
            // placeholders.
            String url = item.getMovie_image_url().replace("<width>", String.valueOf(w)).replace("<height>", String.valueOf(h_16_9));
            PkLog.i(TAG, "url:" + url.toString());
            RequestOptions options = new RequestOptions();
            options.placeholder(R.drawable.img_small_video_default);
            options.error(R.drawable.img_small_video_default);
            // The load uses the app-wide context from PumpkinGlobal, not the row's context.
            Glide.with(PumpkinGlobal.getInstance().mContext)
                    .load(url)
                    .transition(new DrawableTransitionOptions().crossFade())
                    .apply(options)
                    .into(((ImageView) helper.getView(R.id.movie_bg)));


        } else {
            // Clearing first cancels any load still running for a recycled view, so an old poster
            // cannot arrive after the default image is set.
            Glide.with(PumpkinGlobal.getInstance().mContext).clear(((ImageView) helper.getView(R.id.movie_bg)));
            ((ImageView) helper.getView(R.id.movie_bg)).setImageResource(R.drawable.img_small_video_default);
        }

        //添加种子标识
        TextView pumpkin_vod_flag = helper.getView(R.id.tv_pumpkin_vod_flag);

        // Any exception while reading the seed fields hides the flag. Otherwise the flag shows
        // only when the status is 1, with its description.
        try {
            if (item.getSeed_movie_status_int() == 1) {
                pumpkin_vod_flag.setVisibility(View.VISIBLE);
                pumpkin_vod_flag.setText(String.valueOf(item.getNeed_seed_desc_str()));
            } else {
                pumpkin_vod_flag.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            pumpkin_vod_flag.setVisibility(View.GONE);
        }

        //添加评分 标识
        TextView pumpkin_socre_flag = helper.getView(R.id.tv_pumpkin_movie_score_flag);
        // TextUtils.isEmpty also treats null as empty. Both branches set visibility so a recycled
        // row drops its old score.
        if (item.getMovie_score() != null && !TextUtils.isEmpty(item.getMovie_score())) {
            //有评分话显示
            pumpkin_socre_flag.setText(item.getMovie_score());
            pumpkin_socre_flag.setVisibility(View.VISIBLE);
        } else {
            pumpkin_socre_flag.setVisibility(View.GONE);
        }
    }
}
