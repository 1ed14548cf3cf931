package util;

import java.net.URL;

/**
 * Url checks for the rule and subscription code.
 */
public final class UrlUtils {

    private UrlUtils() {
    }

    /** True for an absolute http or https url with a host. */
    public static boolean isUrl(String str) {
        if (str == null) {
            return false;
        }
        String t = str.trim();
        if (!(t.startsWith("http://") || t.startsWith("https://"))) {
            return false;
        }
        try {
            return new URL(t).getHost().length() > 0;
        } catch (Exception e) {
            return false;
        }
    }
}
