package status;

/**
 * Fixed values the player and find screens read.
 */
public final class StatusKeys {

    private StatusKeys() {
    }

    public static final class StatusKey {
        /**
         * Codec setting (index into DecoderRegistry.getPlayerOptions(): 0 Exo, 1 Aly, 2 Ijk) used
         * when none is stored; App stores it on the first run.
         */
        public static final int DEFAULT_MEDIA_CODEC = 0;
        public static final int MEDIA_CODEC = DEFAULT_MEDIA_CODEC;
        /**
         * Clearing the find cache covers every source when true, only the find sources when false.
         */
        public static boolean enabled = false;

        private StatusKey() {
        }
    }

    public static final class State {
        /**
         * Find groups are built from the enabled sources (FindRuleRepository.getSources) when
         * true, from all sources when false.
         */
        public static boolean active = false;

        private State() {
        }
    }

    /**
     * Keys of the flags that AppSettings keeps in CommonApplication.getCache().
     */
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
