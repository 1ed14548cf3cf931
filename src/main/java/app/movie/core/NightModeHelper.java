package app.movie.core;

import android.app.Application;
import android.content.res.Configuration;

import androidx.appcompat.app.AppCompatDelegate;

import com.galderen.movie.config.AppSettings;

/**
 * Day/night theme. The stored theme mode (AppSettings.getThemeMode: 1 day, 2 night, 3 follow the
 * system) is applied when the app starts (register); the settings menu applies a new one.
 */
public final class NightModeHelper {

    public enum NightMode {
        OFF(AppCompatDelegate.MODE_NIGHT_NO),
        ON(AppCompatDelegate.MODE_NIGHT_YES),
        FOLLOW_SYSTEM(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);

        public final int delegateMode;

        NightMode(int delegateMode) {
            this.delegateMode = delegateMode;
        }

        /** Stored theme mode to NightMode; unknown values follow the system. */
        public static NightMode fromThemeMode(int themeMode) {
            switch (themeMode) {
                case 1:
                    return OFF;
                case 2:
                    return ON;
                default:
                    return FOLLOW_SYSTEM;
            }
        }
    }

    private static Application application;

    private NightModeHelper() {
    }

    public static void register(Application app) {
        application = app;
        applyNightMode(NightMode.fromThemeMode(AppSettings.InstanceHolder.getInstance().getThemeMode()));
    }

    public static void applyNightMode(NightMode mode) {
        AppCompatDelegate.setDefaultNightMode(mode.delegateMode);
    }

    public static boolean isNightModeActive() {
        int defaultMode = AppCompatDelegate.getDefaultNightMode();
        if (defaultMode == AppCompatDelegate.MODE_NIGHT_YES) {
            return true;
        }
        if (defaultMode == AppCompatDelegate.MODE_NIGHT_NO || application == null) {
            return false;
        }
        int uiMode = application.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return uiMode == Configuration.UI_MODE_NIGHT_YES;
    }
}
