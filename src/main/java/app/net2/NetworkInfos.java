/*
 * Static helper that returns the transport details attached to a NetworkCapabilities by calling
 * its getTransportInfo.
 */
package app.net2;

import android.net.NetworkCapabilities;
import android.net.TransportInfo;

public final class NetworkInfos {

    public static TransportInfo getTransportInfo(NetworkCapabilities networkCapabilities) {
        return networkCapabilities.getTransportInfo();
    }

    public NetworkInfos() {
        super();
    }
}
