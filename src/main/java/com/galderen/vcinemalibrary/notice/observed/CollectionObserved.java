/*
 * Relays every notice the root hub broadcasts to a list of collection listeners. The first
 * getInstance call creates the single instance and registers it with NoticeObserved, so each
 * NoticeObserved.update reaches receive, and dispatch passes the bean to each listener's
 * receiveCollection in the order they were added.
 */
package com.galderen.vcinemalibrary.notice.observed;

import com.galderen.vcinemalibrary.notice.bean.NoticeBean;
import com.galderen.vcinemalibrary.notice.observer.CollectionObserver;
import com.galderen.vcinemalibrary.notice.observer.NoticeObserver;

import java.util.ArrayList;
import java.util.List;

public class CollectionObserved implements NoticeObserver {
	private static final String tag = CollectionObserved.class.getSimpleName();
	private List<CollectionObserver> observers = new ArrayList<CollectionObserver>();
	private static CollectionObserved instance;

	private CollectionObserved() {
	}
	
	public static CollectionObserved getInstance(){
		if(instance == null){
			instance = new CollectionObserved();
			// Registration happens only here, so until getInstance is first called this hub and
			// its listeners get no notices.
			NoticeObserved.getInstance().add(instance);
		}
		return instance;
	}
	
	public void add(CollectionObserver observer){
		if(observer == null)
			return;
		
		// The check uses equals, so adding the same listener twice still gives one call per
		// notice; null was already dropped above.
		if(!observers.contains(observer))
			observers.add(observer);
	}
	
	public void remove(CollectionObserver observer){
		observers.remove(observer);
	}
	
	private void dispatch(NoticeBean bean) {
		for (int i = 0, length = observers.size(); i < length; i++) {
			observers.get(i).receiveCollection(bean);
		}
	}

	@Override
	public void receive(NoticeBean bean) {
		dispatch(bean);
	}

	public void destroy() {
	}

}
