/*
 * Response entity whose content carries a boolean result together with a message and a code.
 */
package com.galderen.vcinemalibrary.notice.bean;

import com.galderen.vcinemalibrary.base.BaseEntity;

public class CanChatBean extends BaseEntity {
    public  ContentBean content;
     public static class ContentBean {
        public boolean content;
        public String msg;
        public String code;
    }
}
