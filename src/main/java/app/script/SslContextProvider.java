package app.script;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

/**
 * The SSL socket factory for the requests rule scripts make through jsoup: the platform's default
 * context, so certificates are checked as for any other request.
 */
public final class SslContextProvider {

    private SslContextProvider() {
    }

    public static SSLSocketFactory getSslSocketFactory() {
        try {
            return SSLContext.getDefault().getSocketFactory();
        } catch (Exception e) {
            return (SSLSocketFactory) SSLSocketFactory.getDefault();
        }
    }
}
