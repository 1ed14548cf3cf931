package com.galderen.movie.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galderen.vcinemalibrary.utils.NetworkUtil;

/**
 * Registered for connectivity changes by a screen; tells its listener when Wi-Fi or mobile data
 * becomes the connected network, or that none is.
 */
public class NetworkConnectChangedReceiver extends BroadcastReceiver {
    public interface NetworkNotifyListener {
        void wifiConnected();

        void mobileConnected();

        void nothingConnected();
    }

    private NetworkNotifyListener listener;

    public void setNetworkNotifyListener(NetworkNotifyListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (listener == null) {
            return;
        }
        if (NetworkUtil.isWifiDataEnable(context)) {
            listener.wifiConnected();
        } else if (NetworkUtil.isMobileConnected(context)) {
            listener.mobileConnected();
        } else {
            listener.nothingConnected();
        }
    }
}
