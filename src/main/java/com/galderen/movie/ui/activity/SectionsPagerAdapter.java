package com.galderen.movie.ui.activity;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class SectionsPagerAdapter extends FragmentPagerAdapter {

    public final MainActivity activity;

    public SectionsPagerAdapter(MainActivity activity, FragmentManager fm, int behavior) {
        super(fm, behavior);
        this.activity = activity;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // The position must be within the list returned by fragments. getCount reads the same list,
        // so the two stay in step.
        return (Fragment) MainActivity.fragments(activity).get(position);
    }

    @Override
    public int getCount() {
        return MainActivity.fragments(activity).size();
    }
}
