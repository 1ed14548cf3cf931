package com.galderen.movie.activity.main.fragment.comment.fragment;

import com.galderen.movie.R;

/**
 * Comment tab page: The most praised comments first.
 */
public class RecommentCommentFragment extends LobbyCommentFragment {

    @Override
    protected String getTabType() {
        return "RECOMMEND";
    }

    @Override
    protected int getEmptyText() {
        return R.string.lobby_recommend_empty;
    }
}
