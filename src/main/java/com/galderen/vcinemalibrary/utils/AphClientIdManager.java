/*
 * Concrete client id manager backed by SPUtils under the key client_id, a caller-supplied listener
 * for service requests, and the device IMEI as a fallback id. init stores the listener before
 * calling initClientId, because generateClientIdFromService does nothing while the listener is
 * null.
 */
package com.galderen.vcinemalibrary.utils;

import com.galderen.vcinemalibrary.base.BaseApplication;
import com.galderen.vcinemalibrary.entity.authentication.OnGetClientIdListener;

public class AphClientIdManager extends AbsClientManager {

    private static final String TAG = "AbsClientManager - " + AphClientIdManager.class
            .getSimpleName();

    private OnNeedRequestServiceListener requestListener;

    private static AphClientIdManager instance;

    private AphClientIdManager() {}

    public void init(OnNeedRequestServiceListener requestServiceListener) {
        requestListener = requestServiceListener;
        PkLog.d(TAG, "init...");
        initClientId();
    }

    /**
     * Created lazily on the first call, with no locking.
     */
    public static AphClientIdManager getInstance() {
        if (instance == null) {
            instance = new AphClientIdManager();
        }
        return instance;
    }


    @Override
    protected boolean saveClientIdToSharedPreferences(String clientId) {
        SPUtils.getInstance().saveString("client_id", clientId);
        // Always reports success; the outcome of the SPUtils save is not checked.
        return true;
    }

    @Override
    protected String getClientIdFromSharedPreferences() {
        return SPUtils.getInstance().getString("client_id");
    }

    @Override
    protected void generateClientIdFromService(OnGetClientIdListener listener) {
        if (requestListener != null) {
            requestListener.request(listener);
        }
    }

    @Override
    protected String createLocalClientId() {
        // Used after the first service failure when no id is held in memory.
        return DeviceUtils.getIMEI(BaseApplication.getContext());
    }

    @Override
    protected void onFailedToGetIdThreeTimes() {

    }

    public void setOnNeedRequestServiceListener(OnNeedRequestServiceListener listener) {
        requestListener = listener;
    }

    public interface OnNeedRequestServiceListener {
        void request(OnGetClientIdListener listener);
    }
}
