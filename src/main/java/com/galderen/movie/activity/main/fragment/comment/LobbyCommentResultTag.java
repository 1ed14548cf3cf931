/*
 * Integer constants 0 to 3 that label which kind of lobby-page result is being delivered: the full
 * data set, comment content, like data or share data.
 */
package com.galderen.movie.activity.main.fragment.comment;

public class LobbyCommentResultTag {
    /**
     * 广场页数据集合
     */
    public static final int GET_LOBBY_DATA_TAG = 0;

    /**
     * 广场页评论内容的数据
     */
    public static final int GET_LOBBY_COMMENT_CONTENT_TAG = 1;

    /**
     * 广场页点赞的数据
     */
    public static final int GET_LOBBY_COMMENT_LIKE = 2;

    /**
     * 广场页分享的数据
     */
    public static final int GET_LOBBY_COMMENT_SHARE = 3;
}
