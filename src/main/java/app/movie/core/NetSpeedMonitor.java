package app.movie.core;

import android.net.TrafficStats;
import android.os.SystemClock;

/**
 * The device's download speed in bytes per second, measured from the received-bytes counter
 * between two calls of getSpeed.
 */
public class NetSpeedMonitor {
    public static volatile NetSpeedMonitor instance;
    public long lastBytes = -1;
    public long lastTime;
    public double speed;

    public static NetSpeedMonitor getInstance() {
        if (instance == null) {
            synchronized (NetSpeedMonitor.class) {
                if (instance == null) {
                    instance = new NetSpeedMonitor();
                }
            }
        }
        return instance;
    }

    public synchronized double getSpeed() {
        long bytes = TrafficStats.getTotalRxBytes();
        long now = SystemClock.elapsedRealtime();
        if (bytes >= 0 && lastBytes >= 0 && now > lastTime) {
            speed = (bytes - lastBytes) * 1000.0 / (now - lastTime);
        }
        lastBytes = bytes;
        lastTime = now;
        return speed;
    }
}
