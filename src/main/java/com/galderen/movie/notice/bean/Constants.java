/*
 * Holds the string result codes that a send-message reply is compared against: one for success and
 * two for blacklist outcomes.
 */
package com.galderen.movie.notice.bean;

public class Constants {
    /**
     * 消息发送返回码
     */
    /* 成功 */
    public static final String SEND_MESSAGE_SUCCESS = "0000";
    /* 拉入黑名单 */
    public static final String BLACKLIST = "1101";
    /* 被拉入黑名单 */
    public static final String BLACKLISTED = "1102";
}
