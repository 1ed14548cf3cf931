/*
 * Callbacks through which LoginModeImpl hands each request's outcome back to its caller. There is
 * one success method per request type, a failure method used only for code sending, and a shared
 * onFailure that carries an error string for every other request.
 */
package com.galderen.movie.activity.login.mode;

import com.galderen.movie.entity.common.ResponseEntity;
import com.galderen.movie.entity.favorite.FavoriteEntity;
import com.galderen.movie.entity.history.HistoryEntity;
import com.galderen.movie.entity.internationaluser.InternationalUserLoginResult;
import com.galderen.movie.entity.user.UserResult;

public interface OnLoginCallBack {
    public void onGetCode(ResponseEntity entity);

    public void login(UserResult user);

    public void getInternationLogin(InternationalUserLoginResult user);

    public void onGetHistorySuccess(HistoryEntity entity);

    public void onGetCollectSuccess(FavoriteEntity entity);

    public void onGetCodeFailure();

    public void onFailure(String error);
}
