/*
 * Receives the outcome of the like and share requests, with one success method for each request
 * and a single failure method shared by both.
 */
package com.galderen.movie.activity.commentimagepreview.model;

import com.galderen.movie.entity.commentlike.CommentLikeResult;
import com.galderen.movie.entity.commentshare.CommentShareResult;

public interface CommentImagePreviewCallback {

    void getCommentLikeSuccess(CommentLikeResult result);

    void getCommentShareSuccess(CommentShareResult result);

    void onFailed(String message);
}
