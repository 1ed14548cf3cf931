package netconfig;

import okhttp3.OkHttpClient;
import okhttp3.internal.tls.OkHostnameVerifier;

/**
 * Host names of TLS connections are verified against their certificates.
 */
public class SslConfigurer {

    public static OkHttpClient.Builder configureSsl(OkHttpClient.Builder builder) {
        return builder.hostnameVerifier(OkHostnameVerifier.INSTANCE);
    }
}
