package com.galderen.vcinemalibrary.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The device's network state, its local address, and plain HTTP calls whose body comes back as
 * text (null when the call fails or the server answers with an error status).
 */
public class NetworkUtil {
    private static final String TAG = "NetworkUtil";
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build();

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    /**
     * Whether a network is connected.
     */
    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isConnectNetwork(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isNetworkValidate(Context context) {
        return isNetworkAvailable(context);
    }

    /**
     * Whether the connected network is Wi-Fi.
     */
    public static boolean isWifiDataEnable(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isWifi(Context context) {
        return isWifiDataEnable(context);
    }

    /**
     * Whether the connected network is mobile data.
     */
    public static boolean isMobileConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    public static boolean isOnlyMobileType(Context context) {
        return isMobileConnected(context);
    }

    /**
     * The first IPv4 address of an interface other than loopback, or "".
     */
    public static String getLocalIPV4Address() {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            PkLog.e(TAG, "getLocalIPV4Address: " + e);
        }
        return "";
    }

    public static String getLocalIpAddress() {
        return getLocalIPV4Address();
    }

    public static String executeGet(Context context, String url) {
        return execute(new Request.Builder().url(url).get().build());
    }

    /**
     * POST of a form body ("a=1&amp;b=2").
     */
    public static String executePost(Context context, String url, String body) {
        return execute(new Request.Builder().url(url)
                .post(RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), body == null ? "" : body)).build());
    }

    public static String executePostJson(Context context, String url, String body) {
        return execute(new Request.Builder().url(url)
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body == null ? "" : body)).build());
    }

    public static String executeDelete(Context context, String url) {
        return execute(new Request.Builder().url(url).delete().build());
    }

    private static String execute(Request request) {
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                PkLog.e(TAG, request.method() + " " + request.url() + ": " + response.code());
                return null;
            }
            return response.body().string();
        } catch (IOException e) {
            PkLog.e(TAG, request.method() + " " + request.url() + ": " + e);
            return null;
        }
    }
}
