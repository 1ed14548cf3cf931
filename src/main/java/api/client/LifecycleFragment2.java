/*
 * Headless fragment, added to an activity under the tag LifecycleFragmentImpl, that passes its own
 * lifecycle events on to named LifecycleCallback objects. getOrCreate finds or adds one fragment
 * per activity and caches it in a static weak map. Each lifecycle override sets state before
 * notifying every registered callback. addCallback uses that state to replay missed events to late
 * callbacks through CallbackStartTask on the main looper. Saved state is kept per callback as a
 * sub-bundle under the callback's key.
 */
package api.client;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.gms.internal.common.oo000o_2;

import java.util.Collections;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public final class LifecycleFragment2 extends Fragment implements LifecycleFragment {
    /**
     * Weak keys let a finished activity be collected, and weak values keep the cache from holding
     * the fragment alive. A cleared reference falls back to a fragment manager lookup.
     */
    public static final WeakHashMap<Activity, WeakReference<LifecycleFragment2>> fragmentsByActivity = new WeakHashMap<>();
    /**
     * Last lifecycle stage entered: 0 before onCreate, then 1 create, 2 start, 3 resume, 4 stop, 5
     * destroy. A restart after stop sets it back to 2.
     */
    public int state = 0;
    /**
     * The bundle given to onCreate, kept so late callbacks can read their own sub-bundle. It is
     * null when there was no saved state.
     */
    @Nullable
    public Bundle savedBundle;
    /**
     * Keyed by callback tag; addCallback rejects a key that is already present.
     */
    public final Map<String, LifecycleCallback> callbacks = Collections.synchronizedMap(new ArrayMap());

    public static int getState(LifecycleFragment2 fragment) {
        return fragment.state;
    }

    public static Bundle getSavedBundle(LifecycleFragment2 fragment) {
        return fragment.savedBundle;
    }

    public static LifecycleFragment2 getOrCreate(Activity activity) {
        LifecycleFragment2 result;
        // Fast path: a cached fragment whose weak reference is still live.
        WeakReference<LifecycleFragment2> weakRef = fragmentsByActivity.get(activity);
        if (weakRef != null && (result = weakRef.get()) != null) {
            return result;
        }
        LifecycleFragment2 result2;
        // A fragment with the shared tag but of another class causes an IllegalStateException.
        try {
            result2 = (LifecycleFragment2) activity.getFragmentManager().findFragmentByTag("LifecycleFragmentImpl");
        } catch (ClassCastException e) {
            throw new IllegalStateException("Fragment with tag LifecycleFragmentImpl is not a LifecycleFragmentImpl", e);
        }
        // A fragment that is being removed counts as absent. commitAllowingStateLoss lets the add
        // go ahead even after the activity has saved its state.
        if (result2 == null || result2.isRemoving()) {
            result2 = new LifecycleFragment2();
            activity.getFragmentManager().beginTransaction().add(result2, "LifecycleFragmentImpl").commitAllowingStateLoss();
        }
        // The cache is refreshed in both cases, so the next call for this activity takes the fast
        // path.
        fragmentsByActivity.put(activity, new WeakReference<>(result2));
        return result2;
    }

    @Override // api.client.LifecycleFragment
    public final void addCallback(String key, @NonNull LifecycleCallback callback) {
        // A duplicate key throws IllegalArgumentException instead of replacing the earlier
        // callback.
        if (this.callbacks.containsKey(key)) {
            // The capacity is the key length plus 59, the 27 characters of "LifecycleCallback with
            // tag " and the 32 of the closing text.
            String message = new StringBuilder(String.valueOf(key).length() + 59).append("LifecycleCallback with tag ").append(key).append(" already added to this fragment.").toString();
            throw new IllegalArgumentException(message);
        }
        this.callbacks.put(key, callback);
        // A callback added after onCreate has missed events, so they are replayed on the main
        // looper. At state 0 nothing is replayed, because onCreate will reach the callback
        // directly.
        if (this.state > 0) {
            new oo000o_2(Looper.getMainLooper(), 0).post(new CallbackStartTask(this, callback, key));
        }
    }

    @Override // api.client.LifecycleFragment
    @Nullable
    public final <T extends LifecycleCallback> T getCallbackOrNull(String key, Class<T> clazz) {
        // Class.cast returns null for a missing key and throws ClassCastException if the stored
        // callback has another type.
        return clazz.cast(this.callbacks.get(key));
    }

    @Override // api.client.LifecycleFragment
    public final boolean isDestroyed() {
        // True from onCreate onward, that is, whenever state is above 0.
        return this.state > 0;
    }

    @Override // api.client.LifecycleFragment
    @Nullable
    public final Activity getActivity2() {
        return getActivity();
    }

    @Override // android.app.Fragment
    public final void dump(String prefix, @Nullable FileDescriptor fd, PrintWriter writer, @Nullable String[] args) {
        super.dump(prefix, fd, writer, args);
        // Each callback appends its own dump output after the fragment's.
        Iterator<LifecycleCallback> it = this.callbacks.values().iterator();
        while (it.hasNext()) {
            it.next().OooO00o(prefix, fd, writer, args);
        }
    }

    @Override // api.client.LifecycleFragment
    public final boolean isStarted() {
        // Only the numeric order is checked, so this is also true while stopped (4) or destroyed
        // (5).
        return this.state >= 2;
    }

    @Override // android.app.Fragment
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every callback sees every activity result; no request code filtering happens here.
        Iterator<LifecycleCallback> it = this.callbacks.values().iterator();
        while (it.hasNext()) {
            it.next().OooO0o(requestCode, resultCode, data);
        }
    }

    @Override // android.app.Fragment
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // State and bundle are stored before the loop so that callbacks added later replay with
        // the same bundle.
        this.state = 1;
        this.savedBundle = savedInstanceState;
        for (Map.Entry<String, LifecycleCallback> entry : this.callbacks.entrySet()) {
            // Each callback receives only the sub-bundle stored under its key by
            // onSaveInstanceState, or null.
            entry.getValue().OooO0oO(savedInstanceState != null ? savedInstanceState.getBundle(entry.getKey()) : null);
        }
    }

    @Override // android.app.Fragment
    public final void onDestroy() {
        super.onDestroy();
        this.state = 5;
        Iterator<LifecycleCallback> it = this.callbacks.values().iterator();
        while (it.hasNext()) {
            it.next().OooO0oo();
        }
    }

    @Override // android.app.Fragment
    public final void onResume() {
        super.onResume();
        this.state = 3;
        Iterator<LifecycleCallback> it = this.callbacks.values().iterator();
        while (it.hasNext()) {
            it.next().OooO();
        }
    }

    @Override // android.app.Fragment
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // A null outState is skipped.
        if (outState == null) {
            return;
        }
        // Each callback writes into a fresh bundle, which is stored under its key so onCreate can
        // hand it back later.
        for (Map.Entry<String, LifecycleCallback> entry : this.callbacks.entrySet()) {
            Bundle bundle = new Bundle();
            entry.getValue().OooOO0(bundle);
            outState.putBundle(entry.getKey(), bundle);
        }
    }

    @Override // android.app.Fragment
    public final void onStart() {
        super.onStart();
        this.state = 2;
        Iterator<LifecycleCallback> it = this.callbacks.values().iterator();
        while (it.hasNext()) {
            it.next().OooOO0O();
        }
    }

    @Override // android.app.Fragment
    public final void onStop() {
        super.onStop();
        this.state = 4;
        Iterator<LifecycleCallback> it = this.callbacks.values().iterator();
        while (it.hasNext()) {
            it.next().OooOO0o();
        }
    }
}
