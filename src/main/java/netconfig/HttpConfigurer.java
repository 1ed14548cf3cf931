package netconfig;

import java.util.Arrays;

import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;

/**
 * Shared HTTP settings of every client: redirects are followed and both TLS and plain http
 * connections are allowed.
 */
public class HttpConfigurer {

    public static OkHttpClient.Builder configureHttp(OkHttpClient.Builder builder) {
        return builder.followRedirects(true)
                .followSslRedirects(true)
                .connectionSpecs(Arrays.asList(ConnectionSpec.MODERN_TLS, ConnectionSpec.COMPATIBLE_TLS, ConnectionSpec.CLEARTEXT));
    }
}
