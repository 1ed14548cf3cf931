/*
 * Wraps a list of IssueCommentPicEntity results, each carrying its own pic_index.
 */
package com.galderen.movie.entity.videodetail;

import com.galderen.vcinemalibrary.base.BaseEntity;

import java.util.List;

public class IssueCommentPicResult extends BaseEntity {

    public List<IssueCommentPicEntity> content;

}
