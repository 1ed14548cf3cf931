/*
 * Handles clicks in the source-group list. A group still flagged for verification is sent to
 * SourceVerificationHelp with a VerificationCallback. Any other group switches the movie list
 * between that group's own results and the union of all groups. Selection lives in groupAdapter's
 * selected position, where -1 means the combined view, and the fragment's load-more listener and
 * adapter observer read the same value.
 */
package com.galderen.movie.ui.fragment;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galderen.movie.common.help.source.SourceVerificationHelp;
import com.galderen.movie.common.rule.bean.MovieSource;

import java.util.ArrayList;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import app.movie.source.SearchResult;

public class SearchFragment$GroupItemClickListener implements OnItemClickListener {
    public final SearchFragment fragment;

    public SearchFragment$GroupItemClickListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        SearchResult searchResult = (SearchResult) adapter.getItem(position);
        if (searchResult != null) {
            MovieSource currentMovieSourceBean = searchResult.getMovieSourceBean();
            // A pending load-more is ended and the no-more-data footer is reset before switching,
            // since that footer state belonged to the group shown before.
            fragment.binding.refreshLayout.finishLoadMore();
            fragment.binding.refreshLayout.resetNoMoreData();
            if (searchResult.isNeedVerification()) {
                SourceVerificationHelp.verifySource(fragment.requireContext(), currentMovieSourceBean,
                        new SearchFragment$GroupItemClickListener$VerificationCallback(this, searchResult, position, currentMovieSourceBean));
            } else {
                // Example: with group 2 selected, clicking group 3 shows only group 3, and
                // clicking group 2 again drops back to the combined view.
                if (fragment.groupAdapter.getSelectedPosition() != position) {
                    fragment.movieAdapter.setList(searchResult.getSearchMovieBeans());
                    fragment.groupAdapter.setSelectedPosition(position);
                    fragment.binding.refreshLayout.setEnableLoadMore(currentMovieSourceBean.canSearchMore());
                } else {
                    // Clicking the selected group again shows the results of all groups
                    fragment.movieAdapter.setList(new ArrayList<>());
                    // Movies are concatenated in group order, so the combined list follows the
                    // group list from top to bottom.
                    for (SearchResult result : fragment.groupAdapter.getData()) {
                        fragment.movieAdapter.addData(result.getSearchMovieBeans());
                    }

                    fragment.movieAdapter.notifyDataSetChanged();
                    // -1 marks the combined view. Load-more is turned off because no single source
                    // backs that list.
                    fragment.groupAdapter.setSelectedPosition(-1);
                    fragment.binding.refreshLayout.setEnableLoadMore(false);
                }
                // Both branches scroll the movie list to the top, because the previous scroll
                // offset belonged to a different list.
                fragment.binding.videoList.scrollToPosition(0);
            }
        }
    }
}
