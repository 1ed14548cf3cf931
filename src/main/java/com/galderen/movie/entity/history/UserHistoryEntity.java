package com.galderen.movie.entity.history;

import com.galderen.vcinemalibrary.base.BaseEntity;

/**
 * The play record message: device_id and msg_type (BaseEntity) with one UserHistory as content.
 */
public class UserHistoryEntity extends BaseEntity {
    public UserHistory content;
}
