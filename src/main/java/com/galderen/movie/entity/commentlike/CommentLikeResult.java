/*
 * Wraps a single CommentLikeEntity in content.
 */
package com.galderen.movie.entity.commentlike;

import com.galderen.vcinemalibrary.base.BaseEntity;

public class CommentLikeResult  extends BaseEntity{

    public CommentLikeEntity content;
}
