/*
 * Wraps a list of CommentDetailEntity in content, on top of BaseEntity.
 */
package com.galderen.movie.entity.commentdetail;

import com.galderen.vcinemalibrary.base.BaseEntity;

import java.util.List;

public class CommentDetailResult extends BaseEntity {
    public List<CommentDetailEntity> content;
}
