package com.galderen.vcinemalibrary.notice.bean;

import com.galderen.vcinemalibrary.base.BaseEntity;

import java.util.Map;

/**
 * The answer to the unread notice count request (the red dots), kept by the notice manager.
 */
public class NoticeCountBean extends BaseEntity {
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public static class ContentBean {
        /**
         * Unread notices by type (PRAISE, COMMENT, SYSTEM, CUSTOM).
         */
        public Map<String, Integer> notify;
        /**
         * Unread chat messages by the id of the user who sent them.
         */
        public Map<String, Integer> chat;
    }
}
