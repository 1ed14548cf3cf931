/*
 * Holds the single head record that CommentDetailHeadResult carries, combining user, movie and
 * comment fields in one object.
 */
package com.galderen.movie.entity.commentdetail;

import com.galderen.vcinemalibrary.base.BaseEntity;

import java.util.List;

public class CommentDetailHeadEntity extends BaseEntity {


    public int userId;
    public String userNameStr;
    public String userPic;
    public String userGender;
    public String moviePicStr;
    public String movieNameStr;
    public String movieActorStr;
    public String movieDirector;
    public String shareCount;
    public String createDate;
    public String createDateStr;
    public String commentContent;
    public String responseCount;
    /**
     * imagesUrl has no initializer and stays null until a list is assigned.
     */
    public List<String> imagesUrl;
    public int movieId;
    public int movieType;
    public int commentStatus;
    public int commentTop;
    /**
     * is_praise and praise, like is_follow and follow, are separate booleans, and nothing here
     * keeps the two in step. A reader has to use whichever field its source fills.
     */
    public boolean is_praise;
    public String praiseCount;
    public boolean is_follow;
    public int auditStatus;
    public boolean follow;
    public boolean praise;
    public String _id;
    public int auditType;
    public int selfStatus;
    public int informStatus;
    public String auditDate;
}
