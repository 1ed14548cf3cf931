/*
 * Turns a non-null throwable into a user-facing message. A download error becomes a
 * torrent-parsing message or a generic download-error message, one torrent-info exception type is
 * matched by class name, and anything else falls back to the throwable's own message, which may be
 * null.
 */
package app.movie.helper;

import app.torrent.error.DownloadException;
import app.torrent.error.TorrentError;

public class ErrorMessages {

    public static String getErrorMessage(Throwable throwable) {
        if (throwable instanceof DownloadException) {
            TorrentError error = ((DownloadException) throwable).getDownloadException();
            switch (error) {
                case TORRENT_PARSING_FAILURE:
                    return "种子解析失败";
            }

            return "下载出错";
        }

        String className = throwable.getClass().getName();

        // Matching the class name as a string needs no import of that exception type, and
        // subclasses of it do not match.
        if ("com.github.se_bastiaan.torrentstream.exceptions.TorrentInfoException".equals(className)) {
            return "无法找到或读取种子信息";
        }

        return throwable.getMessage();
    }
}
