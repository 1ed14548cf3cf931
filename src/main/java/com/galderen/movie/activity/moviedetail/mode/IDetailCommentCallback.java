/*
 * Receives the outcomes of the comment model's requests, with one success method per request type
 * and a single failure method that all three requests share.
 */
package com.galderen.movie.activity.moviedetail.mode;

import com.galderen.movie.entity.commentlike.CommentLikeResult;
import com.galderen.movie.entity.videodetail.AddOrDelCommentResult;
import com.galderen.movie.entity.videodetail.DetailCommentResult;

public interface IDetailCommentCallback {
    void getDetailCommentDataSuccess(DetailCommentResult result);
    void getAddOrDelCommentSuccess(AddOrDelCommentResult result);
    void getCommentLikeSuccess(CommentLikeResult result);
    void onFailed(String errorMsg);
}
