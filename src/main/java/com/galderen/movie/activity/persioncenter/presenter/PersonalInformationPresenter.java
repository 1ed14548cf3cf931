/*
 * Presenter contract for updating a user's profile and uploading a new head image.
 */
package com.galderen.movie.activity.persioncenter.presenter;

import com.galderen.movie.entity.user.UserInfo;

import okhttp3.RequestBody;

/**
 *
 * 修改用户个人信息接口声明
 *
 */
public interface PersonalInformationPresenter {
    void UpdatePersonalInformation(UserInfo userInfo);

    void UpdatePersonalHeadImage(RequestBody body);
}
