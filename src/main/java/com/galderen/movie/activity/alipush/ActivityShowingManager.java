/*
 * Process-wide holder for two activities: the one currently showing and the one that made a
 * request. Each is held through a WeakReference, so this holder does not keep a destroyed activity
 * alive.
 */
package com.galderen.movie.activity.alipush;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class ActivityShowingManager {
    private static ActivityShowingManager instance = new ActivityShowingManager();

    private WeakReference<Activity> currentActivityRef;

    private WeakReference<Activity> requestActivityRef;

    private ActivityShowingManager() {
    }

    public static ActivityShowingManager getInstance() {
        return instance;
    }

    public Activity getCurrentActivity() {
        // Returns null before the first set call and also after the activity has been collected.
        return currentActivityRef != null ? currentActivityRef.get() : null;
    }

    public void setCurrentActivity(Activity currentActivity) {
        // Each call replaces the previous reference; passing null makes later reads return null.
        this.currentActivityRef = new WeakReference<>(currentActivity);
    }

    public Activity getRequestActivity() {
        return requestActivityRef != null ? requestActivityRef.get() : null;
    }

    public void setRequestActivity(Activity requestActivity) {
        this.requestActivityRef = new WeakReference<>(requestActivity);
    }
}
