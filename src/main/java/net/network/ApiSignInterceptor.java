package net.network;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stamps each API request with its time in seconds ("_ts"), unless the request already has one.
 */
public class ApiSignInterceptor implements Interceptor {

    /**
     * The int argument is ignored, like the other interceptors built with new X(0).
     */
    public ApiSignInterceptor(int unused) {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl url = request.url();
        if (url.queryParameter("_ts") != null) {
            return chain.proceed(request);
        }
        HttpUrl stamped = url.newBuilder()
                .addQueryParameter("_ts", String.valueOf(System.currentTimeMillis() / 1000))
                .build();
        return chain.proceed(request.newBuilder().url(stamped).build());
    }
}
