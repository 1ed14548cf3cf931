/*
 * Issues the profile-update and head-image upload requests and reports each outcome through the
 * listener.
 */
package com.galderen.movie.activity.persioncenter.mode;

import com.galderen.movie.entity.user.UserInfo;

import okhttp3.RequestBody;

public interface PersonalInformatiionMode {
    void UpdatePersonalInformation(UserInfo userInfo, OnPersonalInformationListener listener);

    void UpdatePersonalHeadImage(RequestBody body, OnPersonalInformationListener listener);
}
