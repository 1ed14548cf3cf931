/*
 * Wraps a list of ActorMovieExtensionEntity items as the content of a BaseEntity response.
 */
package com.galderen.movie.entity.actormovieextensioninfo;

import com.galderen.vcinemalibrary.base.BaseEntity;

import java.util.List;

public class ActorMovieExtensionResult extends BaseEntity {
    public List<ActorMovieExtensionEntity> content;
}
