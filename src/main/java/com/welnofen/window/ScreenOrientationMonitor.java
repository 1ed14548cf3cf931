/*
 * Watches configuration changes through ComponentCallbacks registered on a Context and forwards
 * only real orientation changes to one listener. The constructor seeds the last seen orientation
 * from that context.
 */
package com.welnofen.window;

import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.res.Configuration;

import androidx.annotation.NonNull;

public class ScreenOrientationMonitor implements ComponentCallbacks {

	public OrientationListener mListener;
	public int mOrientation;
	public ScreenOrientationMonitor(Context context) {
		mOrientation = context.getResources().getConfiguration().orientation;
	}

	public void setOnOrientationListener(OrientationListener listener) {
		mListener = listener;
	}

	@Override
	public void onConfigurationChanged(@NonNull Configuration newConfig) {
		// Changes to other configuration fields with an unchanged orientation end here.
		if (mOrientation == newConfig.orientation) {
			return;
		}
		// Stored even without a listener, so a later listener is not fired for an old change.
		mOrientation = newConfig.orientation;
		if (mListener == null) {
			return;
		}
		mListener.onOrientationChanged(mOrientation);
	}

	@Override
	public void onLowMemory() {
	}

	public void registerCallbacks(Context context) {
		context.registerComponentCallbacks(this);
	}

	public void unregisterCallbacks(Context context) {
		context.unregisterComponentCallbacks(this);
	}


	public interface OrientationListener {
		void onOrientationChanged(int orientation);
	}

}
