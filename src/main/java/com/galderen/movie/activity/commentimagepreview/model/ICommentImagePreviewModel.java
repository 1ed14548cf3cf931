/*
 * Declares the two network actions, liking a comment and recording a comment share, each reporting
 * its outcome to the supplied callback.
 */
package com.galderen.movie.activity.commentimagepreview.model;

import com.galderen.movie.entity.commentlike.GetCommentLikeBody;
import com.galderen.movie.entity.commentshare.CommitCommentShareBody;

public interface ICommentImagePreviewModel {

    void commentLike(GetCommentLikeBody body, CommentImagePreviewCallback callback);

    void commitCommentShare(CommitCommentShareBody body, CommentImagePreviewCallback callback);
}
