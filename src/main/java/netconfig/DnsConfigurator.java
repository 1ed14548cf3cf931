package netconfig;

import okhttp3.Dns;
import okhttp3.OkHttpClient;

/**
 * Host names are looked up with the system resolver.
 */
public class DnsConfigurator {

    public static OkHttpClient.Builder configureDns(OkHttpClient.Builder builder) {
        return builder.dns(Dns.SYSTEM);
    }
}
