/*
 * Receives the outcome of each HomeMode request: one success method per request type, each taking
 * the decoded result, plus a shared onFailure with no details and an onNetError carrying a
 * message. HomePresenterImpl implements it and passes itself to every model call.
 */
package com.galderen.movie.activity.main.fragment.home.mode;

import com.galderen.movie.entity.banner.BannerResult;
import com.galderen.movie.entity.favorite.FavoriteEntity;
import com.galderen.movie.entity.history.HistoryEntity;
import com.galderen.movie.entity.home.HomeDailyAndPrevueResult;
import com.galderen.movie.entity.home.HomeResult;
import com.galderen.movie.entity.home.OrderEntity;

public interface OnCallBackHomeLister {
    void onGetHomeDataSuccess(HomeResult homeResult);

    void onGetBannerDataSuccess(BannerResult bannerResult);

    void onGetHistorySuccess(HistoryEntity historyEntity);

    void onGetCollectSuccess(FavoriteEntity favoriteEntity);

    void onAddOrDelReservationSuccess(OrderEntity orderEntity);

    void getUpcomingMovies(HomeResult homeResult);

    void onFailure();

    void onGetDailyAndPrevueData(HomeDailyAndPrevueResult homeMovieEntities);
    void onNetError(String msg);
}
