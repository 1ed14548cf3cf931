/*
 * Callback contract: an implementer receives each NoticeBean passed to receiveSystemMsg.
 */
package com.galderen.vcinemalibrary.notice.observer;

import com.galderen.vcinemalibrary.notice.bean.NoticeBean;

public interface SystemMsgObserver {

    void receiveSystemMsg(NoticeBean msg);

}
