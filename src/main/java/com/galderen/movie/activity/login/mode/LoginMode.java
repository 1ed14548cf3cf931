/*
 * Requests the login screen's model layer runs: sending a code, two kinds of login, and paged
 * history and favorites lists. Each request answers through an OnLoginCallBack.
 */
package com.galderen.movie.activity.login.mode;

public interface LoginMode {

    void getCode(String phone, OnLoginCallBack listener);

    void login(String phone, String code, OnLoginCallBack listener);

    void getHistoryMovies(int pageIndex, int page_size, OnLoginCallBack listener);

    void getCollectMovies(int pageIndex, int page_size, OnLoginCallBack listener);

    void internationalLogin(String phone, String code, OnLoginCallBack listener);
}
