/*
 * Screen-side receiver for home data: HomePresenterImpl calls one method per completed request
 * with its result object, getError for any failed request without detail, and onNetError with a
 * message. getHomeData and getUpcomingMovies both take a HomeResult and are told apart only by
 * which one is called.
 */
package com.galderen.movie.activity.main.fragment.home.view;

import com.galderen.movie.entity.banner.BannerResult;
import com.galderen.movie.entity.favorite.FavoriteEntity;
import com.galderen.movie.entity.history.HistoryEntity;
import com.galderen.movie.entity.home.HomeDailyAndPrevueResult;
import com.galderen.movie.entity.home.HomeResult;
import com.galderen.movie.entity.home.OrderEntity;

public interface HomeView {

    void getHomeData(HomeResult homeResult);
    void getBannerDate(BannerResult bannerResult);
    void getHistoryMovies(HistoryEntity historyEntity);
    void getCollectMovies(FavoriteEntity favoriteEntity);
    void getAddOrDelReservationMovies(OrderEntity orderEntity);
    void getUpcomingMovies(HomeResult homeResult);
    void getError();
    void onNetError(String msg);

    void getDailyAndPrevueData(HomeDailyAndPrevueResult homeDailyAndPrevueResult);
}
