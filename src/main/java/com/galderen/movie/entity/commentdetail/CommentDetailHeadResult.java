/*
 * Wraps one CommentDetailHeadEntity in content, unlike CommentDetailResult, which holds a list.
 */
package com.galderen.movie.entity.commentdetail;

import com.galderen.vcinemalibrary.base.BaseEntity;

public class CommentDetailHeadResult extends BaseEntity {
    public CommentDetailHeadEntity content;

}
