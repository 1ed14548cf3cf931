/*
 * Checked exception for a failed video list fetch, with a default message.
 */
package app.exception;

/**
 * 视频列表获取异常类
 */
public class VideoListException extends Exception {

    public VideoListException() {
        this("视频列表获取失败");
    }

    public VideoListException(String message) {
        super(message);
    }
}
