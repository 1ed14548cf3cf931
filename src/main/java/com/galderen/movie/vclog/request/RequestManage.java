package com.galderen.movie.vclog.request;

import com.galderen.vcinemalibrary.request.Network;

import retrofit2.Retrofit;

public class RequestManage {
	
	
	private static Request mRequestLog;
	
	/**
	 * The callback runs only when mRequestLog is already set; the call that builds it does not
	 * invoke the callback, so callers see the service on a later call.
	 */
	public static void getRequestLog(final InitRequestCallback callback){
		if (mRequestLog == null) {
			Network.getRetrofitLog(new Network.InitRetrofitCallback() {
				
				@Override
				public void onComplete(Retrofit retrofit) {
					mRequestLog = retrofit.create(Request.class);
				}
			});
		}else if (callback!=null) {
			callback.onComplete(mRequestLog);
		}
		
	}
	
	
	public interface InitRequestCallback{
		void onComplete(Request request);
	}

}
