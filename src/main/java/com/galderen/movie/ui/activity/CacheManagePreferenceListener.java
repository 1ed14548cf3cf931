package com.galderen.movie.ui.activity;

import androidx.preference.Preference;

import com.kongzue.dialogx.dialogs.BottomMenu;
import com.galderen.movie.R;

/**
 * Opens the multi-select cache menu. Its selection lives in selectedCacheTypes until the clear
 * button or the dialog callback uses or resets it.
 */
public class CacheManagePreferenceListener implements Preference.OnPreferenceClickListener {

    /**
     * Indices into the menu items; null when nothing is selected.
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
        BottomMenu.oo00oO()
                .o00Oo0O(R.string.settings_cache_manage)
                .o00oooo()
                .o00ooOOo(new String[]{"图片缓存", "接口缓存"})
                .o0ooOoOO(new CacheSelectCallback(this))
                .o0OoOoOo("清除选中", new CacheMenuClickListener(this))
                .o00oOOo("取消")
                .o0000O00()
                .o00O0ooo(new CacheDialogCallback(this));
        return false;
    }
}
