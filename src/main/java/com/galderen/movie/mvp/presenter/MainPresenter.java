/*
 * Runs the startup network checks for a DataView: the movie source and parser versions, the update
 * info, and the remote subscription list. checkVersions zips both version requests into one map
 * keyed by name, then calls requestMovies and requestParsers once each. loadParsers passes the
 * update info to a Loadable, and loadSubscriptions refreshes the subscriptions and shows them.
 * checkVersions and loadSubscriptions bind to the view's lifecycle, so a view must be attached
 * when they are called, while loadParsers registers its disposable with the base presenter.
 */
package com.galderen.movie.mvp.presenter;

import androidx.annotation.NonNull;

import com.k.base.mvp.MvpBasePresenter;
import com.galderen.movie.common.data.ParserConfig;
import com.galderen.movie.common.data.Subscription;
import com.galderen.movie.common.data.SubscriptionRepository;
import com.galderen.movie.common.rule.bean.MovieSource;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retry.RetryWithDelay;

import rx.scheduler.AppSchedulerProvider;

import app.remote.UpdateResponse;
import remote.VersionResponse;

import app.contract.DataView;
import app.contract.Loadable;

import app.remote.ApiResponse;
import app.network.NetworkManager;

import io.reactivex.Observable;
import io.reactivex.Observer;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.BiFunction;

import io.reactivex.disposables.Disposable;

public class MainPresenter extends MvpBasePresenter<DataView> {

    /**
     * Fetches the source and parser versions together, each retried with RetryWithDelay(3, 2). The
     * zip waits for both. If either still fails after retrying, both view callbacks receive
     * null.
     */
    public void checkVersions() {
        Observable<ApiResponse<VersionResponse.VersionData<List<MovieSource>>>> zipSources = NetworkManager.getApiService()
                .getMovieSourceVersion();
        Observable<ApiResponse<VersionResponse.VersionData<List<ParserConfig>>>> zipParsers = NetworkManager.getApiService()
                .getParserVersion();

        // zip emits only when each side has produced a value, and an error on either side after
        // its retries goes straight to the error consumer.
        Observable.zip(zipSources.retryWhen(new RetryWithDelay(3, 2)),
                        zipParsers.retryWhen(new RetryWithDelay(3, 2)),
                        new BiFunction<ApiResponse<VersionResponse.VersionData<List<MovieSource>>>, ApiResponse<VersionResponse.VersionData<List<ParserConfig>>>, Map<String, Object>>() {
                            @Override
                            public Map<String, Object> apply(ApiResponse<VersionResponse.VersionData<List<MovieSource>>> movieApiResponse, ApiResponse<VersionResponse.VersionData<List<ParserConfig>>> parseApiResponse) throws Exception {
                                // Both keys are always written, with null standing for a failed or
                                // empty response, so the subscriber calls both view methods;
                                // HashMap accepts the null values.
                                Map<String, Object> results = new HashMap<>();
                                // A response counts only when its code is 200 and it carries data.
                                // For example, code 200 with null data and code 500 both give
                                // null.
                                if (movieApiResponse.getCode() == 200 && movieApiResponse.getData() != null) {
                                    results.put("movieSourceVersionData", movieApiResponse.getData());
                                } else {
                                    results.put("movieSourceVersionData", null);
                                }
                                if (parseApiResponse.getCode() == 200 && parseApiResponse.getData() != null) {
                                    results.put("parserVersionData", parseApiResponse.getData());
                                } else {
                                    results.put("parserVersionData", null);
                                }
                                return results;
                            }
                        })
                .compose(AppSchedulerProvider.getInstance().applySchedulers())
                .as(getView().bindToLifecycle())
                .subscribe(new Consumer<Map<String, Object>>() {
                    @Override
                    public void accept(Map<String, Object> result) throws Exception {
                        // HashMap iteration order is not fixed, so requestMovies and
                        // requestParsers may run in either order; the view must not depend on
                        // which comes first.
                        for (String key : result.keySet()) {
                            if ("movieSourceVersionData".equals(key)) {
                                VersionResponse.VersionData<List<MovieSource>> payload = (VersionResponse.VersionData<List<MovieSource>>) result.get(key);
                                // A null payload is passed on as null rather than skipped, so the
                                // view hears back for each version in every case.
                                if (payload != null) {
                                    if (getView() != null) {
                                        getView().requestMovies(payload);
                                    }
                                } else {
                                    if (getView() != null) {
                                        getView().requestMovies(null);
                                    }
                                }
                            } else if ("parserVersionData".equals(key)) {
                                VersionResponse.VersionData<List<ParserConfig>> payload = (VersionResponse.VersionData<List<ParserConfig>>) result.get(key);
                                if (payload != null) {
                                    if (getView() != null) {
                                        getView().requestParsers(payload);
                                    }
                                } else {
                                    if (getView() != null) {
                                        getView().requestParsers(null);
                                    }
                                }
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    // Errors are reported to the view as null for both versions.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (getView() != null) {
                            getView().requestMovies(null);
                            getView().requestParsers(null);
                        }
                    }
                });
    }

    /**
     * Fetches update info with the shared schedulers. On success getData(), which may be null,
     * goes to onFinish; on failure onStart is called instead. A null loadable lets the request run
     * with no one told of its result.
     */
    public void loadParsers(Loadable loadable) {
        NetworkManager.getApiService().getUpdateInfo().compose(AppSchedulerProvider
                .getInstance().applySchedulers()).subscribe(new Observer<ApiResponse<UpdateResponse.UpdateInfo>>() {

            @Override
            public void onSubscribe(@NonNull Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(final @NonNull ApiResponse<UpdateResponse.UpdateInfo> updateResponse) {
                // The loadable is checked in each callback because callers may pass null.
                if (loadable != null) {
                    loadable.onFinish(updateResponse.getData());
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                if (loadable != null) {
                    loadable.onStart();
                }
            }

            @Override
            public void onComplete() {

            }

        });
    }

    public void loadSubscriptions() {
        // updateRemoteSubscriptions(false, null) is retried with RetryWithDelay(3, 2); once the
        // retries run out, the error is only printed and the view is not told.
        SubscriptionRepository.updateRemoteSubscriptions(false, null)
                .retryWhen(new RetryWithDelay(3, 2)).as(getView().bindToLifecycle())
                .subscribe(new Consumer<List<Subscription>>() {
                    @Override
                    public void accept(List<Subscription> subscriptions) throws Exception {
                        if (getView() != null) {
                            getView().showHistory(subscriptions);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }
}
