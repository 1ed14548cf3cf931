package com.galderen.movie.activity.main.fragment.comment.fragment;

import com.galderen.movie.R;

/**
 * Comment tab page: Comments of the people the user follows, newest first.
 */
public class AttentionFragment extends LobbyCommentFragment {

    @Override
    protected String getTabType() {
        return "FOLLOW";
    }

    @Override
    protected int getEmptyText() {
        return R.string.lobby_follow_empty;
    }
}
