/*
 * BaseEntity with a single String content, the same shape as ResponseEntity.
 */
package com.galderen.movie.entity.commentshare;

import com.galderen.vcinemalibrary.base.BaseEntity;

public class CommentShareResult extends BaseEntity{



    public String content;
}
