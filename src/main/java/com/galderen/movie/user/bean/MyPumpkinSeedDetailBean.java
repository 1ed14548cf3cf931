package com.galderen.movie.user.bean;

import com.galderen.vcinemalibrary.base.BaseEntity;

import java.util.List;

/**
 * A page of the user's seed account: each entry is one business (what, when, its status and the
 * seeds it moved), with the comment it concerns when there is one.
 */
public class MyPumpkinSeedDetailBean extends BaseEntity {
    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public static class ContentBean {
        private String businessType;
        private String businessDate;
        private String businessStatus;
        private String seedNum;
        private BusinessDetailBean businessDetail;

        public String getBusinessType() {
            return businessType;
        }

        public String getBusinessDate() {
            return businessDate;
        }

        public String getBusinessStatus() {
            return businessStatus;
        }

        public String getSeedNum() {
            return seedNum;
        }

        public BusinessDetailBean getBusinessDetail() {
            return businessDetail;
        }

        public static class BusinessDetailBean {
            private String _id;
            private int movieId;
            private int userId;
            private String commentContent;

            public String get_id() {
                return _id;
            }

            public int getMovieId() {
                return movieId;
            }

            public int getUserId() {
                return userId;
            }

            public String getCommentContent() {
                return commentContent;
            }

            public void setCommentContent(String commentContent) {
                this.commentContent = commentContent;
            }
        }
    }
}
