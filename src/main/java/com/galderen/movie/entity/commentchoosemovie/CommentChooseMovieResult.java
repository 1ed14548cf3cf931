/*
 * Carries the full two-level list: groups of CommentChooseMovieEntity, each group holding its own
 * movies.
 */
package com.galderen.movie.entity.commentchoosemovie;

import com.galderen.vcinemalibrary.base.BaseEntity;

import java.util.List;

public class CommentChooseMovieResult extends BaseEntity{


        public List<CommentChooseMovieEntity> content;
}
