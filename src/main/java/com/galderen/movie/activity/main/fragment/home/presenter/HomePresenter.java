/*
 * Commands the home view can issue; each starts one model request and returns nothing, with
 * results arriving later on the view.
 */
package com.galderen.movie.activity.main.fragment.home.presenter;

public interface HomePresenter {
    void getHomeData(int page, int pageSize);
    void getBannerData();
    void getHistoryMoives(int page, int pageSize);
    void getCollectMovies(int page, int pageSize);
    void getAddOrDelReservation( int movieId, int canceled);
    void getUpcomingMovies();
    void getDailyAndPrevueData();
}
