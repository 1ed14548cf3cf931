/*
 * Runs an HTTP GET through NetworkUtil, using the Context stored in PumpkinManager, and posts the
 * outcome to a Handler. A non-null response is sent as the message object under the caller's what
 * code. A null response is sent as an empty message with what -1.
 */
package com.galderen.vcinemalibrary.thread;

import android.os.Handler;
import android.os.Message;

import com.galderen.vcinemalibrary.singleton.PumpkinManager;
import com.galderen.vcinemalibrary.utils.ExceptionErrorCollectManager;
import com.galderen.vcinemalibrary.utils.NetworkUtil;

public class GetNetDataThread implements Runnable{

    private String url;
    private Message message;
    private Handler handler;
    private String response = "";
    private int what;
    private Object payload;

    public GetNetDataThread(Handler handler, String url, int what){
        this.handler = handler;
        this.url = url;
        this.what = what;
    }

    @Override
    public void run() {
        try {
            response = NetworkUtil.executeGet(PumpkinManager.getInstance().mContext, url);
            message = handler.obtainMessage();
            if (response != null) {
                message.obj = response;
                message.what = what;
                handler.sendMessage(message);
            } else {
                handler.sendEmptyMessage(-1);
            }
        } catch (Exception e) {
            ExceptionErrorCollectManager.getInstance().collectError(e);
            e.printStackTrace();
        }
    }
}
