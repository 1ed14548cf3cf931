/*
 * Actions a presenter exposes: liking a comment and recording a comment share, each taking its
 * request body.
 */
package com.galderen.movie.activity.commentimagepreview.presenter;

import com.galderen.movie.entity.commentlike.GetCommentLikeBody;
import com.galderen.movie.entity.commentshare.CommitCommentShareBody;

public interface ICommentImagePreviewPresenter {

    void commentLike(GetCommentLikeBody body);

    void commitCommentShare(CommitCommentShareBody body);
}
