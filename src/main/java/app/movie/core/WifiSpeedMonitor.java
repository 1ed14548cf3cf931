/*
 * Reports the Wi-Fi link speed to a listener on the main thread: once at start, then every three
 * seconds until stop. A broadcast receiver keeps wifiConnected current. A single-thread scheduler
 * calls updateSpeed, which stores the speed in currentSpeed under lock and posts a message; the
 * main-thread handler then reads currentSpeed and calls the listener. start must run before any
 * updates arrive, and stop unregisters the receiver and ends the scheduler.
 */
package app.movie.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.NetworkUtils;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class WifiSpeedMonitor {

    public final Context context;

    public boolean wifiConnected;
    public final BroadcastReceiver wifiReceiver;

    public ScheduledExecutorService scheduler;
    public int currentSpeed;

    public final Object lock = new Object();
    public boolean running;

    public SpeedListener listener;

    public static final int MSG_UPDATE_SPEED = 1;
    /**
     * currentSpeed is read when the message is handled, not when it was sent, so the listener
     * always receives the newest value.
     */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == MSG_UPDATE_SPEED) {
                notifyListener(currentSpeed);
            }
        }
    };

    public WifiSpeedMonitor(@NonNull Context ctx) {
        this.context = ctx;
        wifiReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction())) {
                    NetworkInfo networkInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                    if (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                        // Only Wi-Fi NetworkInfo updates change the flag; broadcasts about other
                        // network types leave it as it was.
                        wifiConnected = networkInfo.isConnected();
                    }
                }
            }
        };
    }

    public void start() {
        // Calling stop first lets start be repeated without registering the receiver twice or
        // leaving an old scheduler running.
        stop();

        wifiConnected = NetworkUtils.isWifiConnected();

        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        context.registerReceiver(wifiReceiver, filter);

        // The first reading is taken on the calling thread, so the listener hears soon after start
        // rather than after the first 3000 ms delay.
        updateSpeed();
        scheduler = Executors.newSingleThreadScheduledExecutor();
        scheduler.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                updateSpeed();
            }
        }, 3000, 3000, TimeUnit.MILLISECONDS);

        running = true;
    }

    public boolean isRunning() {
        return running;
    }

    public int getWifiLinkSpeed() {
        int speed = -1;
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null) {
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            // Returns -1 unless the supplicant state is COMPLETED; getLinkSpeed reports megabits
            // per second.
            if (wifiInfo != null && wifiInfo.getSupplicantState() == SupplicantState.COMPLETED) {
                speed = wifiInfo.getLinkSpeed();
            }
        }
        return speed;
    }

    public final void notifyListener(int speed) {
        if (listener != null) {
            listener.onSpeedChanged(speed);
        }
    }

    public void setListener(SpeedListener listener) {
        this.listener = listener;
    }

    public interface SpeedListener {
        void onSpeedChanged(int speed);
    }

    public void stop() {
        try {
            // unregisterReceiver throws if the receiver is not registered, as happens during the
            // first start, so that exception is ignored.
            context.unregisterReceiver(wifiReceiver);
        } catch (Exception ignored) {
        }

        if (scheduler != null) {
            scheduler.shutdownNow();
            scheduler = null;
        }
        running = false;
    }

    public final void updateSpeed() {
        synchronized (lock) {
            if (wifiConnected) {
                currentSpeed = getWifiLinkSpeed();
            } else {
                currentSpeed = -1;
            }
            handler.sendEmptyMessage(MSG_UPDATE_SPEED);
        }
    }
}
