/*
 * Wraps one MovieDetailEntity.MovieSeasonEntity as the content of a BaseEntity-derived result.
 */
package com.galderen.movie.entity.videodetail;

import com.galderen.vcinemalibrary.base.BaseEntity;

public class MovieSeasonResult extends BaseEntity {
    public MovieDetailEntity.MovieSeasonEntity content;
}
