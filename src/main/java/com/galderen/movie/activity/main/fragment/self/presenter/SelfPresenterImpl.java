/*
 * Forwards each page request to its own SelfModeImpl, passing itself as the listener, and relays
 * each listener callback to the matching SelfPageView method; a call to onFailure reaches the view
 * as loadingError.
 */
package com.galderen.movie.activity.main.fragment.self.presenter;

import com.galderen.movie.activity.main.fragment.self.mode.OnLoadSelfListener;
import com.galderen.movie.activity.main.fragment.self.mode.SelfMode;
import com.galderen.movie.activity.main.fragment.self.mode.SelfModeImpl;
import com.galderen.movie.activity.main.fragment.self.view.SelfPageView;
import com.galderen.movie.entity.user.UserResult;

public class SelfPresenterImpl implements OnLoadSelfListener, SelfPresenter {


    private SelfMode mode;
    private SelfPageView view;

    /**
     * The model is created here, so each presenter owns a separate SelfModeImpl.
     */
    public SelfPresenterImpl(SelfPageView view) {
        this.mode = new SelfModeImpl();
        this.view = view;
    }

    @Override
    public void getUserData() {
        mode.getUserData(this);
    }

    @Override
    public void getInternationalUserData() {
        mode.getInternationalUserData(this);
    }

    @Override
    public void onUserDataSuccess(UserResult userResult) {
        view.getUserData(userResult);
    }

    @Override
    public void onGetInternationalDataSuccess(UserResult userResult) {
        view.getInternationalUserDataSuccess(userResult);
    }

    @Override
    public void submitTvLogin(String sn) {
        // The serial goes to submitScanResult; success comes back through onScanTvLoginListener
        // rather than as a return value.
        mode.submitScanResult(sn, this);
    }

    @Override
    public void onScanTvLoginListener() {
        view.submitTvLoginSuccess();
    }

    @Override
    public void onFailure() {
        // All three requests share this one handler, so the view cannot tell which call failed.
        view.loadingError();
    }
}
