/*
 * Passes each notice from NoticeObserved to the listeners registered here, calling
 * receiveConnectCustomService on each. The single instance is made lazily and joins
 * NoticeObserved's list at that moment; nothing is filtered, so every broadcast bean reaches every
 * listener.
 */
package com.galderen.vcinemalibrary.notice.observed;

import com.galderen.vcinemalibrary.notice.bean.NoticeBean;
import com.galderen.vcinemalibrary.notice.observer.ConnectCustomServiceObserver;
import com.galderen.vcinemalibrary.notice.observer.NoticeObserver;
import com.galderen.vcinemalibrary.utils.PkLog;

import java.util.ArrayList;
import java.util.List;

public class ConnectCustomServiceObserved implements NoticeObserver {
	private static final String tag = NoticeObserved.class.getSimpleName();
	private List<ConnectCustomServiceObserver> observers = new ArrayList<ConnectCustomServiceObserver>();
	private static ConnectCustomServiceObserved instance;

	private ConnectCustomServiceObserved() {
	}

	public static ConnectCustomServiceObserved getInstance() {
		if (instance == null) {
			instance = new ConnectCustomServiceObserved();
			// Before this line runs, broadcasts do not reach this hub or its listeners.
			NoticeObserved.getInstance().add(instance);
		}
		return instance;
	}

	public void add(ConnectCustomServiceObserver observer) {
		if (observer == null)
			return;
		PkLog.d(tag, " addObserver ConnectCustomServiceObserver");

		// contains compares with equals, so a second add of an equal listener does nothing.
		if (!observers.contains(observer))
			observers.add(observer);
	}

	public void remove(ConnectCustomServiceObserver observer) {
		observers.remove(observer);
	}

	private void dispatch(NoticeBean bean) {
		// Listeners must not be removed during a pass: the size is fixed at the start, so a list
		// that shrinks mid-loop would make get go past its end.
		for (int i = 0, length = observers.size(); i < length; i++) {
			observers.get(i).receiveConnectCustomService(bean);
		}
	}

	@Override
	public void receive(NoticeBean bean) {
		dispatch(bean);
	}

	public void destroy() {
	}

}
