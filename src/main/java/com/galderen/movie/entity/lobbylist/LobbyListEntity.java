/*
 * Holds one lobby post in three groups of public fields: the posting user, the movie it refers to,
 * and the post itself. The post group includes counts, images, replies and audit state, and a last
 * group holds fields used when an administrator reviews the post.
 */
package com.galderen.movie.entity.lobbylist;

import com.galderen.vcinemalibrary.base.BaseEntity;

import java.util.List;

public class LobbyListEntity extends BaseEntity {

    public String _id;

    /******************用户信息**************/
    public int userId;
    public String userNameStr;
    public String userGender;
    public String userPic;
    public boolean follow;

    /******************影片信息**************/
    public int movieType;
    public int movieId;
    public String moviePicStr;
    public String movieNameStr;
    public String movieDirector;
    public String movieActorStr;
    public String movie_index;   //剧集索引值
    /******************帖子信息**************/
    public int selfStatus;         //消息类型  0:关注的消息 1:发布的消息
    public String contentIndex;         //帖子index
    public String commentContent;
    /**
     * The praise, response and share counts are Strings, so callers must parse them before doing
     * any arithmetic.
     */
    public String praiseCount;
    public String createDateStr;
    public String responseCount;
    public String shareCount;
    public List<String> imagesUrl;
    public List<String> responseComments;
    public int auditStatus;        //审核有：待审核，通过，拒绝
    public boolean praise;         //是否点赞,true已点赞，false未点赞
    public String createDate;
    public String auditDate;
    /**
     * is_follow sits beside follow, and is_praise beside praise. Each pair is two separate fields,
     * so setting one leaves the other unchanged.
     */
    public boolean is_follow; //是否关注
    public boolean is_praise; //是否点赞

    /************管理员审核所用************/
    public int commentStatus;       //审核类型：待审核，通过，拒绝
    public int commentTop;         //是否置顶： 进不置顶->0   置顶->1
    public int informStatus;
    public int auditType;

}
