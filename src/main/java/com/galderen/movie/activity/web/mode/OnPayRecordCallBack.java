/*
 * Receives a fetched payment-record page, or a failure with no details.
 */
package com.galderen.movie.activity.web.mode;

import com.galderen.movie.entity.user.PayRecordEntity;

public interface OnPayRecordCallBack {

    void onPayRecordSuccess(PayRecordEntity data);

    void onFailure();

}
