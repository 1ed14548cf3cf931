/*
 * Sits between the home view and HomeModeImpl: each command method forwards its arguments to the
 * model with this object as the listener, and each listener method hands the result straight to
 * the matching HomeView method. The presenter keeps no data of its own, only the view it reports
 * to and the model it owns, so results reach the view in whatever order the requests complete.
 */
package com.galderen.movie.activity.main.fragment.home.presenter;

import com.galderen.movie.activity.main.fragment.home.mode.HomeMode;
import com.galderen.movie.activity.main.fragment.home.mode.HomeModeImpl;
import com.galderen.movie.activity.main.fragment.home.mode.OnCallBackHomeLister;
import com.galderen.movie.activity.main.fragment.home.view.HomeView;
import com.galderen.movie.entity.banner.BannerResult;
import com.galderen.movie.entity.favorite.FavoriteEntity;
import com.galderen.movie.entity.history.HistoryEntity;
import com.galderen.movie.entity.home.HomeDailyAndPrevueResult;
import com.galderen.movie.entity.home.HomeResult;
import com.galderen.movie.entity.home.OrderEntity;

public class HomePresenterImpl implements OnCallBackHomeLister, HomePresenter {

    private HomeView homeView;
    private HomeMode homeMode;

    /**
     * The model is built here rather than passed in, so each presenter owns its own HomeModeImpl;
     * the view must be non-null before any result arrives, because every listener method calls it
     * without a check.
     */
    public HomePresenterImpl(HomeView changeHomeView) {
        homeMode = new HomeModeImpl();
        this.homeView = changeHomeView;
    }

    @Override
    public void onGetHomeDataSuccess(HomeResult homeResult) {
        homeView.getHomeData(homeResult);
    }

    @Override
    public void onNetError(String msg) {
        homeView.onNetError(msg);
    }

    @Override
    public void onGetDailyAndPrevueData(HomeDailyAndPrevueResult homeDailyAndPrevueResult) {
        homeView.getDailyAndPrevueData(homeDailyAndPrevueResult);
    }

    @Override
    public void getBannerData() {
        homeMode.getBannerData(this);
    }

    @Override
    public void onGetBannerDataSuccess(BannerResult bannerResult) {
        homeView.getBannerDate(bannerResult);
    }

    @Override
    public void getHomeData(int page, int pageSize) {
        homeMode.getHomeData(page, pageSize, this);
    }

    @Override
    public void getHistoryMoives(int page, int pageSize) {
        homeMode.getHistoryMovies(page, pageSize, this);
    }

    @Override
    public void getCollectMovies(int page, int pageSize) {
        homeMode.getCollectMovies(page, pageSize, this);
    }

    @Override
    public void getAddOrDelReservation( int movieId, int canceled) {
        homeMode.addOrDelReservation(movieId, canceled, this);
    }

    /**
     * Two methods share the name getUpcomingMovies: this no-argument one starts the request, and
     * the HomeResult overload further down is the listener callback that delivers its answer to
     * the view.
     */
    @Override
    public void getUpcomingMovies() {
        homeMode.getUpcomingMovies(this);
    }

    @Override
    public void getDailyAndPrevueData() {
        homeMode.getDailyAndPrevueData(this);
    }

    @Override
    public void onGetHistorySuccess(HistoryEntity historyEntity) {
        homeView.getHistoryMovies(historyEntity);
    }

    @Override
    public void onGetCollectSuccess(FavoriteEntity favoriteEntity) {
        homeView.getCollectMovies(favoriteEntity);
    }

    @Override
    public void onAddOrDelReservationSuccess(OrderEntity orderEntity) {
        homeView.getAddOrDelReservationMovies(orderEntity);
    }

    @Override
    public void getUpcomingMovies(HomeResult homeResult) {
        homeView.getUpcomingMovies(homeResult);
    }

    @Override
    public void onFailure() {
        // Every request's failure lands here, so the view's getError gets no hint of which request
        // failed.
        homeView.getError();
    }



}
