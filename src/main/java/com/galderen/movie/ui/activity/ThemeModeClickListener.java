package com.galderen.movie.ui.activity;

import androidx.preference.Preference;

import com.kongzue.dialogx.dialogs.BottomMenu;
import com.galderen.movie.config.AppSettings;
import com.galderen.movie.ui.dialog.dialogx.BaseDialogLifecycleCallback;

import java.util.Arrays;

/**
 * Opens the theme menu with the current mode preselected.
 */
public class ThemeModeClickListener implements Preference.OnPreferenceClickListener {

    public final SettingsActivity.SettingsFragment fragment;

    public final Preference themePreference;

    public ThemeModeClickListener(SettingsActivity.SettingsFragment fragment, Preference themePreference) {
        this.fragment = fragment;
        this.themePreference = themePreference;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // Stored theme values in menu order; ThemeModeSelectListener saves modes[index].
        int[] modes = {1, 2, 3};
        //获取当前主题模式
        int mode = AppSettings.InstanceHolder.getInstance().getThemeMode();
        // Stored 1 maps to index 0 and 2 to index 1. Every other value, including 3, preselects
        // "跟随系统".
        int index = 2;
        switch (mode) {
            case 1:
                index = 0;
                break;
            case 2:
                index = 1;
                break;
        }

        BottomMenu bottomMenu = BottomMenu.oo00oO()
                .o00Oo0Oo(themePreference.getTitle())
                .o0O0O0O()
                .o00ooOO0(Arrays.asList(new CharSequence[]{"日间模式", "夜间模式", "跟随系统"}))
                .o0ooOoOO(new ThemeModeSelectListener(this, modes))
                .o0O00o0O(index);
        bottomMenu.o0000O00().o00O0ooo(new BaseDialogLifecycleCallback<>());
        return false;
    }
}
