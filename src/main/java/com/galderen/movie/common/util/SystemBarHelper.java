package com.galderen.movie.common.util;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;

/**
 * Edge-to-edge system bars for the app's screens: the window draws behind transparent bars and the
 * root view takes the bar sizes as padding.
 */
public final class SystemBarHelper {

    private SystemBarHelper() {
    }

    /**
     * Lets the activity's content draw behind a transparent status bar (and navigation bar).
     */
    public static void setTransparentStatusBar(Activity activity) {
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }
        WindowCompat.setDecorFitsSystemWindows(window, false);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
    }

    /**
     * Pads view by the insets of the given WindowInsetsCompat.Type mask, on every inset dispatch,
     * and consumes them.
     */
    public static void applyInsets(View view, int typeMask) {
        ViewCompat.setOnApplyWindowInsetsListener(view, (v, windowInsets) -> {
            Insets insets = windowInsets.getInsets(typeMask);
            v.setPadding(insets.left, insets.top, insets.right, insets.bottom);
            return WindowInsetsCompat.CONSUMED;
        });
        ViewCompat.requestApplyInsets(view);
    }
}
