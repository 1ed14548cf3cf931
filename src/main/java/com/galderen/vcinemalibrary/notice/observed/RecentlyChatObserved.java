/*
 * Relays each bean NoticeObserved broadcasts to the RecentlyChatObserver list, calling
 * receiveRecentlyChat on each in the order added. The single instance is created on the first
 * getInstance and registered with NoticeObserved then; MessageObserved subscribes here when it is
 * first built.
 */
package com.galderen.vcinemalibrary.notice.observed;

import com.galderen.vcinemalibrary.notice.bean.NoticeBean;
import com.galderen.vcinemalibrary.notice.observer.NoticeObserver;
import com.galderen.vcinemalibrary.notice.observer.RecentlyChatObserver;
import com.galderen.vcinemalibrary.utils.PkLog;

import java.util.ArrayList;
import java.util.List;

public class RecentlyChatObserved implements NoticeObserver {
	private static final String tag = NoticeObserved.class.getSimpleName();
	private List<RecentlyChatObserver> observers = new ArrayList<RecentlyChatObserver>();
	private static RecentlyChatObserved instance;

	private RecentlyChatObserved() {
	}

	public static RecentlyChatObserved getInstance() {
		if (instance == null) {
			instance = new RecentlyChatObserved();
			NoticeObserved.getInstance().add(instance);
		}
		return instance;
	}

	public void add(RecentlyChatObserver observer) {
		if (observer == null)
			return;
		PkLog.d(tag, " addObserver RecentlyChatObserver");

		// Null and already-present listeners are dropped, so the list holds no duplicates.
		if (!observers.contains(observer))
			observers.add(observer);
	}

	public void remove(RecentlyChatObserver observer) {
		observers.remove(observer);
	}

	private void dispatch(NoticeBean bean) {
		// A listener that throws ends the pass, and listeners after it miss this bean.
		for (int i = 0, length = observers.size(); i < length; i++) {
			observers.get(i).receiveRecentlyChat(bean);
		}
	}

	@Override
	public void receive(NoticeBean bean) {
		dispatch(bean);
	}

	public void destroy() {
	}

}
