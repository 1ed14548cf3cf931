/*
 * A Filter that casts each candidate to InetAddress and accepts it exactly when the NetUtil
 * predicate it calls returns true.
 */
package app.net;

import cn.hutool.core.lang.Filter;
import cn.hutool.core.net.NetUtil;

import java.net.InetAddress;

/**
 * 交由 NetUtil 判断地址是否保留
 *
 */
public final class InetAddressFilter implements Filter {
    @Override
    public final boolean accept(Object inetAddress) {
        // A non-InetAddress candidate throws ClassCastException; null passes the cast unchanged.
        return NetUtil.OooO00o((InetAddress) inetAddress);
    }
}
