/*
 * Holds one comment in the splendid list, with exactly the same fields as NormalListBean: author,
 * text, dates, string counts, status and audit flags, image URLs and nested replies. Any change
 * here needs the matching change there.
 */
package com.galderen.movie.entity.videodetail;

import com.galderen.vcinemalibrary.base.BaseEntity;

import java.util.List;

public class SplendidListBean extends BaseEntity {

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
    public List<String> imagesUrl;
    public List<ResponseCommentsBean> responseComments;

}
