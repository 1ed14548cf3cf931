/*
 * Declares the comment actions a view can ask for. None returns a value, so outcomes come back
 * through the view instead.
 */
package com.galderen.movie.activity.moviedetail.presenter;

import com.galderen.movie.entity.commentlike.GetCommentLikeBody;
import com.galderen.movie.entity.videodetail.GetAddOrDelCommentBody;
import com.galderen.movie.entity.videodetail.GetDetailCommentBody;

public interface IDetailCommentPresenter {
    void getDetailCommentData(GetDetailCommentBody getDetailCommentBody);

    void addOrDelComment(GetAddOrDelCommentBody getAddOrDelCommentBody);

    void commentLike(GetCommentLikeBody  commentLikeBody);
}
