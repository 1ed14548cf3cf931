/*
 * Receives the outcome of the comment requests. There is one success method per request type, each
 * taking its parsed result, and one failure method shared by all of them. The int it gets names
 * the request that failed.
 */
package com.galderen.movie.activity.main.fragment.comment.model;

import com.galderen.movie.entity.commentlike.CommentLikeResult;
import com.galderen.movie.entity.commentshare.CommentShareResult;
import com.galderen.movie.entity.lobbylist.LobbyListResult;
import com.galderen.movie.entity.videodetail.AddOrDelCommentResult;

public interface CommentCallback {

    void getLobbyListSuccess(LobbyListResult result);

    void getAddOrDelCommentSuccess(AddOrDelCommentResult result);

    void getCommentLikeSuccess(CommentLikeResult result);

    void getCommentShareSuccess(CommentShareResult result);

    /**
     * method tells a single handler which of the four requests failed, because every failure
     * arrives here.
     */
    void onFailed(String msg, int method);
}
