/*
 * Lists the requests a view can ask the presenter to start. None returns anything: in
 * CommentPresenterImpl each outcome comes back later through the view's success or failure
 * methods.
 */
package com.galderen.movie.activity.main.fragment.comment.presenter;

import com.galderen.movie.entity.commentlike.GetCommentLikeBody;
import com.galderen.movie.entity.commentshare.CommitCommentShareBody;
import com.galderen.movie.entity.lobbylist.GetLobbyListBody;
import com.galderen.movie.entity.videodetail.GetAddOrDelCommentBody;

public interface ICommentPresenter {

    void getLobbyList(GetLobbyListBody getLobbyListBody);

    void addOrDelComment(GetAddOrDelCommentBody getAddOrDelCommentBody);

    void commentLike(GetCommentLikeBody commentLikeBody);

    void commitCommentShare(CommitCommentShareBody commitCommentShareBody);
}
