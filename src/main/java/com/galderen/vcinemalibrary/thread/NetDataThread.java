/*
 * Sends a GET, POST (form or JSON body) or DELETE request through NetworkUtil, using the Context
 * stored in PumpkinManager. It parses the reply into the given class with FastJsonUtils and
 * reports the result through Callback. The delivered flag keeps an exception thrown inside a
 * callback from causing a second onFailure call.
 */
package com.galderen.vcinemalibrary.thread;

import com.galderen.vcinemalibrary.singleton.PumpkinManager;
import com.galderen.vcinemalibrary.utils.ExceptionErrorCollectManager;
import com.galderen.vcinemalibrary.utils.FastJsonUtils;
import com.galderen.vcinemalibrary.utils.NetworkUtil;

public class NetDataThread<T> implements Runnable {
    private static final String TAG = "NetDataThread";

    private HTTP_REQUEST requestType;
    private String url;
    private String body;
    private Class<T> clazz;
    private Callback<T> callback;
    private boolean json;

    public NetDataThread(Class<T> clazz,HTTP_REQUEST requestType, String url,String body,boolean json, Callback<T> callback) {
        this.clazz = clazz;
        this.url = url;
        this.requestType = requestType;
        this.body = body;
        this.json = json;
        this.callback = callback;
    }

    /**
     * Same as the full constructor with json set to false, so a POST goes through executePost.
     */
    public NetDataThread(Class<T> clazz,HTTP_REQUEST requestType, String url,  String body,Callback<T> callback){
        this.clazz=clazz;
        this.requestType=requestType;
        this.url=url;
        this.body=body;
        this.json=false;
        this.callback = callback;
    }

    @Override
    public void run() {
        boolean delivered = false;
        try {
            String response = null;
            switch (requestType) {
                case GET:
                    response = NetworkUtil.executeGet(
                            PumpkinManager.getInstance().mContext, url);
                    break;
                case POST:
                    if (json) {
                        response = NetworkUtil.executePostJson(
                                PumpkinManager.getInstance().mContext, url, body);
                    } else {
                        response = NetworkUtil.executePost(
                                PumpkinManager.getInstance().mContext, url, body);
                    }

                    break;
                case DELETE:
                    response = NetworkUtil.executeDelete(PumpkinManager.getInstance().mContext,url);
                    break;
                // UNKNOWN leaves response null, which ends in onFailure(null).
                default:
                    break;

            }

            if (response!=null){
                // There are three outcomes: non-empty text is parsed and delivered, an empty
                // string gives onResponse(null), and null gives onFailure(null).
                if(!"".equals(response)){
                    T accountBean = FastJsonUtils.getSingleBean(response, clazz);
                    // Set before the callback, so an exception thrown inside onResponse is
                    // collected but not reported again as onFailure. A parse failure in
                    // getSingleBean leaves the flag false and does reach onFailure.
                    delivered = true;
                    callback.onResponse(accountBean);
                }else{
                    delivered = true;
                    callback.onResponse(null);
                }
            }else{
                delivered = true;
                callback.onFailure(null);
            }


        } catch (Exception e) {
            ExceptionErrorCollectManager.getInstance().collectError(e);
            e.printStackTrace();
            if (!delivered) {
                callback.onFailure(e);
            }
        }
    }

    public enum HTTP_REQUEST {
        UNKNOWN, GET, POST,DELETE
    }

    public interface Callback<T>{
        void onResponse(T response);
        void onFailure(Throwable t);
    }
}
