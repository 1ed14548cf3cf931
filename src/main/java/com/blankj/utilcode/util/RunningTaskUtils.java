/*
 * Returns the baseActivity field of a running task's info, the component launched as the first
 * activity in that task.
 */
package com.blankj.utilcode.util;

import android.app.ActivityManager;
import android.content.ComponentName;

public final class RunningTaskUtils {

    public static ComponentName getBaseActivity(ActivityManager.RunningTaskInfo info) {
        return info.baseActivity;
    }

}
