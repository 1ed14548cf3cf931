/*
 * Pages a fixed list of views in a ViewPager, adding and removing the same View objects as pages
 * come and go, and labels the first two pages with fixed titles.
 */
package com.galderen.movie.activity.login.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import java.util.List;

public class PrivacyViewPagerAdapter extends PagerAdapter {

    Context context;
    List<View> views;
    String[] titles = {"服务条款", "隐私保护指引"};

    public PrivacyViewPagerAdapter(Context context, List<View> views) {
        this.context = context;
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(views.get(position));
    }

    /**
     * Adds this position's view to the pager and returns it as the page key, which
     * isViewFromObject then matches by identity.
     */
    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(views.get(position));
        return views.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Any position past the two titles gets an empty title.
        if (titles == null) {
            return "";
        } else if (position < titles.length) {
            return titles[position];
        }
        return "";

    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
