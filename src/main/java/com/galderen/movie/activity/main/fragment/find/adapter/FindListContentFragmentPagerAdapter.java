/*
 * FragmentPagerAdapter that serves find-list content fragments paired by index with tab titles.
 * setNewData replaces both references together and does not call notifyDataSetChanged itself.
 */
package com.galderen.movie.activity.main.fragment.find.adapter;

import android.support.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.galderen.movie.activity.main.fragment.find.FindListContentFragment;

import java.util.List;

public class FindListContentFragmentPagerAdapter extends FragmentPagerAdapter {

    private List<FindListContentFragment> fragments;

    private String[] titles;

    public void setNewData(List<FindListContentFragment> fragments, String[] titles){
        this.fragments = fragments;
        this.titles = titles;
    }

    public FindListContentFragmentPagerAdapter(FragmentManager fm, List<FindListContentFragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // The pager asks only for positions below getCount, which is the list size.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list yields zero pages, so the pager can be built before any fragments exist.
        return fragments != null ? fragments.size() : 0;//返回的是Fragment的数量
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // The title falls back to an empty string when the array is missing or shorter than the
        // fragment list. For example, three fragments with two titles give page 2 an empty tab
        // label.
        if(titles == null) return "";
        if (position < titles.length) return titles[position];
        return "";
    }

}
