/*
 * Enumerates notice content kinds such as text, movie series, subject, activity and article.
 */
package com.galderen.vcinemalibrary.notice.bean;

public enum NoticeType {
    TEXT,
    IMAGE, // 图片
    MOVIE, // 电影
    MOVIE_SERIES,
    SUBJECT_SPECIAL,
    SUBJECT_SERIES,
    COMMENT, // 评论
    COMMENT_RESPONSE,
    ACTIVITY,
    ARTICLE,
}
