/*
 * Wraps a native p2p library that is loaded with the class, and gives each native routine a public
 * method that passes its arguments straight through and returns the native result. The path
 * constructor creates a storage folder, records it in the static savePath and downloadPath fields
 * and starts the local http server through init, which stores the returned port in the static port
 * field. Task calls take byte arrays, progress queries take an int index, and file reads go
 * through a long handle from openFile. The fields are static, so each new instance overwrites the
 * paths set by the last one.
 */
package com.p2p;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;


import java.io.File;

public class P2PClass {

    public static final String APP_FOLDER = "xigua";
    public static final String TAG = "P2PClass";
    /**
     * Holds 8087 until init runs; the no-argument constructor never calls init, so port keeps this
     * value unless init is called later.
     */
    public static int port = 8087;

    public static String savePath;

    public static String downloadPath;

    static {
        // Runs once when the class loads, before any native method can be called; if the library
        // cannot be found, UnsatisfiedLinkError is thrown and the class is unusable.
        System.loadLibrary("p2p");
    }

    public P2PClass() {
        // Both fields get the same text, ending in /xigua/Downloads/ under external storage.
        savePath = Environment.getExternalStorageDirectory().getPath() + "/" + APP_FOLDER + "/Downloads/";
        downloadPath = Environment.getExternalStorageDirectory().getPath() + "/" + APP_FOLDER + "/Downloads" + "/";
    }

    public P2PClass(final String path) {

        String mSavePath = path;
        // For path "/data/files" the folder becomes "/data/files/jpali", with no trailing slash,
        // unlike the no-argument form.
        mSavePath = mSavePath + "/jpali";
        File file = new File(mSavePath);
        // mkdirs also creates any missing parent folders.
        if (!file.exists())
            file.mkdirs();
        savePath = mSavePath;

        downloadPath = mSavePath;
        // Called last so the server starts with the folder already in place.
        init(mSavePath);
    }

    @SuppressLint("MissingPermission")
    public static boolean isNetworkConnected(Context context) {
        // Returns false when there is no active network, because getActiveNetworkInfo then gives
        // null.
        NetworkInfo networkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    // Starts the local p2p http server and stores the port it listens on.
    public void init(String path) {
        // Mode 21 here differs from the 20 that startHttpd passes; the returned value replaces the
        // static port for every instance.
        port = doxstarthttpd("P2P_KEY_PLACEHOLDER".getBytes(),
                path.getBytes(), 21);
        Log.e("---测试新so3-", "port==" + port);
        final String version = getVersion();
        Log.e("p2p---00-", "p2p版本：" + version);
    }

    public String getLocalIp() {
        return doxGetDeviceLocalIp();
    }

    public int addTask(byte[] input) {
        return doxadd(input);
    }

    public int checkTask(byte[] input) {
        return doxcheck(input);
    }

    public void closeFile(long handle) {
        XGFilmCloseFile(handle);
    }

    public int deleteAll() {
        return doxdelall();
    }

    public int download(byte[] input) {
        return doxdownload(input);
    }

    public int deleteTask(byte[] input) {
        return doxdel(input);
    }

    public long getAvailableStorage() {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            final StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
            final long blockSize = statFs.getBlockSize();
            statFs.getBlockCount();
            // blockSize is a long, so the product is computed in long, e.g. 4096-byte blocks with
            // 1000 available give 4096000 bytes; returns 0 when external storage is not mounted.
            return blockSize * statFs.getAvailableBlocks();
        }
        return 0L;
    }

    public int getCurDownloadCount() {
        return doxGetCurDownloadCount();
    }

    public int getPercent() {
        return getpercent();
    }

    /**
     * Like getSpeed, getFileSize and getTaskStat, passes its int index unchanged to native code.
     */
    public long getDownSize(int index) {
        return getdownsize(index);
    }

    public long getSpeed(int index) {
        return getspeed(index);
    }

    public String getHostByNameHook(String hostName) {
        return doxgethostbynamehook(hostName);
    }

    public long getFileSize(int index) {
        return getfilesize(index);
    }

    public int getHttpPort() {
        return doxGetHttpPort();
    }

    public String getLocalAddress() {
        return doxgetlocalAddress();
    }

    /**
     * Asks the native side rather than returning the static savePath field, so the two values can
     * differ.
     */
    public String getSavePath() {
        return doxP2PGetSavePath();
    }

    public long getLocalFileSize(byte[] input) {
        return getlocalfilesize(input);
    }

    public String getTaskStat(int index) {
        return doxgettaskstat(index);
    }

    /**
     * Takes the handle that openFile returned, as closeFile does.
     */
    public int readFile(long handle, long offset, int length, byte[] input) {
        return XGFilmReadFile(handle, offset, length, input);
    }

    public String getVersion() {
        return doxgetVersion();
    }

    public long openFile(byte[] input) {
        return XGFilmOpenFile(input);
    }

    public int pause(byte[] input) {
        Log.e("停止P2sp = ", "停止P2sp 111111 ");
        return doxpause(input);
    }

    /**
     * The native int result is widened to long.
     */
    public long setDuration(int duration) {
        return doxsetduration(duration);
    }

    public int save() {
        return doxsave();
    }

    public void setPauseUpdate(int value) {
        doxSetP2PPauseUpdate(value);
    }

    public int startHttpd(byte[] input, byte[] input2) {
        return doxstarthttpd(input, input2, 20);
    }

    public int setUpload(int value) {
        return dosetupload(value);
    }

    public int start(byte[] input) {
        return doxstart(input);
    }

    public int endHttpd() {
        return doxendhttpd();
    }

    public int terminate() {
        return doxterminate();
    }

    private native void XGFilmCloseFile(long handle);

    private native int XGFilmReadFile(long handle, long offset, int length, byte[] input);

    private native long XGFilmOpenFile(byte[] input);

    private native int dosetupload(int value);

    private native int doxGetCurDownloadCount();

    private native String doxGetDeviceLocalIp();

    private native int doxGetHttpPort();

    private native String doxP2PGetSavePath();

    private native void doxSetP2PPauseUpdate(int value);

    private native int doxadd(byte[] input);

    private native int doxcheck(byte[] input);

    private native int doxdel(byte[] input);

    private native int doxdelall();

    private native int doxdownload(byte[] input);

    private native int doxendhttpd();

    private native String doxgetVersion();

    private native String doxgethostbynamehook(String hostName);

    private native String doxgetlocalAddress();

    private native String doxgettaskstat(int index);

    private native int doxpause(byte[] input);

    private native int doxsave();

    private native int doxsetduration(int duration);

    private native int doxstart(byte[] input);

    private native int doxstarthttpd(byte[] input, byte[] input2, int mode);

    private native int doxterminate();

    private native long getdownsize(int index);

    private native long getfilesize(int index);

    private native long getlocalfilesize(byte[] input);

    private native int getpercent();

    private native long getspeed(int index);

}
