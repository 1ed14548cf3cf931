/*
 * Carries the context of one group click into SourceVerificationHelp.verifySource and acts on the
 * verification result. It remembers the clicked SearchResult, its adapter position and its
 * MovieSource. On success it searches the presenter's current keyword on that source and hands the
 * stream to SearchObserver. On failure it keeps the group flagged so that the next click verifies
 * again. andThen leaves chaining to VerificationConsumers.
 */
package com.galderen.movie.ui.fragment;

import com.galderen.movie.common.help.source.SourceVerificationHelp;
import com.galderen.movie.common.help.source.VerificationConsumers;
import com.galderen.movie.common.rule.bean.MovieSource;
import com.galderen.movie.common.rule.model.ChildRuleLoader;
import com.galderen.movie.common.util.ToastUtils;

import app.movie.source.SearchResult;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

public class SearchFragment$GroupItemClickListener$VerificationCallback implements SourceVerificationHelp.VerificationConsumer<Boolean> {
    public final SearchFragment$GroupItemClickListener clickListener;
    public final SearchResult searchResult;
    public final int position;
    public final MovieSource movieSource;

    public SearchFragment$GroupItemClickListener$VerificationCallback(SearchFragment$GroupItemClickListener clickListener, SearchResult searchResult,
                         int position, MovieSource movieSource) {
        this.clickListener = clickListener;
        this.searchResult = searchResult;
        this.position = position;
        this.movieSource = movieSource;
    }

    @Override
    @SuppressWarnings("unchecked")
    public SourceVerificationHelp.VerificationConsumer<Boolean> andThen(SourceVerificationHelp.VerificationConsumer<? super Boolean> after) {
        return VerificationConsumers.andThen(this, after);
    }

    @Override
    public void accept(Boolean verified) {
        // Verification can finish after the fragment has left its activity, so the method returns
        // before touching the binding or the adapters.
        if (!clickListener.fragment.isAdded() || clickListener.fragment.isDetached()) return;

        if (!verified) {
            ToastUtils.showMessage("验证失败");
            // The flag is set again so that the next click on this row returns to verifySource
            // rather than showing an empty group.
            searchResult.setNeedVerification(true);
            clickListener.fragment.groupAdapter.notifyItemChanged(position);
        } else {
            // The load asks for page 1 of the keyword on this source. It runs on io threads and is
            // observed on the main thread, and the subscription is tied to the fragment lifecycle
            // through bindToLifecycle.
            new ChildRuleLoader(0).load(clickListener.fragment.presenter.getKeyword(), 1,
                            movieSource.getMovieSourceUrl(), movieSource)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(clickListener.fragment.bindToLifecycle())
                    .subscribe(new SearchFragment$GroupItemClickListener$VerificationCallback$SearchObserver(this));
        }
    }
}
