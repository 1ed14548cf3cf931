/*
 * Process-wide manager for binding to and unbinding from services. getInstance lazily creates one
 * ServiceConnectionManager2 under a shared lock, tied to either the main looper or a dedicated
 * handler thread. enableHandlerThread can move an existing instance to that thread. Each
 * bindService and unbindService overload builds a ConnectionKey and routes it to the abstract bind
 * or unbind that subclasses implement.
 */
package common.internal;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.HandlerThread;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.util.VisibleForTesting;

import java.util.concurrent.Executor;

@KeepForSdk
public abstract class ServiceConnectionManager {
    /**
     * Created once by getInstance and then shared; it is assigned only while holding lock.
     */
    @Nullable
    public static ServiceConnectionManager2 instance = null;
    public static final Object lock = new Object();
    /**
     * Copied into each ConnectionKey built by the bindService and unbindService overloads;
     * unbindServiceFromParts does not use it.
     */
    public static int clientVersion = 4225;
    @Nullable
    @VisibleForTesting
    public static HandlerThread handlerThread = null;
    /**
     * Once enableHandlerThread sets this it stays true, and instances created afterwards use the
     * handler thread's looper.
     */
    public static boolean usesHandlerThread = false;

    public ServiceConnectionManager() {}

    @KeepForSdk
    public static int getClientVersion() {
        return clientVersion;
    }

    @NonNull
    @KeepForSdk
    public static ServiceConnectionManager getInstance(@NonNull Context context) {
        synchronized (lock) {
            // The first caller's context decides the application context and looper, and later
            // calls ignore their context. getHandlerThread also locks on lock, which is fine here
            // because Java monitors are reentrant.
            if (instance == null) {
                instance = new ServiceConnectionManager2(
                        context.getApplicationContext(),
                        usesHandlerThread ? getHandlerThread().getLooper() : context.getMainLooper()
                );
            }
        }
        return instance;
    }

    @KeepForSdk
    public static void enableHandlerThread() {
        synchronized (lock) {
            // An existing instance is moved only once, because after the flag is set later calls
            // skip resetHandler. Calling this before any getInstance only sets the flag, so the
            // first instance starts on the handler thread.
            if (instance != null && !usesHandlerThread) {
                instance.resetHandler(getHandlerThread().getLooper());
            }
            usesHandlerThread = true;
        }
    }

    @NonNull
    @KeepForSdk
    public static HandlerThread getHandlerThread() {
        synchronized (lock) {
            if (handlerThread == null) {
                // The thread is started right away so that getLooper on it has a looper to return.
                // The same thread is reused by every later call.
                handlerThread = new HandlerThread("GoogleApiHandler", 9);
                handlerThread.start();
                return handlerThread;
            }
            return handlerThread;
        }
    }

    @KeepForSdk
    public boolean bindService(
            @NonNull ComponentName componentName,
            @NonNull ServiceConnection serviceConnection,
            @NonNull String tag
    ) {
        // No executor is passed, so bind receives null.
        return bind(new ConnectionKey(componentName, clientVersion), serviceConnection, tag, null);
    }

    @KeepForSdk
    public boolean bindService(
            @NonNull String defaultGmsCorePackage,
            @NonNull ServiceConnection serviceConnection,
            @NonNull String tag
    ) {
        // For the same package, the package-name bindService and unbindService overloads build
        // their keys from identical constructor arguments.
        return bind(new ConnectionKey(defaultGmsCorePackage, clientVersion, false), serviceConnection, tag, null);
    }

    @KeepForSdk
    public void unbindService(
            @NonNull ComponentName componentName,
            @NonNull ServiceConnection serviceConnection,
            @NonNull String tag
    ) {
        unbind(new ConnectionKey(componentName, clientVersion), serviceConnection, tag);
    }

    @KeepForSdk
    public void unbindService(
            @NonNull String packageName,
            @NonNull ServiceConnection serviceConnection,
            @NonNull String tag
    ) {
        unbind(new ConnectionKey(packageName, clientVersion, false), serviceConnection, tag);
    }

    public final void unbindServiceFromParts(
            @NonNull String packageName,
            @NonNull String intentAction,
            int flags,
            @NonNull ServiceConnection serviceConnection,
            @NonNull String tag,
            boolean replaceStatusCodeWhenDisabled
    ) {
        unbind(
                new ConnectionKey(packageName, intentAction, flags, replaceStatusCodeWhenDisabled),
                serviceConnection,
                tag
        );
    }

    public abstract void unbind(
            ConnectionKey connectionKey,
            ServiceConnection serviceConnection,
            String tag
    );

    public abstract boolean bind(
            ConnectionKey connectionKey,
            ServiceConnection serviceConnection,
            String tag,
            @Nullable Executor executor
    );

    public ServiceConnectionManager(int i) {}
}
