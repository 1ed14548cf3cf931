/*
 * Sends the profile and avatar updates through RequestManager and turns each ObserverCallback
 * result into the matching OnPersonalInformationListener call. Each method sends one request and
 * routes its success or failure to one pair of listener methods. The listener is captured by the
 * anonymous callback and is called later, when the request completes.
 */
package com.galderen.movie.activity.persioncenter.mode;

import com.galderen.movie.entity.common.ResponseEntity;
import com.galderen.movie.entity.user.UserInfo;
import com.galderen.movie.network.ObserverCallback;
import com.galderen.movie.network.RequestManager;
import com.galderen.vcinemalibrary.base.BaseEntity;

import okhttp3.RequestBody;

public class PersonalInformationModeImpl implements PersonalInformatiionMode {
    @Override
    public void UpdatePersonalInformation(UserInfo userInfo, final OnPersonalInformationListener listener) {
        RequestManager.update_user(userInfo, new ObserverCallback() {
            @Override
            public void onSuccess(BaseEntity baseEntity) {
                // Assumes the success entity from update_user is a ResponseEntity; any other
                // BaseEntity subtype would throw ClassCastException at this cast.
                deliverInformationSuccess((ResponseEntity) baseEntity);
            }

            @Override
            public void onFailed(String msg) {
                listener.onPersonalInformationFailure(msg);
            }

            public void deliverInformationSuccess(ResponseEntity response) {
                listener.updatePersonalInformationSuccess(response);
            }
        });
    }

    @Override
    public void UpdatePersonalHeadImage(RequestBody body, final OnPersonalInformationListener listener) {
        RequestManager.update_photo(body, new ObserverCallback() {
            @Override
            public void onSuccess(BaseEntity baseEntity) {
                // Same cast assumption as the profile update: update_photo must deliver a
                // ResponseEntity.
                deliverHeadImageSuccess((ResponseEntity) baseEntity);
            }
            @Override
            public void onFailed(String msg) {
                listener.onPersonalHeadFailure(msg);
            }
            public void deliverHeadImageSuccess(ResponseEntity response) {
                listener.updatePersonalHeadImage(response);
            }
        });
    }
}
