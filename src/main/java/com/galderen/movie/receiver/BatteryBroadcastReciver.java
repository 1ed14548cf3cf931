/*
 * Receives broadcasts but takes no action on them, since onReceive has an empty body.
 */
package com.galderen.movie.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BatteryBroadcastReciver extends BroadcastReceiver {

	@Override
	public void onReceive(final Context context, Intent intent) {
	}
}
