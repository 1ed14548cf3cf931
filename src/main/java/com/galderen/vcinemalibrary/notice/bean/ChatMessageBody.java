package com.galderen.vcinemalibrary.notice.bean;

import java.io.Serializable;

/**
 * What a chat message says: its type (TEXT, IMAGE, MOVIE, SUBJECT) and content.
 */
public class ChatMessageBody implements Serializable {
    private String resourceType;
    private String resourceContent;

    public String getResourceContent() {
        return resourceContent;
    }

    public void setResourceContent(String resourceContent) {
        this.resourceContent = resourceContent;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }
}
