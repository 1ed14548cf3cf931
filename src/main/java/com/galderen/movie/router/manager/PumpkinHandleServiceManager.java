/*
 * Turns a protocol URL into a launch of RouterActivity. The parser yields a target key, which goes
 * into the "TO_KEY" extra, and a parameter map whose entries each become a string extra. The
 * three-argument jumpPage parses first. When the key is "ERROR_PROTOCOL" and a callback is given,
 * it reports the error instead of navigating; otherwise it hands off to the two-argument form,
 * which parses the URL again. Both forms return at once on a null context.
 */
package com.galderen.movie.router.manager;

import android.content.Context;
import android.content.Intent;

import com.galderen.movie.router.activity.RouterActivity;
import com.galderen.movie.router.callback.ParseErrorCallback;
import com.galderen.vcinemalibrary.notice.control.PumpkinRouterProtocolParser;
import com.galderen.vcinemalibrary.utils.PkLog;

import java.util.HashMap;
import java.util.Map;

/**
 * 处理外部路由管理类
 */
public class PumpkinHandleServiceManager {

    /**
     * Shared by both jumpPage overloads, which read this field directly rather than through
     * getParser.
     */
    private PumpkinRouterProtocolParser parser = new PumpkinRouterProtocolParser();

    /**
     * Lazily recreates the parser if the field is null.
     */
    public PumpkinRouterProtocolParser getParser() {
        if (parser == null) {
            parser = new PumpkinRouterProtocolParser();
        }
        return parser;
    }

    /**
     * 跳转到具体页面 比如：传递协议处理参数
     *
     * @param mContext 上下文
     */
    public void jumpPage(Context mContext, String protocolUrl) {
        if (mContext == null) {
            return;
        }
        String key = parser.parseProtocolString(protocolUrl);
        HashMap<String, String> temp = parser.getProtocolParams(protocolUrl);
        Intent intent = new Intent(mContext, RouterActivity.class);
        intent.putExtra("TO_KEY", key);
        if (temp != null) {
            for (Map.Entry<String, String> map : temp.entrySet()) {
                intent.putExtra(map.getKey(), map.getValue());
                PkLog.d("RouterActivity", "map  " + map.getKey() + " ," + map.getValue());
            }
            PkLog.d("RouterActivity", String.valueOf(temp.get("")));
        }
        mContext.startActivity(intent);
    }

    /**
     * 跳转到具体页面 比如：传递协议处理参数
     *
     * @param mContext 上下文
     * @param callback 错误回调
     */
    public void jumpPage(Context mContext, String protocolUrl, ParseErrorCallback callback) {
        if (mContext == null) {
            return;
        }
        String key = parser.parseProtocolString(protocolUrl);
        // With a null callback an error key is not intercepted, so navigation still proceeds with
        // that key.
        boolean isError = key.equals("ERROR_PROTOCOL") && callback != null;
        if (isError) {
            callback.onErrorCallback();
        } else {
            jumpPage(mContext, protocolUrl);
        }
    }

}
