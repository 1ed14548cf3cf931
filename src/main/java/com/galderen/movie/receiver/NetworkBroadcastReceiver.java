/*
 * Keeps a set of weakly held network listeners and passes wifi, mobile and no-connection events to
 * them when callers invoke the matching on* methods. Listeners join with addListener and leave
 * through removeListener or clear, and dispatch passes over any whose referent has been collected.
 * onReceive does nothing with the broadcast itself, so events reach listeners only through these
 * direct calls.
 */
package com.galderen.movie.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galderen.vcinemalibrary.utils.PkLog;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Iterator;

public class NetworkBroadcastReceiver extends BroadcastReceiver {

	private static String logTag = NetworkNotifyListener.class.getName();

	/**
	 * WeakReference does not override equals, so each add makes a new entry: adding one listener
	 * twice stores two entries, and every event then reaches it twice.
	 */
	private HashSet<WeakReference<NetworkNotifyListener>> listeners = new HashSet<WeakReference<NetworkNotifyListener>>();

	public void addListener(NetworkNotifyListener listener) {
		if (listener == null)
			return;
		listeners.add(new WeakReference<NetworkNotifyListener>(listener));
		PkLog.d(logTag, "listener is added");
	}

	public void removeListener(NetworkNotifyListener listener) {
		Iterator<WeakReference<NetworkNotifyListener>> iterator = listeners.iterator();
		while (iterator.hasNext()) {
			WeakReference<NetworkNotifyListener> listenerRef = iterator.next();
			// Compares by identity, so every entry pointing at this listener is removed,
			// duplicates included.
			if (listenerRef != null && listenerRef.get() != null && listenerRef.get() == listener) {
				iterator.remove();
				PkLog.d(logTag, "listener is removed");
			}
		}
	}

	public void clear() {
		listeners.clear();
	}

	public void onWifiConnected() {
		// Iterates the live set, so a listener that adds or removes listeners from inside its
		// callback makes the iterator throw ConcurrentModificationException.
		for (WeakReference<NetworkNotifyListener> listenerRef : listeners) {
			if (listenerRef != null && listenerRef.get() != null) {
				listenerRef.get().onWifiConnected();
			}
		}
	}

	public void onMobileConnected() {
		for (WeakReference<NetworkNotifyListener> listenerRef : listeners) {
			if (listenerRef != null && listenerRef.get() != null) {
				listenerRef.get().onMobileConnected();
			}
		}
	}

	public void onNothingConnected() {
		for (WeakReference<NetworkNotifyListener> listenerRef : listeners) {
			if (listenerRef != null && listenerRef.get() != null) {
				listenerRef.get().onNothingConnected();
			}
		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {

	}

	/**
	 * 用于通知 做出相应改变的接口
	 */
	public interface NetworkNotifyListener {
		/**
		 * wifi 连接时
		 */
		public void onWifiConnected();

		/**
		 * 移动网络 连接时
		 */
		public void onMobileConnected();

		/**
		 * 无连接时
		 */
		public void onNothingConnected();

	}

}
