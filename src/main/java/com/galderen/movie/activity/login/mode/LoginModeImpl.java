/*
 * Implements each LoginMode request by passing its arguments to a RequestManager call and turning
 * that call's asynchronous result into a call on the OnLoginCallBack the caller supplied. getCode
 * uses a plain RxJava Observer and reports failure through onGetCodeFailure. The other four
 * requests use ObserverCallback, cast the BaseEntity they receive to the type each endpoint is
 * expected to return, and report failure as a string through onFailure. Nothing is stored between
 * calls, so each result reaches only the listener passed with its own request.
 */
package com.galderen.movie.activity.login.mode;

import com.galderen.movie.entity.common.ResponseEntity;
import com.galderen.movie.entity.favorite.FavoriteEntity;
import com.galderen.movie.entity.history.HistoryEntity;
import com.galderen.movie.entity.internationaluser.InternationalUserLoginResult;
import com.galderen.movie.entity.user.UserResult;
import com.galderen.movie.network.ObserverCallback;
import com.galderen.movie.network.RequestManager;
import com.galderen.vcinemalibrary.base.BaseEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class LoginModeImpl implements LoginMode {

    @Override
    public void getCode(String phone, final OnLoginCallBack listener) {
        // onSubscribe ignores the Disposable and onComplete does nothing, so a response reaches
        // the listener only through onNext and an error only through onError.
        RequestManager.send_code(phone, new Observer<ResponseEntity>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseEntity o) {
                deliverCode(o);
            }

            @Override
            public void onError(Throwable e) {
                // The Throwable is not passed on; the listener only learns that sending the code
                // failed.
                listener.onGetCodeFailure();
            }

            @Override
            public void onComplete() {

            }

            private void deliverCode(ResponseEntity response) {
                listener.onGetCode(response);
            }
        });
    }

    @Override
    public void login(String account, String validata_code, final OnLoginCallBack listener) {
        // The third argument is a fixed literal sent with every call; the account and code are
        // passed on unchanged.
        RequestManager.overseas_login(account, validata_code, "STRAWBERRY", new ObserverCallback() {

            @Override
            public void onSuccess(BaseEntity response) {
                // The cast assumes this endpoint yields a UserResult; any other BaseEntity
                // subclass would throw ClassCastException here.
                deliverLogin((UserResult) response);
            }


            @Override
            public void onFailed(String error) {
                // The same onFailure is used by the history, favorites and international requests,
                // so a listener serving several of them gets only the error string to tell them
                // apart.
                listener.onFailure(error);
            }

            private void deliverLogin(UserResult userResult) {
                listener.login(userResult);
            }
        });

    }

    @Override
    public void getHistoryMovies(int pageIndex, int page_size, final OnLoginCallBack listener) {
        // pageIndex and page_size reach the endpoint as given; no range check is made here.
        RequestManager.user_movie_play_record(pageIndex, page_size, new ObserverCallback() {

            @Override
            public void onSuccess(BaseEntity response) {
                // The cast assumes this endpoint returns a HistoryEntity.
                deliverHistory((HistoryEntity) response);
            }

            @Override
            public void onFailed(String error) {
                listener.onFailure(error);
            }

            private void deliverHistory(HistoryEntity entity) {
                listener.onGetHistorySuccess(entity);
            }
        });

    }

    @Override
    public void getCollectMovies(int pageIndex, int page_size, final OnLoginCallBack listener) {
        RequestManager.user_movie_favorite(pageIndex, page_size, new ObserverCallback() {
            @Override
            public void onSuccess(BaseEntity response) {
                // The cast assumes this endpoint returns a FavoriteEntity.
                deliverCollect((FavoriteEntity) response);
            }

            @Override
            public void onFailed(String error) {
                listener.onFailure(error);
            }

            private void deliverCollect(FavoriteEntity collect) {
                listener.onGetCollectSuccess(collect);
            }
        });
    }

    @Override
    public void internationalLogin(String phone, String code, final OnLoginCallBack listener) {
        // This uses a separate endpoint from login and takes no fixed third argument.
        RequestManager.international_user_login(phone, code, new ObserverCallback() {
            @Override
            public void onSuccess(BaseEntity response) {
                // The cast assumes this endpoint returns an InternationalUserLoginResult.
                deliverInternationalLogin((InternationalUserLoginResult) response);
            }

            @Override
            public void onFailed(String error) {
                listener.onFailure(error);
            }

            private void deliverInternationalLogin(InternationalUserLoginResult user) {
                listener.getInternationLogin(user);
            }
        });
    }
}
