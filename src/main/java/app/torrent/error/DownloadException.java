/*
 * Checked exception that carries a TorrentError and uses the message that describe() builds from
 * it.
 */
package app.torrent.error;

public class DownloadException extends Exception{

    private final TorrentError downloadException;

    public DownloadException(TorrentError downloadException){
        // describe() runs before the field is assigned, and a null error throws
        // NullPointerException from the switch.
        super(describe(downloadException));
        this.downloadException = downloadException;
    }

    public static String describe(TorrentError downloadException){
        switch (downloadException) {
            case ERROR_TASK_ID:
                return "Error task ID";
            case TORRENT_PARSING_FAILURE:
                return "Torrent parsing failure";
            // Any constant without its own case formats as its name, for example
            // "DownloadException=ERROR_TASK_ID" if that case were absent.
            default:
                return "DownloadException=" + downloadException;
        }
    }

    public TorrentError getDownloadException() {
        return downloadException;
    }
}
