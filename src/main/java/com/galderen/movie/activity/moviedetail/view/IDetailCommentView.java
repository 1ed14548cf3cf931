/*
 * Callback contract a comment screen implements to receive the comment list, add-or-delete comment
 * results and comment-like results, plus a failure notice carrying a string.
 */
package com.galderen.movie.activity.moviedetail.view;

import com.galderen.movie.entity.commentlike.CommentLikeResult;
import com.galderen.movie.entity.videodetail.AddOrDelCommentResult;
import com.galderen.movie.entity.videodetail.DetailCommentResult;

public interface IDetailCommentView {
    public void getDetailCommentDataSuccess(DetailCommentResult detailCommentResult);
    public void getAddOrDelCommentSuccess(AddOrDelCommentResult addOrDelCommentResult);
    public void getCommentLikeSuccess(CommentLikeResult commentLikeResult);
    public void onFailed(String millis);
}
