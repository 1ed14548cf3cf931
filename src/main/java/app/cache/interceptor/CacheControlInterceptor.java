package app.cache.interceptor;

import android.text.TextUtils;

import com.blankj.utilcode.util.NetworkUtils;

import java.io.IOException;

import app.movie.core.NetSpeedMonitor;

import logging.Logger;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * <p>
 *     自定义Cache-Control拦截器
 *     无网络时可改用缓存请求，并改写响应的Cache-Control头
 * </p>
 */
public class CacheControlInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        String originHeader = originalRequest.cacheControl().toString();
        // Offline with a non-empty directive string, the request is rebuilt with FORCE_CACHE only
        // when the monitor reports a speed above 1024; otherwise it goes on unchanged.
        if( !NetworkUtils.isConnected() ) {
            if( !TextUtils.isEmpty(originHeader) ) {
                double speed = NetSpeedMonitor.getInstance().getSpeed();
                if( speed > 1024 ) {
                    originalRequest = originalRequest.newBuilder()
                            .cacheControl(CacheControl.FORCE_CACHE)
                            .build();
                }
            }
        }
        String header_str = originHeader;
        // This checks whether the header contains "no-store". An empty header, or any header
        // holding "no-store" among its directives, takes the else branch.
        if( !TextUtils.isEmpty(originHeader) && !originHeader.contains("no-store") ) {
            // While connected a string such as "max-age=60" becomes "public, max-age=0"; offline
            // the caller's string is kept as is.
            if( NetworkUtils.isConnected() ) {
                header_str = "public, max-age=" + 0;
            }
        } else {
            header_str = "no-store";
        }
        // The header was fixed before proceeding, so it is applied whether the response came from
        // network or cache.
        Response response = chain.proceed(originalRequest);
        Logger.log(header_str);
        return response.newBuilder()
                .header("Cache-Control", header_str)
                .removeHeader("Pragma")
                .build();
    }
}
