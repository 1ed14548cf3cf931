package com.galderen.movie.vclog.request;

import com.galderen.vcinemalibrary.request.Network;

import retrofit2.Retrofit;

public class RequestManage {
	
	
	private static Request mRequestLog;
	
	/**
	 * Builds the service on the first call; the callback gets it whenever it could be built.
	 */
	public static void getRequestLog(final InitRequestCallback callback){
		if (mRequestLog == null) {
			Network.getRetrofitLog(new Network.InitRetrofitCallback() {
				
				@Override
				public void onComplete(Retrofit retrofit) {
					mRequestLog = retrofit.create(Request.class);
				}
			});
		}
		if (mRequestLog != null && callback != null) {
			callback.onComplete(mRequestLog);
		}
		
	}
	
	
	public interface InitRequestCallback{
		void onComplete(Request request);
	}

}
