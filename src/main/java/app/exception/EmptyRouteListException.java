/*
 * Checked exception for an empty route name list, with a default message.
 */
package app.exception;

/**
 * 线路名称列表为空异常类
 */
public class EmptyRouteListException extends Exception {

    public EmptyRouteListException() {
        this("线路名称列表为空");
    }

    public EmptyRouteListException(String message) {
        super(message);
    }
}
