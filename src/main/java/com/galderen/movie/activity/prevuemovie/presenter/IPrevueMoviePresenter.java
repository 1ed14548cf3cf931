/*
 * Actions the prevue screen asks for; their results come back through IPrevueMovieView.
 */
package com.galderen.movie.activity.prevuemovie.presenter;

public interface IPrevueMoviePresenter {

    void getPrevueMovieDetail();

    void submitOrderInfo(String reservationId, int orderType);

    void getPrevuePlayUrl(String reservationId);

}
