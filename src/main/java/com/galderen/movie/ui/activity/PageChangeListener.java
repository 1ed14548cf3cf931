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
        // Every page but the last calls o0000oo0 and posts o00000oo after 100 ms. The last page
        // instead calls o000OOo0 when o00ooo() is true.
        if (position >= 0 && position < MainActivity.o000000O(activity).size() - 1) {
            this.activity.o0000oo0();
            MainActivity activity = this.activity;
            activity.handler.postDelayed(activity.delayedRunnable = new Runnable() {
                @Override
                public void run() {
                    MainActivity.o00000oo(PageChangeListener.this.activity);
                }
            }, 100L);
        } else if (MainActivity.o00000(this.activity) != null && this.activity.customDialog.isShow()) {
            this.activity.customDialog.dismiss();
        }
        // Unchecks the previous item, or menu item 0 when nothing is stored yet.
        if (MainActivity.o00000O(this.activity) != null) {
            this.activity.selectedMenuItem.setChecked(false);
        } else {
            ((ActivityMainBinding) this.activity.binding).navView.getMenu().getItem(0).setChecked(false);
        }
        MainActivity activity = this.activity;
        // The menu item is taken by page index. setSelectedItemId then also runs the item-selected
        // listener, which targets the page already shown.
        activity.selectedMenuItem = ((ActivityMainBinding) activity.binding).navView.getMenu().getItem(position);
        this.activity.selectedMenuItem.setChecked(true);
        MainActivity owner = this.activity;
        ((ActivityMainBinding) owner.binding).navView.setSelectedItemId(owner.selectedMenuItem.getItemId());
    }
}
