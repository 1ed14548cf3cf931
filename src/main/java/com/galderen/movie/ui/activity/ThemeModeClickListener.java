/*
 * Shows a single-choice menu of the three theme options with the current stored mode preselected,
 * and passes the mode codes to ThemeModeSelectListener, which applies and saves the choice.
 */
package com.galderen.movie.ui.activity;

import androidx.preference.Preference;

import com.kongzue.dialogx.dialogs.BottomMenu;
import com.galderen.movie.config.AppSettings;
import com.galderen.movie.ui.dialog.dialogx.BaseDialogLifecycleCallback;

import java.util.Arrays;

public class ThemeModeClickListener implements Preference.OnPreferenceClickListener {

    public final SettingsActivity.SettingsFragment fragment;

    public final Preference themePreference;

    public ThemeModeClickListener(SettingsActivity.SettingsFragment fragment, Preference themePreference) {
        this.fragment = fragment;
        this.themePreference = themePreference;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // Menu row i stands for stored mode modes[i]: 1 is day, 2 night and 3 follow-system.
        int[] modes = {1, 2, 3};
        //获取当前主题模式
        int mode = AppSettings.InstanceHolder.getInstance().getThemeMode();
        // Mode 1 preselects row 0 and mode 2 row 1; mode 3 and any unknown stored value fall
        // through to row 2.
        int index = 2;
        switch (mode) {
            case 1:
                index = 0;
                break;
            case 2:
                index = 1;
                break;
        }

        BottomMenu bottomMenu = BottomMenu.build()
                .setTitle(themePreference.getTitle())
                .setSingleSelection()
                .setMenuList(Arrays.asList(new CharSequence[]{"日间模式", "夜间模式", "跟随系统"}))
                .setOnMenuItemClickListener(new ThemeModeSelectListener(this, modes))
                .setSelection(index);
        bottomMenu.show().setDialogLifecycleCallback(new BaseDialogLifecycleCallback<>());
        return false;
    }
}
