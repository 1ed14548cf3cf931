/*
 * Wraps a list of ChatUser entries in a private content field that is reached only through its
 * getter and setter, which store and return the same reference.
 */
package com.galderen.movie.entity.user;

import com.galderen.vcinemalibrary.base.BaseEntity;
import com.galderen.vcinemalibrary.notice.bean.ChatUser;

import java.util.List;

public class FansListResult extends BaseEntity {

    private List<ChatUser> content;

    public List<ChatUser> getContent() {
        return content;
    }

    public void setContent(List<ChatUser> content) {
        this.content = content;
    }
}
