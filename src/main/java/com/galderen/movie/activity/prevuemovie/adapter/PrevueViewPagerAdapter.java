/*
 * Builds the pages of a horizontal preview strip from a list of PrevueMovie items, with each page
 * a third of the pager wide. Only items with item_type 1 get a poster, a watch-progress bar and a
 * click handler. Other items still get an empty page so positions stay aligned with the list. Taps
 * are reported by position through OnPreviewViewPagerItemClickListener.
 */
package com.galderen.movie.activity.prevuemovie.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.galderen.movie.R;
import com.galderen.movie.entity.prevuemovie.PrevueMovie;

import java.util.List;

public class PrevueViewPagerAdapter extends PagerAdapter {
    private List<PrevueMovie> prevueEntities;
    private Context context;

    private OnPreviewViewPagerItemClickListener itemClickListener;

    public void setOnPreviewViewPagerItemClickListener(OnPreviewViewPagerItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public PrevueViewPagerAdapter(Context context, List<PrevueMovie> prevueEntities) {
        this.context = context;
        this.prevueEntities = prevueEntities;

    }
    @Override
    public int getCount() {

        // A null list is treated as empty, so the pager shows no pages instead of failing.
        return prevueEntities == null ? 0 : prevueEntities.size();
    }

    /**
     * Each page reports one third of the pager width, so three pages show side by side.
     */
    @Override
    public float getPageWidth(int position) {
        // 返回当前page的宽度
        return 1f / 3f;

    }
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with no parent and added to the container by hand below; the same view object
        // is then returned as the page key.
        View view = inflater.inflate(R.layout.layout_prevue_viewpager, null);
        PrevueMovie itemBean = prevueEntities.get(position);
        if (itemBean != null) {
            if (itemBean.item_type == 1) {
                ProgressBar pb_acquisition_progress = view.findViewById(R.id.prevue_progressbar);
                pb_acquisition_progress.setVisibility(View.VISIBLE);
                // The bar is scaled to the movie duration and filled to the watch history cast to
                // int. For example, a duration of 7200 with a history of 3600 fills half the bar.
                pb_acquisition_progress.setMax(itemBean.movie_duration);
                pb_acquisition_progress.setProgress((int) itemBean.watchHistory);
                ImageView imageView = view.findViewById(R.id.prevue_viewpager_poster);
                if (!TextUtils.isEmpty(itemBean.prevue_pic_str)) {
                    // Both size placeholders are replaced with 150. For example, a template ending
                    // "<width>x<height>.jpg" becomes "150x150.jpg".
                    String pic_url = itemBean.prevue_pic_str.replace("<width>", String.valueOf(150)).replace("<height>", String.valueOf(150));
                    RequestOptions myOptions = new RequestOptions().placeholder(R.drawable.multifunction_bg);
                    // Loading through the application context ties the image request to the
                    // application rather than to the hosting activity.
                    Glide.with(context.getApplicationContext())
                            .load(pic_url)
                            .apply(myOptions)
                            .into(imageView);
                }
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is the one captured when the page was built.
                        // setOnPreviewViewPagerItemClickListener must be called before a type-1
                        // page is tapped, because the listener is not null-checked.
                        itemClickListener.onItemClick(position);
                    }
                });
            }
        }
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // instantiateItem returns the page view itself as its key, so identity comparison is
        // enough.
        return view == o;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Assumes the container is a ViewPager; the view removed here is the one that
        // instantiateItem added.
        View view = (View) object;
        ((ViewPager) container).removeView(view);
    }

    public interface OnPreviewViewPagerItemClickListener {
        void onItemClick(int position);
    }
}
