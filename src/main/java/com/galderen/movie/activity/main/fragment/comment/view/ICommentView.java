/*
 * Receives what the presenter forwards. There is one success method per comment request and a
 * failure method whose int tag names the request that failed, so one handler can react per
 * request.
 */
package com.galderen.movie.activity.main.fragment.comment.view;

import com.galderen.movie.entity.commentlike.CommentLikeResult;
import com.galderen.movie.entity.commentshare.CommentShareResult;
import com.galderen.movie.entity.lobbylist.LobbyListResult;
import com.galderen.movie.entity.videodetail.AddOrDelCommentResult;

public interface ICommentView {

    void getLobbyListSuccess(LobbyListResult result);

    void getAddOrDelCommentSuccess(AddOrDelCommentResult result);

    void getCommentLikeSuccess(CommentLikeResult result);

    void commitCommentShareSuccess(CommentShareResult result);

    void onFailed(String msg, int method);
}
