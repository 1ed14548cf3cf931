// Stands in for Aliyun push's AndroidPopupActivity (com.alibaba.sdk.android.push, not served): the screen a tapped notification opens; no push arrives here, so nothing calls onSysNoticeOpened but a test.
package com.alibaba.sdk.android.push;

import android.app.Activity;

import java.util.Map;

public abstract class AndroidPopupActivity extends Activity {

    /** A notification with this title, summary and extra fields was opened. */
    protected abstract void onSysNoticeOpened(String title, String summary, Map<String, String> extraMap);
}
