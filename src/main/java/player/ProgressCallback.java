package player;

import media.DataSource;

/**
 * Where the player keeps playback progress (PlayerConfig.PlayerOptions.progressCallback).
 * Positions are in milliseconds.
 */
public interface ProgressCallback {

    int saveProgress(DataSource dataSource, int progress);

    int getProgress(DataSource dataSource);

    int removeProgress(DataSource dataSource);

    void clearAll();

    int resetProgress(DataSource dataSource);
}
