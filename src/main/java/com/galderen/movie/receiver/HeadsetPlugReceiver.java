/*
 * Turns a headset unplug broadcast into a message for a Handler supplied at construction. When the
 * intent's "state" extra is 0, the handler gets an empty message carrying the chosen what code.
 * Other states, and intents without the extra, send nothing.
 */
package com.galderen.movie.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import java.lang.ref.WeakReference;

public class HeadsetPlugReceiver extends BroadcastReceiver {
	private int messageWhat;
	/**
	 * Held weakly so a registered receiver never keeps the handler alive; once the handler has
	 * been collected, unplug events are dropped.
	 */
	private WeakReference<Handler> handlerRef = null;

	public HeadsetPlugReceiver(Handler handler, int messageWhat) {
		this.handlerRef = new WeakReference<Handler>(handler);
		this.messageWhat = messageWhat;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.hasExtra("state")) {
			if (intent.getIntExtra("state", 0) == 0) {

				if (handlerRef != null && handlerRef.get() != null) {
					Handler handler = handlerRef.get();
					handler.sendEmptyMessage(this.messageWhat);
				}
			} else if (intent.getIntExtra("state", 0) == 1) {
			}
		}
	}
}
