/*
 * Sends a playback diagnosis report. It copies device, user and play details from an
 * UploadDiagnosisResult, together with the timings and outcome passed in, into an
 * UploadDiagnosisPlayResult and serializes it with Gson on the caller's thread. A new background
 * thread then obtains a log Request, gzips and encrypts the UTF-8 JSON, and submits it with the
 * token, device id and user id. The HTTP outcome is only logged, and exceptions are logged and
 * handed to the error collector, so the caller never learns the result.
 */
package com.galderen.movie.pumpkinplayer.service;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.vcinema.terminal.compress.Gzip;
import cn.vcinema.terminal.security.Encrypt;

import com.google.gson.Gson;
import com.galderen.movie.entity.diagnosisinfo.UploadDiagnosisPlayResult;
import com.galderen.movie.entity.diagnosisinfo.UploadDiagnosisResult;
import com.galderen.movie.vclog.request.Request;
import com.galderen.movie.vclog.request.RequestManage;
import com.galderen.movie.vclog.utils.Token;
import com.galderen.vcinemalibrary.utils.ExceptionErrorCollectManager;
import com.galderen.vcinemalibrary.utils.PkLog;
import com.galderen.vcinemalibrary.utils.UserInfoGlobal;

import retrofit2.Call;
import retrofit2.Response;

public class DiagnosisProcessHandler {
    private static Handler mainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);

        }
    };
    private static final String TAG = "DiagnosisProcessHandler";

    /**
     * Missing environment or play info is replaced with empty strings, so the report always
     * carries device and play sections, and the resolution is always empty. The user id and phone
     * are copied as given, and Gson leaves out fields that are null by default.
     */
    private static String buildReportJson(UploadDiagnosisResult uploadDiagnosisResult,String fail,long timeLong,long fixedStartPlayTime,long endTime,long prepareTime,String curSourceUrl,boolean hasSuccess){
        //userId 和品牌型号 从诊断结果中获取
        String devBrand,devModel,devSystemVersion,deviceID;
        UploadDiagnosisResult.EnvInfoBean bean = uploadDiagnosisResult.getEnvInfo();
        if (bean != null) {
            devBrand = bean.getDevBrand();
            devModel = bean.getDevModel();
            devSystemVersion = bean.getDevSystemVersion();
            deviceID = bean.getDeviceID();
        } else {
            devBrand = devModel = devSystemVersion = deviceID = "";
        }


        /**
         * 构建日志上传的model
         */
        UploadDiagnosisPlayResult uploadDiagnosisPlayResult = new UploadDiagnosisPlayResult();
        UploadDiagnosisPlayResult.DevInfoBean devInfoBean = new UploadDiagnosisPlayResult.DevInfoBean();
        devInfoBean.setDevBrand(devBrand);
        devInfoBean.setDevModel(devModel);
        devInfoBean.setDevSystemVersion(devSystemVersion);
        devInfoBean.setDeviceID(deviceID);
        devInfoBean.setDeviceResolution("");

        uploadDiagnosisPlayResult.setDevInfo(devInfoBean);

        String userId = uploadDiagnosisResult.getUserID();
        String phone = uploadDiagnosisResult.getUserPhone();

        UploadDiagnosisPlayResult.UserInfoBean userInfoBean = new UploadDiagnosisPlayResult.UserInfoBean();
        userInfoBean.setUserID(userId);
        userInfoBean.setUserPhone(phone);
        uploadDiagnosisPlayResult.setUserInfo(userInfoBean);

        UploadDiagnosisResult.PlayInfoBean playInfoBean = uploadDiagnosisResult.getPlayInfo();
        String decodeType, definition;
        if (playInfoBean != null) {
            decodeType = playInfoBean.getDecodeType();
            definition = playInfoBean.getDefinition();
        } else {
            decodeType = definition = "";
        }
        UploadDiagnosisPlayResult.PlayInfoBean play = new UploadDiagnosisPlayResult.PlayInfoBean();
        play.setCauseOfFailure(fail);
        play.setDecodeType(decodeType);
        play.setDefinition(definition);
        play.setDuration(timeLong);
        play.setEndTime(endTime);
        play.setIsPlayOK(hasSuccess);
        play.setPlayUrl(curSourceUrl);
        play.setPrepareTime(prepareTime);
        play.setStartTime(fixedStartPlayTime);

        uploadDiagnosisPlayResult.setPlayInfo(play);

        //转换成json数据字符串
        return  new Gson().toJson(uploadDiagnosisPlayResult);
    }

    public static void upload(UploadDiagnosisResult model,String fail,long timeLong,long fixedStartPlayTime,long endTime,long prepareTime,String curSourceUrl,boolean hasSuccess){
        // Builds the JSON before the thread starts, so the model is read on the caller's thread
        // and later changes to it do not reach the report.
        String data = buildReportJson(model,fail,timeLong,fixedStartPlayTime,endTime,prepareTime,curSourceUrl,hasSuccess);
        new Thread(new Runnable() {
            @Override
            public void run() {
                RequestManage.getRequestLog(new RequestManage.InitRequestCallback() {
                    @Override
                    public void onComplete(Request request) {
                        try {
                            // Compresses first and then encrypts the compressed bytes, so the
                            // receiver must decrypt before it decompresses.
                            byte[] bytess = Gzip.compressByByte(data.getBytes("UTF-8"));
                            byte[] encryptContent = Encrypt.encryptionLogInfoByByte(bytess);
                            // The user id is concatenated with "" to pass it as a string whatever
                            // its type.
                            Call call = request.submitDiagnosisLog(Token.getToken(), UserInfoGlobal.getInstance().getmDeviceId(),
                                    UserInfoGlobal.getInstance().getUserId() + "", "doras", encryptContent);
                            // execute runs the request synchronously and waits for the server's
                            // response.
                            Response response = call.execute();
                            // A non-success status is only logged with its code, and there is no
                            // retry.
                            if (response.isSuccessful()) {
                                PkLog.e(TAG, "response.isSuccessful()");
                            } else {
                                PkLog.e(TAG, "fail:" + response.code());
                            }
                        } catch (Exception e) {
                            // This one catch covers failures from encoding, compression,
                            // encryption and the network call alike.
                            PkLog.d(TAG, String.valueOf(e));
                            ExceptionErrorCollectManager.getInstance().collectError(e);
                            e.printStackTrace();

                        }
                    }
                });
            }
        }).start();
    }


}
