package app.script;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * 委托平台默认验证器的主机名验证器实现。
 *
 * <p>主机名验证由平台默认的主机名验证器完成。
 */
public final class TrustAllHostnameVerifier implements HostnameVerifier {

    public TrustAllHostnameVerifier() {
    }

    // 与无参构造相同
    public TrustAllHostnameVerifier(int i) {
    }

    /**
     * 验证主机名。使用平台默认的主机名验证器进行验证。
     *
     * @param hostname 要验证的主机名
     * @param session SSL 会话
     * @return 主机名与会话证书匹配时返回 true
     */
    @Override
    public final boolean verify(String hostname, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
