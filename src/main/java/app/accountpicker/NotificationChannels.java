/*
 * Looks up a notification channel by id through NotificationManager, an API available from Android
 * O on, and gets null when no channel has that id.
 */
package app.accountpicker;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/**
 * Helpers for supporting Notification Channels.
 */
public final class NotificationChannels {

    public static NotificationChannel getNotificationChannel(NotificationManager notificationManager, String id) {
        return notificationManager.getNotificationChannel(id);
    }

}
