/*
 * Presenter for searching movie sources. It owns a SearchModel and relays the model's events to
 * the attached SearchView. Separately, it fetches further pages of one source through
 * ChildRuleLoader. search() sets the keyword and timestamp that the model searches with, while
 * loadPage takes its keyword as an argument and updates the view directly. Each view call is
 * skipped while no view is attached, and onDestroy releases the model.
 */
package com.galderen.movie.mvp.presenter;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.k.base.mvp.MvpBasePresenter;
import com.galderen.movie.common.rule.bean.MovieSource;
import com.galderen.movie.common.rule.bean.SearchMovie;
import com.galderen.movie.common.rule.model.ChildRuleLoader;
import com.galderen.movie.common.rule.model.SearchModel;

import java.util.List;

import app.movie.source.SearchResult;

import app.contract.SearchView;

import io.reactivex.disposables.Disposable;

import io.reactivex.Observer;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

/**
 * 资源搜索Presenter
 */
public class SearchMoviePresenter extends MvpBasePresenter<SearchView> {

    /**
     * Created once in the constructor and bound to the forwarding callback built there.
     */
    public SearchModel searchModel;
    public String keyword;
    /**
     * Timestamp of the latest search started with a non-null key. It is passed both to
     * setSearchTime and to each search call, so a later call with a null key reuses it.
     */
    public long searchTime;

    public int getResultCount() {
        return searchModel.getResultCount();
    }

    public String getKeyword() {
        return keyword;
    }

    public SearchMoviePresenter(){
        // Each callback method forwards one model event to the view only when a view is attached;
        // events that arrive after detach are dropped, not queued.
        SearchModel.SearchCallback searchCallback=new SearchModel.SearchCallback() {

            @Override
            public void onResults(SearchResult result, SearchResult currentResult) {
                if (getView() != null) {
                    getView().showResults(result, currentResult);
                }
            }

            @Override
            public void onError(Throwable error) {
                if (getView() != null) {
                    getView().showError(error);
                }
            }
            @Override
            public void onLoading(Boolean loading) {
                if (getView() != null) {
                    getView().setLoading(loading);
                }
            }

            @Override
            public void onEmpty(Boolean empty, SearchResult currentResult) {
                if (getView() != null) {
                    getView().setEmptyState(empty, currentResult);
                }
            }
            @Override
            public void onMovie(MovieSource movie) {
                if (getView() != null) {
                    getView().showMovie(movie);
                }
            }

            @Override
            public void onClear() {
                if (getView() != null) {
                    getView().clearResults();
                }
            }


            // Reports the adapter's current size to the model, or 0 when no view is attached.
            @Override
            public int getItemCount() {
                return getView() != null ? getView().getAdapter().getItemCount() : 0;
            }
        };

        searchModel = new SearchModel(searchCallback);
    }




    /**
     * Requests page 0 from the model, using whatever search the model currently holds.
     */
    public void loadFirstPage() {
        searchModel.loadPage(0);
    }

    public void loadPage(String keyword, final SearchResult currentResult, final MovieSource movieSource) {
        // The next page number comes from the result already shown: a currentResult at page 2
        // requests page 3.
        int page = currentResult.getPage() + 1;
        ChildRuleLoader childRuleLoader=new ChildRuleLoader(0);
        // Loading runs on the io scheduler and delivers on the main thread. In onSubscribe the
        // Disposable is registered with the presenter through addDisposable.
        childRuleLoader.loadChildRules(keyword,page,movieSource.getMovieSourceUrl(),movieSource)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<SearchMovie>>() {
                               @Override
                               public void onSubscribe(Disposable d) {
                                   addDisposable(d);
                               }

                               @Override
                               public void onNext(List<SearchMovie> searchMovies) {
                                   if (getView() != null) {
                                       SearchResult result = new SearchResult(currentResult.getMovieSourceName(), searchMovies);
                                       result.setMovieSourceBean(movieSource);
                                       result.setSubscription(movieSource.getSubscription());
                                       // The new result is tagged with the requested page and
                                       // always reports more content, whatever the size of the
                                       // returned list.
                                       result.setPage(currentResult.getPage()+1);
                                       // 设置为还有更多内容
                                       result.setHasMore(true);
                                       getView().showResults(result, currentResult);
                                       getView().setEmptyState(false, currentResult); // 确保不显示空视图
                                   }
                               }

                               @Override
                               public void onComplete() {}

                               @Override
                               public void onError(Throwable e) {
                                   e.printStackTrace();
                                   // Only errors on page 2 or later show the empty state. With
                                   // currentResult at page 0, page is 1 and nothing is shown; at
                                   // page 1, page is 2 and the empty state appears.
                                   if (page > 1 && getView() != null) {
                                       getView().setEmptyState(true, currentResult);
                                   }
                               }
                           }
                );
    }

    public void cancelSearch() {
    searchModel.cancelSearch();
    }

    /**
     * A non-null key starts a fresh search with a new timestamp. A null key skips that and
     * searches again with the stored keyword and timestamp. The flag b is passed through unchanged
     * in both cases.
     */
    public void search(String key,Boolean b) {
        if (key != null) {
            this.keyword = key;
            searchTime = System.currentTimeMillis(); // 初始化搜索时间
            searchModel.setSearchTime(searchTime);
            searchModel.startSearch(); // 通知模型开始新的搜索
        }
        // 开始搜索
        searchModel.search(keyword, searchTime,b);
    }



    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        super.onDestroy(owner);
        // 释放资源
        searchModel.release();
    }
}
