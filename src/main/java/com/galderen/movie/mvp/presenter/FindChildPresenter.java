/*
 * Pages through the movie results of one find rule for a FlagView. The constructor takes the
 * rule's url, title, tag and subscription from the Bundle and starts a read of all saved shelf
 * entries on an io thread. Each loadPage call looks up the source for the tag and subscription,
 * loads the current page with ChildRuleLoader and, if no reset has happened since it started,
 * shows the batch and moves the page forward. reset starts a new generation by setting page back
 * to 1 and stamping lastRefreshTime, which refresh then passes to loadPage.
 */
package com.galderen.movie.mvp.presenter;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.k.base.mvp.MvpBasePresenter;
import com.galderen.movie.common.data.AppDatabaseProvider;
import com.galderen.movie.common.data.Subscription;
import com.galderen.movie.common.rule.bean.MovieShelf;
import com.galderen.movie.common.rule.bean.MovieSource;
import com.galderen.movie.common.rule.bean.SearchMovie;
import com.galderen.movie.common.rule.model.ChildRuleLoader;
import com.galderen.movie.common.rule.model.FindRuleRepository;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.contract.FlagView;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.ObservableEmitter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.functions.Function;

import io.reactivex.disposables.Disposable;

import io.reactivex.schedulers.Schedulers;

public class FindChildPresenter extends MvpBasePresenter<FlagView> {

    public final String tag;
    public final String url;
    public final String title;
    /**
     * Next page to request; starts at 1 and rises by one for each kept batch.
     */
    public int page = 1;
    /**
     * Generation stamp set by reset. A load carries the stamp it started with, and its result is
     * kept only if the stamp still matches; the field is 0 until reset first runs.
     */
    public long lastRefreshTime;
    public final Subscription subscription;

    public FindChildPresenter(Bundle bundle) {
        this.url = bundle.getString("url");
        this.title = bundle.getString("title");
        this.tag = bundle.getString("tag");
        // The subscription must be stored in the Bundle as a Serializable under this key or the
        // cast throws ClassCastException; a missing key gives null.
        this.subscription = (Subscription) bundle.getSerializable("subscription");

        Observable.create(new ObservableOnSubscribe<List<MovieShelf>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<List<MovieShelf>> emitter) throws Exception {
                List<MovieShelf> movieBeans = AppDatabaseProvider.getAppDatabase()
                        .getMovieShelfBeanDao().getAll();
                // A null result from the DAO is replaced with an empty list because RxJava 2
                // rejects null items in onNext.
                if (movieBeans == null) {
                    movieBeans = new ArrayList<>();
                }
                emitter.onNext(movieBeans);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<MovieShelf>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(final @NonNull List<MovieShelf> movieBeans) {
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    public int getPage() {
        return page;
    }

    public String getTitle() {
        return title;
    }

    public void reset() {
        this.page = 1;
        lastRefreshTime = System.currentTimeMillis();
    }

    public void refresh(String refreshUrlAddition) {
        loadPage(lastRefreshTime);
    }

    public final void loadPage(long refreshTime) {
        // fromCallable has no subscribeOn, so findSource runs on the thread that calls loadPage;
        // only ChildRuleLoader's load is moved to io and its results to the main thread.
        Observable.fromCallable(new Callable<MovieSource>() {
            @Override
            public MovieSource call() throws Exception {
                return FindRuleRepository.findSource(tag, subscription);
            }
        }).flatMap(new Function<MovieSource, ObservableSource<List<SearchMovie>>>() {
            @Override
            public ObservableSource<List<SearchMovie>> apply(@NonNull MovieSource source) throws Exception {
                // The page number is read when the source arrives, not when loadPage is called.
                return new ChildRuleLoader(0)
                        .load(url, page, tag, source)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }

        }).subscribe(new Observer<List<SearchMovie>>() {

            @Override
            public void onNext(@NonNull List<SearchMovie> movies) {
                // results of an outdated refresh are ignored
                if (refreshTime == lastRefreshTime) {
                    // Page 1 replaces the list through showMovies and reports an empty first batch
                    // through setLoading(true); later pages go to showSearchResults. Example:
                    // after reset, a kept first batch of 20 calls showMovies and
                    // setLoading(false), and page becomes 2, so the next load asks for page 2.
                    if (page == 1) {
                        getView().showMovies(movies);
                        getView().setLoading(movies.size() <= 0);
                    } else {
                        getView().showSearchResults(movies);
                    }
                    // The page advances only for kept batches, so a stale result never skips a
                    // page.
                    page++;
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                e.printStackTrace();
                // Errors reach the view whatever their generation, unlike results.
                getView().showError(e);
            }

            @Override
            public void onSubscribe(@NonNull Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
