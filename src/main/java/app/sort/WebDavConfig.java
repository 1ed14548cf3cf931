/*
 * Stores and reads WebDAV connection settings in a named preferences file through one shared
 * SPUtils instance, and builds the full folder URL from the stored URL and directory.
 */
package app.sort;

import android.text.TextUtils;


import com.blankj.utilcode.util.SPUtils;

public class WebDavConfig {

    public static final String PREF_NAME = "web_dav_config";
    public static final String KEY_URL = "web_dav_url";
    public static final String KEY_ACCOUNT = "web_dav_account";
    public static final String KEY_PASSWORD = "web_dav_password";
    public static final String KEY_DIR = "web_dav_dir";

    public static final String DEFAULT_URL = "https://dav.jianguoyun.com/dav/";
    public static final String DEFAULT_DIR = "StrawberryMovie";

    public static final SPUtils prefs = SPUtils.getInstance(PREF_NAME);

    public static void setUrl(String url) {
        // The false argument makes SPUtils save with apply rather than commit, so the write is not
        // confirmed before this returns.
        prefs.put(KEY_URL, url, false);
    }

    public static String getFullUrl() {
        // Both parts are trimmed first, so a stored URL of only spaces trims to empty and becomes
        // DEFAULT_URL, and a URL without a trailing slash gets one before the directory and a
        // final slash are added.
        String url = getUrl().trim();
        String dir = getDir().trim();

        if (TextUtils.isEmpty(url)) url = DEFAULT_URL;
        if (!url.endsWith("/")) url += "/";

        return url + dir + "/";
    }

    public static void setAccount(String account) {
        prefs.put(KEY_ACCOUNT, account, false);
    }

    public static void setPassword(String password) {
        prefs.put(KEY_PASSWORD, password, false);
    }

    public static void setDir(String dir) {
        prefs.put(KEY_DIR, dir, false);
    }

    // ----------------- 获取 -----------------
    public static String getUrl() {
        return prefs.getString(KEY_URL, DEFAULT_URL);
    }

    public static String getAccount() {
        return prefs.getString(KEY_ACCOUNT);
    }

    public static String getPassword() {
        return prefs.getString(KEY_PASSWORD);
    }

    public static String getDir() {
        String dir = prefs.getString(KEY_DIR);
        // TextUtils.isEmpty covers both null and "", so either returns DEFAULT_DIR.
        return TextUtils.isEmpty(dir) ? DEFAULT_DIR : dir;
    }
}
