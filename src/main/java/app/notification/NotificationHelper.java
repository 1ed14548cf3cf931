/*
 * Static holder whose only method, init, has an empty body.
 */
package app.notification;

public final class NotificationHelper {

    public static void init() {
        // no-op
    }


}
