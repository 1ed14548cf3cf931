package com.galderen.movie.user.bean;

import com.galderen.vcinemalibrary.base.BaseEntity;

import java.util.List;

/**
 * A page of a user's movie comments (their own, or another user's on the profile page);
 * extended_content.total_size is how many there are in all.
 */
public class MyMovieCommentBean extends BaseEntity {
    private List<ContentBean> content;
    private ExtendsContentBean extended_content;

    public List<ContentBean> getContent() {
        return content;
    }

    public ExtendsContentBean getExtended_content() {
        return extended_content;
    }

    public static class ExtendsContentBean {
        private int total_size;

        public int getTotal_size() {
            return total_size;
        }
    }

    /**
     * One comment with its author, its movie and its counts (as text, as the server shows them).
     */
    public static class ContentBean {
        private String _id;
        private int userId;
        private String userNameStr;
        private String userGender;
        private String userPic;
        private int movieId;
        private int movieType;
        private String movieNameStr;
        private String moviePicStr;
        private String movieDirector;
        private String movieActorStr;
        private String contentIndex;
        private String commentContent;
        private List<String> imagesUrl;
        private String praiseCount;
        private String shareCount;
        private String responseCount;
        private boolean praise;
        private boolean follow;
        private int selfStatus;
        private int auditType;
        private int auditStatus;
        private int commentStatus;
        private int informStatus;
        private String createDate;
        private String createDateStr;
        private String auditDate;

        public String get_id() {
            return _id;
        }

        public int getUserId() {
            return userId;
        }

        public String getUserNameStr() {
            return userNameStr;
        }

        public String getUserGender() {
            return userGender;
        }

        public String getUserPic() {
            return userPic;
        }

        public int getMovieId() {
            return movieId;
        }

        public int getMovieType() {
            return movieType;
        }

        public String getMovieNameStr() {
            return movieNameStr;
        }

        public String getMoviePicStr() {
            return moviePicStr;
        }

        public String getMovieDirector() {
            return movieDirector;
        }

        public String getMovieActorStr() {
            return movieActorStr;
        }

        public String getContentIndex() {
            return contentIndex;
        }

        public String getCommentContent() {
            return commentContent;
        }

        public List<String> getImagesUrl() {
            return imagesUrl;
        }

        public String getPraiseCount() {
            return praiseCount;
        }

        public void setPraiseCount(String praiseCount) {
            this.praiseCount = praiseCount;
        }

        public String getShareCount() {
            return shareCount;
        }

        public void setShareCount(String shareCount) {
            this.shareCount = shareCount;
        }

        public String getResponseCount() {
            return responseCount;
        }

        public void setResponseCount(String responseCount) {
            this.responseCount = responseCount;
        }

        public boolean isPraise() {
            return praise;
        }

        public void setPraise(boolean praise) {
            this.praise = praise;
        }

        public boolean isFollow() {
            return follow;
        }

        public int getSelfStatus() {
            return selfStatus;
        }

        public int getAuditType() {
            return auditType;
        }

        public int getAuditStatus() {
            return auditStatus;
        }

        public int getCommentStatus() {
            return commentStatus;
        }

        public int getInformStatus() {
            return informStatus;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getCreateDateStr() {
            return createDateStr;
        }

        public String getAuditDate() {
            return auditDate;
        }
    }
}
