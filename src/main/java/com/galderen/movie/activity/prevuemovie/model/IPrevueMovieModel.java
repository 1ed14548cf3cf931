/*
 * Declares the three asynchronous requests of the prevue screen, each reporting its outcome
 * through a PrevueMovieCallback.
 */
package com.galderen.movie.activity.prevuemovie.model;

public interface IPrevueMovieModel {

    void getMovieDetail(PrevueMovieCallback callback);

    void submitOrderInfo(String reservationId, int orderType, PrevueMovieCallback callback);

    void getPrevuePlayUrl(String reservationId, PrevueMovieCallback callback);

}
