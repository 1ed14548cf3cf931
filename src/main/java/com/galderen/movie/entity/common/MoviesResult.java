/*
 * Wraps a list of Favorite, from the favorite package, in content, on top of BaseEntity.
 */
package com.galderen.movie.entity.common;

import com.galderen.movie.entity.favorite.Favorite;
import com.galderen.vcinemalibrary.base.BaseEntity;

import java.util.List;

public class MoviesResult extends BaseEntity {
    public List<Favorite> content;
}
