/*
 * Pages a fixed list of ImageViews in a ViewPager: each page object is the ImageView itself, added
 * to the container when the page is created and removed when it is destroyed.
 */
package com.galderen.movie.activity.moviecache.adapter;

import androidx.viewpager.widget.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

public class VpAdapter extends PagerAdapter{

    private ArrayList<ImageView> images;

    public VpAdapter(ArrayList<ImageView> images) {
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the view itself, so identity is the whole match test.
        return view==o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same list entry that instantiateItem added for this position.
        container.removeView(images.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(images.get(position));
        return images.get(position);
    }
}
