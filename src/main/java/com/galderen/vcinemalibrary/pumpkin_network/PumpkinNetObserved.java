/*
 * Process-wide hub for network-state listeners. NetBroadCastReceiver calls netChange, nowNetIsWifi
 * and nowNetIsMobile, and each call is forwarded to every registered NetObserver in the order they
 * were added. Separately, it answers on-demand queries about the current active network and the
 * Wi-Fi name by asking system services through the application context from BaseApplication.
 */
package com.galderen.vcinemalibrary.pumpkin_network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import com.galderen.vcinemalibrary.base.BaseApplication;

import java.util.ArrayList;
import java.util.List;

public class PumpkinNetObserved implements NetObserved {

    /**
     * String codes returned by getNowNetType: "1" for Wi-Fi, "0" for mobile, and "-1" for no
     * network or any other network type.
     */
    public static final String NONE = "-1";
    public static final String WIFI = "1";
    public static final String MOBILE = "0";

    private static PumpkinNetObserved instance;
    private List<NetObserver> observers = new ArrayList<>();

    private PumpkinNetObserved() {

    }

    /**
     * Creates the instance lazily on the first call; every later call returns that same object.
     */
    public static PumpkinNetObserved getInstance() {
        if (instance == null)
            instance = new PumpkinNetObserved();
        return instance;
    }

    @Override
    public void addNetObserver(NetObserver observer) {
        if (observer == null)
            return;
        // There is no duplicate check. An observer added twice is notified twice and needs two
        // removals, because ArrayList.remove drops one matching entry per call.
        observers.add(observer);
    }

    @Override
    public void removeNetObserver(NetObserver observer) {
        if (observer == null)
            return;
        observers.remove(observer);
    }

    public void netChange(boolean isConnected) {
        for (int i = 0; i < observers.size(); ++i) {
            NetObserver netObserver = observers.get(i);
            netObserver.netChange(isConnected);
        }
    }

    public void nowNetIsWifi() {
        for (int i = 0; i < observers.size(); ++i) {
            NetObserver netObserver = observers.get(i);
            netObserver.nowNetIsWifi();
        }
    }

    public void nowNetIsMobile() {
        for (int i = 0; i < observers.size(); ++i) {
            NetObserver netObserver = observers.get(i);
            netObserver.nowNetIsMobile();
        }
    }

    /**
     * Empties the list and then drops it. Afterwards getInstance still returns this object, but
     * any add, remove or notify call hits the null list and throws NullPointerException.
     */
    public void release() {
        observers.clear();
        observers = null;
    }


    /**
     * Uses the same checks as the receiver: no manager, no active network, a state other than
     * CONNECTED, or a network that is not available gives NONE. Otherwise the type maps to WIFI or
     * MOBILE, and any other type also gives NONE.
     */
    public String getNowNetType() {
        Context context = BaseApplication.getContext().getApplicationContext();
        ConnectivityManager connMgr = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connMgr == null) {
            return NONE;
        }
        NetworkInfo activeNetInfo = connMgr.getActiveNetworkInfo();
        if (activeNetInfo == null ||
                (NetworkInfo.State.CONNECTED != activeNetInfo.getState()) || !activeNetInfo.isAvailable()) {
            return NONE;//无网络
        }
        if (!activeNetInfo.isConnected()) {
            return NONE;
        }
        if (activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            return WIFI;//WIFI
        } else if (activeNetInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
            return MOBILE;//MOBILE
        }
        return NONE;
    }

    /**
     * Returns true only when an active network exists and is connected, in state CONNECTED and
     * available. Unlike getNowNetType, it ignores the network type.
     */
    public boolean netWorkIsAvailable() {
        Context context = BaseApplication.getContext().getApplicationContext();
        ConnectivityManager connectivityManager = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null
                && networkInfo.isConnected()
                && networkInfo.getState() == NetworkInfo.State.CONNECTED
                && networkInfo.isAvailable()) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * 获取当前连接的 WiFi 的名称
     *
     * @return WiFi名称，失败为空字符串
     */
    public String getNowConnectWifiName() {
        // Chooses the source by API level. Up to 26, and on 28, it reads the SSID from
        // WifiManager, stripping double quotes from API 19 on. On 27 it uses the active
        // NetworkInfo extra info with quotes stripped. On 29 and above, or when 27 finds nothing,
        // it returns the empty string.
        String wifiName = "";
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O || Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
            WifiManager mWifiManager = (WifiManager) BaseApplication.getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            assert mWifiManager != null;
            WifiInfo wifiInfo = mWifiManager.getConnectionInfo();
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                return wifiInfo.getSSID();
            } else {
                return wifiInfo.getSSID().replace("\"", "");
            }
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) {
            ConnectivityManager connectivityManager = (ConnectivityManager) BaseApplication.getContext().getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            assert connectivityManager != null;
            NetworkInfo info = connectivityManager.getActiveNetworkInfo();
            if (info != null && info.isConnected()) {
                if (info.getExtraInfo() != null) {
                    return info.getExtraInfo().replace("\"", "");
                }
            }
        }
        return wifiName;
    }

}
