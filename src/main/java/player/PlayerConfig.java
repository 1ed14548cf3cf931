package player;

/**
 * Player options set once at start (PlayApp.init, then App.initComponents): how many progress
 * records are kept in memory and where progress is stored.
 */
public final class PlayerConfig {

    private static PlayerOptions options = new PlayerOptions.Builder(0).build();

    private PlayerConfig() {
    }

    public static void init(PlayerOptions playerOptions) {
        if (playerOptions != null) {
            options = playerOptions;
        }
    }

    public static PlayerOptions getOptions() {
        return options;
    }

    public static final class PlayerOptions {
        /** Number of progress records kept in memory. */
        public final int bufferSize;
        /** Null: progress is not stored. */
        public final ProgressCallback progressCallback;

        PlayerOptions(Builder builder) {
            this.bufferSize = builder.bufferSize;
            this.progressCallback = builder.progressCallback;
        }

        public static final class Builder {
            public int bufferSize = 200;
            public ProgressCallback progressCallback;

            public Builder(int unused) {
            }

            public PlayerOptions build() {
                return new PlayerOptions(this);
            }
        }
    }
}
