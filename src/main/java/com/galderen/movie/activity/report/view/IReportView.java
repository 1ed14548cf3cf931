/*
 * Callbacks the report screen implements to show whether a report succeeded or failed.
 */
package com.galderen.movie.activity.report.view;

import com.galderen.movie.entity.report.ReportResult;

public interface IReportView {
	void getReportSuccess(ReportResult getCollectionList);

	void onFailed(String message);
}
