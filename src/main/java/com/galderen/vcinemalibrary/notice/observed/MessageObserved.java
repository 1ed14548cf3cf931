/*
 * Merges five notice channels into one message stream. On first use the single instance subscribes
 * to the SupportMe, CommandMe, SystemMsg, ConnectCustomService and RecentlyChat hubs, creating
 * each and so registering it with NoticeObserved. Every callback from those hubs goes through
 * dispatch to each listener's receiveMessage, so one NoticeObserved.update delivers the same bean
 * to listeners here five times.
 */
package com.galderen.vcinemalibrary.notice.observed;

import com.galderen.vcinemalibrary.notice.bean.NoticeBean;
import com.galderen.vcinemalibrary.notice.observer.CommandMeObserver;
import com.galderen.vcinemalibrary.notice.observer.ConnectCustomServiceObserver;
import com.galderen.vcinemalibrary.notice.observer.MessageObserver;
import com.galderen.vcinemalibrary.notice.observer.RecentlyChatObserver;
import com.galderen.vcinemalibrary.notice.observer.SupportMeObserver;
import com.galderen.vcinemalibrary.notice.observer.SystemMsgObserver;
import com.galderen.vcinemalibrary.utils.PkLog;

import java.util.ArrayList;
import java.util.List;

public class MessageObserved implements SupportMeObserver, CommandMeObserver,
		SystemMsgObserver, ConnectCustomServiceObserver, RecentlyChatObserver {

	private static final String tag = NoticeObserved.class.getSimpleName();
	private List<MessageObserver> observers = new ArrayList<MessageObserver>();
	private static MessageObserved instance;

	private MessageObserved() {
	}

	public static MessageObserved getInstance() {
		if (instance == null) {
			instance = new MessageObserved();
			// Calling each hub's getInstance here builds and connects the upstream chain; for hubs
			// not yet created, the order of these calls sets the order they join NoticeObserved,
			// and so the order the five copies arrive.
			SupportMeObserved.getInstance().add(instance);
			CommandMeObserved.getInstance().add(instance);
			SystemMsgObserved.getInstance().add(instance);
			ConnectCustomServiceObserved.getInstance().add(instance);
			RecentlyChatObserved.getInstance().add(instance);
		}
		return instance;
	}

	public void add(MessageObserver observer) {
		if (observer == null)
			return;
		PkLog.d(tag, " addObserver MessageObserver");

		if (!observers.contains(observer))
			observers.add(observer);
	}

	public void remove(MessageObserver observer) {
		observers.remove(observer);
	}

	private void dispatch(NoticeBean bean) {
		for (int i = 0, length = observers.size(); i < length; i++) {
			observers.get(i).receiveMessage(bean);
		}
	}

	/**
	 * All five callbacks do the same thing; the channel a bean came through is not passed on.
	 */
	@Override
	public void receiveCommandMe(NoticeBean bean) {
		dispatch(bean);
	}

	@Override
	public void receiveConnectCustomService(NoticeBean bean) {
		dispatch(bean);
	}

	@Override
	public void receiveRecentlyChat(NoticeBean bean) {
		dispatch(bean);
	}

	@Override
	public void receiveSupportMe(NoticeBean bean) {
		dispatch(bean);
	}

	@Override
	public void receiveSystemMsg(NoticeBean bean) {
		dispatch(bean);
	}

	public void destroy() {
	}

}
