/*
 * Feeds mine listeners with everything arriving through MessageObserved and CollectionObserved.
 * getInstance subscribes the single instance to both, which creates the whole chain down to
 * NoticeObserved; receiveMessage and receiveCollection both go through dispatch to receiveMine.
 * Example: one NoticeObserved.update reaches here five times via MessageObserved and once via
 * CollectionObserved, so each listener gets six calls.
 */
package com.galderen.vcinemalibrary.notice.observed;

import com.galderen.vcinemalibrary.notice.bean.NoticeBean;
import com.galderen.vcinemalibrary.notice.observer.CollectionObserver;
import com.galderen.vcinemalibrary.notice.observer.MessageObserver;
import com.galderen.vcinemalibrary.notice.observer.MineObserver;
import com.galderen.vcinemalibrary.utils.PkLog;

import java.util.ArrayList;
import java.util.List;

public class MineObserved implements MessageObserver, CollectionObserver {

	private static final String tag = NoticeObserved.class.getSimpleName();
	private List<MineObserver> observers = new ArrayList<MineObserver>();
	private static MineObserved instance;

	private MineObserved() {
	}

	public static MineObserved getInstance() {
		if (instance == null) {
			instance = new MineObserved();
			// This class never calls remove on either upstream hub, so the subscription lasts for
			// the life of the instance.
			MessageObserved.getInstance().add(instance);
			CollectionObserved.getInstance().add(instance);
		}
		return instance;
	}

	public void add(MineObserver observer) {
		if (observer == null)
			return;
		PkLog.d(tag, " addObserver MineObserver");

		if (!observers.contains(observer))
			observers.add(observer);
	}

	public void remove(MineObserver observer) {
		observers.remove(observer);
	}

	private void dispatch(NoticeBean bean) {
		for (int i = 0, length = observers.size(); i < length; i++) {
			observers.get(i).receiveMine(bean);
		}
	}

	@Override
	public void receiveMessage(NoticeBean bean) {
		dispatch(bean);
	}

	@Override
	public void receiveCollection(NoticeBean bean) {
		dispatch(bean);
	}

	public void destroy() {
	}

}
