/*
 * Callback contract: an implementer receives each NoticeBean passed to receiveMine.
 */
package com.galderen.vcinemalibrary.notice.observer;

import com.galderen.vcinemalibrary.notice.bean.NoticeBean;

public interface MineObserver {

    void receiveMine(NoticeBean msg);

}
