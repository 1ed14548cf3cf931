/*
 * Supplies ViewPager pages for a preview strip, each page taking a third of the pager's width.
 * instantiateItem inflates a page and uses its position as the view id. For items of type 1 it
 * shows a poster loaded with Glide from the title-picture template, or the movie name when no
 * picture is given, and forwards taps to the click listener. Null entries and other item types get
 * the bare inflated layout with no click handling. destroyItem removes the view the pager hands
 * back.
 */
package com.galderen.movie.activity.splendidpreview.adapter;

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
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galderen.movie.R;
import com.galderen.movie.entity.renew.RenewCategoryDetail;

import java.util.List;

/**
 * @Description: 精彩预览适配器
 */

public class SplendidPreviewViewPagerAdapter extends PagerAdapter {
    private Context context;
    private List<RenewCategoryDetail> details;

    private OnSplendidViewPagerItemClickListener itemClickListener;

    public interface OnSplendidViewPagerItemClickListener {
        void onItemClick(int pos);
    }

    public SplendidPreviewViewPagerAdapter(Context context, List<RenewCategoryDetail> details) {
        this.context = context;
        this.details = details;
    }

    public void setOnSplendidViewPagerItemClickListener(OnSplendidViewPagerItemClickListener l) {
        itemClickListener = l;
    }

    @Override
    public int getCount() {
        return details == null ? 0 : details.size();
    }

    @Override
    public float getPageWidth(int position) {
        // Each page is one third of the pager width, so three pages are visible side by side.
        return 0.33333334f;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_prevue_viewpager, null);
        // The page's view id equals its adapter position.
        view.setId(position);
        RenewCategoryDetail detail = details.get(position);
        if (detail != null) {
            // item type 1: image item
            if (detail.item_type == 1) {
                ProgressBar pb = (ProgressBar) view.findViewById(R.id.prevue_progressbar);
                pb.setVisibility(View.VISIBLE);
                ImageView iv = (ImageView) view.findViewById(R.id.prevue_viewpager_poster);
                // The poster starts hidden and is shown only when a title picture string exists;
                // the progress bar is made visible and nothing here hides it again.
                iv.setVisibility(View.GONE);
                TextView headTV = (TextView) view.findViewById(R.id.prevue_viewpager_name);
                if (!TextUtils.isEmpty(detail.prevue_title_pic_str)) {
                    iv.setVisibility(View.VISIBLE);
                    // Both size placeholders in the template are replaced with 150, so the
                    // requested image is 150 by 150.
                    String url = detail.prevue_title_pic_str.replace("<width>", String.valueOf(150))
                            .replace("<height>", String.valueOf(150));
                    Glide.with(context.getApplicationContext()).load(url).into(iv);
                } else {
                    headTV.setText(detail.movie_name);
                }
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // setOnSplendidViewPagerItemClickListener must have been called before a
                        // tap; the position passed is the one captured when this page was created.
                        itemClickListener.onItemClick(position);
                    }
                });
            }
        }
        // The layout was inflated without a parent, so it is attached to the container here.
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself as its key, so an identity comparison
        // matches them.
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        View view = (View) object;
        ((ViewPager) container).removeView(view);
    }
}
