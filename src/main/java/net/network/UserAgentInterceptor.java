package net.network;

import android.text.TextUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the device's own browser agent (the system "http.agent") unless the request names one.
 */
public class UserAgentInterceptor implements Interceptor {

    /**
     * The int argument is ignored, like the other interceptors built with new X(0).
     */
    public UserAgentInterceptor(int unused) {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String agent = System.getProperty("http.agent");
        if (TextUtils.isEmpty(agent) || !TextUtils.isEmpty(request.header("User-Agent"))
                && !request.header("User-Agent").startsWith("okhttp")) {
            return chain.proceed(request);
        }
        return chain.proceed(request.newBuilder().header("User-Agent", agent).build());
    }
}
