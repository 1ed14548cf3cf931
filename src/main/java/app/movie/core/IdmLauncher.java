package app.movie.core;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener;
import com.galderen.movie.common.util.ToastUtils;
import com.galderen.movie.config.AppSettings;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

/**
 * Launches 1DM by explicit component. It picks the first installed of three package names and
 * checks it against the version the call needs. When that fails it either shows a prompt
 * (autoDetect true) or throws (autoDetect false).
 */
public class IdmLauncher {
    public static final String MARKET_URL = "market://details?id=";
    public static final String APP_MARKET_URL = "appmarket://details?id=";
    public static final String GOOGLE_PLAY_URL = "https://play.google.com/store/apps/details?id=";

    public static final String DOWNLOADER_CLASS = "idm.internet.download.manager.Downloader";
    public static final String EXTRA_SECURE_URI = "secure_uri";
    public static final String EXTRA_COOKIES = "extra_cookies";
    public static final String EXTRA_USER_AGENT = "extra_useragent";
    public static final String EXTRA_HEADERS = "extra_headers";
    public static final String EXTRA_REFERER = "extra_referer";
    public static final String EXTRA_FILENAME = "extra_filename";
    public static final String EXTRA_URL_LIST = "url_list";
    /**
     * Derived from EXTRA_URL_LIST, so it always reads "url_list.filename" and stays paired with
     * that key.
     */
    public static final String EXTRA_URL_FILENAMES = EXTRA_URL_LIST + ".filename";

    /**
     * Minimum versionCode values. Secure launches need 169; a url list or headers need 157. The
     * number is checked against whichever package is found, plus included, not only the lite one.
     */
    public static final int MIN_VERSION_PLUS = 169;
    public static final int MIN_VERSION_LITE = 157;

    public static final String PLUS_PACKAGE = "idm.internet.download.manager.plus";
    public static final String LITE_PACKAGE_BASE = "idm.internet.download.manager";
    public static final String LITE_PACKAGE = "idm.internet.download.manager.adm.lite";

    public static final String INSTALL_PROMPT_MESSAGE = "需要安装 1DM，是否下载安装？";
    public static final String UPDATE_PROMPT_MESSAGE = "需要更新 1DM，是否下载更新？";

    /**
     * Starts downloading a single url in 1DM
     *
     * @param activity   the activity that starts 1DM
     * @param url        the main url
     * @param referer    the referer page, empty or null value is accepted
     * @param filename   the suggested file name, empty or null value is accepted
     * @param userAgent  the browser user agent, empty or null value is accepted
     * @param cookies    string format cookies, empty or null value is accepted
     * @param headerMap  optional request headers
     * @param secureUri  whether the uri is a secured one
     * @param autoDetect true to show the install/update dialog when 1DM is missing or outdated, false to throw instead
     * @throws Exception when 1DM is missing or outdated and autoDetect is false
     */
    public static void downloadUrlWithHeaders(@NonNull Activity activity, @NonNull String url, @Nullable String referer,
                                              @Nullable String filename, @Nullable String userAgent, @Nullable String cookies,
                                              @Nullable Map<String, String> headerMap, boolean secureUri, boolean autoDetect) throws Exception {
        startDownload(activity, null, url, referer, filename, userAgent, cookies, headerMap, secureUri, autoDetect);
    }

    /**
     * Starts downloading a single url in 1DM
     *
     * @param activity   the activity that starts 1DM
     * @param url        the main url
     * @param referer    the referer page, empty or null value is accepted
     * @param filename   the suggested file name, empty or null value is accepted
     * @param userAgent  the browser user agent, empty or null value is accepted
     * @param cookies    string format cookies, empty or null value is accepted
     * @param secureUri  whether the uri is a secured one
     * @param autoDetect true to show the install/update dialog when 1DM is missing or outdated, false to throw instead
     * @throws Exception when 1DM is missing or outdated and autoDetect is false
     */
    public static void downloadUrlSecure(@NonNull Activity activity, @NonNull String url, @Nullable String referer, @Nullable String filename,
                                         @Nullable String userAgent, @Nullable String cookies, boolean secureUri, boolean autoDetect) throws Exception {
        startDownload(activity, null, url, referer, filename, userAgent, cookies, null, secureUri, autoDetect);
    }

    /**
     * Starts downloading a single url with request headers in 1DM
     *
     * @param activity   the activity that starts 1DM
     * @param url        the main url
     * @param mapList    optional request headers
     * @param secureUri  whether the uri is a secured one
     * @param autoDetect true to show the install/update dialog when 1DM is missing or outdated, false to throw instead
     * @throws Exception when 1DM is missing or outdated and autoDetect is false
     */
    public static void downloadUrls(@NonNull Activity activity, @NonNull String url, @Nullable Map<String, String> mapList, boolean secureUri, boolean autoDetect) throws Exception {
        startDownload(activity, null, url, null, null, null, null, mapList, secureUri, autoDetect);
    }

    /**
     * Starts downloading a single url in 1DM, not as a secured uri
     *
     * @param activity   the activity that starts 1DM
     * @param url        the main url
     * @param autoDetect true to show the install/update dialog when 1DM is missing or outdated, false to throw instead
     * @throws Exception when 1DM is missing or outdated and autoDetect is false
     */
    public static void downloadPlainUrl(@NonNull Activity activity, @NonNull String url, boolean autoDetect) throws Exception {
        startDownload(activity, null, url, null, null, null, null, null, false, autoDetect);
    }

    /**
     * Starts downloading a url list (url to file name) with request headers in 1DM
     *
     * @param activity   the activity that starts 1DM
     * @param mapList    urls mapped to their file names
     * @param headerMap  optional request headers
     * @param secureUri  whether the uris are secured ones
     * @param autoDetect true to show the install/update dialog when 1DM is missing or outdated, false to throw instead
     * @throws Exception when 1DM is missing or outdated and autoDetect is false
     */
    public static void downloadUrlsWithHeaders(@NonNull Activity activity, @NonNull Map<String, String> mapList, 
                                              @Nullable Map<String, String> headerMap, boolean secureUri, boolean autoDetect) throws Exception {
        startDownload(activity, mapList, null, null, null, null, null,  headerMap, secureUri, autoDetect);
    }

    /**
     * Starts downloading a single url with request headers in 1DM, not as a secured uri
     *
     * @param activity   the activity that starts 1DM
     * @param url        the main url
     * @param headerMap  optional request headers
     * @param autoDetect true to show the install/update dialog when 1DM is missing or outdated, false to throw instead
     * @throws Exception when 1DM is missing or outdated and autoDetect is false
     */
    public static void downloadUrlNoSecure(@NonNull Activity activity, @NonNull String url, @Nullable Map<String, String> headerMap, boolean autoDetect) throws Exception {
        startDownload(activity, null, url, null, null, null, null,  headerMap, false, autoDetect);
    }

    /**
     * Starts downloading a single url in 1DM, not as a secured uri
     *
     * @param activity   the activity that starts 1DM
     * @param url        the main url
     * @param autoDetect true to show the install/update dialog when 1DM is missing or outdated, false to throw instead
     * @throws Exception when 1DM is missing or outdated and autoDetect is false
     */
    public static void downloadUrl(@NonNull Activity activity, @NonNull String url, boolean autoDetect) throws Exception {
        startDownload(activity, null, url, null, null, null, null, null, false, autoDetect);
    }

    /**
     * Starts downloading a single url in 1DM
     *
     * @param activity   the activity that starts 1DM
     * @param url        the main url
     * @param secureUri  whether the uri is a secured one
     * @param autoDetect true to show the install/update dialog when 1DM is missing or outdated, false to throw instead
     * @throws Exception when 1DM is missing or outdated and autoDetect is false
     */
    public static void downloadUrlSecure(@NonNull Activity activity, @NonNull String url, boolean secureUri, boolean autoDetect) throws Exception {
        startDownload(activity, null, url, null, null, null, null, null, secureUri, autoDetect);
    }

    /**
     * Starts downloading a url list in 1DM
     *
     * @param activity   the activity that starts 1DM
     * @param urlList    urls mapped to their file names, file names can be empty
     * @param secureUri  whether the uris are secured ones
     * @param autoDetect true to show the install/update dialog when 1DM is missing or outdated, false to throw instead
     * @throws Exception when 1DM is missing or outdated and autoDetect is false
     */
    public static void downloadUrlList(@NonNull Activity activity, @NonNull Map<String, String> urlList, boolean secureUri, boolean autoDetect) throws Exception {
        startDownload(activity, urlList, null, null, null, null, null, null, secureUri, autoDetect);
    }

    /**
     * Opens a file with 1DM, using the provider authority "package name + .provider"
     *
     * @param activity   the activity that starts 1DM
     * @param apk        the file to open
     * @param autoDetect true to show the install/update dialog when 1DM is missing or outdated, false to throw instead
     * @throws Exception when 1DM is missing or outdated and autoDetect is false
     */
    public static void installApk(@NonNull Activity activity, @NonNull File apk, boolean autoDetect) throws Exception {
        // A FileProvider with exactly this authority must be declared in the caller's manifest, or
        // getUriForFile fails on API 24 and later.
        String automaticAuthority = activity.getPackageName() + ".provider";
        installApkWithAuthority(activity, apk, automaticAuthority, autoDetect);
    }

    /**
     * Core launcher. A non-empty urlList wins, and url, referer, filename, userAgent and cookies
     * are then ignored. Otherwise url supplies the data. Headers and the secure flag apply in both
     * cases.
     */
    public static void startDownload(@NonNull Activity activity, 
                                      @Nullable Map<String, String> urlList, 
                                      @Nullable String url, 
                                      @Nullable String referer,
                                      @Nullable String filename, 
                                      @Nullable String userAgent, 
                                      @Nullable String cookies, 
                                      @Nullable Map<String, String> headerMap,
                                      boolean secureUri, 
                                      boolean autoDetect) throws Exception {
        // Required version: 169 when secure; otherwise 157 when a url list or headers are sent;
        // otherwise 0, which accepts any installed version. Example: secureUri false and one
        // header gives 157.
        String pkg = findInstalledPackage(activity, secureUri ? MIN_VERSION_PLUS : (isMapEmpty(urlList) && isMapEmpty(headerMap) ? 0 : MIN_VERSION_LITE), autoDetect);
        // Empty means a prompt is already showing, so nothing is launched. With autoDetect false
        // the lookup throws instead of returning.
        if (TextUtils.isEmpty(pkg)) return;

        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The intent targets only the Downloader class of the chosen package, so no chooser
        // appears.
        intent.setComponent(new ComponentName(pkg, DOWNLOADER_CLASS));
        intent.putExtra(EXTRA_SECURE_URI, secureUri);

        boolean noUrlList = isMapEmpty(urlList);
        if (noUrlList) {
            // url must be non-null on this path, because Uri.parse rejects null.
            intent.setData(Uri.parse(url));
            // Null or empty optional strings are left out rather than sent as empty extras.
            if (!TextUtils.isEmpty(referer)) intent.putExtra(EXTRA_REFERER, referer);
            if (!TextUtils.isEmpty(userAgent)) intent.putExtra(EXTRA_USER_AGENT, userAgent);
            if (!TextUtils.isEmpty(cookies)) intent.putExtra(EXTRA_COOKIES, cookies);
            if (!TextUtils.isEmpty(filename)) intent.putExtra(EXTRA_FILENAME, filename);
        } else {
            ArrayList<String> list = new ArrayList<>(urlList.size());
            ArrayList<String> filenames = new ArrayList<>(urlList.size());
            Set<Entry<String, String>> entries = urlList.entrySet();
            for (Entry<String, String> entry : entries) {
                // Entries with a null or empty url key are dropped together with their file names,
                // so both lists stay index-aligned. File names may be null or empty. The map's
                // iteration order decides the list order.
                if (!TextUtils.isEmpty(entry.getKey())) {
                    list.add(entry.getKey());
                    filenames.add(entry.getValue());
                }
            }
            if (list.size() > 0) {
                intent.putExtra(EXTRA_URL_LIST, list);
                intent.putExtra(EXTRA_URL_FILENAMES, filenames);
                // The first url doubles as the intent data. If every key was empty, the intent
                // carries no data and no list.
                intent.setData(Uri.parse(list.get(0)));
            }
        }
        
        if (!isMapEmpty(headerMap)) {
            Bundle bundle = new Bundle();
            // Headers travel as a Bundle of string pairs under EXTRA_HEADERS.
            for (Map.Entry<String, String> entry : headerMap.entrySet()) {
                bundle.putString(entry.getKey(), entry.getValue());
            }
            intent.putExtra(EXTRA_HEADERS, bundle);
        }
        
        activity.startActivity(intent);
    }

    /**
     * Opens a file in 1DM with no version requirement. From API 24 a content uri from FileProvider
     * is used, since file uris passed to another app are rejected there. Older versions get the
     * plain file uri.
     */
    public static void installApkWithAuthority(@NonNull Activity activity, @NonNull File apk, @NonNull String authority, boolean autoDetect) throws Exception {
        String packageName = findInstalledPackage(activity, 0, autoDetect);
        if (TextUtils.isEmpty(packageName)) return;
        
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(activity, authority, apk);
        } else {
            uri = Uri.fromFile(apk);
        }
        
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setComponent(new ComponentName(packageName, DOWNLOADER_CLASS));
        intent.setData(uri);
        // Lets 1DM read the content uri for this launch; without the grant it cannot open the
        // FileProvider uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(intent);
    }

    /**
     * Tries plus, then the base package, then lite, and stops at the first one installed. An
     * outdated earlier package is not skipped in favour of a newer later one. Returns the package
     * name, or null after showing a prompt. When autoDetect is false it throws with the prompt
     * text instead.
     */
    public static String findInstalledPackage(@NonNull Activity activity, int version, boolean autoDetect) throws Exception {
        PackageManager pm = activity.getPackageManager();
        String packageName = PLUS_PACKAGE;
        InstallState installState = checkInstallState(pm, PLUS_PACKAGE, version);

        if (installState == InstallState.NOT_INSTALLED) {
            packageName = LITE_PACKAGE_BASE;
            installState = checkInstallState(pm, LITE_PACKAGE_BASE, version);
            if (installState == InstallState.NOT_INSTALLED) {
                packageName = LITE_PACKAGE;
                installState = checkInstallState(pm, LITE_PACKAGE, version);
                if (installState == InstallState.NOT_INSTALLED) {
                    if (!autoDetect) throw new Exception(INSTALL_PROMPT_MESSAGE);
                    else {
                        // The install prompt always targets LITE_PACKAGE_BASE, whichever variant
                        // was wanted.
                        showInstallDialog(activity, LITE_PACKAGE_BASE, false);
                        return null;
                    }
                }
            }
        }

        if (installState == InstallState.UPDATE_REQUIRED) {
            if (!autoDetect) throw new Exception(UPDATE_PROMPT_MESSAGE);
            else {
                // The update prompt targets the installed package that was too old.
                showInstallDialog(activity, packageName, true);
                return null;
            }
        }

        return packageName;
    }

    /**
     * A version of 0 or less accepts any installed version. NameNotFoundException is the only
     * signal for "not installed".
     */
    public static InstallState checkInstallState(@NonNull PackageManager pm, @NonNull String packageName, int version) {
        try {
            PackageInfo packageInfo = pm.getPackageInfo(packageName, 0);
            if (version > 0 && packageInfo.versionCode < version) return InstallState.UPDATE_REQUIRED;
            return InstallState.OK;
        } catch (PackageManager.NameNotFoundException e) {
            return InstallState.NOT_INSTALLED;
        }
    }

    public static void showInstallDialog(final Activity activity, final String packageName, boolean isUpdate) {
        MessageDialog.show("没有安装 1DM",
                isUpdate ? UPDATE_PROMPT_MESSAGE : INSTALL_PROMPT_MESSAGE,
                isUpdate ? "更新" : "下载", "取消")
                .setOkButton(new OnDialogButtonClickListener<MessageDialog>() {
                    @Override
                    public boolean onClick(MessageDialog dialog, View v) {
                        // Any failure other than ActivityNotFoundException, at any step, lands in
                        // the outer catch, which logs it and shows its message.
                        try {
                            try {
                                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppSettings.InstanceHolder.getInstance().getIdmDownloadUrl())));
                            } catch (ActivityNotFoundException e) {
                                try {
                                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(MARKET_URL + packageName + getReferrerParam(activity))));
                                } catch (ActivityNotFoundException anf) {
                                    try {
                                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(APP_MARKET_URL + packageName + getReferrerParam(activity))));
                                    } catch (ActivityNotFoundException anf2) {
                                        try {
                                            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(GOOGLE_PLAY_URL + packageName + getReferrerParam(activity))));
                                        } catch (ActivityNotFoundException anf3) {
                                            ToastUtils.show(anf3.getMessage());
                                        }
                                    }
                                }
                            }
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                            ToastUtils.show(throwable.getMessage());
                        }
                        return false;
                    }
                });
    }

    public static String getReferrerParam(Context context) {
        return buildReferrerParam(context);
    }

    public static String buildReferrerParam(@NonNull Context context) {
        // Starts with "&" because it is appended after "?id=<package>". The inner separators are
        // percent-encoded so the store sees a single referrer value. Example: for package
        // "com.example.app" the result is
        // "&referrer=utm_source%3Dcom.example.app%26utm_medium%3DApp%26utm_campaign%3DDownload".
        return "&referrer=utm_source%3D" + context.getPackageName() + "%26utm_medium%3DApp%26utm_campaign%3DDownload";
    }

    public static <S, T> boolean isMapEmpty(Map<S, T> map) {
        // A null map and a size-zero map are treated alike.
        return (map == null || map.size() == 0);
    }

    /**
     * NOT_INSTALLED moves the search on to the next package; UPDATE_REQUIRED ends it.
     */
    public enum InstallState {
        OK,
        UPDATE_REQUIRED,
        NOT_INSTALLED;
    }
}
