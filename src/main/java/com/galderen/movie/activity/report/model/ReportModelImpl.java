/*
 * Sends the report body through RequestManager.inform_criticism and forwards the outcome to the
 * given ReportCallback. On success the returned entity is cast to ReportResult; on failure the
 * message is passed through unchanged.
 */
package com.galderen.movie.activity.report.model;

import com.galderen.movie.entity.report.GetReportBody;
import com.galderen.movie.entity.report.ReportResult;
import com.galderen.movie.network.ObserverCallback;
import com.galderen.movie.network.RequestManager;
import com.galderen.vcinemalibrary.base.BaseEntity;

public class ReportModelImpl implements IReportModel {

	@Override
    public void getReport(GetReportBody collectionBody,final ReportCallback callback) {
		RequestManager.inform_criticism(collectionBody, new ObserverCallback() {
            @Override
            public void onSuccess(BaseEntity baseEntity) {
                // The cast assumes this request yields a ReportResult; any other BaseEntity
                // subtype throws ClassCastException here, before the callback runs.
                handleSuccess((ReportResult) baseEntity);
            }
            public void handleSuccess(ReportResult reportResult) {
                callback.getReportSuccess(reportResult);
            }
            @Override
            public void onFailed(String message) {
                callback.onFailed(message);
            }
        });
	}
}
