package download;

/**
 * Receives each state change and progress step of every task of VideoDownloadManager, on the download
 * thread. Override what is needed; the rest does nothing.
 */
public abstract class DownloadTaskListener {

    public DownloadTaskListener() {
    }

    // The argument is ignored; same as the no-argument constructor
    public DownloadTaskListener(int i) {
    }

    public void onDownloadDefault(DownloadTask task) {
    }

    public void onDownloadPending(DownloadTask task) {
    }

    public void onDownloadPrepare(DownloadTask task) {
    }

    public void onDownloadStart(DownloadTask task) {
    }

    /** After each downloaded segment (HLS) or block of bytes. */
    public void onDownloadProgress(DownloadTask task) {
    }

    /** After each change of the downloaded size, including the first one. */
    public void onProgressUpdate(DownloadTask task) {
    }

    public void onDownloadPause(DownloadTask task) {
    }

    public void onDownloadError(DownloadTask task) {
    }

    public void onDownloadSuccess(DownloadTask task) {
    }
}
