/*
 * Declares the single entry through which the view submits a report body.
 */
package com.galderen.movie.activity.report.presenter;

import com.galderen.movie.entity.report.GetReportBody;

public interface IReportPresenter {
	void getReport(GetReportBody collectionBody);
}
