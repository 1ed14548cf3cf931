/*
 * Keeps a client id in memory and in two stores, SharedPreferences through abstract hooks and a
 * file under external storage, and keeps the two in step. initClientId must run first. It prefers
 * the preferences copy and rewrites the file on a background thread when the file differs. Failing
 * that, it falls back to the file and copies the value into preferences. Otherwise it asks the
 * subclass to get an id from a service, and the result arrives through onGetClientIdSuccess or
 * onGetClientIdFailure. getClientId returns the memory copy and refills it lazily from
 * preferences, then from the file.
 */
package com.galderen.vcinemalibrary.utils;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.galderen.vcinemalibrary.entity.authentication.OnGetClientIdListener;

/**
 * @des 实现客户端Id的获取，内部校验逻辑，但获取Id需要实现 {@link OnGetClientIdListener}
 * <p>
 * 注：需要在初始化时 {@link #initClientId} 方法，
 * 获取Id时通过{@link #getClientId()}
 */

public abstract class AbsClientManager implements OnGetClientIdListener {

    private static final String TAG = "AbsClientManager";
    private static final String CLIENT_ID_FILE_NAME = "legend_town_cf07_coder";
    /**
     * The directory path is fixed when the class loads, and the file name is appended on each read
     * and write.
     */
    private static final String storageDir = FileUtils.getExternalStoragePath() + "/Legend/town/";
    private String clientId = "";
    /**
     * Counts service failures; only the first one creates a local id.
     */
    private int failureCount = 0;


    public String getClientId() {
        if (TextUtils.isEmpty(clientId)) {
            clientId = getClientIdFromSharedPreferences();
            if (TextUtils.isEmpty(clientId)) {
                // File read errors are swallowed, leaving the id as read from preferences, which
                // may be empty.
                try {
                    clientId = readClientIdFromStorage();
                } catch (Exception e) {
                }
            }
        }
        return clientId;
    }

    public void initClientId() {
        //在本地已保存clientId的情况下
        String innerId = getClientIdFromSharedPreferences();
        String sessionId;
        // True only when preferences lacked the id, so the value read from the file is copied back
        // into them.
        boolean needWrite2sp = false;
        if (!TextUtils.isEmpty(innerId)) {
            PkLog.d(TAG, "innerId is not null");
            //在本地已保存clientId的情况下，对保存的Id进行校验
            checkStorageClientId(innerId);
            sessionId = innerId;
        } else {
            needWrite2sp = true;
            PkLog.d(TAG, "innerId is null");
            String storageSessionId = readClientIdFromStorage();
            if (TextUtils.isEmpty(storageSessionId)) {
                PkLog.d(TAG, "storageSessionId is null," + "generate a new id from service");
                generateClientIdFromService(this);
                // Returns without setting the id; the listener callbacks fill it in later.
                return;
            } else {
                PkLog.d(TAG, "storageSessionId is not null," + "SessionId = storageSessionId");
                sessionId = storageSessionId;
            }
        }
        setClientId(sessionId);
        if (needWrite2sp) {
            boolean saveSessionIdToSharedPreferencesResult = saveClientIdToSharedPreferences
                    (sessionId);
            PkLog.d(TAG, "saveSessionIdToSharedPreferencesResult: " +
                    saveSessionIdToSharedPreferencesResult);
        }

    }

    /**
     * 存在本地clientId的情况下，对本地的id进行校验。
     * 1. 外部存储没有保存，那么需要保存到外部
     * 2. 外部存储的要和本地的不一致，那么使用内部存储更新外部存储
     * 3. 无需处理主流程
     */
    private void checkStorageClientId(@NonNull final String innerSessionId) {
        // Enforces the contract; initClientId only calls this with a non-empty id.
        if (TextUtils.isEmpty(innerSessionId)) {
            throw new NullPointerException("this method for innerSessionId not null");
        }
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                String storageSessionId = readClientIdFromStorage();
                // Rewrites the file when it is missing or holds a different id, so the preferences
                // copy wins over the file.
                final boolean out = TextUtils.isEmpty(storageSessionId) || !storageSessionId
                        .equals(innerSessionId);
                PkLog.d(TAG, "inner id is not null, then check out id. out id need upData?: " + out);
                if (out) {
                    try {
                        boolean saveSessionIdToStorageResult = writeClientIdToStorage
                                (innerSessionId);
                        PkLog.d(TAG, "saveSessionIdToStorageResult: " +
                                saveSessionIdToStorageResult);
                    } catch (Exception ignored) {
                    }
                }
            }
        };
        // File work runs off the calling thread, and initClientId does not wait for it.
        new Thread(runnable).start();
    }

    private void saveClientIdToStorageAsync(final String sessionId) {
        if (TextUtils.isEmpty(sessionId)) {
            return;
        }
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                boolean result = writeClientIdToStorage(sessionId);
                PkLog.d(TAG, "saveSessionIdToStorage: " + result);
            }
        };
        new Thread(runnable).start();
    }


    private String readClientIdFromStorage() {
        return FileUtils.readFile2String(storageDir.concat
                (CLIENT_ID_FILE_NAME));
    }

    private boolean writeClientIdToStorage(String sessionId) {
        return FileUtils.writeFileFromString(storageDir.concat(CLIENT_ID_FILE_NAME),
                sessionId);
    }


    private void setClientId(String sid) {
        PkLog.d(TAG, "SessionId: " + sid);
        clientId = sid;
    }

    @Override
    public void onGetClientIdSuccess(String clientId) {
        saveClientId(clientId);
    }

    private void saveClientId(String clientId) {
        try {
            // Only errors raised while starting the background write reach this catch.
            saveClientIdToStorageAsync(clientId);
        } catch (Exception e) {
            PkLog.d(TAG, "PERMISSION ERROR...");
        }
        setClientId(clientId);
        boolean saveClientIdToSPResult = saveClientIdToSharedPreferences(clientId);
        PkLog.d(TAG, "saveSessionIdToSharedPreferencesResult: " +
                saveClientIdToSPResult);
    }

    @Override
    public void onGetClientIdFailure() {
        // Example: the first failure raises the count to 1 and, if no id is held, saves a locally
        // created one. The second and every later failure call onFailedToGetIdThreeTimes and
        // return.
        if (failureCount >= 1) {
            this.onFailedToGetIdThreeTimes();
            return;
        }
        failureCount++;
        PkLog.d(TAG, "onGetClientIdFailure " + "clientId = " + clientId);
        // Skips local creation when an id is already held in memory.
        if (TextUtils.isEmpty(clientId)) {
            String localId = createLocalClientId();
            saveClientId(localId);
        }
    }


    /**
     * 新生成的clientId保存在SharePreferences
     */
    protected abstract boolean saveClientIdToSharedPreferences(String clientId);

    /**
     * 从SharePreferences中获取clientId
     */
    protected abstract String getClientIdFromSharedPreferences();

    /**
     * 请求生成clientId
     */
    protected abstract void generateClientIdFromService(OnGetClientIdListener listener);


    /**
     * 创建以一个本地的分配在失败时，使用该方法创建。
     *
     * @return 本地clientId。
     */
    protected abstract String createLocalClientId();


    /**
     * 多次获取失败后的回调
     */
    protected abstract void onFailedToGetIdThreeTimes();

}
