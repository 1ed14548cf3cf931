/*
 * Passes each NoticeObserved broadcast to the SystemMsgObserver list via receiveSystemMsg. The
 * lone instance is created on first use and registered with NoticeObserved at that point; there is
 * no filtering, so a listener here sees every bean the root hub sends.
 */
package com.galderen.vcinemalibrary.notice.observed;

import com.galderen.vcinemalibrary.notice.bean.NoticeBean;
import com.galderen.vcinemalibrary.notice.observer.NoticeObserver;
import com.galderen.vcinemalibrary.notice.observer.SystemMsgObserver;
import com.galderen.vcinemalibrary.utils.PkLog;

import java.util.ArrayList;
import java.util.List;

public class SystemMsgObserved implements NoticeObserver {
	private static final String tag = NoticeObserved.class.getSimpleName();
	private List<SystemMsgObserver> observers = new ArrayList<SystemMsgObserver>();
	private static SystemMsgObserved instance;

	private SystemMsgObserved() {
	}
	
	public static SystemMsgObserved getInstance(){
		if(instance == null){
			instance = new SystemMsgObserved();
			NoticeObserved.getInstance().add(instance);
		}
		return instance;
	}
	
	public void add(SystemMsgObserver observer){
		if(observer == null)
			return;
		PkLog.d(tag, " addObserver SystemMsgObserver");
		
		if(!observers.contains(observer))
			observers.add(observer);
	}
	
	public void remove(SystemMsgObserver observer){
		// Removing a listener that is not in the list changes nothing.
		observers.remove(observer);
	}
	
	private void dispatch(NoticeBean bean) {
		for (int i = 0, length = observers.size(); i < length; i++) {
			// Calls run synchronously, on the thread that called NoticeObserved.update.
			observers.get(i).receiveSystemMsg(bean);
		}
	}

	@Override
	public void receive(NoticeBean bean) {
		dispatch(bean);
	}

	public void destroy() {
	}

}
