package com.galderen.movie.common.util;

import android.content.Context;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

/**
 * Reads colours and resource ids from the current theme's attributes.
 */
public class ThemeUtils {

    /**
     * The colour an attribute resolves to: a colour resource is looked up, a literal colour is
     * returned as is, and an unresolved attribute gives 0 (transparent).
     */
    public static int resolveColor(Context context, int attr) {
        TypedValue value = new TypedValue();
        if (!context.getTheme().resolveAttribute(attr, value, true)) {
            return 0;
        }
        if (value.resourceId != 0) {
            return ContextCompat.getColor(context, value.resourceId);
        }
        return value.data;
    }

    public static int getThemeColor(Context context, int attr) {
        return resolveColor(context, attr);
    }

    public static int getAttrColor(Context context, int attr) {
        return resolveColor(context, attr);
    }

    /**
     * The resource id an attribute points to (a drawable, for example), or defValue when the
     * theme does not set it.
     */
    public static int resolveAttribute(Context context, int attr, int defValue) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(attr, value, true) && value.resourceId != 0) {
            return value.resourceId;
        }
        return defValue;
    }

    public static int getAttrResId(Context context, int attr, int defValue) {
        return resolveAttribute(context, attr, defValue);
    }

    public static int resolveThemeResource(Context context, int attr, int defValue) {
        return resolveAttribute(context, attr, defValue);
    }
}
