package com.galderen.movie.user.bean;

import com.galderen.vcinemalibrary.base.BaseEntity;

/**
 * The privacy settings: 1 shows the user's collection, history or likes to others, 0 hides them.
 */
public class GetSettingStatus extends BaseEntity {
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {
        private int collection_status;
        private int history_status;
        private int like_status;

        public int getCollection_status() {
            return collection_status;
        }

        public int getHistory_status() {
            return history_status;
        }

        public int getLike_status() {
            return like_status;
        }
    }
}
