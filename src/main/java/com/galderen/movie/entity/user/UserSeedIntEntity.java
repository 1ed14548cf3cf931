package com.galderen.movie.entity.user;

import com.galderen.vcinemalibrary.base.BaseEntity;

/**
 * The user's pumpkin seed count.
 */
public class UserSeedIntEntity extends BaseEntity {
    private int content;

    public int getContent() {
        return content;
    }
}
