package com.galderen.movie.application;

import android.app.Activity;
import android.content.ComponentName;

import com.galderen.movie.utils.singleton.PumpkinAppGlobal;
import com.galderen.movie.utils.singleton.PumpkinGlobal;
import com.galderen.vcinemalibrary.base.BaseApplication;
import com.galderen.vcinemalibrary.base.RootActivity;
import com.galderen.vcinemalibrary.singleton.PumpkinManager;

import java.util.ArrayList;

/**
 * The older version's application class. The program has one Application, App, which extends
 * this class (through com.k.base.BaseApplication), so getInstance() and getContext() reach App.
 */
public class PumpkinApplication extends BaseApplication {
    private static PumpkinApplication instance;
    private boolean globalsStarted;

    public static PumpkinApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        PumpkinManager.getInstance().init(this);
    }

    /**
     * The older version's globals (PumpkinGlobal, which also starts its logs, and PumpkinAppGlobal
     * with its startup requests) start with its first screen (they all stand on RootActivity),
     * before that screen's own onCreate reads them; the current app's start neither waits for
     * them nor sends their requests.
     */
    @Override
    protected void onActivityAdded(Activity activity) {
        if (activity instanceof RootActivity && !globalsStarted) {
            globalsStarted = true;
            PumpkinGlobal.getInstance().init(this);
            PumpkinAppGlobal.getInstance().init(this);
        }
    }

    /**
     * The activity last resumed, or null once it is destroyed.
     */
    public static Activity getCurrentActivity() {
        return currentActivity;
    }

    /**
     * Component of the activity last resumed; its toString() names the activity class.
     */
    public static ComponentName getRunningActivityName() {
        return currentActivity == null ? null : currentActivity.getComponentName();
    }

    /**
     * Whether a main screen is open, i.e. a notification can be opened without a fresh start.
     */
    public boolean hasMainActivity() {
        for (Activity activity : activityList) {
            if ("MainActivity".equals(activity.getClass().getSimpleName()) && !activity.isFinishing()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Finishes every open activity (on exit, or before a restart at the login or pay page).
     */
    public static void StopAllActivity() {
        for (Activity activity : new ArrayList<>(activityList)) {
            activity.finish();
        }
        activityList.clear();
    }
}
