/*
 * Fetches one page of payment records, reporting through the callback.
 */
package com.galderen.movie.activity.web.mode;

public interface PayRecordModel {

    void getPayRecordData(int offset, int limit, OnPayRecordCallBack callBack);
}
