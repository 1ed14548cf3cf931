package com.galderen.movie.entity.commentdetail;

import com.galderen.vcinemalibrary.base.BaseEntity;

/**
 * The comment shown when a trailer ends: who wrote it (user_id as text, photo, gender) and what.
 */
public class FindListPlayEndComment extends BaseEntity {
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {
        private String comment_id;
        private String comment_desc;
        private String user_id;
        private String user_photo;
        private String user_gender;

        public String getComment_id() {
            return comment_id;
        }

        public String getComment_desc() {
            return comment_desc;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getUser_photo() {
            return user_photo;
        }

        public String getUser_gender() {
            return user_gender;
        }
    }
}
