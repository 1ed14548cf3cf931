package com.galderen.vcinemalibrary.entity.authentication;

import com.galderen.vcinemalibrary.base.BaseEntity;

/**
 * The session id the server gave at login or start, kept locally (a LitePal model, one row).
 */
public class SessionBean extends BaseEntity {
    private String sessionId;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
