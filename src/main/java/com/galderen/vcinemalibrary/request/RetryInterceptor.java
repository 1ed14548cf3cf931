/*
 * Resends a request while its response is not successful (status outside 200–299), up to maxRetry
 * extra attempts, and returns the last response.
 */
package com.galderen.vcinemalibrary.request;

import com.galderen.vcinemalibrary.utils.PkLog;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class RetryInterceptor implements Interceptor {
    public int maxRetry;//最大重试次数

    public RetryInterceptor(int maxRetry) {
        this.maxRetry = maxRetry;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        int retryCount = 0;//重试到第几次了
        PkLog.d("retryNum=" + retryCount);
        Response response = chain.proceed(request);
        // With maxRetry 5 there are at most 6 calls to proceed. An IOException from proceed is not
        // retried and propagates.
        while (!response.isSuccessful() && retryCount < maxRetry) {
            retryCount++;
            PkLog.d("retryNum=" + retryCount);
            // The previous response is closed to free it before proceeding again.
            response.close();
            response = chain.proceed(request);
        }
        return response;
    }

}
