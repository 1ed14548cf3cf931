/*
 * Static helpers that keep at most one ignored update version in private SharedPreferences.
 * ignoreVersion records a version and isVersionIgnored compares a candidate against the stored
 * one.
 */
package com.galderen.movie.update;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class UpdateUtils {

    /**
     * Throws on purpose, so the class is only used through its static methods.
     */
    public UpdateUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static final String PREFERENCES_NAME = "app_update_preferences";
    public static final String KEY_IGNORE_VERSION = "ignore_version";

    /**
     * 获取本地配置信息
     *
     * @param context 上下文
     * @return SharedPreferences
     */
    public static SharedPreferences getPreferences(final Context context) {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 判断是否已经忽略该版本的更新
     *
     * @param context 上下文
     * @param version 版本号
     */
    public static boolean isVersionIgnored(final Context context, final String version) {
        // A null version is never treated as ignored, whatever is stored.
        if (version == null) return false;
        // 获取已忽略的版本号
        final String ignoredVersion = getPreferences(context).getString(KEY_IGNORE_VERSION, "");
        return TextUtils.equals(ignoredVersion, version);
    }

    /**
     * 忽略该版本
     *
     * @param context 上下文
     * @param version 版本号
     */
    public static void ignoreVersion(final Context context, final String version) {
        // Only one key is used, so each call replaces the previously ignored version; apply writes
        // to disk asynchronously.
        getPreferences(context).edit().putString(KEY_IGNORE_VERSION, version).apply();
    }

}
