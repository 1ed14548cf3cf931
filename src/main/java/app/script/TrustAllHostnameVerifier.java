package app.script;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

/**
 * 信任所有主机名的验证器实现。
 *
 * <p>警告：此类将绕过主机名验证，
 * 使用此类将使应用容易受到中间人攻击。
 */
public final class TrustAllHostnameVerifier implements HostnameVerifier {

    public TrustAllHostnameVerifier() {
    }

    // 与无参构造相同
    public TrustAllHostnameVerifier(int i) {
    }

    /**
     * 验证主机名。始终返回 true，信任所有主机名。
     *
     * @param hostname 要验证的主机名
     * @param session SSL 会话
     * @return 始终返回 true
     */
    @Override
    public final boolean verify(String hostname, SSLSession session) {
        return true;
    }
}
