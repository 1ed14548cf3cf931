/*
 * Builds the grouped list of find rules shown on a BannerView. loadFindGroups reads the movie
 * sources, tags each with its position, asks every source for its find list in parallel on io
 * threads, then collects the groups and sorts them back into source order before calling
 * showBanners. The disposable field holds the one running request: a new call, success, failure
 * and onDestroy all dispose and clear it through cancelRequest.
 */
package com.galderen.movie.mvp.presenter;

import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.k.base.mvp.MvpBasePresenter;
import com.galderen.movie.common.rule.bean.ExpandableGroup;
import com.galderen.movie.common.rule.bean.MovieSource;
import com.galderen.movie.common.rule.bean.RuleGroup;
import com.galderen.movie.common.rule.model.FindRuleRepository;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Callable;

import status.StatusKeys;

import app.contract.BannerView;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.SingleObserver;

import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.BiFunction;

import io.reactivex.disposables.Disposable;

import io.reactivex.schedulers.Schedulers;

import logging.Logger;

public class FindMoviePresenter extends MvpBasePresenter<BannerView> {

    public String errorMessage = "发现规则语法错误";

    /**
     * The running loadFindGroups request, or null when none is running.
     */
    public Disposable disposable;

    /**
     * Setting the field to null after disposing lets repeated calls pass harmlessly, since a later
     * call finds null and does nothing.
     */
    private void cancelRequest() {
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }

    }

    public void loadFindGroups() {
        cancelRequest();
        Observable.fromCallable(new Callable<List<MovieSource>>() {
            @Override
            public List<MovieSource> call() throws Exception {
                // The state flag chooses between getSources and getAllSources; the result is
                // copied into a new list, so this run works on its own list.
                List<MovieSource> movieSources = new ArrayList<>(StatusKeys.State.active
                        ? FindRuleRepository.getSources()
                        : FindRuleRepository.getAllSources());
                return movieSources;
            }

        }).concatMap(new Function<List<MovieSource>, ObservableSource<Pair<Integer, MovieSource>>>() {
            @Override
            public ObservableSource<Pair<Integer, MovieSource>> apply(List<MovieSource> movieSources) throws Exception {
                // Pairs each source with its index so order can be restored after the parallel
                // step. Example: sources A, B, C become (0,A), (1,B), (2,C); an empty source list
                // gives no pairs, and showBanners later receives an empty list.
                return Observable.range(0, movieSources.size()).zipWith(Observable.fromIterable(movieSources), new BiFunction<Integer, MovieSource, Pair<Integer, MovieSource>>() {
                    @Override
                    public Pair<Integer, MovieSource> apply(Integer integer, MovieSource movieSource) throws Exception {
                        return Pair.create(integer, movieSource);
                    }
                });
            }
        }).flatMap(new Function<Pair<Integer, MovieSource>, ObservableSource<Pair<Integer, ExpandableGroup>>>() {
            @Override
            public ObservableSource<Pair<Integer, ExpandableGroup>> apply(final Pair<Integer, MovieSource> pair) throws Exception {
                // defer with subscribeOn(io) makes each source's getFindList run on an io worker
                // when flatMap subscribes, so groups arrive in completion order rather than source
                // order.
                return Observable.defer(new Callable<ObservableSource<Pair<Integer, ExpandableGroup>>>() {
                    @Override
                    public ObservableSource<Pair<Integer, ExpandableGroup>> call() {
                        Integer groupIndex = pair.first;
                        MovieSource movieSource = pair.second;
                        Pair<String, ? extends List<?>> movieSourceFindList;
                        try {
                            movieSourceFindList = movieSource.getFindList();
                        } catch (Exception e) {
                            e.printStackTrace();
                            // An unreadable source is skipped like one without a find list, so the
                            // other sources still load.
                            movieSourceFindList = null;
                        }
                        // A null find list produces no group and leaves a gap in the indices; the
                        // later sort still works because it only compares them.
                        if (movieSourceFindList != null) {
                            // The view reads each group as a RuleGroup: the name, and the source's
                            // url and subscription to find the source again.
                            RuleGroup ruleGroup = new RuleGroup();
                            ruleGroup.setGroupName(movieSourceFindList.first);
                            ruleGroup.setGroupTag(movieSource.getMovieSourceUrl());
                            ruleGroup.setSubscription(movieSource.getSubscription());
                            ExpandableGroup group = new ExpandableGroup<>(ruleGroup,
                                    (List) movieSourceFindList.second);
                            return Observable.just(Pair.create(groupIndex, group));
                        } else {
                            return Observable.empty();
                        }
                    }
                }).subscribeOn(Schedulers.io()).filter(new Predicate<Pair<Integer, ExpandableGroup>>() {

                    @Override
                    public boolean test(@NonNull Pair<Integer, ExpandableGroup> pair) throws Exception {
                        return pair.second != null;
                    }
                });
            }
        }).collect(new Callable<List<Pair<Integer, ExpandableGroup>>>() {
            @Override
            public List<Pair<Integer, ExpandableGroup>> call() throws Exception {
                return new ArrayList<>();
            }
        }, new BiConsumer<List<Pair<Integer, ExpandableGroup>>, Pair<Integer, ExpandableGroup>>() {
            @Override
            public void accept(List<Pair<Integer, ExpandableGroup>> pairs, Pair<Integer, ExpandableGroup> pair) throws Exception {
                pairs.add(pair);
            }
        }).map(new Function<List<Pair<Integer, ExpandableGroup>>, List<ExpandableGroup>>() {
            @Override
            public List<ExpandableGroup> apply(List<Pair<Integer, ExpandableGroup>> pairs) throws Exception {
                for (Pair<Integer, ExpandableGroup> pair : pairs) {
                    Logger.debug("FindGroupItem sort before: " + pair.first);
                }
                // Sorting by the saved index puts the groups back in source order. Example: if C,
                // A, then B finish, the list is (2,C), (0,A), (1,B) and becomes A, B, C; if B had
                // no find list, the result is A, C.
                Collections.sort(pairs, new Comparator<Pair<Integer, ExpandableGroup>>() {
                    @Override
                    public int compare(Pair<Integer, ExpandableGroup> o1, Pair<Integer, ExpandableGroup> o2) {
                        return o1.first.compareTo(o2.first);
                    }
                });
                List<ExpandableGroup> expandableGroups = new ArrayList<>();
                for (Pair<Integer, ExpandableGroup> pair : pairs) {
                    Logger.debug("FindGroupItem sort after: " + pair.first);
                    expandableGroups.add(pair.second);
                }
                return expandableGroups;
            }
        }).compose(new ApiTransformer(0)).subscribe(new SingleObserver<List<ExpandableGroup>>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Stored so a later call or onDestroy can dispose this request.
                disposable = d;
            }

            @Override
            public void onSuccess(@NonNull List<ExpandableGroup> expandableGroups) {
                // The view may already be detached when the result arrives, so it is checked
                // before use.
                if (getView() != null) {
                    getView().showBanners(expandableGroups);
                }
                // Clearing after success leaves the field pointing only at a request that is still
                // running.
                cancelRequest();
            }

            @Override
            public void onError(Throwable e) {
                // On failure the view is not updated; the error is only printed.
                e.printStackTrace();
                cancelRequest();
            }


        });
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        super.onDestroy(owner);
        cancelRequest();
    }

}
