/*
 * Lifecycle callback, kept in an activity's lifecycle fragment, that collects ApiKeys and hands
 * itself to an OooO0o_2 manager. insertHelper finds the helper by its tag or creates a new one,
 * then adds the key. The start event sets mStarted and the stop event clears it. The start event
 * and OooO re-register the helper only while it holds keys. The stop event, failures and the clear
 * event are passed to the manager.
 */
package api.client;

import android.app.Activity;

import androidx.annotation.MainThread;
import androidx.collection.ArraySet;

import app.accountpicker.GoogleApiAvailability;
import app.accountpicker.ConnectionResult;
import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.gms.common.api.internal.OooO0o_2;
import com.google.android.gms.common.util.VisibleForTesting;

import common.internal.Preconditions2;

/** Handles lifecycle events for a connectionless client. */
public final class ConnectionlessLifecycleHelper extends ConnectionErrorHandler {
  /**
   * An ArraySet, so adding the same key twice keeps one entry; only insertHelper adds keys here.
   */
  public final ArraySet<ApiKey<?>> apiKeys = new ArraySet<>();
  public final OooO0o_2 lifecycleManager;

  @VisibleForTesting
  public ConnectionlessLifecycleHelper(LifecycleFragment fragment, OooO0o_2 lifecycleManager, GoogleApiAvailability googleApiAvailability) {
    super(fragment, googleApiAvailability);
    this.lifecycleManager = lifecycleManager;
    // Registering under this tag in the constructor lets later insertHelper calls on the same
    // activity find and reuse this instance.
    this.o0ooOO0.addCallback("ConnectionlessLifecycleHelper", this);
  }

  /**
   * Finds or creates the helper in the lifecycle fragment of {@code activity}, adds {@code apiKey}
   * to it and registers it with {@code lifecycleManager}.
   */
  @MainThread
  public static void insertHelper(Activity activity, OooO0o_2 lifecycleManager, ApiKey<?> apiKey) {
    LifecycleFragment fragment = LifecycleCallback.OooO0OO(activity);
    LifecycleCallback lifecycleCallback = fragment.getCallbackOrNull("ConnectionlessLifecycleHelper",
            ConnectionlessLifecycleHelper.class);
    // A missing callback stays null through the cast, and that is what triggers creating a new
    // helper.
    ConnectionlessLifecycleHelper helper = (ConnectionlessLifecycleHelper) lifecycleCallback;
    ConnectionlessLifecycleHelper connectionlessLifecycleHelper =
        helper == null
            ? new ConnectionlessLifecycleHelper(
                fragment, lifecycleManager, GoogleApiAvailability.getInstance3())
            : helper;

    // The key is checked only after a helper has been found or created, so a null key still leaves
    // a newly created helper registered with the fragment.
    Preconditions2.checkNotNull(apiKey, "ApiKey cannot be null");
    connectionlessLifecycleHelper.apiKeys.add(apiKey);
    // By this point the key set is non-empty, so registering here matches what notifyIfNeeded
    // would do.
    lifecycleManager.OooO0Oo(connectionlessLifecycleHelper);
  }

  @Override
  public final void OooO() {
    notifyIfNeeded();
  }

  @Override
  public final void OooOO0O() {
    this.mStarted = true;
    notifyIfNeeded();
  }

  @Override
  public final void OooOO0o() {
    this.mStarted = false;
    // Clears mStarted, then asks the manager to drop this helper through OooO0o0.
    this.lifecycleManager.OooO0o0(this);
  }

  @Override
  public final void onFailure(ConnectionResult result, int clientId) {
    this.lifecycleManager.Oooo0o(result, clientId);
  }

  @Override
  public final void onClear() {
    this.lifecycleManager.OooO0O0();
  }

  /** Returns the API keys watched by this helper. */
  public final ArraySet<ApiKey<?>> getApiKeys() {
    return this.apiKeys;
  }

  /**
   * Registers with the manager only when at least one key has been added; an empty helper stays
   * unregistered.
   */
  public final void notifyIfNeeded() {
    if (!this.apiKeys.isEmpty()) {
      this.lifecycleManager.OooO0Oo(this);
    }
  }
}
