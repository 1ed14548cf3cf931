package com.galderen.vcinemalibrary.notice.bean;

import java.io.Serializable;

/**
 * A chat message as it is sent (as JSON in the send request's content).
 */
public class ChatMessageSendBody implements Serializable {
    private String resource_type;
    private String resource_content;

    public void setResource_type(String resource_type) {
        this.resource_type = resource_type;
    }

    public void setResource_content(String resource_content) {
        this.resource_content = resource_content;
    }
}
