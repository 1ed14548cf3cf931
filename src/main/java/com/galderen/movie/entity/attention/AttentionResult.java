package com.galderen.movie.entity.attention;

import com.galderen.vcinemalibrary.base.BaseEntity;

/**
 * The follow/unfollow answer: its content is the AttentionEntity (code, message, total).
 */
public class AttentionResult extends BaseEntity {
    public AttentionEntity content;

    public AttentionEntity getContent() {
        return content;
    }
}
