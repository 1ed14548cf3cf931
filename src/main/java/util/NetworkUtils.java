/*
 * Reports whether the device currently has a connected active network, using the application
 * Context held by RetrofitManager.
 */
package util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import rxhttp.RetrofitManager;

public class NetworkUtils {

    /**
     * 检查设备上可否联网
     */
    public static boolean isNetworkConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager)
                RetrofitManager.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null manager is treated as offline.
        if (connectivityManager != null) {
            NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
            // False when there is no active network at all.
            return activeNetwork != null && activeNetwork.isConnected();
        }
        return false;
    }

}
