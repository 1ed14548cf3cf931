/*
 * Connects a LoginView to LoginModeImpl in both directions. The LoginPresenter methods forward a
 * request to the model and pass this object as the OnLoginCallBack. The callback methods then
 * forward each result or error to the matching LoginView method. The model is created in the
 * constructor and the view is supplied to it, and neither is replaced afterwards.
 */
package com.galderen.movie.activity.login.presenter;

import com.galderen.movie.activity.login.mode.LoginMode;
import com.galderen.movie.activity.login.mode.LoginModeImpl;
import com.galderen.movie.activity.login.mode.OnLoginCallBack;
import com.galderen.movie.activity.login.view.LoginView;
import com.galderen.movie.entity.common.ResponseEntity;
import com.galderen.movie.entity.favorite.FavoriteEntity;
import com.galderen.movie.entity.history.HistoryEntity;
import com.galderen.movie.entity.internationaluser.InternationalUserLoginResult;
import com.galderen.movie.entity.user.UserResult;

public class LoginPresenterImpl implements OnLoginCallBack, LoginPresenter {
    /**
     * This is held strongly and never reassigned, so every callback goes to the view given at
     * construction.
     */
    private LoginView loginView;
    private LoginMode loginMode;

    public LoginPresenterImpl(LoginView loginView) {
        this.loginMode = new LoginModeImpl();
        this.loginView = loginView;
    }

    @Override
    public void sendCode(String phone) {
        // Because this object is passed as the callback, the outcome arrives at onGetCode or
        // onGetCodeFailure below.
        loginMode.getCode(phone, this);
    }

    @Override
    public void login(String phone, String code) {
        loginMode.login(phone, code, this);
    }

    @Override
    public void getHistoryMoives(int pageIndex, int pageSize) {
        loginMode.getHistoryMovies(pageIndex, pageSize, this);
    }

    @Override
    public void getCollectMovies(int pageIndex, int pageSize) {
        loginMode.getCollectMovies(pageIndex, pageSize, this);
    }

    @Override
    public void internationalLogin(String phone, String code) {
        loginMode.internationalLogin(phone, code, this);
    }

    @Override
    public void onGetCode(ResponseEntity res) {
        loginView.getCodeSuccess(res);
    }

    @Override
    public void login(UserResult user) {
        // This login(UserResult) is the callback overload; login(String, String) above is the one
        // that starts the request.
        loginView.loginSuccess(user);
    }

    @Override
    public void getInternationLogin(InternationalUserLoginResult user) {
        loginView.internationalLoginSuccess(user);
    }

    @Override
    public void onGetHistorySuccess(HistoryEntity entity) {
        loginView.getHistoryMovies(entity);
    }

    @Override
    public void onGetCollectSuccess(FavoriteEntity entity) {
        loginView.getCollectMovies(entity);
    }

    @Override
    public void onGetCodeFailure() {
        loginView.getCodeFailed();
    }

    @Override
    public void onFailure(String error) {
        // Failures from login, international login, history and favorites all end up in the same
        // loadError.
        loginView.loadError(error);
    }
}
