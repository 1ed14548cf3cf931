/*
 * Wraps one MovieEntity in content, on top of BaseEntity.
 */
package com.galderen.movie.entity.common;

import com.galderen.vcinemalibrary.base.BaseEntity;

public class DeleteMovieEntity extends BaseEntity {

    public MovieEntity content;

}
