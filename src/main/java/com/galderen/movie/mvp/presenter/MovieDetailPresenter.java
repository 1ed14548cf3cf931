/*
 * Drives a movie detail screen. loadFromIntent sets the movie to show, either directly, from a
 * search result, or from a stored history or collection record, and loadMovieDetail reads it.
 * loadMovieDetail resolves the movie's source rule on an IO thread, loads the movie's child data
 * with that rule, and swaps the loaded result into movieBean on the main thread. loadRelatedMovies
 * searches a remote service by title and shows part of the matched subject's list in two rows.
 * Results and failures go to the attached ErrorListView, whose lifecycle binding is applied to
 * each stream. movieInfo stays cached on the presenter, so a repeat detail load reuses the rule
 * already resolved.
 */
package com.galderen.movie.mvp.presenter;

import android.content.Intent;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.k.base.mvp.MvpBasePresenter;
import com.galderen.movie.common.data.Collect;
import com.galderen.movie.common.data.PlayHistory;
import com.galderen.movie.common.data.PlaybackStore;
import com.galderen.movie.common.data.DispatcherFactory;
import com.galderen.movie.common.data.Subscription;
import com.galderen.movie.common.rule.bean.MovieShelf;
import com.galderen.movie.common.rule.bean.MovieSource;
import com.galderen.movie.common.rule.bean.SearchMovie;
import com.galderen.movie.common.rule.model.FindRuleRepository;
import com.galderen.movie.common.rule.model.ChildRuleLoader;

import java.util.List;
import java.util.concurrent.Callable;

import app.script.SearchMovieConverter;

import app.exception.NoSourceConfigException;

import app.movie.helper.MovieMapper;

import app.movie.vo.MovieInfo;

import app.contract.ErrorListView;

import app.api.FrodoClient;

import app.model2.SearchResult;
import app.model2.DoulistResult;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import observers.BaseObserver;

import io.reactivex.schedulers.Schedulers;

/**
 * Holds the screen's current movie state in public fields, each also exposed through a getter.
 */
public class MovieDetailPresenter extends MvpBasePresenter<ErrorListView> {
    /**
     * Values of the startFrom Intent extra; each one selects which extras loadFromIntent reads the
     * movie from.
     */
    public static final int FROM_MOVIE_SOURCE = 1;
    public static final int FROM_SOURCE_BEAN = 2;
    public static final int FROM_HISTORY = 3;
    public static final int FROM_COLLECT = 4;

    /**
     * Search hit the screen was opened with; setSourceBean also converts it into movieBean.
     */
    public SearchMovie sourceBean;
    public MovieShelf movieBean;
    /**
     * Source rule for movieBean; once set, loadMovieDetail skips fetching it again.
     */
    public MovieSource movieInfo;
    /**
     * Entry route read by loadFromIntent, one of the FROM_ constants or whatever int the Intent
     * carried.
     */
    public int startFrom;

    /**
     * Needs loadFromIntent or a setter called first, because the rule lookup and the child load
     * both read movieBean.
     */
    public void loadMovieDetail() {
        // Both null means no movie was supplied. The check passes as long as either one is set,
        // and setSourceBean fills movieBean from the search hit.
        if (sourceBean == null && movieBean == null) {
            getView().showError(new Throwable("参数错误，无法获取信息"));
            return;
        }
        Observable.fromCallable(new Callable<MovieSource>() {
                    @Override
                    public MovieSource call() throws Exception {
                        // Cached after the first success, so repeat calls only redo the child
                        // load.
                        if (movieInfo == null) {
                            movieInfo = FindRuleRepository.fetchMovieInfo(
                                    movieBean.getTag(), movieBean.getSubscription());
                        }
                        return movieInfo;
                    }
                })
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ObservableSource<MovieSource>() {
                    @Override
                    public void subscribe(Observer<? super MovieSource> emitter) {
                        emitter.onError(new NoSourceConfigException());
                    }
                })
                .flatMap(new Function<MovieSource, ObservableSource<MovieShelf>>() {
                    @Override
                    public ObservableSource<MovieShelf> apply(MovieSource info) throws Exception {
                        // The child load uses the current movieBean and the resolved rule, and its
                        // result becomes the new movieBean.
                        return new ChildRuleLoader(0).loadChildren(movieBean, info)
                                .compose(new DispatcherFactory(0));
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .as(getView().bindLifecycle())
                .subscribe(new Consumer<MovieShelf>() {
                           @Override
                           public void accept(MovieShelf bean) throws Exception {
                               // Overwrites the bean with the loaded version, so later calls such
                               // as loadRelatedMovies see the loaded data.
                               movieBean = bean;
                               getView().hideLoading();
                           }
                       },
                           new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) throws Exception {
                                   throwable.printStackTrace();
                                   getView().showError(throwable);
                               }
                           }
                );
    }

    public MovieSource getMovieInfo() {
        return movieInfo;
    }

    public MovieShelf getMovieBean() {
        return movieBean;
    }

    public SearchMovie getSourceBean() {
        return sourceBean;
    }

    public int getStartFrom() {
        return startFrom;
    }

    /**
     * A null bean clears sourceBean but leaves movieBean as it was.
     */
    public void setSourceBean(SearchMovie bean) {
        sourceBean = bean;
        if (sourceBean != null) {
            setMovieBean(SearchMovieConverter.toDetailBean(sourceBean));
        }
    }

    public void setMovieBean(MovieShelf bean) {
        movieBean = bean;
    }

    /**
     * A missing startFrom defaults to FROM_SOURCE_BEAN, so an Intent carrying only smb still
     * works. The history and collect routes look the record up by the movieUrl string and the
     * serialized subscription, then use the movie stored in it.
     */
    public void loadFromIntent(Intent intent) {
        startFrom = intent.getIntExtra("startFrom", FROM_SOURCE_BEAN);
        if (startFrom == FROM_MOVIE_SOURCE) {
            MovieShelf bean = (MovieShelf) intent.getSerializableExtra("msb");
            setMovieBean(bean);
        } else if (startFrom == FROM_SOURCE_BEAN) {
            SearchMovie bean = (SearchMovie) intent.getSerializableExtra("smb");
            setSourceBean(bean);
        } else if (startFrom == FROM_HISTORY) {
            Subscription subscription = (Subscription) intent.getSerializableExtra("subscription");
            PlayHistory history = PlaybackStore.getHistory(
                    intent.getStringExtra("movieUrl"), subscription
            );
            // A record without stored movie JSON is treated like a missing one: it shows an error
            // instead of setting a bean.
            if (history != null && history.getMovieJson() != null) {
                setMovieBean(history.getMovieJson());
            } else {
                getView().showError(new Throwable("历史记录不存在或已损坏"));
            }
        } else if (startFrom == FROM_COLLECT) {
            Subscription subscription = (Subscription) intent.getSerializableExtra("subscription");
            Collect collect = PlaybackStore.getCollect(
                    intent.getStringExtra("movieUrl"), subscription
            );
            if (collect != null && collect.getMovieJson() != null) {
                setMovieBean(collect.getMovieJson());
            } else {
                getView().showError(new Throwable("收藏记录不存在或已损坏"));
            }
        } else {
            // An unknown startFrom value leaves the beans untouched and reports an error.
            getView().showError(new Throwable("参数错误"));
        }

    }

    /**
     * Finds the movie on the search service by name, takes the first hit's subject id, then loads
     * that subject's list result and shows part of it. Errors are dropped in onError, so the view
     * keeps what it had.
     */
    public void loadRelatedMovies(MovieShelf movieShelf) {
        String name = movieShelf.getMovieInfoBean().getMovieName();
        // Search arguments are fixed at 0 and 2, and only the first returned item is used.
        FrodoClient.getService().search(name, 0, 2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<SearchResult, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(SearchResult searchResult) throws Exception {
                        try {
                            // An empty item list or a missing target throws here and becomes an
                            // error, which triggers the shorter-name retry below.
                            String id = searchResult.getItems().get(0).getTarget().getId();
                            return Observable.just(id);
                        } catch (Exception e) {
                            return Observable.error(new Exception("Get subject id error"));
                        }
                    }
                })
                .onErrorResumeNext(new Function<Throwable, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(Throwable throwable) throws Exception {
                        // Retry the search with the first half of the title
                        return FrodoClient.getService().search(name.substring(0, name.length() / 2), 0, 2)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .flatMap(new Function<SearchResult, ObservableSource<String>>() {
                                    @Override
                                    public ObservableSource<String> apply(SearchResult searchResult) throws Exception {
                                        try {
                                            String id = searchResult.getItems().get(0).getTarget().getId();
                                            return Observable.just(id);
                                        } catch (Exception e) {
                                            return Observable.error(new Exception("Get subject id error"));
                                        }
                                    }
                                });
                    }
                })
                .flatMap(new Function<String, ObservableSource<DoulistResult>>() {
                    // Loads the subject for the id found by either search.
                    @Override
                    public ObservableSource<DoulistResult> apply(String s) throws Exception {
                        return FrodoClient.getService().getSubject(s)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread());
                    }
                })
                .as(getView().bindLifecycle())
                .subscribe(new BaseObserver<DoulistResult>(0) {
                    @Override
                    public void onNext(DoulistResult result) {
                        // The view may already be detached when the response arrives.
                        if (getView() != null) {
                            // Two rows, with a column count depending on the device and orientation
                            int size;
                            if (DeviceUtils.isTablet()) {
                                size = ScreenUtils.isPortrait() ? 5 : 9;
                            } else {
                                size = ScreenUtils.isPortrait() ? 3 : 6;
                            }
                            // Doubled for two rows: a phone in portrait shows 6 items, a tablet in
                            // landscape 18.
                            size = 2 * size;
                            List<MovieInfo> movies = MovieMapper.fromDoubanV2Subjects(result);
                            // Caps the list at that count; with 4 mapped movies and a size of 10,
                            // all 4 are shown.
                            List<MovieInfo> list = movies.subList(0, Math.min(size, movies.size()));
                            getView().showItems(list);
                        }
                    }

                    // Failures are ignored here, so no error state is shown when related titles
                    // cannot be found.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
