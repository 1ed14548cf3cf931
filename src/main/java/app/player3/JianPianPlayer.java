/*
 * Plays links with the ftp, jianpian, xg or xgplay scheme whose host contains "gbl.114s" through
 * the local P2PProxy. loadUrl tears down any earlier session, asks the proxy for a playable URL
 * and reports it to the callback 200 ms later on the main thread. The delayed Runnable is kept in
 * pendingTask so that stop can cancel it before releasing the proxy. prepare calls pauseCurrent,
 * pause calls resumeCurrent, and isLive forces the ijkplayer decoder plan.
 */
package app.player3;

import android.net.Uri;

import app.device2.DecoderSelector;

import app.extractor.ExtractorManager;

import app.proxy.P2PProxy;

import com.blankj.utilcode.util.ThreadUtils;
import com.welnofen.PlayApp;

import logging.Logger;

public class JianPianPlayer extends ExtractorManager.Extractor {
    public JianPianPlayer() {
    }

    @Override
    public void prepare() {
        P2PProxy.pauseCurrent();
    }

    @Override
    public void start() {

    }

    @Override
    public void loadUrl(String url) {
        getCallback().onStart();
        // Stopping first cancels a result still queued from an earlier load and releases the
        // current proxy session before startProxy opens a new one.
        stop();
        Logger.getLogger("jianPian").log("jianpian core version: " + P2PProxy.getP2PClient().getVersion());
        Logger.getLogger("jianPian").log("isJianPianUrl");

        String jpUrl = P2PProxy.startProxy(url);
        Logger.getLogger("jianPian").log("jpUrlDec: " + jpUrl);
        // The Runnable is assigned to pendingTask inside the call, so a stop during the 200 ms
        // delay removes exactly this callback and no stale URL reaches the callback.
        ThreadUtils.getMainHandler().postDelayed(pendingTask = new Runnable() {
            @Override
            public void run() {
                getCallback().onResult(jpUrl, null);
            }
        }, 200);
    }

    public Runnable pendingTask;

    @Override
    public boolean matches(String url) {
        if (url == null) return false;
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        String host = uri.getHost();
        // Both a listed scheme and a host containing "gbl.114s" are required. A URI with no host,
        // such as an opaque "jianpian:abc", returns false.
        return ("ftp".equalsIgnoreCase(scheme)
                || "jianpian".equalsIgnoreCase(scheme)
                || "xg".equalsIgnoreCase(scheme)
                || "xgplay".equalsIgnoreCase(scheme)
        )
                && host != null && host.contains("gbl.114s");

    }

    @Override
    public void pause() {
        P2PProxy.resumeCurrent();
    }

    @Override
    public void stop() {
        ThreadUtils.getMainHandler().removeCallbacks(pendingTask);
        P2PProxy.releaseCurrent();
    }

    @Override
    public boolean isLive() {
        // 100: ijkplayer 解码器
        if (DecoderSelector.getCurrentPlanId(getTask().getHost()) != PlayApp.DecoderPlanId.PLAN_ID_IJK) {
            getTask().getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Logger.getLogger("jianPian").log("force switch decoder to ijkplayer");
                    DecoderSelector.loadPlan(getTask().getHost(), PlayApp.DecoderPlanId.PLAN_ID_IJK);
                }
            });
            return true;
        }
        return false;
    }

    public final void reset() {
    }

    public JianPianPlayer(int i) {
    }
}
