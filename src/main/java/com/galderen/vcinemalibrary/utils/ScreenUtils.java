package com.galderen.vcinemalibrary.utils;

import android.content.Context;

/**
 * Size of the app's display area in pixels, in the current orientation.
 */
public class ScreenUtils {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
