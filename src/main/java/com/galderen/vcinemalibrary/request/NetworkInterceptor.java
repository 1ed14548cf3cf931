/*
 * OkHttp network interceptor that sets each request's cache policy and each response's
 * Cache-Control header according to whether NetworkUtil reports the device as online. Online,
 * requests are forced to the network and responses are marked max-age=0. Offline, requests are
 * forced to the cache and responses are marked only-if-cached with a one-year max-stale.
 */
package com.galderen.vcinemalibrary.request;

import com.galderen.vcinemalibrary.singleton.PumpkinManager;
import com.galderen.vcinemalibrary.utils.NetworkUtil;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 网络拦截器
 */
public class NetworkInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Connectivity is checked here and again after the response arrives, so the two branches
        // can disagree if the network changes mid-call.
        Request request = chain.request();

        //如果当前网络可用, 从服务器获取数据
        request = NetworkUtil.isNetworkAvailable(PumpkinManager.getInstance().mContext) ?
                request.newBuilder().cacheControl(CacheControl.FORCE_NETWORK).build() :
                request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build();

        Response originalResponse = chain.proceed(request);

        // 60 * 60 * 24 * 365 = 31,536,000 seconds, or one year.
        int maxStale = 60 * 60 * 24 * 365; // tolerate 365-days stale
        int maxAge = 0;
        if (NetworkUtil.isNetworkAvailable(PumpkinManager.getInstance().mContext)) {
            //有网络时用最大存活时间maxAge设置缓存
            originalResponse = originalResponse.newBuilder()
                    .header("Cache-Control", "public, max-age=" + maxAge)
                    .removeHeader("Pragma")
                    .build();
        } else {
            //无网络时允许使用过期的缓存
            originalResponse = originalResponse.newBuilder()
                    .header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale)
                    .removeHeader("Pragma")
                    .build();
        }
        return originalResponse;
    }
}
