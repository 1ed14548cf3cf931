/*
 * Holds one comment with its author, text, raw and formatted dates, status and audit flags, counts
 * and nested ResponseCommentsBean replies. It repeats every field of SplendidListBean and
 * NormalListBean and adds the movie poster URL and movie name. Praise, share and response counts
 * are strings, so any arithmetic on them needs parsing first.
 */
package com.galderen.movie.entity.videodetail;

import com.galderen.vcinemalibrary.base.BaseEntity;

import java.util.List;

public class DetailCommentSplendidAndNormalEntity extends BaseEntity{

    public int userId;
    public String userNameStr;
    public String userGender;
    public String commentContent;
    public String userPic;
    public String createDate;
    public String createDateStr;
    public int auditStatus;
    public int commentStatus;
    public String praiseCount;
    public String shareCount;
    public String responseCount;
    public String _id;
    public boolean praise;
    public boolean follow;
    public int selfStatus;
    public int informStatus;
    public String auditDate;
    public int auditType;
    public int movieId;
    public String contentIndex;
    public String moviePosterUrl;
    public String movieName;
    public List<String> imagesUrl;
    public List<ResponseCommentsBean> responseComments;

}
