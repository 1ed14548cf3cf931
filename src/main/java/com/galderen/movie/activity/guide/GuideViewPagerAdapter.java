/*
 * A pager adapter over a fixed list of prebuilt views. Each position reuses the same view object
 * from the list: it is added on instantiate, removed on destroy and returned as its own key, so
 * isViewFromObject matches by identity. The list must not change while it is shown.
 */
package com.galderen.movie.activity.guide;

import android.content.Context;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import java.util.List;

public class GuideViewPagerAdapter extends PagerAdapter {

    Context context;
    List<View> views;

    public GuideViewPagerAdapter(Context context, List<View> views){
        this.context = context;
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager)container).removeView(views.get(position));
    }

    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager)container).addView(views.get(position));
        // Returning the stored view itself is what makes the identity check in isViewFromObject
        // succeed.
        return views.get(position);
    }
}
