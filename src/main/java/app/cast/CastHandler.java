/*
 * Single-method callback that receives a cast payload as an untyped Object.
 */
package app.cast;

/**
 * 投屏业务接口。
 * 定义如何处理投屏携带的业务数据。
 */
public interface CastHandler {
    void handle(Object data);
}
