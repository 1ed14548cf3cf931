/*
 * Forwards caught exceptions and error messages to the Vicrab reporting client, tagged with the
 * current user id and device id. getInstance is a double-checked singleton over a volatile field.
 * init must succeed once before anything is sent, since both collectError overloads return quietly
 * while initialized is false. collectEnabled is fixed at 1 here, so the disabled branches run only
 * if that value changes. Each report sets tags on the shared Vicrab context, captures, then clears
 * the context so the tags do not carry into the next capture.
 */
package com.galderen.vcinemalibrary.utils;

import android.content.Context;
import android.text.TextUtils;

import com.vicrab.Vicrab;
import com.vicrab.android.AndroidVicrabClientFactory;

public class ExceptionErrorCollectManager {
    private String tag = ExceptionErrorCollectManager.class.getSimpleName();
    private Context context;
    /**
     * 错误收集开关0-关，1-开
     */
    private int collectEnabled = 1;

    private static volatile ExceptionErrorCollectManager instance;
    private boolean initialized = false;
    private final String dsn = "https://<public_key>@a.vicrab.com/<project_id>?anr.enabled=true&anr.timeoutIntervalMills=3000&timeout=5000";

    private ExceptionErrorCollectManager() {

    }

    public static ExceptionErrorCollectManager getInstance() {
        if (instance == null) {
            synchronized (ExceptionErrorCollectManager.class) {
                if (instance == null) {
                    instance = new ExceptionErrorCollectManager();
                }
            }
        }
        return instance;
    }

    public void init(Context ctx) {
        context = ctx;

        if (collectEnabled == 0) {
            PkLog.i(tag, "init collectError != 1");
            return;
        }

        if (!initialized) {
            PkLog.i(tag, "init");

            try {
                // initialized is set only after Vicrab.init returns. A NoSuchMethodError leaves it
                // false, so later reports are dropped and init may be called again.
                Vicrab.init(dsn, new AndroidVicrabClientFactory(context));
                initialized = true;
            } catch (NoSuchMethodError e) {
                e.printStackTrace();
            }

        }

    }

    public void collectError(Exception ex) {
        try {
            if (collectEnabled == 0) {
                PkLog.i(tag, "collectError != 1");
                return;
            }

            if (!initialized) {
                return;
            }

            PkLog.i(tag, "collectError ：" + ex.getMessage());

            // Errors raised while reading user info or calling Vicrab are swallowed by the catch
            // below, so reporting never throws to the caller.
            int userId = UserInfoGlobal.getInstance().getUserId();
            com.vicrab.context.Context context = Vicrab.getContext();
            context.addTag("user_id", String.valueOf(userId));
            context.addTag("device_id", UserInfoGlobal.getInstance().getmDeviceId());
            Vicrab.capture(ex);
            Vicrab.clearContext();
        } catch (Exception e) {

        }
    }

    public void collectError(String logMsg) {

        try {
            if (TextUtils.isEmpty(logMsg)) {
                return;
            }

            if (collectEnabled == 0) {
                PkLog.i(tag, "collectError != 1");
                return;
            }

            if (!initialized) {
                return;
            }

            // The message is wrapped in a new Exception so it can take the same capture path; its
            // stack trace points into this method.
            Exception exc = new Exception(logMsg);
            int userId = UserInfoGlobal.getInstance().getUserId();
            com.vicrab.context.Context context = Vicrab.getContext();
            context.addTag("user_id", String.valueOf(userId));
            context.addTag("device_id", UserInfoGlobal.getInstance().getmDeviceId());
            Vicrab.capture(exc);
            Vicrab.clearContext();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
