package com.galderen.vcinemalibrary.entity;

import com.galderen.vcinemalibrary.base.BaseEntity;

/**
 * One pinned server certificate, kept locally (a LitePal model): the file's name (host) and its
 * PEM text.
 */
public class CertificationBean extends BaseEntity {
    private String host;
    private String content;

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
