/*
 * Serves a list of renew fragments to a ViewPager, with a parallel title array. setNewData swaps
 * both without calling notifyDataSetChanged, so callers refresh the pager themselves.
 */
package com.galderen.movie.activity.renew.adapter;

import android.support.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.galderen.movie.activity.renew.fragment.AbsRenewFragment;

import java.util.List;

public class RenewFragmentPagerAdapter extends FragmentPagerAdapter {

    private List<AbsRenewFragment> fragments ;

    private String[] titles;

    public void setNewData(List<AbsRenewFragment> fragments, String[] titles) {
        this.fragments = fragments;
        this.titles = titles;
    }

    public RenewFragmentPagerAdapter(FragmentManager fm,  List<AbsRenewFragment> fragments, String[] titles) {
        super(fm);

        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when no fragment is already attached for the
        // position, so a swapped list reaches pages not yet created.
        return this.fragments.get(position);
    }

    @Override
    public int getCount() {
        // The count comes from the fragments alone; the titles array may be shorter.
        return fragments != null ? fragments.size() : 0;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // A missing title array or a position past its end gives "". Example: 3 fragments and 2
        // titles leave page 2 untitled.
        if (titles == null) {
            return "";
        } else {
            if (position < titles.length) {
                return titles[position];
            } else {
                return "";
            }
        }
    }
}
