/*
 * Keeps the last-watch prompt and the bottom navigation in step with the pager. On pages before
 * the last, it reschedules a 100 ms call to showDeferredLastWatch. On the last page it closes a
 * showing prompt. It then moves the check mark to the menu item whose index equals the new page
 * position.
 */
package com.galderen.movie.ui.activity;

import androidx.viewpager.widget.ViewPager;

import com.galderen.movie.databinding.ActivityMainBinding;

public class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    public final MainActivity activity;

    public PageChangeListener(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        // Every page but the last calls cancelDelayedRunnable and posts showDeferredLastWatch after
        // 100 ms. The last page instead calls o000OOo0 when o00ooo() is true.
        if (position >= 0 && position < MainActivity.fragments(activity).size() - 1) {
            this.activity.cancelDelayedRunnable();
            MainActivity activity = this.activity;
            // Keeping the runnable in delayedRunnable lets the next page change or onDestroy
            // remove it before it fires.
            activity.handler.postDelayed(activity.delayedRunnable = new Runnable() {
                @Override
                public void run() {
                    MainActivity.showDeferredLastWatch(PageChangeListener.this.activity);
                }
            }, 100L);
        } else if (MainActivity.customDialog(this.activity) != null && this.activity.customDialog.isShow()) {
            // On the last page a showing prompt is closed, matching LastWatchCallback, which
            // defers rather than shows it there.
            this.activity.customDialog.dismiss();
        }
        // Until a page change has been seen, item 0, the home entry, is the one assumed checked.
        if (MainActivity.selectedMenuItem(this.activity) != null) {
            this.activity.selectedMenuItem.setChecked(false);
        } else {
            ((ActivityMainBinding) this.activity.binding).navView.getMenu().getItem(0).setChecked(false);
        }
        MainActivity activity = this.activity;
        // The menu index is taken to equal the page index. setSelectedItemId also reaches
        // BottomNavigationItemListener, which asks for the same page.
        activity.selectedMenuItem = ((ActivityMainBinding) activity.binding).navView.getMenu().getItem(position);
        this.activity.selectedMenuItem.setChecked(true);
        MainActivity owner = this.activity;
        ((ActivityMainBinding) owner.binding).navView.setSelectedItemId(owner.selectedMenuItem.getItemId());
    }
}
