/*
 * Adds running-state and per-file completion queries to the TorrentSession contract, left to
 * subclasses.
 */
package app.torrent;

public abstract class TorrentBase implements TorrentSession {

    /**
     * 是否运行
     */
    public abstract boolean isRunning();

    /**
     * 判断引擎中的种子文件是否下载完成
     */
    public abstract boolean isFileComplete(String path);
}
