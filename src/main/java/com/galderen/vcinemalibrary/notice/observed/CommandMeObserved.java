/*
 * Forwards each notice from the root hub to its command listeners. getInstance builds the single
 * instance on first use and registers it with NoticeObserved; after that each
 * NoticeObserved.update runs receive, and dispatch calls receiveCommandMe on every listener in
 * insertion order. MessageObserved is one such listener.
 */
package com.galderen.vcinemalibrary.notice.observed;

import com.galderen.vcinemalibrary.notice.bean.NoticeBean;
import com.galderen.vcinemalibrary.notice.observer.CommandMeObserver;
import com.galderen.vcinemalibrary.notice.observer.NoticeObserver;
import com.galderen.vcinemalibrary.utils.PkLog;

import java.util.ArrayList;
import java.util.List;

public class CommandMeObserved implements NoticeObserver {
	/**
	 * Log lines from this class therefore appear under the NoticeObserved name.
	 */
	private static final String tag = NoticeObserved.class.getSimpleName();
	private List<CommandMeObserver> observers = new ArrayList<CommandMeObserver>();
	private static CommandMeObserved instance;

	private CommandMeObserved() {
	}
	
	public static CommandMeObserved getInstance(){
		if(instance == null){
			instance = new CommandMeObserved();
			NoticeObserved.getInstance().add(instance);
		}
		return instance;
	}
	
	public void add(CommandMeObserver observer){
		if(observer == null)
			return;
		PkLog.d(tag, " addObserver CommandMeObserver");
		
		if(!observers.contains(observer))
			observers.add(observer);
	}
	
	public void remove(CommandMeObserver observer){
		observers.remove(observer);
	}
	
	private void dispatch(NoticeBean bean) {
		// The count is read once, so a listener added during a pass is first called on the next
		// notice.
		for (int i = 0, length = observers.size(); i < length; i++) {
			observers.get(i).receiveCommandMe(bean);
		}
	}

	@Override
	public void receive(NoticeBean bean) {
		dispatch(bean);
	}

	public void destroy() {
	}

}
