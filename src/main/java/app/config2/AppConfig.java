/*
 * Holds app-wide URLs, a cache name, a cache timeout and nullable source lists as static fields,
 * and picks a grid span count from the device type and screen orientation.
 */
package app.config2;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.galderen.movie.App;

import java.util.List;

import app.remote.Announcement;
import app.remote.BannerEntry;

public class AppConfig {
    public static final String dataUrl = "https://data-host.example/movie-data/";
    public static final String defaultUrl = "http://www.baidu.com";
    public static final String adBannerUrl = "file:///android_asset/ad_banner.html";
    /**
     * Resolved once when the class is initialized, so App.getInstance2() must already return a
     * usable instance at the first access to any member of this class.
     */
    public static String thunderCacheDir = App.getInstance2().getExternalFilesDir("thunder").getAbsolutePath();
    public static String apiCacheName = "api_service_disk_cache";
    public static long cacheTimeoutMillis = 5000;
    public static String shortUrl = "http://short.example/link";
    public static String placeholderUrl = defaultUrl;
    public static String fallbackUrl = defaultUrl;
    public static String backupUrl = defaultUrl;
    /**
     * These lists start as null until something assigns them, so readers must handle null.
     */
    public static List<BannerEntry> primarySources = null;
    public static List<BannerEntry> secondarySources = null;
    public static List<Announcement> extraSources = null;
    /**
     * Tablets get 20 in portrait and 27 in landscape; any non-tablet gets 18 regardless of
     * orientation.
     */
    public static int getGridSpanCount() {
        return DeviceUtils.isTablet() ? (ScreenUtils.isPortrait() ? 20 : 27) : 18;
    }
}
