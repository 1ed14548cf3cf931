/*
 * Declares the data operations for the home screen; each method starts one request and reports
 * back only through the OnCallBackHomeLister passed with that call, so a listener goes with every
 * request rather than being registered once.
 */
package com.galderen.movie.activity.main.fragment.home.mode;

public interface HomeMode {
    void getHomeData(int page, int pageSize, OnCallBackHomeLister onCallBackHomeLister);
    void getBannerData(OnCallBackHomeLister onCallBackHomeLister);
    void getHistoryMovies(int page, int pageSize,OnCallBackHomeLister onCallBackHomeLister);
    void getCollectMovies(int page, int pageSize,OnCallBackHomeLister onCallBackHomeLister);
    void addOrDelReservation( int movieId, int canceled,OnCallBackHomeLister onCallBackHomeLister);
    void getUpcomingMovies(OnCallBackHomeLister onCallBackHomeLister);
    void getDailyAndPrevueData(OnCallBackHomeLister onCallBackHomeLister);
}
