/*
 * Declares the requests for user data, international user data and TV login.
 */
package com.galderen.movie.activity.main.fragment.self.presenter;

public interface SelfPresenter {

    void getUserData();
    void getInternationalUserData();
    void submitTvLogin(String sn);
}
