/*
 * Immutable record of a MethodInvocation with a status code, a timestamp and a retry count. The
 * constructor takes timestamp before retryCount, which is not the field order, so arguments must
 * follow the constructor's order.
 */
package api.client;

import com.google.android.gms.common.internal.MethodInvocation;

public final class TimedResult {
    public final MethodInvocation result;
    public final int statusCode;
    public final int retryCount;
    public final long timestamp;

    public TimedResult(MethodInvocation result, int statusCode, long timestamp, int retryCount) {
        this.result = result;
        this.statusCode = statusCode;
        this.timestamp = timestamp;
        this.retryCount = retryCount;
    }
}
