package com.galderen.movie.activity.main.fragment.comment.fragment;

import com.galderen.movie.R;

/**
 * Comment tab page: Newest comments first.
 */
public class NewestCommentFragment extends LobbyCommentFragment {

    @Override
    protected String getTabType() {
        return "NEWEST";
    }

    @Override
    protected int getEmptyText() {
        return R.string.lobby_newest_empty;
    }
}
