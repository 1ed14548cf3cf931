/*
 * Banner carousel on top of RecyclePagerAdapter, using one page type. setData copies the banners
 * and rebuilds the pages. With several banners, getCount reports Integer.MAX_VALUE and each
 * position is mapped back by modulo. setPage fills a recycled page with the banner image, optional
 * title text and a 30:7 logo, and routes image taps to the video listener.
 */
package com.galderen.movie.activity.main.fragment.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.galderen.movie.R;
import com.galderen.movie.entity.banner.BannerEntity;
import com.galderen.movie.listener.OnCinemavideoListener;
import com.galderen.movie.utils.singleton.PumpkinGlobal;
import com.galderen.movie.view.CustomViewPager;
import com.galderen.vcinemalibrary.utils.PkLog;
import com.galderen.vcinemalibrary.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class WheelPagerAdapter extends RecyclePagerAdapter {
    Context context;
    private List<BannerEntity> banners = new ArrayList<>();
    CustomViewPager viewPager;
    private int pageIndex = 0;
    private int pageCount = 0;
    private final String TAG = WheelPagerAdapter.class.getName();

    OnCinemavideoListener videoListener;
    private LayoutInflater inflater;

    public WheelPagerAdapter(Context context, CustomViewPager viewPager, int pageTypeCount) {
        super(context, pageTypeCount);
        this.context = context;
        this.viewPager = viewPager;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A single banner does not loop
        int datasize = banners.size();
        // One banner gives a single page with no wrap-around. An empty list gives zero pages, and
        // any larger count gives Integer.MAX_VALUE.
        if (datasize == 1) {
            return datasize;
        }
        return datasize > 0 ? Integer.MAX_VALUE : 0;
    }

    @Override
    public int getItemPosition(Object object) {
        // Pages on screen are dropped on notifyDataSetChanged and set again from the new banners.
        return POSITION_NONE;
    }

    private int getBannerIndex(int position) {
        // For example, 3 banners and position 7 give 7 % 3 = 1, the second banner. An empty list
        // returns 0.
        return banners.size() == 0 ? 0 : position % banners.size();
    }

    public void setData(List<BannerEntity> banners) {
        // The banners are copied into the field, so later edits to the caller's list do not reach
        // the pages; null just clears them.
        this.banners.clear();
        if (banners != null) {
            this.banners.addAll(banners);
        }
        // Because getItemPosition returns POSITION_NONE, this makes the pager drop its pages and
        // set them again from the new list.
        notifyDataSetChanged();
    }

    public void setGoToVideoPlayerListener(OnCinemavideoListener listener) {
        videoListener = listener;
    }

    @Override
    protected View createView(int position, int pageType) {
        // The page type is ignored, since getPageType always returns 0.
        View view = inflater.inflate(R.layout.pc_frag_ad_item_view, null);
        return view;
    }

    @Override
    protected void setPage(View v, int position) {
        final BannerEntity video = banners.get(getBannerIndex(position));
        ImageView adImage = (ImageView) v.findViewById(R.id.pc_ad_img);
        ImageView adLogoImage = (ImageView) v.findViewById(R.id.pc_ad_img_add);
        TextView adNameView = (TextView) v.findViewById(R.id.pc_ad_text_name);
        TextView adTextView = (TextView) v.findViewById(R.id.pc_ad_text);
        ImageView imgTag = (ImageView) v.findViewById(R.id.img_tag);
        PkLog.i("GGGG", "video.banner_image_url:" + video.banner_image_url);
        if (video.banner_image_url != null) {
            // The image width is the shorter screen edge and the height is width * 39 / 54. For
            // example, a 1080x2340 screen gives 1080 by 780, which is put into the URL template
            // and also used as Glide's override size.
            int width = ScreenUtils.getScreenWidth(context);
            int heigth = ScreenUtils.getScreenHeight(context);
            if (heigth < width) {
                width = heigth;
            }
            int space = width / 9;

            heigth = width * 39 / 54;

            String url = video.banner_image_url.replace("<width>", String.valueOf(width)).replace("<height>", String.valueOf(heigth));
            RequestOptions options = new RequestOptions();
            options.placeholder(R.drawable.pic_big_default);
            options.error(R.drawable.pic_big_default);
            options.override(width, heigth);
            options.priority(Priority.HIGH);

            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .transition(new DrawableTransitionOptions().crossFade())
                    .into(adImage);
        } else {
            // Clearing the request stops a recycled page from keeping the previous banner image.
            Glide.with(context).clear(adImage);
        }
        // The tag image is hidden on every page.
        imgTag.setVisibility(View.GONE);
        // The title alone controls both text views, so a blank or whitespace-only title hides
        // banner_name too.
        if (video.banner_title != null && !"".equals(video.banner_title.trim())) {
            adTextView.setVisibility(View.VISIBLE);
            adNameView.setVisibility(View.VISIBLE);
            adTextView.setText(video.banner_title);
            adNameView.setText(video.banner_name);
        } else {
            adNameView.setVisibility(View.GONE);
            adTextView.setVisibility(View.GONE);
        }

        //add logo
        if (video.banner_logo_image_url != null && !"".equals(video.banner_logo_image_url.trim())) {
            //验证图片现实比例为 30:7
            int height = (int)PumpkinGlobal.getInstance().mContext.getResources().getDimension(R.dimen.space_22);
            // The logo keeps a 30:7 ratio from the space_22 height with integer division. For
            // example, 44 px gives 44 * 30 / 7 = 188 px wide.
            int width = height * 30 / 7;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
            // LinearLayout params are used, so the logo has to sit directly in a LinearLayout.
            params.leftMargin = (int)PumpkinGlobal.getInstance().mContext.getResources().getDimension(R.dimen.space_14);
            adLogoImage.setLayoutParams(params);
            String logoUrl = video.banner_logo_image_url.replace("<width>", String.valueOf(width)).replace("<height>", String.valueOf(height));
            adLogoImage.setVisibility(View.VISIBLE);
            RequestOptions options = new RequestOptions();
            options.placeholder(R.drawable.banner_auxiliary_bg);
            options.error(R.drawable.banner_auxiliary_bg);
            Glide.with(context)
                    .load(logoUrl)
                    .apply(options)
                    .transition(new DrawableTransitionOptions().crossFade())
                    .into(adLogoImage);

        } else {
            adLogoImage.setVisibility(View.GONE);
        }


        adImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // setGoToVideoPlayerListener has to be called before a banner is tapped, because
                // the listener is used here without a check.
                videoListener.bannerOnClickListener(video.banner_name, video.banner_id, video.banner_type, video.banner_index);
            }
        });
    }


    @Override
    public int getPageType(int position) {
        // Every page shares the one scrap list.
        return 0;
    }

    @Override
    protected int getCurrentItem() {
        // Lets the base class decide the order in which pages are added, relative to the page now
        // shown.
        return viewPager.getCurrentItem();
    }
}
