/*
 * Issues the profile and scan-login requests through RequestManager and forwards each outcome to
 * the listener passed in, keeping no state between calls. The two profile requests differ only in
 * the RequestManager method used and the listener method their success goes to; both log success
 * or failure under the same fixed tag before forwarding, and failures reach the listener with no
 * message.
 */
package com.galderen.movie.activity.main.fragment.self.mode;

import com.galderen.movie.entity.common.ResponseEntity;
import com.galderen.movie.entity.user.UserResult;
import com.galderen.movie.network.ObserverCallback;
import com.galderen.movie.network.RequestManager;
import com.galderen.vcinemalibrary.utils.PkLog;

public class SelfModeImpl implements SelfMode {
    @Override
    public void getUserData(final OnLoadSelfListener onLoadSelfListener) {
        RequestManager.user(new ObserverCallback<UserResult>() {
            @Override
            public void onSuccess(UserResult dataBean) {
                PkLog.i("9999", "userResult is success:");
                onLoadSelfListener.onUserDataSuccess(dataBean);
            }

            @Override
            public void onFailed(String msg) {
                PkLog.i("9999", "userResult is failed:");
                onLoadSelfListener.onFailure();
            }
        });
    }


    @Override
    public void getInternationalUserData(final OnLoadSelfListener onLoadSelfListener) {
        RequestManager.get_international_user(new ObserverCallback<UserResult>() {
            @Override
            public void onSuccess(UserResult dataBean) {
                PkLog.i("9999", "userResult is success:");
                onLoadSelfListener.onGetInternationalDataSuccess(dataBean);
            }

            @Override
            public void onFailed(String msg) {
                PkLog.i("9999", "userResult is failed:");
                onLoadSelfListener.onFailure();
            }
        });
    }

    @Override
    public void submitScanResult(String transaction_id, final OnLoadSelfListener onLoadSelfListener) {
        // The transaction id is sent unchanged and the response body is ignored: success is
        // reported through onScanTvLoginListener with no data.
        RequestManager.screen_login(transaction_id,new ObserverCallback<ResponseEntity>() {
            @Override
            public void onSuccess(ResponseEntity dataBean) {
                onLoadSelfListener.onScanTvLoginListener();
            }

            @Override
            public void onFailed(String msg) {
                onLoadSelfListener.onFailure();
            }
        });
    }
}
