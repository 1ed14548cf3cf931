/*
 * Integer status codes, negative for failed and unknown, positive for all other states.
 */
package app.cast.status;

/**
 * 状态码
 */
public interface StatusCodes {
    int CODE_FAILED = -2;
    int CODE_UNKNOWN = -1;
    int CODE_IDLE = 1;
    int CODE_BUSY = 2;
    int CODE_DONE = 4;
    int CODE_PENDING = 3;
    int CODE_CANCELLED = 5;
    int CODE_TIMEOUT = 6;
}
