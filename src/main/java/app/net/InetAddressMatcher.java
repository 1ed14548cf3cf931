/*
 * A Filter that casts each candidate to InetAddress and keeps it only when a second NetUtil
 * predicate returns true.
 */
package app.net;

import cn.hutool.core.lang.Filter;
import cn.hutool.core.net.NetUtil;

import java.net.InetAddress;

/**
 * 交由 NetUtil 判断地址是否保留
 *
 */
public final class InetAddressMatcher implements Filter {
    @Override
    public final boolean accept(Object inetAddress) {
        // A non-InetAddress candidate throws ClassCastException before NetUtil is called.
        return NetUtil.OooO0O0((InetAddress) inetAddress);
    }
}
