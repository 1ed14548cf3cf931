/*
 * Integer codes 0 through 13, with no gaps, for download events reported to callers: waiting,
 * start, pause, error, finish, deletions, network or storage changes, and exit.
 */
package com.galderen.movie.moviedownload;

public class DownloadConstant {

    // 我发送给调用者的消息
    public static final int DOWNLOAD_WAITTING = 0;
    public static final int DOWNLOAD_START = 1;
    public static final int DOWNLOAD_PAUSE = 2;
    public static final int DOWNLOAD_ERROR = 3;
    public static final int DOWNLOAD_FINISH = 4;
    public static final int DOWNLOADING_FILE_DELETEED = 5;
    public static final int START_NETWORK_CHANGE_TO_MOBILE_OR_NONET = 6;
    public static final int SYSTEM_SPACE_NOT_ENOUGH = 7;
    public static final int WAITTING_NETWORK_CHANGE_TO_MOBILE_OR_NONET = 8;
    public static final int DOWNLOADING_DELETE = 9;
    public static final int DOWNLOADING_ALL_DELETE = 10;
    public static final int DELETE_ALL_CACHE_MOVIE = 11;
    public static final int DOWNLOAD_ALL_PAUSE = 12;
    /**
     * A new code should take 14 or above so that no two events share a value.
     */
    public static final int DOWNLOAD_EXIT = 13;
}
