package com.galderen.vcinemalibrary.notice.bean;

import com.galderen.vcinemalibrary.base.BaseEntity;

/**
 * The answer to the unread notice count request, kept by the notice manager.
 */
public class NoticeCountBean extends BaseEntity {
}
