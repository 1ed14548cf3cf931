package com.galderen.movie.entity.attention;

import com.galderen.vcinemalibrary.base.BaseEntity;

/**
 * Describe: 关注/取关返回Bean
 */

public class AttentionEntity extends BaseEntity {
    /**
     * These fields sit directly on the entity, not inside a content object; message is
     * BaseEntity's (Gson takes no field declared twice).
     */
    public int code;
    public int total;
}
