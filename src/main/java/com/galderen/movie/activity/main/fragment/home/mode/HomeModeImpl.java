/*
 * Carries out each home-screen request by calling one RequestManager method with an anonymous
 * ObserverCallback that hands the decoded result to the matching method of the supplied listener.
 * No state is kept between calls: each callback captures its own listener, so several requests can
 * be in flight at once, each answering the listener it was given. Every onFailed path collapses to
 * the listener's single onFailure method.
 */
package com.galderen.movie.activity.main.fragment.home.mode;

import com.galderen.movie.entity.banner.BannerResult;
import com.galderen.movie.entity.favorite.FavoriteEntity;
import com.galderen.movie.entity.history.HistoryEntity;
import com.galderen.movie.entity.home.HomeDailyAndPrevueResult;
import com.galderen.movie.entity.home.HomeResult;
import com.galderen.movie.entity.home.OrderEntity;
import com.galderen.movie.network.ObserverCallback;
import com.galderen.movie.network.RequestManager;

public class HomeModeImpl implements HomeMode {
    @Override
    public void getHomeData(int page, int pageSize, final OnCallBackHomeLister onCallBackHomeLister) {
        // Page and page size are passed through unchanged; any paging rules belong to
        // RequestManager.home.
        RequestManager.home(page, pageSize, new ObserverCallback<HomeResult>() {
            @Override
            public void onSuccess(HomeResult dataBean) {
                onCallBackHomeLister.onGetHomeDataSuccess(dataBean);
            }

            @Override
            public void onFailed(String message) {
                // The server message is dropped here and in every other onFailed handler, so a
                // listener waiting on several requests cannot tell which one failed.
                onCallBackHomeLister.onFailure();
            }

            @Override
            public void onNetError(String message) {
                super.onNetError(message);
            }
        });
    }

    @Override
    public void getBannerData(final OnCallBackHomeLister onCallBackHomeLister) {
        RequestManager.get_home_banner(new ObserverCallback<BannerResult>() {
            @Override
            public void onSuccess(BannerResult dataBean) {
                onCallBackHomeLister.onGetBannerDataSuccess(dataBean);
            }

            @Override
            public void onFailed(String msg) {
                onCallBackHomeLister.onFailure();
            }
        });
    }

    @Override
    public void getHistoryMovies(int page, int pageSize, final OnCallBackHomeLister onCallBackHomeLister) {
        // History and favorites take the same page and pageSize pair as getHomeData but report to
        // separate listener methods, onGetHistorySuccess and onGetCollectSuccess.
        RequestManager.user_movie_play_record(page, pageSize, new ObserverCallback<HistoryEntity>() {
            @Override
            public void onSuccess(HistoryEntity dataBean) {
                onCallBackHomeLister.onGetHistorySuccess(dataBean);
            }

            @Override
            public void onFailed(String msg) {
                onCallBackHomeLister.onFailure();
            }
        });
    }

    @Override
    public void getCollectMovies(int page, int pageSize, final OnCallBackHomeLister onCallBackHomeLister) {
        RequestManager.user_movie_favorite(page, pageSize, new ObserverCallback<FavoriteEntity>() {
            @Override
            public void onSuccess(FavoriteEntity dataBean) {
                onCallBackHomeLister.onGetCollectSuccess(dataBean);
            }

            @Override
            public void onFailed(String msg) {
                onCallBackHomeLister.onFailure();
            }
        });
    }

    @Override
    public void addOrDelReservation(int movieId, int canceled, final OnCallBackHomeLister onCallBackHomeLister) {
        // The movie id is sent as its decimal string, so 42 becomes "42", while canceled goes
        // through as the int it arrives as.
        RequestManager.add_or_del_reservation(String.valueOf(movieId), canceled, new ObserverCallback<OrderEntity>() {
            @Override
            public void onSuccess(OrderEntity dataBean) {
                onCallBackHomeLister.onAddOrDelReservationSuccess(dataBean);
            }

            @Override
            public void onFailed(String msg) {
                onCallBackHomeLister.onFailure();
            }
        });
    }

    @Override
    public void getUpcomingMovies(final OnCallBackHomeLister onCallBackHomeLister) {
        RequestManager.getUpcomingMovies(new ObserverCallback<HomeResult>() {
            @Override
            public void onSuccess(HomeResult dataBean) {
                // Upcoming movies reuse the HomeResult type but arrive through getUpcomingMovies
                // on the listener rather than onGetHomeDataSuccess, which keeps the two lists
                // apart.
                onCallBackHomeLister.getUpcomingMovies(dataBean);
            }

            @Override
            public void onFailed(String msg) {
                onCallBackHomeLister.onFailure();
            }
        });
    }

    @Override
    public void getDailyAndPrevueData(final OnCallBackHomeLister onCallBackHomeLister) {
        // No paging arguments here; the whole result is handed on in one onGetDailyAndPrevueData
        // call.
        RequestManager.get_daily_and_prevue(new ObserverCallback<HomeDailyAndPrevueResult>() {
            @Override
            public void onSuccess(HomeDailyAndPrevueResult dataBean) {
                onCallBackHomeLister.onGetDailyAndPrevueData(dataBean);
            }

            @Override
            public void onFailed(String msg) {
                onCallBackHomeLister.onFailure();
            }
        });
    }
}
