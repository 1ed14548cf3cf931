/*
 * Wraps a MovieDetailEntity as the content of a BaseEntity-derived result.
 */
package com.galderen.movie.entity.videodetail;

import com.galderen.vcinemalibrary.base.BaseEntity;

public class MovieDetailResult extends BaseEntity {

    public MovieDetailEntity content;
}
