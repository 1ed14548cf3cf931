package app.util2;

public class UrlUtils {

    /**
     * @param url String
     * @return 是否是 ed2k:// 地址
     */
    public static boolean isEd2kUrl(String url) {
        // Case-insensitive prefix match. A null url throws NullPointerException here and in every
        // check except isLocalFileUrl.
        return url.toLowerCase().startsWith("ed2k://");
    }

    /**
     * @param url String
     * @return 是否是 ftp:// 地址
     */
    public static boolean isFtpUrl(String url) {
        return url.toLowerCase().startsWith("ftp://");
    }

    /**
     * @param url String
     * @return 是否是 http:// https:// 地址
     */
    public static boolean isHttpUrl(String url) {
        return url.toLowerCase().startsWith("http://") || url.toLowerCase().startsWith("https://");
    }

    /**
     * @param url String
     * @return 是否是 file:// 本地地址
     */
    public static boolean isLocalFileUrl(String url) {
        // Only this check accepts null, and returns false for it.
        if (url == null)
            return false;
        // A bare absolute path starting with / also counts as local.
        return url.toLowerCase().startsWith("file://") || url.toLowerCase().startsWith("/");
    }

    /**
     * @param url String
     * @return 是否是 thunder:// 地址
     */
    public static boolean isThunderUrl(String url) {
        return url.toLowerCase().startsWith("thunder://");
    }

    /**
     * @param url String
     * @return 是否是 magnet 地址
     */
    public static boolean isMagnetUrl(String url) {
        // The query mark must follow directly, so "magnet:" alone does not match.
        return url.toLowerCase().startsWith("magnet:?");
    }

    /**
     * @param url String
     * @return 是否是 .torrent 地址
     */
    public static boolean isTorrentUrl(String url) {
        // Also tests the part before the first ';', so "a.torrent;x" matches.
        return url.toLowerCase().split(";")[0].endsWith(".torrent") || url.toLowerCase().endsWith(".torrent");
    }

}
