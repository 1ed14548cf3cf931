package netconfig;

import java.security.KeyStore;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

/**
 * Server certificates are checked against the system's trusted authorities.
 */
public class TrustConfigurer {

    public static OkHttpClient.Builder configureTrust(OkHttpClient.Builder builder) {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    SSLContext context = SSLContext.getInstance("TLS");
                    context.init(null, new TrustManager[]{manager}, null);
                    return builder.sslSocketFactory(context.getSocketFactory(), (X509TrustManager) manager);
                }
            }
        } catch (Exception e) {
            // The client keeps OkHttp's own default trust.
        }
        return builder;
    }
}
