/*
 * Checked exception for a failed route fetch, with a default message.
 */
package app.exception;

/**
 * 线路获取异常类
 */
public class RouteFetchException extends Exception {

    public RouteFetchException() {
        this("线路获取失败");
    }

    public RouteFetchException(String message) {
        super(message);
    }
}
