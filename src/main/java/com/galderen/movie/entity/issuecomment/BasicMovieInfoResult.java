/*
 * Wraps one BasicMovieInfoEntity under the single field content.
 */
package com.galderen.movie.entity.issuecomment;

import com.galderen.vcinemalibrary.base.BaseEntity;

public class BasicMovieInfoResult  extends BaseEntity {

    public BasicMovieInfoEntity content;
}
