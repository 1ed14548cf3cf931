package com.galderen.movie.entity.favorite;

import com.galderen.vcinemalibrary.base.BaseEntity;

import java.util.List;

/**
 * A page of the user's favourites; content is saved locally as it comes.
 */
public class FavoriteEntity extends BaseEntity {
    public List<Favorite> content;
}
