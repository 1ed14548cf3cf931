/*
 * Wraps the monotonic clock and the current date so time can be read through one class.
 */
package app.device;

import java.util.Date;

/**
 * Class to abstract date/time functionality
 */
public class Clock {
    public Clock() {}

    public static long nanoTime() {
        return System.nanoTime();
    }

    public Date now() {
        return new Date();
    }

    public Clock(int ignored) {}
}
