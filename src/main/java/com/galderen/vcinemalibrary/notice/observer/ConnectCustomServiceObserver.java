/*
 * Callback contract: an implementer receives each NoticeBean passed to
 * receiveConnectCustomService.
 */
package com.galderen.vcinemalibrary.notice.observer;

import com.galderen.vcinemalibrary.notice.bean.NoticeBean;

public interface ConnectCustomServiceObserver {

    void receiveConnectCustomService(NoticeBean msg);

}
