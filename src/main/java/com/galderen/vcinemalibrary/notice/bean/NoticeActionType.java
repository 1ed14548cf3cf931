/*
 * Enumerates notice action kinds, from praise and recommend to system notify.
 */
package com.galderen.vcinemalibrary.notice.bean;

public enum NoticeActionType {
    PRAISE,//点赞
    RECOMMEND,
    COMMENT, TOP, PERFECT,
    NOTIFY,//系统通知
}
