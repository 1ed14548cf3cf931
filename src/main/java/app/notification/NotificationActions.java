/*
 * Thin static wrapper around the Android RemoteAction constructor, passing all four arguments
 * unchanged.
 */
package app.notification;

import android.app.PendingIntent;
import android.app.RemoteAction;
import android.graphics.drawable.Icon;

/**
 * 轻量 RemoteAction 创建。
 */
public final class NotificationActions {

    public static RemoteAction createRemoteAction(Icon icon, CharSequence title, CharSequence desc, PendingIntent pi) {
        return new RemoteAction(icon, title, desc, pi);
    }
}
