/*
 * Sign-in callback that holds the connecting state through a WeakReference. When a response
 * arrives, it posts a CallbackRunnable2 carrying that response to the state's OooO00o.OooOo0,
 * provided the state has not been collected.
 */
package api.client;

import androidx.annotation.BinderThread;

import com.google.android.gms.common.api.internal.o000oOoO_2;

import java.lang.ref.WeakReference;

import signin.internal.NoOpSignInCallbacks;
import signin.internal.SignInResponse;

/** Receives the sign-in response and hands it on to the connecting state, if still alive. */
public final class ServiceCallback extends NoOpSignInCallbacks {
  /**
   * A weak reference, so a pending sign-in does not keep the state reachable.
   */
  public final WeakReference<o000oOoO_2> managerRef;

  public ServiceCallback(o000oOoO_2 apiManager) {
    super(0);
    this.managerRef = new WeakReference<>(apiManager);
  }

  @BinderThread
  @Override
  public final void onSignInResponse(SignInResponse signInResponse) {
    o000oOoO_2 apiManager = this.managerRef.get();
    // If the state has been collected, the response is dropped and nothing is posted.
    if (apiManager == null) {
      return;
    }
    apiManager.OooO00o.OooOo0(new CallbackRunnable2(this, apiManager, apiManager, signInResponse));
  }
}
