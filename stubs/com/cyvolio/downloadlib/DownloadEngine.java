// Stand-in for the Xunlei (Thunder) download engine, whose native library is not in this tree and can't be had: only the members the app calls; every task request fails with ENGINE_UNAVAILABLE.
package com.cyvolio.downloadlib;

import android.content.Context;

import com.cyvolio.downloadlib.parameter.BtIndexSet;
import com.cyvolio.downloadlib.parameter.BtSubTaskDetail;
import com.cyvolio.downloadlib.parameter.BtTaskParam;
import com.cyvolio.downloadlib.parameter.EmuleTaskParam;
import com.cyvolio.downloadlib.parameter.GetDownloadLibVersion;
import com.cyvolio.downloadlib.parameter.GetFileName;
import com.cyvolio.downloadlib.parameter.GetTaskId;
import com.cyvolio.downloadlib.parameter.InitParam;
import com.cyvolio.downloadlib.parameter.MagnetTaskParam;
import com.cyvolio.downloadlib.parameter.P2spTaskParam;
import com.cyvolio.downloadlib.parameter.TorrentInfo;
import com.cyvolio.downloadlib.parameter.XLTaskInfo;
import com.cyvolio.downloadlib.parameter.XLTaskLocalUrl;

public class DownloadEngine {
    /** Result code of every request: the engine is not available (the real engine answers 9000 on success). */
    public static final int ENGINE_UNAVAILABLE = -1;
    /** Task status the callers read as failed. */
    public static final int STATUS_FAILED = 3;

    private static final DownloadEngine INSTANCE = new DownloadEngine();

    public static DownloadEngine getInstance() {
        return INSTANCE;
    }

    public int init(Context context, InitParam param) {
        return ENGINE_UNAVAILABLE;
    }

    public void setLogEnabled(boolean enabled) {
    }

    public int getDownloadLibVersion(GetDownloadLibVersion version) {
        return ENGINE_UNAVAILABLE;
    }

    public void setOsVersion(String version) {
    }

    public int setSpeedLimit(long downloadLimit, long uploadLimit) {
        return ENGINE_UNAVAILABLE;
    }

    /** Without the engine no thunder:// link is decoded: the link comes back unchanged. */
    public String parseThunderUrl(String url) {
        return url;
    }

    public int getFileNameFromUrl(String url, GetFileName name) {
        return ENGINE_UNAVAILABLE;
    }

    public int createMagnetTask(MagnetTaskParam param, GetTaskId taskId) {
        return ENGINE_UNAVAILABLE;
    }

    public int createBtTask(BtTaskParam param, GetTaskId taskId) {
        return ENGINE_UNAVAILABLE;
    }

    public int createP2spTask(P2spTaskParam param, GetTaskId taskId) {
        return ENGINE_UNAVAILABLE;
    }

    public int createEmuleTask(EmuleTaskParam param, GetTaskId taskId) {
        return ENGINE_UNAVAILABLE;
    }

    public int getTorrentInfo(String torrentPath, TorrentInfo info) {
        return ENGINE_UNAVAILABLE;
    }

    public int deselectBtSubTasks(long taskId, BtIndexSet set) {
        return ENGINE_UNAVAILABLE;
    }

    public int startTask(long taskId) {
        return ENGINE_UNAVAILABLE;
    }

    public int stopTask(long taskId) {
        return ENGINE_UNAVAILABLE;
    }

    public int stopTaskWithReason(long taskId, int reason) {
        return ENGINE_UNAVAILABLE;
    }

    public int releaseTask(long taskId) {
        return ENGINE_UNAVAILABLE;
    }

    public int controlSubTask(long taskId, int subIndex, int action) {
        return ENGINE_UNAVAILABLE;
    }

    public int setTaskOrigin(long taskId, String origin) {
        return ENGINE_UNAVAILABLE;
    }

    public int setUserAgent(long taskId, String userAgent) {
        return ENGINE_UNAVAILABLE;
    }

    public int setHttpHeader(long taskId, String key, String value) {
        return ENGINE_UNAVAILABLE;
    }

    /** Every task reads as failed, with the unavailable code as its error. */
    public int getTaskInfo(long taskId, int flags, XLTaskInfo info) {
        info.mTaskStatus = STATUS_FAILED;
        info.mErrorCode = ENGINE_UNAVAILABLE;
        return ENGINE_UNAVAILABLE;
    }

    public int getBtSubTaskInfo(long taskId, int subIndex, BtSubTaskDetail detail) {
        getTaskInfo(taskId, 1, detail.mTaskInfo);
        return ENGINE_UNAVAILABLE;
    }

    public int getLocalUrl(String path, XLTaskLocalUrl localUrl) {
        return ENGINE_UNAVAILABLE;
    }
}
