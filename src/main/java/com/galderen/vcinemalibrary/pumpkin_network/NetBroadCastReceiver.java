/*
 * Turns Android connectivity broadcasts into calls on the PumpkinNetObserved singleton, which
 * passes them on to registered NetObserver listeners. When there is no usable active network it
 * reports netChange(false). When a connected network appears it reports Wi-Fi or mobile, but only
 * if the network type differs from the one last reported.
 */
package com.galderen.vcinemalibrary.pumpkin_network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.galderen.vcinemalibrary.utils.PkLog;

public class NetBroadCastReceiver extends BroadcastReceiver {

    private static final String logTag = "NetBroadCastReceiver";
    /**
     * Network type last reported to observers. It is static, so it is shared across receiver
     * instances. The value 999 marks that no type is recorded, so the next connected network of
     * any type gets reported.
     */
    private static int lastNetType = 999;//上一次的网络类型

    @Override
    public void onReceive(Context context, Intent intent) {
        PkLog.d(logTag, "onReceive.........");
        String action = intent.getAction();
        if (action == null) {
            return;
        }
        if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            //区分wifi和手机移动网络
            PkLog.d(logTag, "onReceive CONNECTIVITY_ACTION.........");
            ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connMgr == null) {
                return;
            }
            NetworkInfo activeNetInfo = connMgr.getActiveNetworkInfo();
            if (activeNetInfo == null || (NetworkInfo.State.CONNECTED != activeNetInfo.getState()) || !activeNetInfo.isAvailable()) {
                lastNetType = 999;
                //无网络
                PumpkinNetObserved.getInstance().netChange(false);
                return;
            }
            if (activeNetInfo.isConnected()) {
                // Repeated broadcasts for the same type are dropped: Wi-Fi then Wi-Fi notifies
                // nothing, but Wi-Fi, then a disconnect that resets to 999, then Wi-Fi notifies
                // again. Types other than Wi-Fi or mobile are recorded here but notify no one.
                if (activeNetInfo.getType() == lastNetType) {
                    return;
                } else {
                    lastNetType = activeNetInfo.getType();
                }
                if (activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    PkLog.d(logTag, "onReceive TYPE_MOBILE.........");
                    //WIFI
                    PumpkinNetObserved.getInstance().nowNetIsWifi();
                } else if (activeNetInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    PkLog.d(logTag, "onReceive TYPE_MOBILE.........");
                    //MOBILE
                    PumpkinNetObserved.getInstance().nowNetIsMobile();
                }
                return;
            } else {
                lastNetType = 999;
                PumpkinNetObserved.getInstance().netChange(false);
            }
        }
    }
}
