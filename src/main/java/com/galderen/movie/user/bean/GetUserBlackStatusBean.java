package com.galderen.movie.user.bean;

import com.galderen.vcinemalibrary.base.BaseEntity;

/**
 * Whether the other user is on this user's black list: content.content.
 */
public class GetUserBlackStatusBean extends BaseEntity {
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {
        private boolean content;

        public boolean isContent() {
            return content;
        }
    }
}
