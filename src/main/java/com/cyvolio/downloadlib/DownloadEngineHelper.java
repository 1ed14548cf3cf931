/*
 * Wraps a download engine: static init configures the shared engine once, then the singleton
 * creates magnet, torrent, HTTP/FTP and ed2k tasks, starts them, and queries or removes them.
 * Parameters go in as objects and results come back through holder objects such as GetTaskId and
 * GetFileName. Any creation return code other than 9000 makes the method return -1. init must run
 * before the instance methods, since they dereference the static engine. Most instance methods are
 * synchronized on the singleton, extra HTTP headers collect in a thread-safe list, and file
 * deletion runs on BackgroundLooper's thread.
 */
package com.cyvolio.downloadlib;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.Nullable;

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
import com.cyvolio.downloadlib.parameter.TorrentFileInfo;
import com.cyvolio.downloadlib.parameter.TorrentInfo;
import com.cyvolio.downloadlib.parameter.XLTaskInfo;
import com.cyvolio.downloadlib.parameter.XLTaskLocalUrl;

import java.util.Collections;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class DownloadEngineHelper {
    
    @SuppressLint("StaticFieldLeak")
    public static DownloadEngine engine;
    
    public static volatile DownloadEngineHelper instance;
    
    public AtomicInteger seqId = new AtomicInteger(0);
    
    public final List<Pair<String, String>> extraHeaders = new CopyOnWriteArrayList<>();
    
    /**
     * Only the first call configures the engine; later calls return at once, even with a different
     * context, key or version. Both statistics paths point at the app's internal files directory.
     */
    public static void init(Context context, String appkey, String appver) {
        if (engine != null) {
            return;
        }
        engine = DownloadEngine.getInstance();
        
        InitParam param = new InitParam();
        param.mAppKey = appkey;
        param.mAppVersion = appver;
        param.mStatSavePath = context.getFilesDir().getPath();
        param.mStatCfgSavePath = context.getFilesDir().getPath();
        param.mPermissionLevel = 1;
        param.mQueryConfOnInit = 0;
        engine.init(context, param);
        engine.setLogEnabled(false);
        
        GetDownloadLibVersion version = new GetDownloadLibVersion();
        engine.getDownloadLibVersion(version);
        
        // The OS version string is the build's incremental id with "_alpha" appended, for example
        // "1234" becomes "1234_alpha".
        String str = Build.VERSION.INCREMENTAL + "_alpha";
        engine.setOsVersion(str);
        engine.setSpeedLimit(-1L, -1L);
    }
    
    /**
     * Double-checked locking; the volatile field makes the fully built instance visible to other
     * threads.
     */
    public static DownloadEngineHelper getInstance() {
        if (instance == null) {
            synchronized (DownloadEngineHelper.class) {
                if (instance == null) {
                    instance = new DownloadEngineHelper();
                }
            }
        }
        return instance;
    }
    
    /**
     * Starts rm -r as a child process and returns without waiting for it to finish; a launch
     * exception is printed and swallowed, so callers never see a failure.
     */
    public static void deleteQuietly(String path) {
        try {
            new ShellCommands(Runtime.getRuntime()).deleteTree(path);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    public synchronized String resolveFileName(String urlStr) {
        String input = urlStr;
        if (input.startsWith("thunder://")) {
            input = engine.parseThunderUrl(input);
        }
        
        GetFileName name = new GetFileName();
        engine.getFileNameFromUrl(input, name);
        return name.getFileName();
    }
    
    /**
     * Entries are only appended, never replaced; applyHeaders calls setHttpHeader once per entry,
     * so a repeated key is set twice in insertion order.
     */
    public void addHeader(String key, String value) {
        extraHeaders.add(Pair.create(key, value));
    }
    
    /**
     * Throws for any URL not starting with "magnet:?", and derives the file name from the URL when
     * name is null or empty. Returns the engine's task id, or -1 if creation fails. On success the
     * task is started and sub-task 0 gets controlSubTask with 2.
     */
    public synchronized long createMagnetTask(String url, String path, String name) throws Exception {
        if (!url.startsWith("magnet:?")) {
            throw new Exception("url illegal.");
        }
        
        String filename = name;
        if (TextUtils.isEmpty(filename)) {
            GetFileName fileName2 = new GetFileName();
            engine.getFileNameFromUrl(url, fileName2);
            filename = fileName2.getFileName();
        }
        
        MagnetTaskParam magParam = new MagnetTaskParam();
        magParam.setFileName(filename);
        magParam.setFilePath(path);
        magParam.setUrl(url);
        GetTaskId taskId = new GetTaskId();
        int result = engine.createMagnetTask(magParam, taskId);
        if (result != 9000) {
            return -1;
        }
        
        long id = taskId.getTaskId();
        engine.startTask(id);
        
        engine.controlSubTask(id, 0, 2);
        return id;
    }
    
    /**
     * Creates a torrent task that keeps only sub-file index sub selected; each call takes a fresh
     * value from seqId. Example: four files with indices 0 to 3 and sub 2 give the deselect set
     * [0, 1, 3]. A torrent with a single file skips deselection. Returns -1 when creation fails,
     * otherwise the started task id.
     */
    public synchronized long createBtTask(String torrentFilePath, String filepath, int sub) {
        TorrentInfo torrentInfo = new TorrentInfo();
        engine.getTorrentInfo(torrentFilePath, torrentInfo);
        
        TorrentFileInfo[] arrTorrentFileInfo = torrentInfo.mSubFileInfo;
        BtTaskParam params = new BtTaskParam();
        params.setCreateMode(1);
        params.setFilePath(filepath);
        params.setMaxConcurrent(3);
        int currentSeq = seqId.incrementAndGet();
        params.setSeqId(currentSeq);
        params.setTorrentPath(torrentFilePath);
        
        GetTaskId ret = new GetTaskId();
        int result = engine.createBtTask(params, ret);
        if (result != 9000) {
            return -1;
        }
        
        if (arrTorrentFileInfo.length > 1) {
            // collect every sub file except the requested one and deselect them
            CopyOnWriteArrayList<Integer> array = new CopyOnWriteArrayList<>();
            
            for (TorrentFileInfo arrSubFileInfo : arrTorrentFileInfo) {
                int index = arrSubFileInfo.mFileIndex;
                if (index != sub) {
                    array.add(index);
                }
            }
            // The set is sized to the collected count and filled in list order.
            BtIndexSet set = new BtIndexSet(array.size());
            for (int i = 0; i < array.size(); ++i) {
                set.mIndexSet[i] = array.get(i);
            }

            engine.deselectBtSubTasks(ret.getTaskId(), set);
        }
        
        long taskId = ret.getTaskId();
        engine.startTask(taskId);
        
        engine.controlSubTask(taskId, sub, 2);
        return taskId;
    }
    
    public synchronized long createUrlTask(String url, String filepath, @Nullable String name) {
        String fetchUrl = url;
        if (fetchUrl.startsWith("thunder://")) {
            fetchUrl = engine.parseThunderUrl(url);
        }
        
        GetTaskId ret = new GetTaskId();
        
        GetFileName fileName = null;
        String defaultName = name;
        if (TextUtils.isEmpty(defaultName)) {
            fileName = new GetFileName();
            int result = engine.getFileNameFromUrl(fetchUrl, fileName);
            if (result != 9000) {
                return -1;
            }
            defaultName = fileName.getFileName();
        }
        if (fetchUrl.startsWith("ftp://")
                || fetchUrl.startsWith("http://")
                || fetchUrl.startsWith("https://")) {
            P2spTaskParam params = new P2spTaskParam();
            params.setCreateMode(1);
            params.setFileName(defaultName);
            params.setFilePath(filepath);
            params.setUrl(fetchUrl);
            int currentSeq = seqId.incrementAndGet();
            params.setSeqId(currentSeq);
            // HTTP/FTP tasks get an empty cookie, referrer, user and password. The origin tag,
            // user agent and registered headers are applied after creation and before startTask.
            params.setCookie("");
            params.setRefUrl("");
            params.setUser("");
            params.setPass("");
            
            int result = engine.createP2spTask(params, ret);
            if (result != 9000) {
                return -1;
            }
            
            String filename = "out_app/out_app_paste";
            engine.setTaskOrigin(ret.getTaskId(), filename);
            
            String useragent = "AndroidDownloadManager/5.41.2.4980 (Linux; U; Android 4.4.4; Build/KTU84Q)";
            engine.setUserAgent(ret.getTaskId(), useragent);
            
            applyHeaders(ret.getTaskId());
            
        } else if (fetchUrl.startsWith("ed2k://")) {
            EmuleTaskParam params = new EmuleTaskParam();
            params.setFilePath(filepath);
            params.setFileName(defaultName);
            params.setUrl(fetchUrl);
            int currentSeq = seqId.incrementAndGet();
            params.setSeqId(currentSeq);
            params.setCreateMode(1);
            int result = engine.createEmuleTask(params, ret);
            if (result != 9000) {
                return -1;
            }
        } else {
            return -1;
        }
        long taskId = ret.getTaskId();
        
        engine.startTask(taskId);
        engine.controlSubTask(taskId, 0, 2);
        return taskId;
    }
    
    /**
     * Does nothing before init, and skips pairs whose key or value is null.
     */
    public final void applyHeaders(long taskId) {
        if (engine != null) {
            Collection<Pair<String, String>> headers = getHeaders();
            for (Pair<String, String> header : headers) {
                if (header.first != null && header.second != null) {
                    engine.setHttpHeader(taskId, header.first, header.second);
                }
            }
        }
    }
    
    /**
     * Each call returns a new XLTaskInfo filled by the engine for the given id, with 1 passed as
     * the second argument.
     */
    public synchronized XLTaskInfo getTaskInfo(long taskId) {
        XLTaskInfo info = new XLTaskInfo();
        engine.getTaskInfo(taskId, 1, info);
        return info;
    }
    
    /**
     * Stops the task and then releases it in the engine.
     */
    public synchronized void stopTask(long taskId) {
        engine.stopTask(taskId);
        engine.releaseTask(taskId);
    }
    
    /**
     * Calls controlSubTask with 2 only for the given sub index; the task itself was started when
     * it was created.
     */
    public synchronized void startTask(long taskId, int subIndex) {
        engine.controlSubTask(taskId, subIndex, 2);
    }
    
    /**
     * Stops and releases the task first. The rm process is then posted to the background looper,
     * so the caller does not wait for it. A null or empty path skips deletion. The call to
     * stopTask re-enters the same monitor, which Java allows.
     */
    public synchronized void removeTaskAndFile(long taskId, String filepath) {
        stopTask(taskId);
        
        if (TextUtils.isEmpty(filepath)) {
            return;
        }
        
        Looper looper = BackgroundLooper.getLooper();
        new Handler(looper).post(() -> deleteQuietly(filepath));
    }
    
    public synchronized BtSubTaskDetail getSubTaskDetail(long taskId, int subIndex) {
        BtSubTaskDetail detail = new BtSubTaskDetail();
        engine.getBtSubTaskInfo(taskId, subIndex, detail);
        return detail;
    }
    
    /**
     * Returns a read-only view of the live list, so later addHeader calls show through it.
     */
    public final Collection<Pair<String, String>> getHeaders() {
        return Collections.unmodifiableList(extraHeaders);
    }
    
    /**
     * Returns mStrUrl as the engine filled it; the engine's return code is ignored.
     */
    public synchronized String toLocalUrl(String url) {
        XLTaskLocalUrl localUrl = new XLTaskLocalUrl();
        engine.getLocalUrl(url, localUrl);
        return localUrl.mStrUrl;
    }
    
    /**
     * Does the same torrent lookup that createBtTask performs internally, but returns the result
     * to the caller.
     */
    public synchronized TorrentInfo getTorrentInfo(String torrentFilePath) {
        TorrentInfo info = new TorrentInfo();
        engine.getTorrentInfo(torrentFilePath, info);
        return info;
    }
}
