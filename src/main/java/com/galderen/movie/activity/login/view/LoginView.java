/*
 * Screen-side receiver for login results. LoginPresenterImpl calls one success method per request,
 * getCodeFailed when sending a code fails, and loadError with the message when any other request
 * fails.
 */
package com.galderen.movie.activity.login.view;

import com.galderen.movie.entity.common.ResponseEntity;
import com.galderen.movie.entity.favorite.FavoriteEntity;
import com.galderen.movie.entity.history.HistoryEntity;
import com.galderen.movie.entity.internationaluser.InternationalUserLoginResult;
import com.galderen.movie.entity.user.UserResult;

public interface LoginView {

    void getCodeSuccess(ResponseEntity response);

    void loginSuccess(UserResult user);

    void internationalLoginSuccess(InternationalUserLoginResult user);

    void getHistoryMovies(HistoryEntity entity);

    void getCollectMovies(FavoriteEntity entity);

    void getCodeFailed();

    void loadError(String error);
}
