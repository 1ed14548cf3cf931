/*
 * Receives the results of the IPrevueMovieModel requests: one success method per request type,
 * each carrying its parsed entity, plus a shared onFailed that carries the error text.
 */
package com.galderen.movie.activity.prevuemovie.model;

import com.galderen.movie.entity.home.OrderEntity;
import com.galderen.movie.entity.prevuemovie.PrevueMovieEntity;
import com.galderen.movie.entity.prevuemovie.PrevuePlayUrlEntity;

public interface PrevueMovieCallback {

    void getMovieDetailSuccess(PrevueMovieEntity prevueMovieEntity);

    void getOrderSuccess(OrderEntity orderEntity);

    void getPrevuePlayUrlSuccess(PrevuePlayUrlEntity entity);

    void onFailed(String error);
}
