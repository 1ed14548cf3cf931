/*
 * Requests payment records through RequestManager with the given offset and limit, then relays the
 * outcome to the caller's callback. On success the BaseEntity is cast to PayRecordEntity before it
 * is passed on. On failure the message is dropped and onFailure is called with no arguments.
 */
package com.galderen.movie.activity.web.mode;

import com.galderen.movie.entity.user.PayRecordEntity;
import com.galderen.movie.network.ObserverCallback;
import com.galderen.movie.network.RequestManager;
import com.galderen.vcinemalibrary.base.BaseEntity;

public class PayRecordModelImpl implements PayRecordModel {

    @Override
    public void getPayRecordData(int offset, int limit, final OnPayRecordCallBack callBack) {
        RequestManager.get_pay_record(offset, limit, new ObserverCallback() {
            @Override
            public void onSuccess(BaseEntity entity) {
                // An entity of any other BaseEntity subtype would fail this cast with a
                // ClassCastException.
                notifySuccess((PayRecordEntity) entity);
            }

            public void notifySuccess(PayRecordEntity entity) {
                callBack.onPayRecordSuccess(entity);
            }

            @Override
            public void onFailed(String msg) {
                callBack.onFailure();
            }
        });
    }
}
