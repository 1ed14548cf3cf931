/*
 * Wraps Activity.isInPictureInPictureMode, which needs API 24; isPipActive checks the version
 * before calling it.
 */
package app.floatwindow.pip;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;

@TargetApi(Build.VERSION_CODES.N)
public final class PipModeUtil {
    /**
     * 判断当前是否在画中画模式中
     *
     * @param activity 要判断的Activity
     * @return boolean: 当前是否在画中画模式中
     */
    public static boolean isInPipMode(Activity activity) {
        return activity.isInPictureInPictureMode();
    }
}
