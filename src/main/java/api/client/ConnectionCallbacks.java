/*
 * Callbacks for the connecting state. When the connection succeeds, it starts sign-in with a
 * ServiceCallback bound to the same o000oOoO_2. When the connection fails, it either runs OooO()
 * and OooOOO() or passes the result to OooOO0o, with the choice made by OooOOo0. Failure handling
 * is done while holding the state's OooO0O0 lock.
 */
package api.client;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.accountpicker.ConnectionResult;
import com.google.android.gms.common.api.OooOo00_2;
import com.google.android.gms.common.api.internal.o000oOoO_2;

import common.internal.ClientSettings;
import common.internal.Preconditions2;

import signin.SignInListener;

/**
 * Connection callbacks and connection failure listener for the connecting state: starts sign-in
 * once connected and handles a failed connection.
 */
public final class ConnectionCallbacks implements OooOo00_2.OooO0O0_2, OooOo00_2.OooO0OO_2 {
  public final o000oOoO_2 apiManager;

  public ConnectionCallbacks(o000oOoO_2 apiManager, CallbackHelper helper) {
    this.apiManager = apiManager;
  }

  @Override
  public final void OooOO0(@Nullable Bundle connectionHint) {
    // Both OooOOo and OooOO0O must be set by the time this callback arrives.
    ClientSettings client = Preconditions2.checkNotNull(apiManager.OooOOo);
    SignInListener signInClient =
        Preconditions2.checkNotNull(apiManager.OooOO0O);

    signInClient.signIn(
        new ServiceCallback(apiManager));
  }

  @Override
  public final void OooOOoo(int cause) {}

  @Override
  public final void OooOo00(@NonNull ConnectionResult result) {
    // OooO0O0 is locked here and released in finally, so the lock is freed even if one of the
    // calls throws.
    apiManager.OooO0O0.lock();
    try {
      // When OooOOo0 accepts the result, the state runs OooO() and then OooOOO(). Otherwise the
      // result goes to OooOO0o, the same handler FailureNotifyTask uses.
      if (apiManager.OooOOo0(result)) {
        apiManager.OooO();
        apiManager.OooOOO();
      } else {
        apiManager.OooOO0o(result);
      }
    } finally {
      apiManager.OooO0O0.unlock();
    }
  }
}
