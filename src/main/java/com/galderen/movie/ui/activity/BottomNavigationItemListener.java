/*
 * Maps bottom-navigation item ids to pager pages: home 0, category 1, find 2, rank 3, mine 4. This
 * is the order in which initPages adds the fragments. Each jump is made without smooth scrolling,
 * and PageChangeListener then moves the menu check mark to the new page.
 */
package com.galderen.movie.ui.activity;

import android.view.MenuItem;

import androidx.annotation.NonNull;

import com.google.android.material.navigation.NavigationBarView;
import com.galderen.movie.R;
import com.galderen.movie.databinding.ActivityMainBinding;

public class BottomNavigationItemListener implements NavigationBarView.OnItemSelectedListener {

    public final MainActivity activity;

    public BottomNavigationItemListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.navigation_category:
                ((ActivityMainBinding) MainActivity.binding(activity)).viewPager.setCurrentItem(1, false);
                return true;
            case R.id.navigation_find:
                ((ActivityMainBinding) MainActivity.binding(activity)).viewPager.setCurrentItem(2, false);
                return true;
            case R.id.navigation_home:
                ((ActivityMainBinding) MainActivity.binding(activity)).viewPager.setCurrentItem(0, false);
                return true;
            case R.id.navigation_mine:
                ((ActivityMainBinding) MainActivity.binding(activity)).viewPager.setCurrentItem(4, false);
                return true;
            case R.id.navigation_rank:
                ((ActivityMainBinding) MainActivity.binding(activity)).viewPager.setCurrentItem(3, false);
                return true;
            // An id not matched above returns false, so the navigation view does not mark that
            // item selected.
            default:
                return false;
        }
    }
}
