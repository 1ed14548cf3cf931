package app.movie.helper;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.OooO00o_2;
import com.blankj.utilcode.util.o00OOOO0_2;
import com.blankj.utilcode.util.o00Oo00_2;
import com.blankj.utilcode.util.o0oOO_2;
import com.galderen.movie.common.util.AppExitHelper;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 等所有Activity销毁后再结束进程
 */
public class AppExitGuard implements AppExitHelper.ExitStrategy {
    public o00OOOO0_2.OooO00o_2 lifecycleCallback;
    /**
     * Activities still alive. Each reported activity lowers it by one, and exit happens at zero.
     */
    public final AtomicInteger activityCount = new AtomicInteger(0);

    @Override
    public void exit() {
        if (lifecycleCallback == null) {
            // Registered once. Further exit() calls only reset the count.
            lifecycleCallback = new o00OOOO0_2.OooO00o_2() {
                @Override
                public void OooO0O0(@NonNull Activity activity) {
                    int count = activityCount.decrementAndGet();
                    // The last activity unregisters the callback before the process is killed.
                    if (count == 0) {
                        o0oOO_2.o0000oO(lifecycleCallback);
                        lifecycleCallback = null;
                        exitApp();
                    }
                }
            };
            o0oOO_2.OooO0O0(lifecycleCallback);
        }

        int count = o00Oo00_2.oo0o0Oo.OooOO0().size();
        activityCount.set(count);
        if (count > 0) {
            OooO00o_2.OooOO0O(false); // 先不立即关App，等Activity finish后统一关
        } else {
            // With no activities left, exit happens at once.
            exitApp();
        }
    }

    public final void exitApp() {
        android.os.Process.killProcess(android.os.Process.myPid());
        // Runs only if killProcess has not already ended the process.
        System.exit(0);
    }
}
