package com.galderen.movie.entity.authentication;

import com.galderen.vcinemalibrary.base.BaseEntity;

/**
 * The client id answer: content.cid is the id the server gives this installation.
 */
public class GetClientIdResult extends BaseEntity {
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {
        private String cid;

        public String getCid() {
            return cid;
        }
    }
}
