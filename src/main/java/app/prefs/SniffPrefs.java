/*
 * Keeps sniffing settings (a timeout, fast sniffing and automatic parser switching) in the shared
 * application cache, with one shared instance available through getInstance.
 */
package app.prefs;

import com.galderen.movie.common.CommonApplication;

public class SniffPrefs {
    public SniffPrefs() {
    }

    /**
     * These keys are instance fields, not static, so code needs an instance to reach them; every
     * instance holds the same strings.
     */
    public final String KEY_TIMEOUT = "sniff_timeout";

    public final String KEY_FAST_SNIFF = "fast_sniff";

    public final String KEY_AUTO_SWITCH_PARSER = "enable_auto_switch_parser";

    /**
     * Returns 20 when no timeout has been stored.
     */
    public long getSniffTimeout() {
        return CommonApplication.getCache().getLong(KEY_TIMEOUT, 20);
    }

    /**
     * This flag and fast sniffing both default to true when unset.
     */
    public boolean isAutoSwitchParserEnabled() {
        return CommonApplication.getCache().getBoolean(KEY_AUTO_SWITCH_PARSER, true);
    }

    public boolean isFastSniffEnabled() {
        return CommonApplication.getCache().getBoolean(KEY_FAST_SNIFF, true);
    }

    public void setFastSniffEnabled(boolean enable) {
        CommonApplication.getCache().put(KEY_FAST_SNIFF, enable, false);
    }

    public void setAutoSwitchParserEnabled(boolean enable) {
        CommonApplication.getCache().put(KEY_AUTO_SWITCH_PARSER, enable, false);
    }

    public void setSniffTimeout(long timeout) {
        CommonApplication.getCache().put(KEY_TIMEOUT, timeout, false);
    }

    /**
     * INSTANCE is built once, when this holder class is first initialized.
     */
    public static class SingletonHolder {
        public static final SniffPrefs INSTANCE = new SniffPrefs();

        public static SniffPrefs getInstance() {
            return INSTANCE;
        }
    }

    public static SniffPrefs getInstance() {
        return SniffPrefs.SingletonHolder.getInstance();
    }
}
