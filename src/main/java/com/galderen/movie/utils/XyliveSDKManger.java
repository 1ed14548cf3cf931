/*
 * Lazily created singleton that holds a forward URL. playUrlRewrite stores the given play URL as
 * the forward URL and returns it unchanged, replacing any value set earlier through setForwardUrl.
 */
package com.galderen.movie.utils;

import android.text.TextUtils;

public class XyliveSDKManger {
    private XyliveSDKManger(){}
    private String forwardUrl="";
    /**
     * volatile makes the double-checked locking publish a fully built instance to other threads.
     */
    private static volatile XyliveSDKManger instance = null;
    public static XyliveSDKManger getInstance() {
        if (null == instance) {
            synchronized (XyliveSDKManger.class) {
                if (null == instance) {
                    instance = new XyliveSDKManger();
                }
            }
        }

        return instance;
    }
    public String playUrlRewrite(String playUrl){

        if(TextUtils.isEmpty(forwardUrl)) ;
        return forwardUrl=playUrl;
    }

    public void setForwardUrl(String forwardUrl) {

        this.forwardUrl = forwardUrl;
    }

}
