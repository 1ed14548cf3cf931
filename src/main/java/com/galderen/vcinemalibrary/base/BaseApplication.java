package com.galderen.vcinemalibrary.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Application base of the older version's library: the process context for code without one, and
 * the open activities (added when created, removed when destroyed or by removeActivity), with the
 * one last resumed. The program's Application, App, stands on it through PumpkinApplication.
 */
public class BaseApplication extends Application {
    private static Context context;
    protected static final List<Activity> activityList = new ArrayList<>();
    protected static Activity currentActivity;

    public static Context getContext() {
        return context;
    }

    public static void removeActivity(Activity activity) {
        activityList.remove(activity);
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        // A new application is a new process: no activity of an earlier one is open.
        activityList.clear();
        currentActivity = null;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activityList.add(activity);
                onActivityAdded(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                currentActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                removeActivity(activity);
            }
        });
    }

    /**
     * An activity of the process was created (called from its super.onCreate, before the rest of
     * its onCreate runs).
     */
    protected void onActivityAdded(Activity activity) {
    }
}
