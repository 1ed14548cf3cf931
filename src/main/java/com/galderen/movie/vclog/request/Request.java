package com.galderen.movie.vclog.request;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit service for log upload and log settings; the paths are relative to the base URL of the
 * Retrofit built by Network.getRetrofitLog.
 */
public interface Request {
	
	/**
	 * 日志发送接口
	 * @param token
	 * @param log_data 日志内容
	 * @param version 日志上传版本
	 */
	@FormUrlEncoded
	@POST("terminal_log/push_info.json")
	Call<ResponseBody> submitLog(@Field("token") String token,@Field("log_data") byte[] log_data,@Field("version") String version);
	
	/**
	 * 诊断日志发送接口
	 * @param token
	 * @param uid
	 * @param userId
	 * @param version 日志上传版本
	 * @param diagnosis_log 诊断日志内容
	 */
	@FormUrlEncoded
	@POST("terminal_log/push_diagnosis_info.json")
	Call<ResponseBody> submitDiagnosisLog(@Field("token") String token,@Field("uid") String uid,
			@Field("user_id") String userId,@Field("version") String version,@Field("diagnosis_log") byte[] diagnosis_log);


	/**
	 * 日志发送配置接口
	 * @param randStr
	 * @param uid
	 */
	@GET("terminal_log/get_push_log_config.json")
	Call<LogSetResult> getLogSetModel(@Query("token") String randStr, @Query("uid") String uid);

}
