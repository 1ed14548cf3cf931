/*
 * Takes the movie list from the search that runs after a group's source passes verification and
 * writes it into that group's SearchResult and the fragment's two adapters. The subscribe chain in
 * VerificationCallback delivers these calls on the main thread. onSubscribe opens a wait dialog
 * whose back press disposes the subscription, and both onNext and onError close it. An error whose
 * message equals the no_movie_name string counts as a verified empty group. Any other error only
 * shows a toast. All state it touches is reached through the VerificationCallback it was built
 * with.
 */
package com.galderen.movie.ui.fragment;

import com.kongzue.dialogx.dialogs.WaitDialog;
import com.galderen.movie.R;
import com.galderen.movie.common.rule.bean.SearchMovie;
import com.galderen.movie.common.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observer;

import logging.Logger;

public class SearchFragment$GroupItemClickListener$VerificationCallback$SearchObserver implements Observer<List<SearchMovie>> {
    public final SearchFragment$GroupItemClickListener$VerificationCallback callback;

    public SearchFragment$GroupItemClickListener$VerificationCallback$SearchObserver(SearchFragment$GroupItemClickListener$VerificationCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSubscribe(io.reactivex.disposables.Disposable d) {
        // The dialog text comes from the loading string resource. The Disposable is handed to the
        // back-press listener so a back press can cancel this subscription.
        WaitDialog.show(callback.clickListener.fragment.getString(R.string.loading))
                .setOnBackPressedListener(new SearchFragment$GroupItemClickListener$VerificationCallback$SearchObserver$WaitDialogCancelListener(this, d));
    }

    @Override
    public void onNext(List<SearchMovie> searchMovies) {
        WaitDialog.dismiss();
        if (searchMovies != null) {
            // Clearing needVerification means a later click on this group takes the plain
            // switching path in GroupItemClickListener.
            callback.searchResult.setSearchMovieBeans(searchMovies);
            callback.searchResult.setNeedVerification(false);
            // The page count goes up by one from whatever it held before. The load itself always
            // asks for page 1.
            callback.searchResult.setPage(callback.searchResult.getPage() + 1);
            // Load-more follows the source's own report of further pages, so the next load-more on
            // this group requests the following page.
            callback.searchResult.setHasMore(callback.movieSource.canSearchMore());
            callback.clickListener.fragment.binding.refreshLayout.setEnableLoadMore(callback.movieSource.canSearchMore());
            callback.clickListener.fragment.groupAdapter.notifyItemChanged(callback.position);

            // The movie list is replaced only if a different group, or the combined view (-1), was
            // selected. If this group was already selected, only its row is refreshed.
            int selectedPosition = callback.clickListener.fragment.groupAdapter.getSelectedPosition();
            if (selectedPosition != callback.position) {
                callback.clickListener.fragment.movieAdapter.setList(callback.searchResult.getSearchMovieBeans());
                callback.clickListener.fragment.groupAdapter.setSelectedPosition(callback.position);
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        WaitDialog.dismiss();
        Logger.log("Verification error: " + e.getMessage());
        // Matching is by exact message text against the localized string. An error worded in any
        // other way falls to the toast branch, and the group keeps its verification flag.
        if (callback.clickListener.fragment.getString(R.string.no_movie_name).equals(e.getMessage())) {
            // The group becomes verified with zero movies, so it can be selected like any other
            // group.
            callback.searchResult.setSearchMovieBeans(new ArrayList<>());
            callback.searchResult.setNeedVerification(false);
            callback.clickListener.fragment.groupAdapter.notifyItemChanged(callback.position);
            int selectedPosition = callback.clickListener.fragment.groupAdapter.getSelectedPosition();
            if (selectedPosition != callback.position) {
                callback.clickListener.fragment.movieAdapter.setList(callback.searchResult.getSearchMovieBeans());
                callback.clickListener.fragment.groupAdapter.setSelectedPosition(callback.position);
            }
        } else {
            ToastUtils.showMessage("验证失败");
        }
    }

    @Override
    public void onComplete() {
    }
}
