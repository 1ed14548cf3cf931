/*
 * Callback contract: an implementer receives each NoticeBean passed to receiveCommandMe.
 */
package com.galderen.vcinemalibrary.notice.observer;

import com.galderen.vcinemalibrary.notice.bean.NoticeBean;

public interface CommandMeObserver {

    void receiveCommandMe(NoticeBean msg);

}
