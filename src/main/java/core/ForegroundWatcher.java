package core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Tells when the app comes back to the foreground: the first activity started after all of the
 * app's activities were stopped. Rotation and other configuration changes do not count, and
 * neither does the very first start or an activity listed in getExemptActivities().
 */
public final class ForegroundWatcher {

    public interface Listener {
        void onForeground();
    }

    public interface Callbacks {
        Listener createListener();

        Class<?>[] getExemptActivities();
    }

    private static volatile ForegroundWatcher instance;

    private Application application;
    private Application.ActivityLifecycleCallbacks lifecycleCallbacks;

    private ForegroundWatcher() {
    }

    public static ForegroundWatcher getInstance() {
        if (instance == null) {
            synchronized (ForegroundWatcher.class) {
                if (instance == null) {
                    instance = new ForegroundWatcher();
                }
            }
        }
        return instance;
    }

    /**
     * Registers once per process; a second call replaces the earlier callbacks.
     */
    public synchronized void register(Application app, Callbacks callbacks) {
        if (application != null && lifecycleCallbacks != null) {
            application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
        }
        application = app;
        lifecycleCallbacks = new Watcher(callbacks.createListener(), callbacks.getExemptActivities());
        app.registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    private static final class Watcher implements Application.ActivityLifecycleCallbacks {
        private final Listener listener;
        private final Class<?>[] exempt;
        private int startedCount;
        private boolean wentToBackground;

        Watcher(Listener listener, Class<?>[] exempt) {
            this.listener = listener;
            this.exempt = exempt != null ? exempt : new Class<?>[0];
        }

        private boolean isExempt(Activity activity) {
            for (Class<?> c : exempt) {
                if (c != null && c.isInstance(activity)) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public void onActivityStarted(Activity activity) {
            startedCount++;
            if (startedCount == 1 && wentToBackground) {
                wentToBackground = false;
                if (listener != null && !isExempt(activity)) {
                    listener.onForeground();
                }
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            if (startedCount > 0) {
                startedCount--;
            }
            if (startedCount == 0 && !activity.isChangingConfigurations()) {
                wentToBackground = true;
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
