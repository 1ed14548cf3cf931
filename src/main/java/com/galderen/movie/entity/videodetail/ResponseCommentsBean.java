/*
 * Holds one reply to a comment: its author, reply text, the parent comment's id and that comment's
 * user id, status and audit flags, raw and formatted dates, and a praise count kept as a string.
 */
package com.galderen.movie.entity.videodetail;

import com.galderen.vcinemalibrary.base.BaseEntity;

public class ResponseCommentsBean extends BaseEntity {

    public int userId;
    public String userNameStr;
    public String userGender;
    public String responseContent;
    public String reviewIndexStr;
    public String commentId;
    public int commentUserId;
    public int responseStatus;
    public int auditStatus;
    public int informStatus;
    public String createDateStr;
    public String createDate;
    public String praiseCount;
    public String auditDate;
    public int auditType;
    public boolean praise;
    public boolean follow;
    public String userPic;
    public int selfStatus;
    public String _id;

}
