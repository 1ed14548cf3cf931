/*
 * Sits between a PersonalInformationView and the request layer, passing view requests down and
 * results back up. It hands itself to the mode as the listener, so every request result arrives at
 * one of its four callbacks and is forwarded unchanged to the matching view method. It holds no
 * other state.
 */
package com.galderen.movie.activity.persioncenter.presenter;

import com.galderen.movie.activity.persioncenter.mode.OnPersonalInformationListener;
import com.galderen.movie.activity.persioncenter.mode.PersonalInformatiionMode;
import com.galderen.movie.activity.persioncenter.mode.PersonalInformationModeImpl;
import com.galderen.movie.activity.persioncenter.view.PersonalInformationView;
import com.galderen.movie.entity.common.ResponseEntity;
import com.galderen.movie.entity.user.UserInfo;

import okhttp3.RequestBody;

/**
 * 修改用户个人信息接口中介
 */
public class PersonalInformationPresenterImpl implements OnPersonalInformationListener, PersonalInformationPresenter {
    private PersonalInformationView view;
    private PersonalInformatiionMode mode;

    /**
     * The mode is always the PersonalInformationModeImpl created here. The view must not be null,
     * because every callback forwards to it without a check.
     */
    public PersonalInformationPresenterImpl(PersonalInformationView view) {
        this.view = view;
        mode = new PersonalInformationModeImpl();
    }
    @Override
    public void UpdatePersonalInformation(UserInfo userInfo) {
        mode.UpdatePersonalInformation(userInfo, this);
    }

    @Override
    public void UpdatePersonalHeadImage(RequestBody body){
        mode.UpdatePersonalHeadImage(body, this);
    }
    @Override
    public void updatePersonalHeadImage(ResponseEntity response) {
        view.UpdatePersonalHeadImage(response);
    }
    @Override
    public void updatePersonalInformationSuccess(ResponseEntity response) {
        view.UpdatePersonalInformation(response);
    }
    @Override
    public void onPersonalInformationFailure(String msg) {
        view.updatePersonalInformationFailed(msg);
    }

    @Override
    public void onPersonalHeadFailure(String msg) {
        view.updatePersonalHeadFailed(msg);
    }
}
