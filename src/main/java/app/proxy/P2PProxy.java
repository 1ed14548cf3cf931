/*
 * Runs one P2P download task at a time and exposes it to players through a local HTTP proxy URL.
 * All state is static: the lazily created P2PClass client, the current task's URL, and its id.
 * startProxy removes any current task before starting a new one. Pause, resume and release act
 * only when both a current URL and a client exist, and otherwise silently do nothing. URLs always
 * reach the client as GBK-encoded bytes.
 */
package app.proxy;

import android.text.TextUtils;

import com.p2p.P2PClass;
import com.galderen.movie.App;

import java.net.URLDecoder;
import java.net.URLEncoder;

import app.movie.source.VideoSource;

import logging.Logger;

public class P2PProxy {
    public static P2PClass p2pClient;
    public static String currentUrl;

    /**
     * -1 means no task; releaseCurrent sets it back to -1.
     */
    public static int currentTaskId = -1;

    public static boolean isGblUrl(String url){
        if (url==null){
            return false;
        }
        return url.toLowerCase().startsWith("ftp://")&&url.toLowerCase().contains("gbl.114s");
    }

    public static boolean isGblSource(VideoSource source){
        if (source==null){
            return false;
        }
        if (source.getUrl()==null){
            return false;
        }
        return isGblUrl(source.getUrl());
    }

    public static void pauseCurrent() {
        if (!TextUtils.isEmpty(currentUrl) && P2PProxy.getP2PClient() != null) {
            try {
                P2PProxy.getP2PClient().pause(currentUrl.getBytes("GBK"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    public static void resumeCurrent() {
        if (!TextUtils.isEmpty(currentUrl) && P2PProxy.getP2PClient() != null) {
            try {
                P2PProxy.getP2PClient().start(currentUrl.getBytes("GBK"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Pause comes before delete. If either call throws, currentUrl and currentTaskId keep their
     * old values.
     */
    public static void releaseCurrent() {
        if (!TextUtils.isEmpty(currentUrl) && P2PProxy.getP2PClient() != null) {
            try {
                P2PProxy.getP2PClient().pause(currentUrl.getBytes("GBK"));
                P2PProxy.getP2PClient().deleteTask(currentUrl.getBytes("GBK"));
                currentUrl = "";
                currentTaskId = -1;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static int getCurrentTaskId() {
        return currentTaskId;
    }

    public static void setCurrentTaskId(int currentTaskId) {
        P2PProxy.currentTaskId = currentTaskId;
    }

    /**
     * 获取代理http 地址
     */
    public static String startProxy(String burl) {
        if (getP2PClient() != null) {
            try {
                String[] array = URLDecoder.decode(burl, "UTF-8").split("\\|");
                burl = array[0].replace("jianpian://pathtype=url&path=", "");

                // xg:// and xgplay:// links are fetched over ftp
                if (burl.contains("xg://")){
                    burl = burl.replace("xg://","ftp://");
                }

                if (burl.contains("xgplay://")){
                    burl = burl.replace("xgplay://","ftp://");
                }
              
                // The previous task is paused and deleted first, so the client holds only the task
                // started here.
                if (!TextUtils.isEmpty(currentUrl)) {
                    getP2PClient().pause(currentUrl.getBytes("GBK"));
                    getP2PClient().deleteTask(currentUrl.getBytes("GBK"));
                }
                currentUrl = burl;
                Logger.tag("jianPian").debug("burl: " + burl);
                currentTaskId = P2PProxy.getP2PClient().start(burl.getBytes("GBK"));
                int http_port = P2PProxy.getP2PClient().getHttpPort();

                return "http://127.0.0.1:" + http_port + "/proxy?filename=" + URLEncoder.encode(burl, "GBK");
            }catch (Exception e){
                e.printStackTrace();
                // Any failure in decoding, encoding or the client yields an empty string, the same
                // result as having no client.
                return "";
            }
        }
        return "";
    }

    /**
     * Created on first use in the app's external cache directory. If construction throws, for
     * example because that directory is null, the error is logged and null is returned, and the
     * next call tries again.
     */
    public static P2PClass getP2PClient() {
        try {
            if (p2pClient == null) {
                p2pClient = new P2PClass(App.getInstance2().getExternalCacheDir().getAbsolutePath());
            }
            return p2pClient;
        }catch (Exception e){
            Logger.e(e.toString());
        }
        return null;
    }

}
