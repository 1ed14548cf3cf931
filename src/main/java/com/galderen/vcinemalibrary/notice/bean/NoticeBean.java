/*
 * Notice payload pairing a message code with content. The content holds a message id, the sender
 * and receiver user ids, and an unread message count. All fields are private and reached through
 * plain getters and setters, so the nested ContentBean carries the message details while the outer
 * bean carries only the code.
 */
package com.galderen.vcinemalibrary.notice.bean;

import com.galderen.vcinemalibrary.base.BaseEntity;

public class NoticeBean extends BaseEntity {

    /**
     * A code string carried alongside the content.
     */
    private String msg_code;
    private ContentBean content;

    public String getMsg_code() {
        return msg_code;
    }

    public void setMsg_code(String msg_code) {
        this.msg_code = msg_code;
    }

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    /**
     * Static nested class, so it can be created without an outer NoticeBean.
     */
    public static class ContentBean {
        private String message_id;
        private String send_message_user_id;
        /**
         * The only numeric field. It defaults to 0 when unset.
         */
        private int unread_message_number;
        private String receive_message_user_id;

        public String getMessage_id() {
            return message_id;
        }

        public void setMessage_id(String message_id) {
            this.message_id = message_id;
        }

        public String getSend_message_user_id() {
            return send_message_user_id;
        }

        public void setSend_message_user_id(String send_message_user_id) {
            this.send_message_user_id = send_message_user_id;
        }

        public int getUnread_message_number() {
            return unread_message_number;
        }

        public void setUnread_message_number(int unread_message_number) {
            this.unread_message_number = unread_message_number;
        }

        public String getReceive_message_user_id() {
            return receive_message_user_id;
        }

        public void setReceive_message_user_id(String receive_message_user_id) {
            this.receive_message_user_id = receive_message_user_id;
        }
    }
}
