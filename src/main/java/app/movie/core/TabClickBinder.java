/*
 * Attaches one shared click or long-click listener to the view of every tab currently in a
 * TabLayout. A null layout or a layout with no tabs is left untouched.
 */
package app.movie.core;

import android.view.View;

import com.google.android.material.tabs.TabLayout;

public class TabClickBinder {

    /**
     * 设置Tab点击事件
     */
    public static void setTabClickListener(TabLayout tabLayout, View.OnClickListener onClickListener) {
        if (tabLayout == null) {
            return;
        }
        if (tabLayout.getTabCount() == 0) {
            return;
        }
        // Only tabs present at call time get the listener, so tabs added later need another call.
        // All tabs share one listener, which must tell them apart by the View it receives.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.view.setOnClickListener(onClickListener);
            }
        }
    }

    public static void setTabLongClickListener(TabLayout tabLayout, View.OnLongClickListener onLongClickListener) {
        if (tabLayout == null) {
            return;
        }
        if (tabLayout.getTabCount() == 0) {
            return;
        }
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.view.setOnLongClickListener(onLongClickListener);
            }
        }
    }
}
