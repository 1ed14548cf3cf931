/*
 * Wraps an AddOrDelCommentEntity as the content of a BaseEntity-derived result.
 */
package com.galderen.movie.entity.videodetail;

import com.galderen.vcinemalibrary.base.BaseEntity;

public class AddOrDelCommentResult extends BaseEntity {
    public AddOrDelCommentEntity content;
}
