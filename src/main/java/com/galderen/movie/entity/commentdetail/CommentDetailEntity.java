/*
 * Holds the fields of one entry in the list that CommentDetailResult carries, with no logic. Some
 * flags here are ints and others are booleans, so each field's declared type has to be checked
 * rather than assumed.
 */
package com.galderen.movie.entity.commentdetail;

import com.galderen.vcinemalibrary.base.BaseEntity;

import java.util.List;

public class CommentDetailEntity extends BaseEntity {


    public int userId;
    public String userNameStr;
    public String userPic;
    public String userGender;
    public String responseContent;
    public String createDate;
    public String commentId;
    public int responseStatus;
    public int informStatus;
    public int commentUserId;
    public String createDateStr;
    /**
     * praiseCount is a String, not a number, so any arithmetic on it, such as adding one after a
     * like, needs a parse and then a write back as text.
     */
    public boolean praise;
    public int selfStatus;
    public String praiseCount;
    public boolean follow;
    public String _id;
    public int auditStatus;
    public int auditType;
    public String auditDate;
    public int isDataEmpty;
    /**
     * imagesUrl has no initializer, so it stays null until something assigns a list.
     */
    public List<String> imagesUrl;
}
