package com.galderen.movie.notice.bean;

import com.galderen.vcinemalibrary.base.BaseEntity;

import java.util.List;

/**
 * The unread counts by notice type (PRAISE, COMMENT, SYSTEM, CUSTOM).
 */
public class SystemUnreadNoticeBean extends BaseEntity {
    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public static class ContentBean {
        private String notifyType;
        private int unreadNum;

        public String getNotifyType() {
            return notifyType;
        }

        public int getUnreadNum() {
            return unreadNum;
        }
    }
}
