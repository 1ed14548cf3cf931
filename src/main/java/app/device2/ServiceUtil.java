/*
 * Forwards a speed value to the listener's onTick; formattedSpeed is not passed on.
 */
package app.device2;

public final class ServiceUtil {

    public static void dispatchTick(TrafficSpeedMonitor.TrafficListener listener, long speedBytesPerSec, String formattedSpeed) {

        listener.onTick(speedBytesPerSec);
    }
}
