/*
 * Loads one subject collection, identified by the id given at construction, and hands its items to
 * a RuleListView. loadSubjects builds the request with fetchCollection, runs it on an io thread,
 * delivers the result on the main thread and ties the subscription to the view's lifecycle
 * binding, so a view must be attached before loadSubjects is called.
 */
package com.galderen.movie.mvp.presenter;

import com.k.base.mvp.MvpBasePresenter;

import exception.ExceptionHandler;

import app.douban.CollectionResponse;

import app.contract.RuleListView;

import app.api.MobileClient;

import io.reactivex.Observable;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.functions.Consumer;

import io.reactivex.schedulers.Schedulers;

public class DouBanSubjectsPresenter extends MvpBasePresenter<RuleListView> {

    /**
     * Read by loadSubjects each time it runs, so changing it before a call changes which
     * collection is fetched.
     */
    public String collectionId;

    public DouBanSubjectsPresenter(String id){
        this.collectionId = id;
    }

    public void loadSubjects(){
        getView().hideLoading();
        fetchCollection(collectionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(getView().bindToLifecycle())
                .subscribe(new Consumer<CollectionResponse>() {
                    @Override
                    public void accept(CollectionResponse collectionResponse) throws Exception {
                        // A null response or a missing item list is dropped silently: the view
                        // then gets neither rules nor an error.
                        if (collectionResponse != null && collectionResponse.getSubject_collection_items() != null) {
                            getView().showRules(collectionResponse.getSubject_collection_items());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Failures reach the view only as the ApiException produced by ExceptionHandler.
                        getView().showError(ExceptionHandler.handleException(throwable));
                    }
                });
    }

    /**
     * Only builds the request; loadSubjects chooses the threads and subscribes to it.
     */
    public final Observable<CollectionResponse> fetchCollection(String collectionId){
        return MobileClient.getService().getSubjectCollection(collectionId,
                0,50,"",1,1);
    }
}
