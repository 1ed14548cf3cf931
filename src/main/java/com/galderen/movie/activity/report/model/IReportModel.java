/*
 * Declares the model call that sends a report body and answers through a ReportCallback.
 */
package com.galderen.movie.activity.report.model;

import com.galderen.movie.entity.report.GetReportBody;

public interface IReportModel {
	void getReport(GetReportBody collectionBody,ReportCallback callback);
}
