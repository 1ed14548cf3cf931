/*
 * Enumerates the failure kinds that DownloadException can carry.
 */
package app.torrent.error;

public enum TorrentError {
    ERROR_TASK_ID,
    TORRENT_PARSING_FAILURE;

    /**
     * Each call returns a fresh array, so a caller that changes it does not affect other callers.
     */
    public static TorrentError[] allErrors() {
        return new TorrentError[]{
                ERROR_TASK_ID,
                TORRENT_PARSING_FAILURE
        };
    }
}
