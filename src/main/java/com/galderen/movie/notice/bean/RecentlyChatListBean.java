package com.galderen.movie.notice.bean;

import com.galderen.vcinemalibrary.base.BaseEntity;
import com.galderen.vcinemalibrary.notice.bean.ChatUser;

import java.util.List;

/**
 * A page of the user's recent chats: the other user, the last message and how many are unread
 * (as text).
 */
public class RecentlyChatListBean extends BaseEntity {
    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public static class ContentBean {
        private ChatUser contactUser;
        private String lastMsgContent;
        private String unreadNum;

        public ChatUser getContactUser() {
            return contactUser;
        }

        public String getLastMsgContent() {
            return lastMsgContent;
        }

        public String getUnreadNum() {
            return unreadNum;
        }
    }
}
