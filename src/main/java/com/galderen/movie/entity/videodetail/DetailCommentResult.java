/*
 * Wraps a DetailCommentEntity as the content of a BaseEntity-derived result.
 */
package com.galderen.movie.entity.videodetail;

import com.galderen.vcinemalibrary.base.BaseEntity;

public class DetailCommentResult extends BaseEntity{
    public DetailCommentEntity content;
}
