/*
 * A ViewPager adapter that shows one zoomable image per URL in the list, inflating a fresh page
 * for each position and loading the URL into it with Glide. instantiateItem adds the page to the
 * pager and returns the view itself as its key, so isViewFromObject compares by identity and
 * destroyItem removes that same view. The list is held by reference, so getCount follows its
 * current size.
 */
package com.galderen.movie.activity.commentimagepreview.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.galderen.movie.R;
import com.galderen.movie.utils.singleton.PumpkinGlobal;
import com.galderen.movie.view.photoview.PhotoView;

import java.util.List;

/**
 * 评论图片预览 adapter
 */
public class ImagePreviewAdapter extends PagerAdapter {

    private List<String> imageUrls;

    private Context context;

    public ImagePreviewAdapter(Context context, List<String> imageUrls) {
        this.context = context;
        this.imageUrls = imageUrls;
    }

    @Override
    public int getCount() {
        // The list must be non-null, because its size is read directly.
        return imageUrls.size();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        ViewPager pager = (ViewPager) container;
        View view = (View) object;
        pager.removeView(view);
    }

    @Override
    @NonNull
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_image_preview, container, false);
        PhotoView photoView = (PhotoView) view.findViewById(R.id.image_preview_image);
        // For a null or empty URL no image request is made, but the page is still inflated and
        // added.
        if (!TextUtils.isEmpty(imageUrls.get(position))) {
            String picImgUrl = imageUrls.get(position);
            RequestOptions options = new RequestOptions();
            //占位图
            options.placeholder(R.drawable.multifunction_bg);
            options.error(R.drawable.multifunction_bg);
            // The placeholder is shown while loading and on error, the request runs at high
            // priority, and the image cross-fades in.
            options.priority(Priority.HIGH);
            Glide.with(PumpkinGlobal.getInstance().mContext).load(picImgUrl)
                    .apply(options)
                    .transition(new DrawableTransitionOptions().crossFade())
                    .into(photoView);
        }
        // The view has to be attached here, because the pager only displays views that
        // instantiateItem adds to it.
        ViewPager pager = (ViewPager) container;
        pager.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // This identity check works only because instantiateItem returns the inflated view as its
        // key.
        return view == object;
    }
}
