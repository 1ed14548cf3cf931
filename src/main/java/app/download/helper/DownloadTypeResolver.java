/*
 * Classifies a download URL by its scheme prefix into a DownloadType and maps type ordinals back
 * to names. parseDownloadType does the prefix matching, resolveDownloadType retries with a looser
 * length check, and the BT and magnet helpers reuse parseDownloadType.
 */
package app.download.helper;

import android.util.Log;

import app.download.type.DownloadConstants;

public class DownloadTypeResolver implements DownloadConstants {

    public static final String LOG_TAG = "XLDownloadHelper";


    public static DownloadType parseDownloadType(String urlString) {
        DownloadType downloadType = DownloadType.UNKNOW;
        if (urlString != null && urlString.length() >= 8) {
            String type = urlString.substring(0, 7);
            type = type.toLowerCase();
            // https must be tested before http, since every https prefix also starts with http.
            if (type.startsWith("https")) {
                downloadType = DownloadType.HTTPS;
            } else if (type.startsWith("http")) {
                downloadType = DownloadType.HTTP;
            } else if (type.startsWith("ftp")) {
                downloadType = DownloadType.FTP;
            } else if (type.startsWith("ed2k")) {
                downloadType = DownloadType.EMULE;
            } else if (type.startsWith("magnet")) {
                downloadType = DownloadType.MAGNET;
            } else if (type.startsWith("bt") || urlString.endsWith("torrent")) {
                downloadType = DownloadType.BT;
            } else if (type.startsWith("thunder")) {
                downloadType = DownloadType.THUNDER;
            } else {
                Log.w(LOG_TAG, "not supported downloadType" + urlString);
            }
        } else {
            Log.w(LOG_TAG, "not supported downloadType" + urlString);
        }
        return downloadType;
    }


    /**
     * Falls back only when parseDownloadType gives UNKNOW, re-checking http and https on strings
     * of 7 or more characters.
     */
    public static DownloadType resolveDownloadType(String urlString, String cookie, String referer) {
        DownloadType downloadType = parseDownloadType(urlString);
        if (downloadType != DownloadType.UNKNOW) {
            return downloadType;
        }
        if (urlString == null || urlString.length() < 7) {
            return downloadType;
        }
        // 较短的地址再按 http/https 前缀判断一次
        String scheme = urlString.substring(0, 7).toLowerCase();
        if (scheme.startsWith("https")) {
            return DownloadType.HTTPS;
        }
        return scheme.startsWith("http") ? DownloadType.HTTP : downloadType;
    }

    /**
     * @param downloadType Download type
     * @return 下载方式名称
     */
    public static String getDownloadTypeName(int downloadType) {
        // Compares against each enum ordinal, so the int must come from DownloadType.ordinal();
        // any value outside 0..7 returns "UNKNOW".
        String name = DownloadType.UNKNOW.name();

        if (downloadType == DownloadType.HTTP.ordinal()) {
            name = DownloadType.HTTP.name();
        } else if (downloadType == DownloadType.FTP.ordinal()) {
            name = DownloadType.FTP.name();
        } else if (downloadType == DownloadType.HTTPS.ordinal()) {
            name = DownloadType.HTTPS.name();
        } else if (downloadType == DownloadType.UNKNOW.ordinal()) {
            name = DownloadType.UNKNOW.name();
        } else if (downloadType == DownloadType.EMULE.ordinal()) {
            name = DownloadType.EMULE.name();
        } else if (downloadType == DownloadType.BT.ordinal()) {
            name = DownloadType.BT.name();
        } else if (downloadType == DownloadType.MAGNET.ordinal()) {
            name = DownloadType.MAGNET.name();
        } else if (downloadType == DownloadType.THUNDER.ordinal()) {
            name = DownloadType.THUNDER.name();
        }

        return name;
    }

    /**
     * @param url String
     * @return 是否是 BT 地址
     */
    public static boolean isBtUrl(String url) {
        return parseDownloadType(url) == DownloadType.BT;
    }

    /**
     * @param url String
     * @return 是否是 magnet 地址
     */
    public static boolean isMagnetType(String url) {
        return parseDownloadType(url) == DownloadType.MAGNET;
    }

}
