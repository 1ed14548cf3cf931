/*
 * Exit strategy that finishes every open activity and kills the process only after the last of
 * them reports destroyed, or kills it at once when no activity is open. A single lifecycle
 * callback, kept in a field, decrements the shared counter on each destruction and unregisters
 * itself before exiting when the counter reaches zero.
 */
package app.movie.helper;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;
import com.galderen.movie.common.util.AppExitHelper;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 等所有Activity销毁后再结束进程
 */
public class AppExitGuard implements AppExitHelper.ExitStrategy {
    public Utils.ActivityLifecycleCallbacks lifecycleCallback;
    public final AtomicInteger activityCount = new AtomicInteger(0);

    @Override
    public void exit() {
        // The callback is registered only once, so repeated exit calls reuse it and only reset the
        // counter.
        if (lifecycleCallback == null) {
            lifecycleCallback = new Utils.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityDestroyed(@NonNull Activity activity) {
                    int count = activityCount.decrementAndGet();
                    if (count == 0) {
                        ActivityUtils.removeActivityLifecycleCallbacks(lifecycleCallback);
                        lifecycleCallback = null;
                        exitApp();
                    }
                }
            };
            ActivityUtils.addActivityLifecycleCallbacks(lifecycleCallback);
        }

        int count = ActivityUtils.getActivityList().size();
        // The counter is set before the activities are finished, so each destroy event counts down
        // from the full number; with 3 open activities, the third destruction brings it to zero.
        activityCount.set(count);
        if (count > 0) {
            ActivityUtils.finishAllActivities(false); // 先不立即关App，等Activity finish后统一关
        } else {
            exitApp();
        }
    }

    public final void exitApp() {
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }
}
