package com.galderen.movie.common.rule.model;

import android.text.TextUtils;

import com.galderen.movie.common.data.Subscription;
import com.galderen.movie.common.data.SubscriptionRepository;
import com.galderen.movie.common.rule.bean.MovieSource;
import com.galderen.movie.common.rule.bean.SearchMovie;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.exception.VerificationRequiredException;
import app.prefs.SearchPrefs;
import app.movie.source.SearchResult;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Searches every enabled source with a search rule (the local table by weight, then the enabled
 * sources of the enabled subscriptions), several at a time. Each source that finds something is
 * reported as one SearchResult group; a source that asks for a verification is reported through
 * onMovie so its group can be shown and verified. Results of an older search (another search
 * time) are dropped.
 */
public class SearchModel {

    public interface SearchCallback {
        void onResults(SearchResult result, SearchResult currentResult);

        void onError(Throwable error);

        void onLoading(Boolean loading);

        void onEmpty(Boolean empty, SearchResult currentResult);

        void onMovie(MovieSource movie);

        void onClear();

        int getItemCount();
    }

    private final SearchCallback callback;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private long searchTime;
    private String keyword;
    private int resultCount;

    public SearchModel(SearchCallback callback) {
        this.callback = callback;
    }

    /** Number of sources that gave results in the current search. */
    public int getResultCount() {
        return resultCount;
    }

    public void setSearchTime(long searchTime) {
        this.searchTime = searchTime;
    }

    /** A new search begins: the running one stops and the shown results are cleared. */
    public void startSearch() {
        disposables.clear();
        resultCount = 0;
        callback.onClear();
    }

    /** Searches page index + 1 of every source for the current keyword. */
    public void loadPage(int index) {
        if (!TextUtils.isEmpty(keyword)) {
            run(keyword, searchTime, index + 1);
        }
    }

    /**
     * Searches every source for keyword (page 1). With clear, the results shown so far are
     * cleared first, as for a new search.
     */
    public void search(String keyword, long searchTime, Boolean clear) {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        this.keyword = keyword;
        this.searchTime = searchTime;
        if (clear != null && clear) {
            startSearch();
        }
        run(keyword, searchTime, 1);
    }

    private void run(final String keyword, final long time, final int page) {
        disposables.clear();
        callback.onLoading(true);
        disposables.add(Observable.fromCallable(SearchModel::searchableSources)
                .flatMapIterable(sources -> sources)
                .flatMap(source -> new ChildRuleLoader(0)
                                .searchMovies(keyword, page, source.getMovieSourceUrl(), source)
                                .subscribeOn(Schedulers.io())
                                .map(movies -> new Outcome(source, movies, null))
                                .onErrorReturn(error -> new Outcome(source, null, error)),
                        SearchPrefs.getInstance().getSearchThreadNum())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(outcome -> {
                    if (time != searchTime) {
                        return;
                    }
                    deliver(outcome, page);
                }, error -> {
                    if (time == searchTime) {
                        callback.onLoading(false);
                        callback.onError(error);
                    }
                }, () -> {
                    if (time == searchTime) {
                        callback.onLoading(false);
                        if (callback.getItemCount() == 0 && resultCount == 0) {
                            callback.onEmpty(true, null);
                        }
                    }
                }));
    }

    private void deliver(Outcome outcome, int page) {
        MovieSource source = outcome.source;
        if (outcome.error instanceof VerificationRequiredException) {
            source.setNeedVerification(true);
            source.setVerificationUrl(((VerificationRequiredException) outcome.error).getVerificationUrl());
            callback.onMovie(source);
            return;
        }
        if (outcome.movies == null || outcome.movies.isEmpty()) {
            return;
        }
        SearchResult result = new SearchResult(source.getMovieSourceName(), new ArrayList<>(outcome.movies));
        result.setMovieSourceBean(source);
        result.setSubscription(source.getSubscription());
        result.setPage(page);
        result.setHasMore(source.canSearchMore());
        resultCount++;
        callback.onResults(result, null);
    }

    /** Enabled sources with a search rule; a url met twice is searched once. */
    static List<MovieSource> searchableSources() {
        Map<String, MovieSource> sources = new LinkedHashMap<>();
        for (MovieSource source : FindRuleRepository.getAllEnabledByWeight()) {
            if (!TextUtils.isEmpty(source.getRuleSearchUrl())) {
                sources.put(source.getMovieSourceUrl(), source);
            }
        }
        for (Subscription subscription : SubscriptionRepository.getSelectedSubscription()) {
            List<MovieSource> list = subscription.getSources();
            if (list == null) {
                continue;
            }
            for (MovieSource source : list) {
                String key = source.getMovieSourceUrl();
                if (source.getEnable() && !TextUtils.isEmpty(source.getRuleSearchUrl()) && !sources.containsKey(key)) {
                    sources.put(key, source);
                }
            }
        }
        return new ArrayList<>(sources.values());
    }

    /** Stops the running search. */
    public void cancelSearch() {
        disposables.clear();
        callback.onLoading(false);
    }

    public void release() {
        disposables.dispose();
    }

    private static final class Outcome {
        final MovieSource source;
        final List<SearchMovie> movies;
        final Throwable error;

        Outcome(MovieSource source, List<SearchMovie> movies, Throwable error) {
            this.source = source;
            this.movies = movies;
            this.error = error;
        }
    }
}
