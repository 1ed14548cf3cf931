/*
 * Callback pair through which the model returns a report result or a failure message.
 */
package com.galderen.movie.activity.report.model;

import com.galderen.movie.entity.report.ReportResult;

public interface ReportCallback {
    void getReportSuccess(ReportResult getCollectionList);
    void onFailed(String message);
}
