package com.galderen.movie.user.bean;

import com.galderen.vcinemalibrary.base.BaseEntity;

import java.util.List;

/**
 * A page of the users on the black list.
 */
public class BlackListBean extends BaseEntity {
    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public static class ContentBean {
        private int userId;
        private String userNickname;
        private String userHead;

        public int getUserId() {
            return userId;
        }

        public String getUserNickname() {
            return userNickname;
        }

        public String getUserHead() {
            return userHead;
        }
    }
}
