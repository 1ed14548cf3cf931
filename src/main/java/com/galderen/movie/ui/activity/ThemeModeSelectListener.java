/*
 * Applies the chosen theme row through NightModeHelper, stores its mode code and refreshes the
 * theme preference summary.
 */
package com.galderen.movie.ui.activity;

import com.kongzue.dialogx.dialogs.BottomMenu;
import com.kongzue.dialogx.interfaces.OnMenuItemClickListener;
import com.galderen.movie.config.AppSettings;

import app.movie.core.NightModeHelper;

public class ThemeModeSelectListener implements OnMenuItemClickListener<BottomMenu> {

    public final ThemeModeClickListener clickListener;

    public final int[] modes;

    public ThemeModeSelectListener(ThemeModeClickListener clickListener, int[] modes) {
        this.clickListener = clickListener;
        this.modes = modes;
    }

    @Override
    public boolean onClick(BottomMenu dialog, CharSequence text, int index) {
        // Rows 0, 1 and 2 match the three entries of both the menu and the modes array, so index
        // is also valid for modes[index].
        switch (index) {
            case 0:
                NightModeHelper.applyNightMode(NightModeHelper.NightMode.OFF);
                break;
            case 1:
                NightModeHelper.applyNightMode(NightModeHelper.NightMode.ON);
                break;
            case 2:
                NightModeHelper.applyNightMode(NightModeHelper.NightMode.FOLLOW_SYSTEM);
                break;
        }
        AppSettings.InstanceHolder.getInstance().setThemeMode(modes[index]);
        // The summary is refreshed after the store because updateThemeSummary reads the mode back
        // from AppSettings.
        SettingsActivity.SettingsFragment.invokeThemeSummary(clickListener.fragment, clickListener.themePreference);
        return false;
    }
}
