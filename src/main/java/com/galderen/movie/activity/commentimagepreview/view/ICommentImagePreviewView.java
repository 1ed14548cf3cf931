/*
 * Callbacks for handing a like result, a share result or a failure message to the screen that
 * shows the preview.
 */
package com.galderen.movie.activity.commentimagepreview.view;

import com.galderen.movie.entity.commentlike.CommentLikeResult;
import com.galderen.movie.entity.commentshare.CommentShareResult;

public interface ICommentImagePreviewView {

    void getCommentLikeSuccess(CommentLikeResult result);

    void commitCommentShareSuccess(CommentShareResult commentShareResult);

    void onFailed(String message);
}
