/*
 * Root of the notice tree: callers hand each NoticeBean to update, which calls receive on every
 * registered NoticeObserver in insertion order. The channel hubs in this package add themselves
 * here when first created, while this single instance is made lazily and registers nowhere itself.
 */
package com.galderen.vcinemalibrary.notice.observed;

import com.galderen.vcinemalibrary.notice.bean.NoticeBean;
import com.galderen.vcinemalibrary.notice.observer.NoticeObserver;
import com.galderen.vcinemalibrary.utils.PkLog;

import java.util.ArrayList;
import java.util.List;

public class NoticeObserved {

	private static final String tag = NoticeObserved.class.getSimpleName();
	private List<NoticeObserver> observers = new ArrayList<NoticeObserver>();
	private static NoticeObserved instance;

	private NoticeObserved() {
	}

	public static NoticeObserved getInstance() {
		if (instance == null) {
			instance = new NoticeObserved();
		}
		return instance;
	}

	public void add(NoticeObserver observer) {
		if (observer == null)
			return;
		// The logged size is the count before this add.
		PkLog.d(tag, " addObserver NoticeObserver size = " + observers.size());

		if (!this.observers.contains(observer))
			this.observers.add(observer);
	}

	public void remove(NoticeObserver observer) {
		observers.remove(observer);
	}

	public final void update(NoticeBean bean) {
		PkLog.d(tag, " ### queue size = " + observers.size());
		for (int i = 0, length = observers.size(); i < length; i++) {
			observers.get(i).receive(bean);
		}
	}

	public void destroy() {
	}

}
