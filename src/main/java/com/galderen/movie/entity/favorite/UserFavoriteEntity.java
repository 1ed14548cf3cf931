package com.galderen.movie.entity.favorite;

import com.galderen.vcinemalibrary.base.BaseEntity;

/**
 * The collect message: device_id and msg_type (BaseEntity) with one UserFavorite as content.
 */
public class UserFavoriteEntity extends BaseEntity {
    public UserFavorite content;
}
