/*
 * Forwards every notice from NoticeObserved to SupportMeObserver listeners through
 * receiveSupportMe. getInstance lazily builds the one instance and hooks it into NoticeObserved,
 * so the hub starts receiving only after its first getInstance call; MessageObserved.getInstance
 * is one caller that makes it.
 */
package com.galderen.vcinemalibrary.notice.observed;

import com.galderen.vcinemalibrary.notice.bean.NoticeBean;
import com.galderen.vcinemalibrary.notice.observer.NoticeObserver;
import com.galderen.vcinemalibrary.notice.observer.SupportMeObserver;
import com.galderen.vcinemalibrary.utils.PkLog;

import java.util.ArrayList;
import java.util.List;

public class SupportMeObserved implements NoticeObserver {
	private static final String tag = NoticeObserved.class.getSimpleName();
	private List<SupportMeObserver> observers = new ArrayList<SupportMeObserver>();
	private static SupportMeObserved instance;

	private SupportMeObserved() {
	}
	
	public static SupportMeObserved getInstance(){
		if(instance == null){
			instance = new SupportMeObserved();
			NoticeObserved.getInstance().add(instance);
		}
		return instance;
	}
	
	public void add(SupportMeObserver observer){
		if(observer == null)
			return;
		// The log runs before the duplicate check, so it prints even for a listener already
		// present.
		PkLog.d(tag, " addObserver SupportMeObserver");
		
		if(!observers.contains(observer))
			observers.add(observer);
	}
	
	public void remove(SupportMeObserver observer){
		observers.remove(observer);
	}
	
	private void dispatch(NoticeBean bean) {
		for (int i = 0, length = observers.size(); i < length; i++) {
			observers.get(i).receiveSupportMe(bean);
		}
	}

	@Override
	public void receive(NoticeBean bean) {
		dispatch(bean);
	}

	public void destroy() {
	}

}
