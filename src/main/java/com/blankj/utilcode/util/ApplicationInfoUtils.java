/*
 * Reads the minSdkVersion field straight from the given ApplicationInfo; a null argument throws
 * NullPointerException.
 */
package com.blankj.utilcode.util;

import android.content.pm.ApplicationInfo;

public final class ApplicationInfoUtils {

    public static int getMinSdkVersion(ApplicationInfo info) {
        return info.minSdkVersion;
    }

}
