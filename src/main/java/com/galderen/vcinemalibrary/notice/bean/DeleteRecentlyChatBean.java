package com.galderen.vcinemalibrary.notice.bean;

import com.galderen.vcinemalibrary.base.BaseEntity;

/**
 * The answer to deleting a recent chat (status fields only).
 */
public class DeleteRecentlyChatBean extends BaseEntity {
}
