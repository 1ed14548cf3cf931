/*
 * Connects the prevue screen to its model. View actions become model requests, with the presenter
 * itself registered as the PrevueMovieCallback. Every result and failure is then forwarded to the
 * view unchanged, with no transformation or filtering in between.
 */
package com.galderen.movie.activity.prevuemovie.presenter;

import com.galderen.movie.activity.prevuemovie.model.IPrevueMovieModel;
import com.galderen.movie.activity.prevuemovie.model.PrevueMovieCallback;
import com.galderen.movie.activity.prevuemovie.model.PrevueMovieModel;
import com.galderen.movie.activity.prevuemovie.view.IPrevueMovieView;
import com.galderen.movie.entity.home.OrderEntity;
import com.galderen.movie.entity.prevuemovie.PrevueMovieEntity;
import com.galderen.movie.entity.prevuemovie.PrevuePlayUrlEntity;

public class PrevueMoviePresenter implements PrevueMovieCallback, IPrevueMoviePresenter {
    IPrevueMovieModel model;
    IPrevueMovieView view;

    /**
     * Builds its own PrevueMovieModel, so the model cannot be supplied from outside. The view must
     * be non-null, since every callback below calls it directly.
     */
    public PrevueMoviePresenter(IPrevueMovieView view) {
        model = new PrevueMovieModel();
        this.view = view;
    }

    @Override
    public void getPrevueMovieDetail() {
        // Passing this makes the presenter the callback, so getMovieDetailSuccess or onFailed
        // below runs when the request ends.
        model.getMovieDetail(this);
    }

    @Override
    public void submitOrderInfo(String reservationId, int orderType) {
        model.submitOrderInfo(reservationId, orderType, this);
    }

    @Override
    public void getPrevuePlayUrl(String reservationId) {
        model.getPrevuePlayUrl(reservationId, this);
    }

    @Override
    public void getMovieDetailSuccess(PrevueMovieEntity prevueMovieEntity) {
        view.getMovieDetailSuccess(prevueMovieEntity);
    }

    @Override
    public void getOrderSuccess(OrderEntity orderEntity) {
        view.getOrderSuccess(orderEntity);
    }

    @Override
    public void getPrevuePlayUrlSuccess(PrevuePlayUrlEntity entity) {
        view.getPrevuePlayUrlSuccess(entity);
    }

    @Override
    public void onFailed(String error) {
        view.onFailed(error);
    }
}
