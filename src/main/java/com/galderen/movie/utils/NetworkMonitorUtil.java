package com.galderen.movie.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.galderen.movie.receiver.NetworkBroadcastReceiver;
import com.galderen.vcinemalibrary.base.BaseApplication;
import com.galderen.vcinemalibrary.utils.NetworkUtil;

/**
 * Watches connectivity for the whole app between init() and release(), and tells the listeners
 * (held by a NetworkBroadcastReceiver) whether Wi-Fi, mobile data or nothing is connected.
 */
public class NetworkMonitorUtil {
    private static final NetworkBroadcastReceiver listeners = new NetworkBroadcastReceiver();
    private static BroadcastReceiver receiver;

    public static synchronized void init() {
        if (receiver != null) {
            return;
        }
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (NetworkUtil.isWifiDataEnable(context)) {
                    listeners.onWifiConnected();
                } else if (NetworkUtil.isMobileConnected(context)) {
                    listeners.onMobileConnected();
                } else {
                    listeners.onNothingConnected();
                }
            }
        };
        BaseApplication.getContext().registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public static void addListener(NetworkBroadcastReceiver.NetworkNotifyListener listener) {
        listeners.addListener(listener);
    }

    public static synchronized void release() {
        if (receiver != null) {
            BaseApplication.getContext().unregisterReceiver(receiver);
            receiver = null;
        }
        listeners.clear();
    }
}
