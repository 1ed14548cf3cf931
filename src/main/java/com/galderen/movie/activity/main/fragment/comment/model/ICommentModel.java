/*
 * Declares the four comment operations a model must start. Each takes a request body and the
 * CommentCallback that later receives either that operation's success result or a tagged failure,
 * so nothing is returned directly.
 */
package com.galderen.movie.activity.main.fragment.comment.model;

import com.galderen.movie.entity.commentlike.GetCommentLikeBody;
import com.galderen.movie.entity.commentshare.CommitCommentShareBody;
import com.galderen.movie.entity.lobbylist.GetLobbyListBody;
import com.galderen.movie.entity.videodetail.GetAddOrDelCommentBody;

public interface ICommentModel {

    void getLobbyList(GetLobbyListBody getLobbyListBody, CommentCallback callback);

    void addOrDelComment(GetAddOrDelCommentBody getAddOrDelCommentBody, CommentCallback callback);

    void commentLike(GetCommentLikeBody commentLikeBody, CommentCallback callback);

    void commitCommentShare(CommitCommentShareBody commitCommentShareBody, CommentCallback callback);

}
