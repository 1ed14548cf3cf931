/*
 * Wraps a list of MovieDetailEntity records as the content of a BaseEntity-derived result.
 */
package com.galderen.movie.entity.videodetail;

import com.galderen.vcinemalibrary.base.BaseEntity;

import java.util.List;

public class RecommendMovieList extends BaseEntity {
    public List<MovieDetailEntity> content;
}
