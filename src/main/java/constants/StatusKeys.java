package constants;

/**
 * Keys of the flags that AppSettings keeps in CommonApplication.getCache().
 */
public final class StatusKeys {

    private StatusKeys() {
    }

    public static final class Prefs {
        public static final String DOWNLOAD_TIME = "download_time";
        /**
         * Set once the user has agreed to the disclaimer; App then runs its full start-up.
         */
        public static final String LEGACY_MODE = "legacy_mode";
        public static final String NOTIFICATION_ENABLED = "notification_enabled";
        public static final String ANNOUNCEMENT_ENABLED = "announcement_enabled";
        public static final String DEBUG_MODE = "debug_mode";

        private Prefs() {
        }
    }
}
