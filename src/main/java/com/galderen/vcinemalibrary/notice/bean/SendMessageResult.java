package com.galderen.vcinemalibrary.notice.bean;

import com.galderen.vcinemalibrary.base.BaseEntity;

/**
 * The answer to sending a chat message: content.code (Constants: "0000" sent, "1101"/"1102"
 * black list) and the message as stored (its position is where the sender listed it).
 */
public class SendMessageResult extends BaseEntity {
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {
        private String code;
        private ChatMessage content;

        public String getCode() {
            return code;
        }

        public ChatMessage getContent() {
            return content;
        }
    }
}
