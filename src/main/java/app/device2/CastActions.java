/*
 * Returns the top activity component recorded in a running-task snapshot by reading its
 * topActivity field directly.
 */
package app.device2;

import android.app.ActivityManager;
import android.content.ComponentName;

public final class CastActions {

    public static ComponentName getTopActivity(ActivityManager.RunningTaskInfo runningTaskInfo){

        return runningTaskInfo.topActivity;
    }
}
