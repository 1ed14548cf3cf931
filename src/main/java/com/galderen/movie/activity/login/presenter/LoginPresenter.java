/*
 * Actions a login view can ask for. Each one starts a single asynchronous request, and its result
 * reaches the view later.
 */
package com.galderen.movie.activity.login.presenter;

public interface LoginPresenter {

    void sendCode(String phone);

    void login(String phone, String code);

    void getHistoryMoives(int pageIndex, int pageSize);

    void getCollectMovies(int pageIndex, int pageSize);

    void internationalLogin(String phone, String code);
}
