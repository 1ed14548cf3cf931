package com.galderen.vcinemalibrary.entity.authentication;

import com.galderen.vcinemalibrary.utils.PkLog;

import org.litepal.LitePal;

public class SessionIdManager {
    private static final String TAG = SessionIdManager.class.getSimpleName();
    /**
     * Query the session id from the database.
     *
     * @return session id
     */
    public static String getSessionId() {
        // The session is kept in a single row with id 1; an empty string is returned when that row
        // is absent.
        SessionBean bean = LitePal.find(SessionBean.class, 1L);
        String result = "";
        if (bean != null) {
            result = bean.getSessionId();
        }
        PkLog.d(TAG, "getSessionId = " + result);
        return result;
    }

    /**
     * Save or update the session id in the database.
     */
    public static void saveOrUpdateSessionId(SessionBean sessionBean) {
        // Updates the row with id 1 when it exists, otherwise saves this bean as a new row.
        sessionBean.saveOrUpdate("id = ?", String.valueOf(1));
    }
}
