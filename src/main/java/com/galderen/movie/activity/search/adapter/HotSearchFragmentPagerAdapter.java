/*
 * Supplies a ViewPager with fragments and tab titles taken from a fragment list and a title array.
 * Both can be replaced through setNewData. Page count comes from the fragment list alone, and
 * getPageTitle falls back to an empty title when the title array is missing or shorter than the
 * list.
 */
package com.galderen.movie.activity.search.adapter;

import android.support.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.List;

public class HotSearchFragmentPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;
    private String[] titles;

    /**
     * Only swaps the references; it does not call notifyDataSetChanged, so the caller must do that
     * for the pager to pick up the change.
     */
    public void setNewData(List<Fragment> fragments, String[] titles) {
        this.fragments = fragments;
        this.titles = titles;
    }

    public HotSearchFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // position must be a valid index into fragments; there is no bounds check here.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null fragment list yields zero pages.
        return fragments!=null?fragments.size():0;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        if(titles == null) {
            return "";
        }
        // A title array shorter than the fragment list gives "" for the extra pages instead of
        // throwing.
        if(position < titles.length) {
            return titles[position];
        } else {
            return "";
        }
    }
}
