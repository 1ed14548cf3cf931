package app.cache.interceptor;

import android.text.TextUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import rxhttp.ApiFactory;

/**
 * Reads the "Retrofit-Cache-Alive-Second" header the API interfaces set, keeps it off the wire,
 * and lets the disk cache keep the answer for that many seconds.
 */
public class ApiInterceptor implements Interceptor {

    /**
     * The int argument is ignored, same as in the other interceptors built with new X(0).
     */
    public ApiInterceptor(int unused) {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String alive = request.header(ApiFactory.HeaderNames.CACHE_ALIVE_HEADER);
        if (TextUtils.isEmpty(alive)) {
            return chain.proceed(request);
        }
        Response response = chain.proceed(request.newBuilder()
                .removeHeader(ApiFactory.HeaderNames.CACHE_ALIVE_HEADER).build());
        return response.newBuilder()
                .header("Cache-Control", "public, max-age=" + alive.trim())
                .removeHeader("Pragma")
                .build();
    }
}
