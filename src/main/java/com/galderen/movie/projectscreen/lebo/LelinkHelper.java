package com.galderen.movie.projectscreen.lebo;

import android.content.Context;

import com.galderen.vcinemalibrary.utils.PkLog;
import com.hpplay.sdk.source.api.IConnectListener;
import com.hpplay.sdk.source.bean.MediaAssetBean;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's casting helper over the Lebo casting SDK: searches receivers, connects to them and
 * sends them what to play; reports back through the screen's connect and UI listeners. The SDK
 * here (a stand-in) finds no receivers, so a search ends empty, nothing connects and the play
 * commands go nowhere.
 */
public class LelinkHelper {
    private static final String TAG = LelinkHelper.class.getSimpleName();
    private static LelinkHelper instance;

    private final List<LelinkServiceInfo> infos = new ArrayList<>();
    private final List<LelinkServiceInfo> connectInfos = new ArrayList<>();
    private IConnectListener activityConnectListener;
    private IUIUpdateListener uiUpdateListener;

    public static synchronized LelinkHelper getInstance(Context context) {
        if (instance == null) {
            instance = new LelinkHelper();
        }
        return instance;
    }

    public void setActivityConenctListener(IConnectListener listener) {
        activityConnectListener = listener;
    }

    public void setUIUpdateListener(IUIUpdateListener listener) {
        uiUpdateListener = listener;
    }

    /**
     * Searches the receivers on the network (type 0: all kinds); the list is replaced by what
     * is found, and the UI hears that the search is done (1).
     */
    public void browse(int type) {
        infos.clear();
        PkLog.d(TAG, "browse " + type + ": " + infos.size() + " receivers");
        update(1, infos);
    }

    /**
     * The receivers the last search found.
     */
    public List<LelinkServiceInfo> getInfos() {
        return infos;
    }

    /**
     * The receivers connected now.
     */
    public List<LelinkServiceInfo> getConnectInfos() {
        return connectInfos;
    }

    /**
     * Only a receiver that the search found can be connected; any other fails (12).
     */
    public void connect(LelinkServiceInfo info) {
        if (info == null || !infos.contains(info)) {
            update(12, info == null ? null : info.getName());
            return;
        }
        if (!connectInfos.contains(info)) {
            connectInfos.add(info);
        }
        if (activityConnectListener != null) {
            activityConnectListener.onConnect(info, 0);
        }
        update(10, info.getName());
    }

    public void disConnect(LelinkServiceInfo info) {
        if (connectInfos.remove(info)) {
            if (activityConnectListener != null) {
                activityConnectListener.onDisconnect(info, 0, 0);
            }
            update(11, info.getName());
        }
    }

    /**
     * Whether the receiver plays files sent from the phone; only a connected one can.
     */
    public boolean canPlayLocalVideo(LelinkServiceInfo info) {
        return connectInfos.contains(info);
    }

    /**
     * Whether the receiver plays network addresses; only a connected one can.
     */
    public boolean canPlayOnlineVideo(LelinkServiceInfo info) {
        return connectInfos.contains(info);
    }

    /**
     * Plays a file of the phone from position (s); mediaType 102 is video.
     */
    public void playLocalMedia(String url, int mediaType, String screenCode, int position) {
        play(url, position);
    }

    /**
     * Plays a network address from position (s), with its name for the receiver's screen.
     */
    public void playNetMediaAndPassthMediaAsset(String url, int mediaType, long position, MediaAssetBean mediaAssetBean) {
        play(url, position);
    }

    private void play(String url, long position) {
        if (connectInfos.isEmpty()) {
            update(26, "no receiver connected");
            return;
        }
        PkLog.d(TAG, "play " + url + " at " + position);
        update(20, url);
    }

    public void resume() {
        command(20, null);
    }

    public void pause() {
        command(21, null);
    }

    public void stop() {
        command(23, null);
    }

    public void seekTo(int position) {
        command(24, position);
    }

    /**
     * The receiver's volume; it reports nothing back.
     */
    public void voulumeUp() {
        PkLog.d(TAG, "volume up, " + connectInfos.size() + " receivers");
    }

    public void voulumeDown() {
        PkLog.d(TAG, "volume down, " + connectInfos.size() + " receivers");
    }

    /**
     * A command for the connected receivers, reported to the UI as done (what); with none
     * connected it goes nowhere.
     */
    private void command(int what, Object obj) {
        if (!connectInfos.isEmpty()) {
            update(what, obj);
        }
    }

    private void update(int what, Object obj) {
        if (uiUpdateListener != null) {
            uiUpdateListener.onUpdateState(what, obj);
        }
    }
}
