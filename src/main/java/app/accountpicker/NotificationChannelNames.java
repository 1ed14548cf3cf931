/*
 * Returns a notification channel's display name; a null channel throws NullPointerException.
 */
package app.accountpicker;

import android.app.NotificationChannel;

public final class NotificationChannelNames {

  public static CharSequence getChannelName(NotificationChannel channel) {
    return channel.getName();
  }
}
