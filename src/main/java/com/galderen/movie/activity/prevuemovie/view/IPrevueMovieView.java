/*
 * Methods the presenter calls to hand the prevue screen its results. They mirror
 * PrevueMovieCallback one to one, so each model result can be passed straight through.
 */
package com.galderen.movie.activity.prevuemovie.view;

import com.galderen.movie.entity.home.OrderEntity;
import com.galderen.movie.entity.prevuemovie.PrevueMovieEntity;
import com.galderen.movie.entity.prevuemovie.PrevuePlayUrlEntity;

public interface IPrevueMovieView {

    void getMovieDetailSuccess(PrevueMovieEntity prevueMovieEntity);

    void getOrderSuccess(OrderEntity orderEntity);

    void getPrevuePlayUrlSuccess(PrevuePlayUrlEntity entity);

    void onFailed(String error);

}
