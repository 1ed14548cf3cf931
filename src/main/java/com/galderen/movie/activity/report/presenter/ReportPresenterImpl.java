/*
 * Sits between the report view and ReportModelImpl. getReport hands the body to the model with
 * this presenter as the callback, and the two callback methods pass the result or message straight
 * to the view. It does no checking of its own and holds the view for its whole lifetime.
 */
package com.galderen.movie.activity.report.presenter;

import com.galderen.movie.activity.report.model.IReportModel;
import com.galderen.movie.activity.report.model.ReportCallback;
import com.galderen.movie.activity.report.model.ReportModelImpl;
import com.galderen.movie.activity.report.view.IReportView;
import com.galderen.movie.entity.report.GetReportBody;
import com.galderen.movie.entity.report.ReportResult;

public class ReportPresenterImpl implements ReportCallback,IReportPresenter{

	private IReportView ireportView;
	private IReportModel imodel;
	
	public ReportPresenterImpl(IReportView ireportView){
		this.ireportView = ireportView;
		// Each presenter builds its own model instance.
		imodel = new ReportModelImpl();
	}
	
	@Override
    public void getReportSuccess(ReportResult getCollectionList) {
		ireportView.getReportSuccess(getCollectionList);
	}

	@Override
    public void onFailed(String message) {
		ireportView.onFailed(message);
	}
	
	@Override
	public void getReport(GetReportBody collectionBody) {
		imodel.getReport(collectionBody, this);
	}
}
