/*
 * Holds app-wide settings: the names of the remote JSON files, fixed web addresses and flags. The
 * static block runs once, on first use of the class. It turns on debugEnabled and adsEnabled and
 * builds easyViewUrl from the DomainConfig singleton.
 */
package app.network;

public class AppConstants {
    public static final String adBannerUrl = "file:///android_asset/ad_banner.html";
    public static boolean adsEnabled = true;
    public static boolean debugEnabled;
    public static final String defaultUrl = "http://www.baidu.com";
    public static String easyViewUrl;
    public static final String fallbackUrl = "http://www.baidu.com";
    /**
     * These file names match the literal paths in RemoteConfigApi.ConfigService, so renaming a
     * file means changing both places.
     */
    public static final String globalConfigFile = "global_config.json";
    public static final String movieSourceListFile = "movie_source_list.json";
    public static final String parserListFile = "parser_list.json";
    public static final String updateDataFile = "update_data.json";
    public static final String webNavigationListFile = "web_navigation_list.json";

    static {
        AppConstants.debugEnabled = true;
        AppConstants.adsEnabled = true;
        // This is a snapshot of the current domain at class load, so later setCurrentDomain calls
        // don't change easyViewUrl.
        AppConstants.easyViewUrl = DomainConfig.getInstance().getCurrentDomain() + "easyview/zhibo/zhibo.html";
    }

    public AppConstants() {
        super();
    }
}
