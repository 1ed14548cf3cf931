package bootstrap;

import android.app.Application;
import android.content.pm.ApplicationInfo;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.galderen.movie.BuildConfig;

import logging.Logger;

/**
 * Start-up steps App runs itself: logging on every start, the utilities in the full start.
 */
public final class AppBootstrap {

    private AppBootstrap() {
    }

    /**
     * Log output is on in debug builds (or a debuggable install) and off otherwise. Utils is set up
     * here already because LogUtils and the activity tracking used by the foreground watcher
     * need it.
     */
    public static void initLogging(Application app) {
        Utils.init(app);
        boolean debuggable = BuildConfig.DEBUG
                || (app.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        Logger.enabled = debuggable;
        LogUtils.getConfig().setLogSwitch(debuggable);
    }

    /**
     * Sets up the utility library (application reference, activity tracking) for the full start.
     */
    public static void initUtils(Application app) {
        Utils.init(app);
    }
}
