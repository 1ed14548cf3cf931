/*
 * Receives SelfMode results; both user requests deliver a UserResult, and every failure, scan
 * login included, reaches onFailure.
 */
package com.galderen.movie.activity.main.fragment.self.mode;

import com.galderen.movie.entity.user.UserResult;

public interface OnLoadSelfListener {

    void onUserDataSuccess(UserResult userResult);
    void onGetInternationalDataSuccess(UserResult userResult);
    void onFailure();

    void onScanTvLoginListener();
}
