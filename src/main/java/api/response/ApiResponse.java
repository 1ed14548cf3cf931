/*
 * Generic response envelope with a status code, message text and typed payload.
 */
package api.response;

/**
 * 网络请求响应接口
 */
public interface ApiResponse<T> {
    int getCode();

    void setCode(int code);

    String getMsg();

    void setMsg(String msg);

    T getData();

    void setData(T data);
}
