/*
 * Runs the prevue screen's three network requests through RequestManager and passes each outcome
 * to the caller's PrevueMovieCallback. Each method wraps the callback in an anonymous
 * ObserverCallback. Its onSuccess narrows the BaseEntity to the type that request returns and
 * calls the matching success method. Its onFailed passes the error text on unchanged. The model
 * holds no state of its own, and each call carries its own callback.
 */
package com.galderen.movie.activity.prevuemovie.model;

import com.galderen.movie.entity.home.OrderEntity;
import com.galderen.movie.entity.prevuemovie.PrevueMovieEntity;
import com.galderen.movie.entity.prevuemovie.PrevuePlayUrlEntity;
import com.galderen.movie.network.ObserverCallback;
import com.galderen.movie.network.RequestManager;
import com.galderen.vcinemalibrary.base.BaseEntity;
import com.galderen.vcinemalibrary.utils.PkLog;

public class PrevueMovieModel implements IPrevueMovieModel {

    @Override
    public void getMovieDetail(PrevueMovieCallback callback) {
        RequestManager.get_prevue_list(new ObserverCallback() {
            @Override
            public void onSuccess(BaseEntity entity) {
                // The cast expects get_prevue_list to deliver a PrevueMovieEntity; any other
                // BaseEntity subtype throws ClassCastException here, and the callback is never
                // told.
                onMovieDetailReceived((PrevueMovieEntity) entity);
            }

            public void onMovieDetailReceived(PrevueMovieEntity entity) {
                callback.getMovieDetailSuccess(entity);
            }

            @Override
            public void onFailed(String error) {
                callback.onFailed(error);
            }
        });
    }

    @Override
    public void submitOrderInfo(String reservationId, int orderType, PrevueMovieCallback callback) {
        // orderType goes to add_or_del_reservation exactly as given; this model does not check its
        // value or the reservationId.
        RequestManager.add_or_del_reservation(reservationId, orderType, new ObserverCallback() {
            @Override
            public void onSuccess(BaseEntity entity) {
                onOrderReceived((OrderEntity) entity);
            }

            public void onOrderReceived(OrderEntity entity) {
                callback.getOrderSuccess(entity);
            }

            @Override
            public void onFailed(String error) {
                callback.onFailed(error);
            }
        });
    }

    @Override
    public void getPrevuePlayUrl(String reservationId, PrevueMovieCallback callback) {
        PkLog.e("oooooo", "111111111");
        // The second argument is fixed to "VERTICAL", so callers of getPrevuePlayUrl cannot choose
        // another value.
        RequestManager.get_prevue_play_url(reservationId, "VERTICAL", new ObserverCallback() {
            @Override
            public void onSuccess(BaseEntity entity) {
                onPlayUrlReceived((PrevuePlayUrlEntity) entity);
            }

            public void onPlayUrlReceived(PrevuePlayUrlEntity entity) {
                PkLog.e("oooooo", "get_prevue_play_url--------onSuccess");
                callback.getPrevuePlayUrlSuccess(entity);
            }

            @Override
            public void onFailed(String error) {
                PkLog.e("oooooo", "get_prevue_play_url-------onFailed");
                callback.onFailed(error);
            }
        });
    }
}
