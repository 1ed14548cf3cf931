/*
 * Adds code, total and codeDesc to BaseEntity. CommentLikeResult carries one of these as content.
 */
package com.galderen.movie.entity.commentlike;

import com.galderen.vcinemalibrary.base.BaseEntity;

public class CommentLikeEntity extends BaseEntity {

    public int code;
    public int total;
    public String codeDesc;
}
