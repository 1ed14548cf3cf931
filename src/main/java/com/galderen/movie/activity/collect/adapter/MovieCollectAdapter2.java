/*
 * Binds Favorite records into swipeable rows through BaseQuickAdapter, which inflates the layout
 * id given to the constructor and calls convert for each bound row. convert sizes the cover box
 * from the shorter screen side at 16:9, fills the name, the country/year line and the badges,
 * loads the cover through GlideUtils, and hides the row's progress bar. It sets no click handlers.
 * Taps on the comment button, the row content and the delete button go to the item-child click
 * listener a caller registers on the adapter.
 */
package com.galderen.movie.activity.collect.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galderen.movie.R;
import com.galderen.movie.entity.favorite.Favorite;
import com.galderen.movie.utils.glide.GlideUtils;
import com.galderen.movie.utils.singleton.PumpkinGlobal;
import com.galderen.movie.view.SwipeMenuView;
import com.galderen.vcinemalibrary.utils.PkLog;
import com.galderen.vcinemalibrary.utils.ScreenUtils;

public class MovieCollectAdapter2 extends BaseQuickAdapter<Favorite,BaseViewHolder> {

    private static final String TAG = "MovieCollectAdapter2";


    public MovieCollectAdapter2(int layoutResId) {
        super(layoutResId);
        // These ids are registered because convert sets no click handlers; the library routes
        // their taps to the item-child click listener.
        addChildClickViewIds(R.id.txt_write_comment, R.id.ll_content, R.id.txt_delete);
    }

    @Override
    protected void convert(BaseViewHolder helper, Favorite item) {
        ((SwipeMenuView) helper.itemView).setLeftSwipe(true);
        int screenWidth = ScreenUtils.getScreenWidth(PumpkinGlobal.getInstance().mContext) * 2 / 5;
        if (ScreenUtils.getScreenWidth(PumpkinGlobal.getInstance().mContext) > ScreenUtils.getScreenHeight(PumpkinGlobal.getInstance().mContext)) {
            screenWidth = ScreenUtils.getScreenHeight(PumpkinGlobal.getInstance().mContext) * 2 / 5;
        }
        // A 1080x1920 screen gives a 432 by 243 pixel box, as 432*9/16 = 243 with integer
        // division.
        int screenHeight = screenWidth * 9 / 16;
        LinearLayout.LayoutParams contentLayoutParams = new LinearLayout.LayoutParams(screenWidth, screenHeight);

        FrameLayout imageContainer = helper.getView(R.id.fl_img);
        imageContainer.setLayoutParams(contentLayoutParams);

        TextView  movieName = helper.getView(R.id.movie_name);
        movieName.setText(item.movie_name);

        TextView area = helper.getView(R.id.area);
        String value = item.movie_country + "/" + item.movie_year;
        // Hidden only when both fields are null, since concatenation renders each null as null;
        // INVISIBLE keeps the space.
        if (!value.equals("null/null")) {
            area.setText(value);
            area.setVisibility(View.VISIBLE);
        } else {
            area.setVisibility(View.INVISIBLE);
        }

        TextView teleplayReminder = helper.getView(R.id.txt_teleplay_reminder);
        teleplayReminder.setVisibility(View.GONE);

        TextView viewTime = helper.getView(R.id.view_time);
        viewTime.setVisibility(View.GONE);

        ImageView movieBackground = helper.getView(R.id.movie_bg);

        // The cover is requested only when a URL exists, with <width>/<height> replaced by the
        // pixel size. Without one the default image replaces any earlier cover.
        if (item.movie_cover_image_url != null) {
            StringBuilder url = new StringBuilder(item.movie_cover_image_url.replace("<width>", String.valueOf(screenWidth)).replace("<height>", String.valueOf(screenHeight)));
            GlideUtils.loadImageViewLoadingFitCenter(getContext(), url.toString(), movieBackground, R.drawable.img_small_video_default, R.drawable.img_small_video_default);

        } else {
            // Clearing cancels any request left from the row's previous item before the default
            // image is set.
            Glide.with(getContext()).clear(movieBackground);
            movieBackground.setImageResource(R.drawable.img_small_video_default);
        }


        TextView vodFlag = helper.getView(R.id.tv_pumpkin_vod_flag);
        // Only status 1 shows the badge. Any exception while reading the fields or filling the
        // badge is logged and hides it.
        try {
            // 单片付费
            if (1 == item.seed_movie_status_int) {
                PkLog.d(TAG, "tv_pumpkin_vod_flag VISIBLE");
                vodFlag.setVisibility(View.VISIBLE);
                vodFlag.setText(String.valueOf(item.need_seed_desc_str));
            } else {
                PkLog.d(TAG, "tv_pumpkin_vod_flag GONE");
                vodFlag.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            PkLog.d(TAG, String.valueOf(e));
            vodFlag.setVisibility(View.GONE);
        }

        TextView scoreFlag = helper.getView( R.id.tv_pumpkin_movie_score_flag);

        // Null or empty hides the badge, so a recycled row drops an earlier score.
        if (!TextUtils.isEmpty(item.movie_score)) {
            scoreFlag.setText(item.movie_score);
            scoreFlag.setVisibility(View.VISIBLE);
        } else {
            scoreFlag.setVisibility(View.GONE);
        }

        ProgressBar pbHomeHistory=helper.getView(R.id.pb_home_history);
        // Hidden on every bind; this list never shows the bar.
        pbHomeHistory.setVisibility(View.GONE);

    }
}
