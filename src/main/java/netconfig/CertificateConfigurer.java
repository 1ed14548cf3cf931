package netconfig;

import okhttp3.CertificatePinner;
import okhttp3.OkHttpClient;

/**
 * No certificates are pinned: the hosts come from user sources and subscriptions.
 */
public class CertificateConfigurer {

    public static OkHttpClient.Builder configureCertificates(OkHttpClient.Builder builder) {
        return builder.certificatePinner(CertificatePinner.DEFAULT);
    }
}
