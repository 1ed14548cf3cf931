// Stands in for Aliyun push's AndroidPopupActivity (com.alibaba.sdk.android.push, not served): the screen a tapped notification opens; no push server reaches this machine, so a notification arrives only when a test sends one (notificationOpened), and its fields reach onSysNoticeOpened as the screen is created.
package com.alibaba.sdk.android.push;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public abstract class AndroidPopupActivity extends Activity {
    private static final String EXTRA_TITLE = "push_title";
    private static final String EXTRA_SUMMARY = "push_summary";
    private static final String EXTRA_FIELDS = "push_fields";
    private static int notificationId;

    /**
     * The intent with which a tapped notification (this title, summary and extra fields) opens the
     * popup screen; the service adds the notification's id to the extra fields.
     */
    public static Intent notificationOpened(Context context, Class<? extends AndroidPopupActivity> popup,
                                            String title, String summary, Map<String, String> extraMap) {
        HashMap<String, String> fields = new HashMap<>(extraMap);
        fields.put("_ALIYUN_NOTIFICATION_ID_", String.valueOf(++notificationId));
        return new Intent(context, popup).putExtra(EXTRA_TITLE, title).putExtra(EXTRA_SUMMARY, summary)
                .putExtra(EXTRA_FIELDS, fields);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra(EXTRA_FIELDS)) {
            onSysNoticeOpened(intent.getStringExtra(EXTRA_TITLE), intent.getStringExtra(EXTRA_SUMMARY),
                    (Map<String, String>) intent.getSerializableExtra(EXTRA_FIELDS));
        }
    }

    /** A notification with this title, summary and extra fields was opened. */
    protected abstract void onSysNoticeOpened(String title, String summary, Map<String, String> extraMap);
}
