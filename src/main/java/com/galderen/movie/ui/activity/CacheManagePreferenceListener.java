/*
 * Opens a multi-select bottom menu for clearing the image or API cache, and holds the selected row
 * indices that the menu's other callbacks share. CacheSelectCallback writes selectedCacheTypes on
 * each change, CacheMenuClickListener reads it on OK, and CacheDialogCallback resets it to null on
 * dismiss.
 */
package com.galderen.movie.ui.activity;

import androidx.preference.Preference;

import com.kongzue.dialogx.dialogs.BottomMenu;
import com.galderen.movie.R;

public class CacheManagePreferenceListener implements Preference.OnPreferenceClickListener {

    /**
     * Indices of the checked rows, where 0 is the image cache and 1 the API cache; null before any
     * selection and again after dismissal.
     */
    public int[] selectedCacheTypes;

    public final SettingsActivity.SettingsFragment fragment;

    public final Preference preference;

    public CacheManagePreferenceListener(SettingsActivity.SettingsFragment fragment, Preference preference) {
        this.fragment = fragment;
        this.preference = preference;
    }

    public static int[] getSelectedCacheTypes(CacheManagePreferenceListener listener) {
        return listener.selectedCacheTypes;
    }

    public static void setSelectedCacheTypes(CacheManagePreferenceListener listener, int[] selectedCacheTypes) {
        listener.selectedCacheTypes = selectedCacheTypes;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // The row order fixes the index meaning used by CacheSizeTask and CacheMenuClickListener:
        // row 0 must stay the image cache and row 1 the API cache.
        BottomMenu.build()
                .setTitle(R.string.settings_cache_manage)
                .setMultiSelection()
                .setMenuList(new String[]{"图片缓存", "接口缓存"})
                .setOnMenuItemClickListener(new CacheSelectCallback(this))
                .setOkButton("清除选中", new CacheMenuClickListener(this))
                .setCancelButton("取消")
                .show()
                .setDialogLifecycleCallback(new CacheDialogCallback(this));
        return false;
    }
}
